/*
 * Matches ads waiting to be shown with the next activity the app creates, then relays that
 * activity's later lifecycle events to the matched ads. schedule puts an ad in pendingAds and
 * posts a 5000 ms timeout on a main-thread handler. If no activity claims the ad first, the
 * timeout drops it and reports onSelected(null, false). onActivityCreated asks each pending ad
 * whether it can show on the new activity, keeps the lowest group, sorts it, stores it in
 * activityAds and rejects the other candidates. dispatchLifecycle then forwards created, resumed
 * and destroyed events until onActivityDestroyed forgets the activity.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

class AdActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Event names are matched by string equality in dispatchLifecycle, so callers must pass one of
     * these values for anything to reach the ads.
     */
    val createdEvent = "onActivityCreated"
    val startedEvent = "onActivityStarted"
    val resumedEvent = "onActivityResumed"
    val pausedEvent = "onActivityPaused"
    val stoppedEvent = "onActivityStopped"
    val destroyedEvent = "onActivityDestroyed"

    /**
     * Insertion-ordered, so onActivityCreated visits candidates and fills each group list in the
     * order the ads were scheduled.
     */
    val pendingAds = LinkedHashSet<PendingAd>()
    val activityAds = HashMap<Activity, MutableList<PendingAd>>()

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            (msg.obj as? PendingAd)?.also { ad ->
                pendingAds.remove(ad)
                // Runs only if onActivityCreated has not cancelled the timeout; the ad is reported
                // as unmatched with no activity.
                ad.onSelected(null, false)
            }
        }
    }

    abstract class PendingAd {
        var id: Int = 0

        abstract fun canShowOn(activity: Activity): Boolean
        abstract fun getGroup(): Int
        abstract fun getOrder(): Int

        open fun onCreatedWith(activity: Activity) {}
        open fun onResumedWith(activity: Activity) {}
        open fun onDestroyedWith(activity: Activity) {}
        open fun onSelected(activity: Activity?, matched: Boolean) {}
    }

    fun schedule(ad: PendingAd) {
        // The id doubles as the message's what value, which lets onActivityCreated cancel this
        // ad's timeout with removeMessages(ad.id).
        val taskId = nextId++
        handler.sendMessageDelayed(
            handler.obtainMessage().apply {
                what = taskId
                obj = ad
            },
            5000L
        )
        ad.id = taskId
        pendingAds.add(ad)
    }

    fun dispatchLifecycle(event: String, activity: Activity, bundle: Bundle?) {
        val ads = activityAds[activity] ?: return
        if (ads.isEmpty()) return
        for (ad in ads) {
            when {
                event == createdEvent -> ad.onCreatedWith(activity)
                event == startedEvent -> {}
                event == resumedEvent -> ad.onResumedWith(activity)
                event == pausedEvent -> {}
                event == stoppedEvent -> {}
                event == destroyedEvent -> ad.onDestroyedWith(activity)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Group matching
        var minGroup: Int? = null
        val groupMap = HashMap<Int, MutableList<PendingAd>>()
        for (pendingAd in pendingAds) {
            if (pendingAd.canShowOn(activity)) {
                val group = pendingAd.getGroup()
                groupMap.getOrPut(group) { mutableListOf() }.add(pendingAd)
                // Example: candidates in groups 2, 1 and 1 give minGroup 1, so only group 1 is
                // shown and group 2 ends in the rejection loop below. Ads whose canShowOn is false
                // stay pending for a later activity.
                minGroup = if (minGroup == null) group else minOf(minGroup, group)
            }
        }

        minGroup?.let { group ->
            groupMap.remove(group)?.let { ads ->
                if (ads.isNotEmpty()) {
                    if (ads.size > 1) {
                        ads.sortWith(PendingAdComparator())
                    }
                    for (ad in ads) {
                        handler.removeMessages(ad.id)
                        pendingAds.remove(ad)
                        ad.onSelected(activity, true)
                    }
                    // Replaces any earlier list for this activity; these ads receive every
                    // lifecycle event dispatched for it from here on.
                    activityAds[activity] = ads
                }
            }
        }

        // Candidates from every other group lose this activity: their timeouts are cancelled and
        // they leave pendingAds with matched set to false.
        groupMap.values.flatten().forEach { ad ->
            handler.removeMessages(ad.id)
            pendingAds.remove(ad)
            ad.onSelected(activity, false)
        }

        // Runs after selection so the ads just stored get onCreatedWith for this same activity.
        dispatchLifecycle(createdEvent, activity, savedInstanceState)
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        dispatchLifecycle(startedEvent, activity, null)
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchLifecycle(resumedEvent, activity, null)
    }

    override fun onActivityPaused(activity: Activity) {
        dispatchLifecycle(pausedEvent, activity, null)
    }

    override fun onActivityStopped(activity: Activity) {
        dispatchLifecycle(stoppedEvent, activity, null)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Dispatches before the entry is removed, otherwise the ads would never receive
        // onDestroyedWith.
        dispatchLifecycle(destroyedEvent, activity, null)
        activityAds.remove(activity)
    }

    companion object {
        @Volatile
        var nextId = 1
        /**
         * Created lazily by InterstitialAdManager.showAd, with a lock on this class.
         */
        var instance: AdActivityTracker? = null
    }
}
