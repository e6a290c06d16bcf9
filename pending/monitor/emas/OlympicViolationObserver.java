/*
 * Observer registered with ViolationSubject; it declares no members of its own.
 */
package monitor.emas;

import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;

public final class OlympicViolationObserver implements ViolationSubject.Observer {
}
