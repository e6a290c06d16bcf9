package com.albevo.combine

import android.app.Activity
import android.widget.FrameLayout
import app.prefs.KvStore
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper
import com.albevo.combine.core.slot.KyAdSlot
import com.albevo.combine.exception.RequestException
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener
import com.brirarix.reader.mmkv.MMKVConstant
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListener
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import stubserver.BackendServer
import org.robolectric.shadows.ShadowLooper

/** The Combine facade's entry rule: without a Combine app id a request fails at once with 2001. */
@RunWith(RobolectricTestRunner::class)
class CombineAdSdkTest {

    private var loaded: RdFeedWrapper<*>? = null
    private var error: RequestException? = null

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
        ConfigManager.getInstance().appId = null
        requestRdFeed(1003)

        assertNull(loaded)
        assertEquals(2001, error?.code)
    }


    @Test
    fun `the in-house launch splash shows and stands through its countdown`() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        ConfigManager.getInstance().appId = "ky_app_default"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var splash: TelvaRelAdWrapper<*>? = null
        CombineAdSdk.getInstance().requestSplashAd(activity, KyAdSlot.Builder().setGroupId(1001).build(), object : TelvaRelAdLoadListener {
            override fun onLoadSuccess(wrapper: TelvaRelAdWrapper<*>) { splash = wrapper }
            override fun onLoadFailure(exception: RequestException) { error = exception }
        })
        await { splash != null || error != null }
        val events = mutableListOf<String>()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        splash!!.showLaunchAd(activity, container, JSONObject(), object : TelvaRelAdExposureListener {
            override fun onAdExpose(ad: ICombineAd<*>) { events += "expose" }
            override fun onAdClick(ad: ICombineAd<*>) { events += "click" }
            override fun onAdClose(ad: ICombineAd<*>) { events += "close" }
            override fun onAdSkip(ad: ICombineAd<*>) { events += "skip" }
        })
        await { "expose" in events }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The server's countdown is 5000 ms: a second later the splash still stands.
        assertEquals(listOf("expose"), events)
        assertTrue(container.childCount > 0)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
