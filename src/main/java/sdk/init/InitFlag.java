/*
 * A process-wide initialization flag, held in an AtomicBoolean so threads can test and set it
 * atomically.
 */
package sdk.init;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InitFlag {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
