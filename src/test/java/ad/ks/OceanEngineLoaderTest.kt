/*
 * Robolectric tests for several ad loaders and one feed wrapper. Each load test builds an Activity
 * and a main-looper Handler that collects every message's obj, starts a load, idles the main
 * looper so posted messages are delivered, and takes results.single(), which also fails if the
 * loader answered zero times or more than once. Bidding loads pass true as the third loadAd
 * argument. The price assertions expect 100 while the model carries 5 or no price at all, so in
 * those cases the price must come from the loaded ad rather than from the model.
 */
package ad.ks

import ad.feed.loader.GroMoreFeedLoader
import ad.feed.loader.JadFeedLoader
import ad.feed.loader.OppoFeedLoader
import ad.feed.loader.QmFeedLoader
import ad.feed.loader.VivoFeedLoader
import ad.feed2.GromoreFeedAd
import ad.feed2.JdFeedAd
import ad.feed2.QumengFeedAd
import ad.feed2.TemplateFeedAd
import ad.feed2.ToutiaoFeedAd
import ad.feed2.VivoFeedAd
import ads.splash.MintegralSplashLoader
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Pair
import app.ad.nativeinterstitial.TtNativeInterstitialAd
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.feed.wrapper.TtGroMoreFeedAdWrapper
import com.albevo.combine.strategy.feed.FeedExposureListener
import com.bytedance.sdk.openadsdk.TTFeedAd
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
 * extra; a vendor loader answers its handler even when the request can't be made, and a feed
 * loader answers it with the loaded ad.
 */
@RunWith(RobolectricTestRunner::class)
class OceanEngineLoaderTest {

    @Test
    fun `a bidding load takes the price the SDK reports, whatever number type it comes in`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        // The callback returns true to mark the message handled; results keeps each message's obj
        // in arrival order.
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply {
            adId = "2001"
            adSource = "ocean_engine"
            adType = "rd_interstitial_ad"
            // The configured price is 5, but the assertion expects 100, so a bidding load must not
            // keep the model's price.
            price = 5f
        }
        // The executors call loadAd(model, preload, bidding, config).
        OceanEngineLoader(activity, "slot", JSONObject(), handler).loadAd(model, false, true, AdConfigModel())
        // Posted messages reach the handler only when the main looper is idled; without this,
        // results stays empty and single() fails.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one answer arrived.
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
            // "3001" has no dash, so it is not two dash-separated parts, the case the test name
            // says must fail.
            adId = "3001"
            adSource = "Mintegral"
            adType = "splash_ad"
        }
        MintegralSplashLoader(activity, "slot", handler).loadSplashAd(model, false, false, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()

        // The failure still arrives as one message, a MintegralSplashAdapter whose succeed is
        // false, rather than no message at all.
        assertFalse((results.single() as MintegralSplashAdapter).succeed)
    }

    @Test
    fun `a GroMore feed load answers with the loaded ad, priced by the best eCPM when bidding`() {
        // thirdSdk gets a SplitGroMore entry before the loader is created; the test does not
        // remove it afterwards.
        ConfigManager.getInstance().thirdSdk["SplitGroMore"] = Pair("5001", "")
        // The expected price 100 matches neither loader argument, 300 nor 200, so it comes from
        // the loaded ad.
        val ad = loadFeed { activity, handler -> GroMoreFeedLoader(activity, "slot", JSONObject(), handler, 300f, 200f) } as GromoreFeedAd
        assertTrue(ad.succeed)
        assertEquals(100f, ad.price)
    }

    @Test
    fun `a vivo feed load answers with the loaded ad`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = feedModel("vivo")
        // The record is built here with an empty AdConfigModel because loadVivoAd takes it
        // ready-made.
        val record = VivoFeedAd(model, "slot", "request", false, JSONObject(), 0L, false).apply { config = AdConfigModel() }
        // The vivo init observer calls loadVivoAd once the SDK is up.
        VivoFeedLoader(activity, "slot", JSONObject(), handler, 300f, 0f).loadVivoAd(model, record, false)
        shadowOf(Looper.getMainLooper()).idle()

        val ad = results.single() as VivoFeedAd
        // Both a success flag and an attached SDK ad are required.
        assertTrue(ad.succeed && ad.ad != null)
    }

    @Test
    fun `a JD feed load answers with the loaded ad`() {
        val ad = loadFeed { activity, handler -> JadFeedLoader(activity, "slot", JSONObject(), handler, 300f, 200f) } as JdFeedAd
        assertTrue(ad.succeed && ad.ad != null)
    }

    @Test
    fun `a Qumeng feed load answers with the loaded ad`() {
        val ad = loadFeed { activity, handler -> QmFeedLoader(activity, "slot", JSONObject(), handler) } as QumengFeedAd
        assertTrue(ad.succeed && ad.ad != null)
    }

    @Test
    fun `a rendered GroMore TT feed ad tells its exposure listener`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val record = ToutiaoFeedAd(feedModel("GroMore"), "slot", "request", false, JSONObject(), 0L, false)
        // The SDK ad is set on the record by hand, so the wrapper renders without any load.
        record.ad = TTFeedAd(activity)
        val rendered = mutableListOf<ICombineAd<*>?>()
        TtGroMoreFeedAdWrapper(record).render(activity, JSONObject(), object : FeedExposureListener {
            override fun onAdRenderSucceed(ad: ICombineAd<*>?) { rendered.add(ad) }
        })
        // Render callbacks posted to the main looper are delivered here.
        shadowOf(Looper.getMainLooper()).idle()

        // The listener must be called exactly once, and with the record itself rather than the
        // wrapper.
        assertEquals(listOf(record), rendered)
    }

    @Test
    fun `an OPPO template feed load answers with the loaded ad, priced by its eCPM when bidding`() {
        val ad = loadFeed { activity, handler -> OppoFeedLoader(activity, "slot", JSONObject(), handler, 300f, 200f) } as TemplateFeedAd
        assertTrue(ad.succeed && ad.ad != null)
        assertEquals(100f, ad.price)
    }

    /**
     * No price is set, so any price a loaded feed ad reports cannot come from this model.
     */
    private fun feedModel(source: String) = AdModel().apply {
        adId = "4001"
        adSource = source
        adType = "feed_ad"
    }

    /** Makes one bidding load of a feed ad from the loader's source and gives the one answer. */
    private fun loadFeed(create: (Activity, Handler) -> ad.base.AdLoader): Any {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val loader = create(activity, handler)
        // adSource is the loader's own sdkName, so each loader gets a model of its own source;
        // third argument true makes the load a bidding one.
        loader.loadAd(feedModel(loader.sdkName), false, true, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one message is expected; the caller casts it to the ad type of its loader.
        return results.single()
    }
}
