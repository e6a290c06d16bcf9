package ad.ks

import ads.splash.MintegralSplashLoader
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ad.nativeinterstitial.TtNativeInterstitialAd
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import elralin.MintegralSplashAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The TT native interstitial (rd_interstitial_ad) load prices a bidding ad from the SDK's "price"
 * extra; a vendor loader answers its handler even when the request can't be made.
 */
@RunWith(RobolectricTestRunner::class)
class OceanEngineLoaderTest {

    @Test
    fun `a bidding load takes the price the SDK reports, whatever number type it comes in`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply {
            adId = "2001"
            adSource = "ocean_engine"
            adType = "rd_interstitial_ad"
            price = 5f
        }
        // The executors call loadAd(model, preload, bidding, config).
        OceanEngineLoader(activity, "slot", JSONObject(), handler).loadAd(model, false, true, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()

        val ad = results.single() as TtNativeInterstitialAd
        assertTrue(ad.succeed)
        assertEquals(100f, ad.price)
    }

    @Test
    fun `a Mintegral splash whose ad id is not two dash-separated parts answers with a failure`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply {
            adId = "3001"
            adSource = "Mintegral"
            adType = "splash_ad"
        }
        MintegralSplashLoader(activity, "slot", handler).loadSplashAd(model, false, false, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse((results.single() as MintegralSplashAdapter).succeed)
    }
}
