package com.lanrenex.base.systemserver;

import android.content.Context;
import android.os.IBinder;

/**
 * A service run by SystemServiceManager, like Android's SystemService: started with a context,
 * stopped, restarted, and publishing its binder under a name in BinderRegistry.
 */
public abstract class SystemService {
    private final Context context;

    public SystemService(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public abstract void onStart();

    public abstract void onStop();

    /** Stops and starts again. */
    public void onReStart() {
        onStop();
        onStart();
    }

    /** Publishes binder under name. */
    public final void publishBinderService(String name, IBinder binder) {
        BinderRegistry.addBinder(name, binder);
    }

    /** Replaces whatever binder was published under name. */
    public final void rePublishBinderService(String name, IBinder binder) {
        BinderRegistry.removeBinder(name);
        BinderRegistry.addBinder(name, binder);
    }

    /** Publishes binder under name only when nothing is published there yet. */
    public final void fillBinderPostedIfNeeded(String name, IBinder binder) {
        if (BinderRegistry.getBinder(name) == null) {
            BinderRegistry.addBinder(name, binder);
        }
    }

    /** Told the binder of a service once it has started. */
    public interface Callback {
        void started(IBinder binder);
    }

    /** Told the new binder of a service once it has started again. */
    public interface ReStartCallback {
        void reStarted(IBinder binder);
    }
}
