package ad.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.loader.ThreadWithHandler;

/**
 * Where concurrent ad loads run: the main thread, a thread kept for a load group, or a shared
 * pool.
 */
public final class LoaderExecutor {

    public static volatile LoaderExecutor instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /** Threads by load group key. */
    public final HashMap<String, ThreadWithHandler> groupThreads = new HashMap<>();
}
