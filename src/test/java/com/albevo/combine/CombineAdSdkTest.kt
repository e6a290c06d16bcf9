package com.albevo.combine

import ad.init.ZhangyuInitManager
import android.app.Activity
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.base.ShakeEvent
import com.albevo.combine.core.base.ShakeEventManager
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper
import com.albevo.combine.core.slot.KyAdSlot
import com.albevo.combine.exception.RequestException
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
    fun `a network with no entry in the third-party config answers its start with failure`() {
        ConfigManager.getInstance().thirdSdk.remove("zhangyu")
        var started: Boolean? = null
        ZhangyuInitManager().startSdk { ok, _ -> started = ok }

        assertEquals(false, started)
    }

    @Test
    fun `a shake fires the newest shake ad and takes its event away`() {
        ShakeEventManager.events.clear()
        val fired = ArrayList<String>()
        val older = ShakeEvent { fired.add("older") }
        ShakeEventManager.addEvent(older)
        ShakeEventManager.addEvent(ShakeEvent { fired.add("newer") })

        assertTrue(ShakeEventManager.dispatchShake())
        assertEquals(listOf("newer"), fired)
        assertEquals(listOf(older), ShakeEventManager.events)
        ShakeEventManager.events.clear()
    }
}
