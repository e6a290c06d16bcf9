/*
 * Lazily finds the process Application and keeps it as a static Context. The first call uses the
 * cached ActivityThreadHelper.application. Failing that, it calls getApplication on the
 * ActivityThread by reflection and caches the result in both places.
 */
package app.runtime;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public final class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static Context getContext() {
        // This check is not locked, so concurrent first calls may each resolve the application; a
        // failed lookup leaves context null and the next call tries again.
        if (context == null) {
            Application application = null;
            synchronized (ActivityThreadHelper.class) {
                if (ActivityThreadHelper.application != null) {
                    application = ActivityThreadHelper.application;
                } else {
                    // currentActivityThread是一个系统隐藏的静态方法
                    Object activityThread = ActivityThreadHelper.activityThreadClass == null ? null : ActivityThreadHelper.getActivityThread();
                    if (activityThread != null) {
                        try {
                            Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
                            getApplicationMethod.setAccessible(true);
                            // getApplication是一个系统隐藏的方法
                            application = (Application) getApplicationMethod.invoke(activityThread, new Object[0]);
                            ActivityThreadHelper.application = application;
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }

            context = application;
        }

        return context;
    }
}
