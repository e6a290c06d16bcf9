/*
 * Tests of the Combine facade, its helpers and app startup under Robolectric, each arranging
 * global singletons before acting: ConfigManager's app id and thirdSdk map, ShakeEventManager's
 * event list, KvStore values and the VIP and ad-free expiry fields. The shake and hot-start tests
 * restore what they change at the end; the app id and thirdSdk changes are left in place. The
 * hot-start test starts a local backend, waits up to ten seconds for ad config and the screen
 * strategy, and then drives two returns to the foreground through new activities.
 */
package com.albevo.combine

import com.xiaomi.push.AppHelpers
import vip.VipExpireCache
import ad.adapter.KsNativeAdapter
import ad.init.ZhangyuInitManager
import android.app.Activity
import app.prefs.KvStore
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.base.ShakeEvent
import com.albevo.combine.core.base.ShakeEventManager
import com.albevo.combine.core.base.interstitial.loader.HuaweiAdListener
import com.albevo.combine.core.base.rdfeed.wrapper.KsRdFeedWrapper
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper
import com.albevo.combine.core.slot.KyAdSlot
import com.albevo.combine.exception.RequestException
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.ad.HotStartActivity
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.kwad.sdk.api.KsNativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

/** The Combine facade's entry rule: without a Combine app id a request fails at once with 2001. */
@RunWith(RobolectricTestRunner::class)
class CombineAdSdkTest {

    /**
     * Set by the load callbacks; stays null when no callback is called.
     */
    private var loaded: RdFeedWrapper<*>? = null
    private var error: RequestException? = null

    /**
     * The test reads loaded and error right after this call without idling the looper, so a
     * failure must be reported before requestRdFeedAd returns.
     */
    private fun requestRdFeed(groupId: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = KyAdSlot.Builder().setGroupId(groupId).build()
        CombineAdSdk.getInstance().requestRdFeedAd(activity, slot, object : RdFeedLoadListener {
            override fun onLoadSuccess(wrapper: RdFeedWrapper<*>) {
                loaded = wrapper
            }

            override fun onLoadFailure(exception: RequestException) {
                error = exception
            }
        })
    }

    @Test
    fun `a request before the SDK has an app id fails with 2001`() {
        // A null app id is the condition under test; 1003 only serves as the slot's group id.
        ConfigManager.getInstance().appId = null
        requestRdFeed(1003)

        assertNull(loaded)
        assertEquals(2001, error?.code)
    }

    @Test
    fun `a network with no entry in the third-party config answers its start with failure`() {
        ConfigManager.getInstance().thirdSdk.remove("zhangyu")
        var started: Boolean? = null
        // The callback's first argument is the outcome and the second is ignored; if the callback
        // never ran, started would stay null and the equals-false check would fail.
        ZhangyuInitManager().startSdk { ok, _ -> started = ok }

        assertEquals(false, started)
    }

    @Test
    fun `a shake fires the newest shake ad and takes its event away`() {
        // events is shared global state, so it is emptied both before and after the test.
        ShakeEventManager.events.clear()
        val fired = ArrayList<String>()
        val older = ShakeEvent { fired.add("older") }
        ShakeEventManager.addEvent(older)
        ShakeEventManager.addEvent(ShakeEvent { fired.add("newer") })

        // dispatchShake must report that it fired an event.
        assertTrue(ShakeEventManager.dispatchShake())
        assertEquals(listOf("newer"), fired)
        // The newest event is removed while the older one stays queued, so the newest added is the
        // first fired.
        assertEquals(listOf(older), ShakeEventManager.events)
        ShakeEventManager.events.clear()
    }

    /** A plain screen of the app. */
    class Screen : BaseActivity()

    @Test
    fun `a vendor's full-screen ad keeps the hot splash off the next return to the foreground only`() {
        /**
         * Points the API host at a freshly started local server; removeSuffix drops a trailing
         * slash from its base address.
         */
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        val app = RuntimeEnvironment.getApplication() as KMApplication
        app.initIfPrivacyConfirmed()
        /**
         * Ad config arrives in the background, so the loop idles the main looper in 50 ms steps
         * and sleeps 20 ms until SCREEN_HOT config and the screen strategy exist or ten seconds
         * pass; a timeout does not fail here, only the later assertions would.
         */
        val end = System.currentTimeMillis() + 10_000
        while (!(AdConfigManger.getInstance().isHaveAdConfig("SCREEN_HOT") && AdStrategyManger.getInstance().screenTac != null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        /**
         * A VIP expiry of 0 makes isVip() false, because the current time is never below 0, and
         * since it is no longer -1, isVip() will not reload it from KvStore.
         */
        DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_SPLASH_AD_SHOW_TIME, 0L)
        VipExpireCache.vipExpireTime = 0L
        AppHelpers.adFreeExpireTime = 0L
        /**
         * Activities started during setup are dropped, so nextStartedActivity sees only what the
         * foreground returns start.
         */
        shadowOf(app).clearNextStartedActivities()
        HuaweiAdListener.logOpenedAndIntercept()

        /**
         * startedCount is reset before each screen is built, the state the test uses for a return
         * to the foreground.
         */
        ActivityLifecycleMonitorManager.startedCount = 0
        Robolectric.buildActivity(Screen::class.java).setup()
        /**
         * First return: the hot splash is held back, so no activity is started.
         */
        assertNull(shadowOf(app).nextStartedActivity)

        ActivityLifecycleMonitorManager.startedCount = 0
        Robolectric.buildActivity(Screen::class.java).setup()
        /**
         * Second return: the hold was for one return only, so HotStartActivity starts.
         */
        assertEquals(HotStartActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        /**
         * -1 restores the unread state, so the next isVip() reloads the expiry from KvStore.
         */
        VipExpireCache.vipExpireTime = -1L
        AppHelpers.adFreeExpireTime = -1L
    }

    @Test
    fun `a Kuaishou picture feed ad renders with its picture`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sdkAd = KsNativeAd()
        // The adapter's SDK ad is set by hand, so rendering needs no load.
        val wrapper = KsRdFeedWrapper(KsNativeAdapter(AdModel(), "", "", false, null, 0L, false).apply { ad = sdkAd })
        wrapper.render(activity, null, object : RdFeedExposureListener {})

        // The test expects materialType 2 for this ad, with its first image taken as singlePic.
        assertEquals(2, wrapper.rdFeedModel.materialType)
        assertEquals(sdkAd.imageList[0].imageUrl, wrapper.rdFeedModel.singlePic)
    }
}
