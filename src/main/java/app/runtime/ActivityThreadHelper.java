/*
 * Reaches the hidden ActivityThread through reflection. The class is looked up once when this
 * class loads, and getActivityThread invokes its static currentActivityThread, returning null on
 * any failure. The application field is a cache that AppContextHolder fills while holding this
 * class's monitor.
 */
package app.runtime;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public final class ActivityThreadHelper {
    public static final Class<?> activityThreadClass;
    public static Application application;

    static {
        Class<?> clz = null;
        try {
            // Any Throwable leaves the class null, and getActivityThread then returns null without
            // reflecting.
            clz = Class.forName("android.app.ActivityThread");
        } catch (Throwable ignore) {
        }
        activityThreadClass = clz;
    }

    /**
     * 获取当前的ActivityThread的实例对象
     *
     * @return ActivityThread
     */
    @SuppressLint("PrivateApi")
    public static synchronized Object getActivityThread() {
        try {
            // The method is synchronized on this class, which is the lock AppContextHolder already
            // holds when it calls here; monitors are reentrant, so that nested call does not
            // block.
            if (activityThreadClass == null) {
                return null;
            }
            Method currentActivityThreadMethod = activityThreadClass
                    .getMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                return currentActivityThreadMethod.invoke(null,
                        new Object[]{});
            }

            return currentActivityThreadMethod.invoke(null,
                    new Object[]{});

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
