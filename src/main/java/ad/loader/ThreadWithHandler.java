/*
 * HandlerThread that creates a Handler on its own looper right after starting; getLooper waits for
 * the looper, so handler is usable once start or create returns.
 */
package ad.loader;

import android.os.Handler;
import android.os.HandlerThread;

public final class ThreadWithHandler extends HandlerThread {
    public Handler handler;

    public ThreadWithHandler(String name) {
        super(name);
    }

    public static ThreadWithHandler create(String name) {
        ThreadWithHandler threadWithHandler = new ThreadWithHandler(name);
        threadWithHandler.start();
        return threadWithHandler;
    }

    @Override
    public synchronized void start() {
        super.start();
        handler = new Handler(getLooper());
    }

}
