/*
 * Detects when the app moves between foreground and background by counting started activities and
 * forwarding every lifecycle callback to the registered AppStatusListener list. When the started
 * count drops to zero, a one-second TimerTask is scheduled to mark the app as in the background
 * and notify listeners. An onActivityStarted before that task runs cancels the timer and clears
 * checkTask, and the task's identity check then makes any stale run return. onForeground fires
 * only when the app moves from not-foreground to foreground.
 */
package app.status;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 目的：
 * 监听 Activity 生命周期回调，判断 App 的前后台切换。
 *
 * 输入：Android Application.ActivityLifecycleCallbacks（API 14+ 生命周期回调）
 * 输出：通过 AppStatusListener 提供前台、后台、创建、暂停、恢复、保存状态、销毁等事件回调
 */
@TargetApi(14)
public final class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public static AppForegroundMonitor instance;

    /**
     * Counts activities between onActivityStarted and onActivityStopped; when a stop brings it to
     * zero, the one-second background check starts.
     */
    public int startedCount = 0;
    /**
     * Set true on every start and set false only by a background check that is still current, so
     * onForeground fires once per return from the background.
     */
    public boolean foreground = false;

    /**
     * Identifies the single pending check; a start sets it to null and a new stop replaces it, so
     * any older task returns without effect.
     */
    public BackgroundCheckTask checkTask;
    public final Object timerLock = new Object();
    public Timer timer = null;


    /**
     * Every callback walks this list while holding listenerLock, so changes to the list should
     * take the same lock.
     */
    public final LinkedList<AppStatusListener> listeners = new LinkedList<AppStatusListener>();
    public final Object listenerLock = new Object();


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (listenerLock) {
            for (AppStatusListener listener : listeners) {
                listener.onCreated();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (listenerLock) {
            for (AppStatusListener listener : listeners) {
                listener.onDestroyed();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (listenerLock) {
            for (AppStatusListener listener : listeners) {
                listener.onPaused();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (listenerLock) {
            for (AppStatusListener listener : listeners) {
                listener.onResumed();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        synchronized (listenerLock) {
            for (AppStatusListener listener : listeners) {
                listener.onSaveInstanceState();
            }
        }
    }


    @Override
    public void onActivityStarted(Activity activity) {
        // Cancelling the timer and clearing checkTask under timerLock stops a pending check; a
        // task already inside run waits on this lock and then finds checkTask no longer equals
        // itself.
        synchronized (timerLock) {
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            checkTask = null;
        }
        startedCount++;
        // Example: opening a second activity while one is started leaves foreground true, so
        // listeners hear onForeground only after the count reached zero and a check completed.
        if (!foreground) {
            synchronized (listenerLock) {
                for (AppStatusListener listener : listeners) {
                    listener.onForeground();
                }
            }
        }
        foreground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
        // Example: moving from activity A to B starts B (count 2) before A stops (count 1), so no
        // check is scheduled; only the last stop reaches zero.
        if (0 == startedCount) {
            synchronized (timerLock) {
                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
            }
            // 延迟 1 秒确认进入后台
            checkTask = new BackgroundCheckTask();
            timer = new Timer();
            // The one-second delay lets a start within that second cancel the check before
            // listeners hear onBackground.
            timer.schedule(checkTask, 1000);
        }
    }

    public final class BackgroundCheckTask extends TimerTask {

        @Override
        public void run() {
            synchronized (timerLock) {
                // A task whose checkTask was replaced or cleared is stale and must not report the
                // background state.
                if (checkTask != this) {
                    return;
                }
                foreground = false;
                synchronized (listenerLock) {
                    for (AppStatusListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }
        }
    }

}
