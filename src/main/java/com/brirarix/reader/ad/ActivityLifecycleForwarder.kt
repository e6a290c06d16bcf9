/*
 * Passes each Activity lifecycle event on to the shared AdActivityTracker, one method per event,
 * and creates that tracker the first time any event needs it. Creation is lazy and uses
 * double-checked locking on the tracker class. So whichever event arrives first, usually the
 * pre-create callback, produces the single instance that all later forwards reuse.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleForwarder : Application.ActivityLifecycleCallbacks {

    // 双重检查创建单例
    private fun tracker(): AdActivityTracker {
        if (AdActivityTracker.instance == null) {
            synchronized(AdActivityTracker::class.java) {
                // The second check runs under the lock, so two threads that both saw null before
                // locking still create only one tracker.
                if (AdActivityTracker.instance == null) {
                    AdActivityTracker.instance = AdActivityTracker()
                }
            }
        }
        return AdActivityTracker.instance!!
    }

    /**
     * This callback forwards nothing and only makes sure the tracker exists before the Activity's
     * onCreate runs.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        tracker()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        tracker().onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        tracker().onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        tracker().onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        tracker().onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        tracker().onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        tracker().onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        tracker().onActivityDestroyed(activity)
    }
}
