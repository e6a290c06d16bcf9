/*
 * Holds the app-wide listener list and activity counters that the dispatcher reads and updates,
 * reached through a holder singleton created on first access.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class LifecycleRegistry {

    public final ArrayList<AppStateListener> listeners = new ArrayList<AppStateListener>();

    // 处于started状态的Activity数量
    public int activeCount = 0;
    // Activity累计启动次数，只增不减
    public int startCount = 0;

    public static void assertMainThread() {
        // Compares against the thread that owns the main Looper and throws IllegalStateException
        // without a message.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException();
        }
    }

    /**
     * 在主线程直接添加，否则投递到主线程添加
     */
    public final void addListener(AppStateListener listener) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                listeners.add(listener);
            }
        };
        boolean mainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (mainThread) {
            r.run();
        } else {
            // A listener added this way misses events dispatched before the posted task runs;
            // duplicates are not checked, so adding one twice doubles its callbacks.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static final class SingletonHolder {
        public static final LifecycleRegistry INSTANCE = new LifecycleRegistry();
    }
}
