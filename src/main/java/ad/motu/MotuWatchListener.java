/*
 * Declares an IWatchListener with no members of its own.
 */
package ad.motu;

import com.alibaba.motu.watch.IWatchListener;

public final class MotuWatchListener implements IWatchListener {
}
