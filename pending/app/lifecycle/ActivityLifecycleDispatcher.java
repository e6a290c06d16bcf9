/*
 * Forwards each activity lifecycle callback it overrides to every listener in the shared
 * LifecycleRegistry singleton, in list order. Each handler follows the same path: fetch the
 * singleton, assert the main thread, then loop over the listeners. The started and stopped
 * handlers also update the registry's shared counters and this instance's own started count. They
 * turn the first start into an onForeground call and the last stop into an onBackground call.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Counts this dispatcher's started but not yet stopped activities; unlike the registry
     * counters it belongs to the instance, so a second dispatcher would keep its own count and
     * fire its own foreground and background transitions.
     */
    public int startedCount = 0;

    /**
     * The platform calls the Pre and Post callbacks only on Android 10 (API 29) and later; on
     * older releases listeners receive only the plain callbacks further down.
     */
    @Override
    public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        // The check runs before the loop, so a call off the main thread throws and no listener
        // sees the event; this keeps iteration on the thread where addListener changes the list.
        LifecycleRegistry.assertMainThread();
        // Listeners run in registration order; a listener must not call addListener from inside a
        // callback, because on the main thread that adds to the list mid-iteration and the
        // ArrayList iterator throws ConcurrentModificationException.
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPreCreated(activity, savedInstanceState);
        }
    }

    @Override
    public final void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostCreated(activity, savedInstanceState);
        }
    }

    @Override
    public final void onActivityPreStarted(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPreStarted(activity);
        }
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostStarted(activity);
        }
    }

    @Override
    public final void onActivityPreResumed(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPreResumed(activity);
        }
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostResumed(activity);
        }
    }

    @Override
    public final void onActivityPrePaused(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPrePaused(activity);
        }
    }

    @Override
    public final void onActivityPostPaused(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostPaused(activity);
        }
    }

    @Override
    public final void onActivityPreStopped(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPreStopped(activity);
        }
    }

    @Override
    public final void onActivityPostStopped(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostStopped(activity);
        }
    }

    @Override
    public final void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPreSaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostSaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPreDestroyed(activity);
        }
    }

    @Override
    public final void onActivityPostDestroyed(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPostDestroyed(activity);
        }
    }

    /**
     * The plain callbacks use the same fetch, assert and loop steps; only started and stopped do
     * extra bookkeeping.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        // Both registry counters rise before listeners run, so a listener reading activeCount
        // inside onActivityStarted already sees this activity counted.
        registry.activeCount++;
        registry.startCount++;
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityStarted(activity);
        }
        // startedCount still holds the old value here, so only a start from zero fires
        // onForeground, after every listener got onActivityStarted; e.g. a first start sees 0 and
        // fires, a second start sees 1 and does not.
        if (startedCount == 0) {
            LifecycleRegistry l2 = LifecycleRegistry.SingletonHolder.INSTANCE;
            LifecycleRegistry.assertMainThread();
            for (AppStateListener listener : l2.listeners) {
                listener.onForeground(activity);
            }
        }
        // Incrementing after the check is what lets the check see the old count; moving it above
        // the if would need a comparison against 1.
        startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        // Only activeCount drops on stop; startCount keeps counting every start.
        registry.activeCount--;
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityStopped(activity);
        }
        // Decrementing before the check fires onBackground when the last started activity stops.
        // Android normally starts the incoming activity before stopping the outgoing one, so
        // switching activities goes 1, 2, 1 and gives no background and foreground pair.
        startedCount--;
        if (startedCount == 0) {
            LifecycleRegistry l2 = LifecycleRegistry.SingletonHolder.INSTANCE;
            LifecycleRegistry.assertMainThread();
            for (AppStateListener listener : l2.listeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        LifecycleRegistry registry = LifecycleRegistry.SingletonHolder.INSTANCE;
        LifecycleRegistry.assertMainThread();
        for (AppStateListener listener : registry.listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
