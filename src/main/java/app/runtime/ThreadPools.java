/*
 * Holds one shared cached pool that creates threads as needed.
 */
package app.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {

    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
