/*
 * Checks the ad mediation layer's rules through small in-memory doubles, with no server involved.
 * Each test builds its own objects and asserts on the recorded callbacks or the returned values.
 * The first tests cover how the schedule is parsed and ordered, how delivery codes map to slots,
 * how the pool trims itself, and the bidding win and loss notices. Later tests cover daily
 * counters, a loader source reused across requests, and a reward video with no SDK ad. The last
 * three load an iFlytek, a Huawei and an Oppo splash through a main-looper Handler, then show them
 * through their wrappers.
 */
package com.brirarix.ad

import ad.cache.AdCollection
import ad.common.AdConfigComparator
import ad.loader.LoaderSource
import ad.pool.BottomPool
import ads.splash.HuaweiSplashLoader
import ads.splash.OppoSplashLoader
import ads.splash.XunfeiSplashProvider
import app.ad.rewardvideo.TakuRewardVideo
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.prefs.KvStore
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.splash.wrapper.HuaweiSplashWrapper
import com.albevo.combine.core.base.splash.wrapper.OppoSplashWrapper
import com.albevo.combine.core.base.splash.wrapper.XunFeiSplashWrapper
import com.albevo.combine.strategy.splash.SplashAdExposureListener
import com.brirarix.ad.core.base.AdConfig
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.mediation.base.AdCombOneAdNotShake
import com.brirarix.ad.mediation.base.BiddingHelp
import com.brirarix.ad.mediation.base.GetAdParam
import com.brirarix.ad.mediation.base.IMLoaderListener
import com.brirarix.ad.mediation.base.KMAd
import com.brirarix.ad.mediation.base.MBaseLoader
import com.brirarix.ad.mediation.base.MLoadParam
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.mmkv.MMKVConstant
import elralin.HuaweiSplashAdapter
import elralin.IflySplashAdapter
import elralin.OppoAdInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.util.Date
import java.util.function.BiConsumer

/** The KM layer's rules: schedule parsing and order, the slot merge, pool capacity, validity, win and loss, daily counts. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    /**
     * Test double whose bid price and price are both the given number, whose source is always TAKU
     * and whose validity is fixed at construction. It is open so that the bidding test can
     * override the win and loss hooks.
     */
    private open class Ad(private val price: Int, private val valid: Boolean) : KMAd(null, System.currentTimeMillis(), "r") {
        override fun getBidPrice() = price
        override fun getPrice() = price
        override fun getAdSource() = "TAKU"
        override fun isValid() = valid
    }

    @Test
    fun scheduleParsesAndOrdersByPriorityThenPrice() {
        // A full schedule entry, so the field mapping of jsonToBean can be checked field by field.
        val json = """{"id":"7","adslot_code":"SCREEN","ad_tagtype":"SCREEN","adsource_code":"TAKU","price":50,"priority":2}"""
        val config = AdConfig.jsonToBean(json)!!
        assertEquals(listOf("SCREEN", "TAKU", 50, 2), listOf(config.adslot_code, config.adsource_code, config.price, config.priority))
        // Both of these entries share priority 1 and differ only in price, so their relative order
        // can come only from price.
        val cheapFirstTier = AdConfig.jsonToBean("""{"id":"8","priority":1,"price":10}""")!!
        val dearFirstTier = AdConfig.jsonToBean("""{"id":"9","priority":1,"price":90}""")!!
        // The expected order is 9, 8, 7. Priority 1 comes before priority 2, so 8 and 9 go ahead
        // of 7. Within priority 1, the price of 90 beats 10, so 9 goes ahead of 8.
        val sorted = listOf(config, cheapFirstTier, dearFirstTier).sortedWith(AdConfigComparator())
        assertEquals(listOf("9", "8", "7"), sorted.map { it.id })
    }

    @Test
    fun slotsMergeByAdType() {
        val manager = AdConfigManger.getInstance()
        // Delivery-way codes fold into their slot: SCREEN_HOT to SCREEN, VIDEOLOOK to VIDEO and
        // READERROOT to RENDERING. INTER_BOOK_CLOSE is expected to come back unchanged.
        assertEquals("SCREEN", manager.getAdSlotCodeOnAdTypeDeliveryWay("SCREEN_HOT"))
        assertEquals("VIDEO", manager.getAdSlotCodeOnAdTypeDeliveryWay("VIDEOLOOK"))
        assertEquals("RENDERING", manager.getAdSlotCodeOnAdTypeDeliveryWay("READERROOT"))
        assertEquals("INTER_BOOK_CLOSE", manager.getAdSlotCodeOnAdTypeDeliveryWay("INTER_BOOK_CLOSE"))
    }

    @Test
    fun poolDropsInvalidThenOverCapacityAndTellsWhich() {
        val removed = mutableListOf<Pair<String, List<Int>>>()
        // The pool holds at most 2 ads.
        val pool = AdCollection(2, "test")
        // The listener records each removal as its action label with the removed prices. orEmpty
        // keeps a null list from failing the test.
        pool.listener = BiConsumer<String, List<KMAd>> { action, ads -> removed += action to ads.orEmpty().map { it.price } }
        // The test casts the ads to a mutable list and fills it directly, so every ad goes in
        // before any trimming happens.
        @Suppress("UNCHECKED_CAST")
        val ads = pool.ads as MutableList<KMAd>
        ads += listOf(Ad(10, true), Ad(30, true), Ad(99, false), Ad(20, true))
        // The invalid 99 goes first and is reported as "失效". That leaves three valid ads against a
        // capacity of 2, so the cheapest, 10, goes next and is reported as "超出".
        pool.cleanup()
        // Only the surviving prices are asserted, not their order, hence the sort.
        assertEquals(listOf(30, 20), ads.map { it.price }.sortedDescending())
        assertEquals(listOf("失效" to listOf(99), "超出" to listOf(10)), removed)
    }

    @Test
    fun poolGivesTheDearestValidAdAndTellsTheOthersTheyLost() {
        val notices = mutableListOf<String>()
        // Records each notice with the price it was given. The !! means the pool is expected to
        // pass a bundle on both win and loss.
        class Bid(price: Int, valid: Boolean) : Ad(price, valid) {
            override fun biddingWin(bundle: Bundle?) { notices += "win $price at ${bundle!!.getInt(BiddingHelp.PARAM_PRICE)}" }
            override fun biddingLoss(bundle: Bundle?) { notices += "loss $price at ${bundle!!.getInt(BiddingHelp.PARAM_PRICE)}" }
        }
        val pool = BottomPool()
        listOf(Bid(30, true), Bid(10, true), Bid(99, false)).forEach(pool::addAd)
        // The invalid 99 is skipped, so the dearest valid ad, 30, is the one returned.
        assertEquals(30, pool.getAd(GetAdParam(), AdCombOneAdNotShake<KMAd>())!!.price)
        // Notices come in descending price order, and the invalid 99 is included. Every ad, winner
        // and losers alike, receives the winning price of 30.
        assertEquals(listOf("loss 99 at 30", "win 30 at 30", "loss 10 at 30"), notices)
    }

    @Test
    fun aDailyCountFromAnotherDayReadsAsZero() {
        val key = MMKVConstant.KEY_PAGE_AD_SHOW_COUNT
        // The stored value is a default-format date, an underscore and a count. Here the date is
        // yesterday's and the count is 4.
        val yesterday = DateFormat.getDateInstance().format(Date(System.currentTimeMillis() - 86_400_000L))
        KvStore.putString(key, "${yesterday}_4")
        // A count saved under another day reads as 0 rather than 4.
        assertEquals(0, DailyAdCounter.getDailyCount(key))
        DailyAdCounter.incrementDailyCount(key)
        DailyAdCounter.incrementDailyCount(key)
        // After two increments on the fresh day, the page ad show count reads 2. So
        // getPageAdShowCount is expected to read the same key.
        assertEquals(2, DailyAdCounter.getPageAdShowCount())
    }

    @Test
    fun aRequestWhoseLoadersAllFailReportsFailureAfterAnEarlierSuccess() {
        // A loader that answers synchronously inside loadAd, either with one valid ad or with code
        // "1" and "no fill".
        class Answer(private val ok: Boolean) : MBaseLoader<KMAd, MLoadParam, IMLoaderListener<KMAd>>(null) {
            override fun loadAd(param: MLoadParam?, listener: IMLoaderListener<KMAd>) {
                if (ok) listener.onAdLoadSuccess(listOf(Ad(10, true))) else listener.onAdLoadFail("1", "no fill")
            }
        }
        val results = mutableListOf<String>()
        val callback = object : IMLoaderListener<KMAd> {
            override fun onAdLoadSuccess(list: List<KMAd>) { results += "success ${list.size}" }
            override fun onAdLoadFail(code: String?, message: String?) { results += "fail $message" }
        }
        val source = LoaderSource("test", "NATIVE", 1)
        // The same source is used for both requests. The second request's failure must still reach
        // the callback after the first one succeeded.
        source.load(null, listOf(Answer(true)), callback, false)
        source.load(null, listOf(Answer(false)), callback, false)
        assertEquals(listOf("success 1", "fail no fill"), results)
    }

    @Test
    fun showingATakuRewardVideoWithoutItsSdkAdReportsAnError() {
        val events = mutableListOf<String>()
        // Built with a null SDK ad.
        val video = TakuRewardVideo(null, 0L, "r", null)
        video.setAdListener(object : IMRewardVideoListener {
            override fun onADExpose() { events += "expose" }
            override fun onADClick() { events += "click" }
            override fun onADClose() { events += "close" }
            override fun onReward(bundle: Bundle?) { events += "reward" }
            override fun onVideoComplete() { events += "complete" }
            override fun onError(code: String?, message: String?) { events += "error" }
        })
        video.showRewardVideo(null)
        // Only the error is reported: there is no expose, close or reward.
        assertEquals(listOf("error"), events)
    }

    @Test
    fun anIflytekSplashReportsItsLoadAndItsShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        // The loaders post their result as the message object. The handler collects it on the main
        // looper, which only runs when idled.
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply { adId = "4001"; adSource = "xunfei"; adType = "splash_ad"; price = 5f }
        // The model's price of 5 is expected to come back on the adapter.
        XunfeiSplashProvider(activity, "slot", handler, "").loadAd(model, false, false, AdConfigModel())
        // Runs the posted load result so that it lands in results.
        shadowOf(Looper.getMainLooper()).idle()
        val ad = results.single() as IflySplashAdapter
        assertEquals(listOf(true, 5f), listOf(ad.succeed, ad.price))
        val events = mutableListOf<String>()
        // The container here is never attached to a window.
        XunFeiSplashWrapper(ad).showSplashAd(activity, FrameLayout(activity), object : SplashAdExposureListener {
            override fun onAdExpose(ad: ICombineAd<*>?) { events += "expose" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("expose"), events)
    }

    @Test
    fun aHuaweiSplashReportsItsLoadAndItsShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply { adId = "4002"; adSource = "huawei"; adType = "splash_ad"; price = 5f }
        HuaweiSplashLoader(activity, "slot", handler, "").loadAd(model, false, false, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()
        val ad = results.single() as HuaweiSplashAdapter
        assertEquals(listOf(true, 5f), listOf(ad.succeed, ad.price))
        val events = mutableListOf<String>()
        // This container, unlike the iFlytek one, is set as the activity's content before the
        // show.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        HuaweiSplashWrapper(ad).showSplashAd(activity, container, object : SplashAdExposureListener {
            override fun onAdExpose(ad: ICombineAd<*>?) { events += "expose" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("expose"), events)
    }

    @Test
    fun anOppoHotSplashReportsItsLoadAndItsClick() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper()) { results.add(it.obj); true }
        val model = AdModel().apply { adId = "4003"; adSource = "oppo"; adType = "splash_ad"; price = 5f }
        // This loader is constructed without the trailing string argument that the other two
        // loaders take.
        OppoSplashLoader(activity, "slot", handler).loadAd(model, false, false, AdConfigModel())
        shadowOf(Looper.getMainLooper()).idle()
        val ad = results.single() as OppoAdInfo
        assertEquals(listOf(true, 5f), listOf(ad.succeed, ad.price))
        val events = mutableListOf<String>()
        OppoSplashWrapper(ad).showSplashAd(activity, FrameLayout(activity), object : SplashAdExposureListener {
            override fun onAdClick(ad: ICombineAd<*>?) { events += "click" }
            override fun onAdRenderError(ad: ICombineAd<*>?, message: String?) { events += "error" }
        })
        // The Oppo splash is expected to show in a dialog. The click goes to the first child of
        // the first view under the dialog's content root.
        val box = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        box.getChildAt(0).performClick()
        // The click is reported, and no render error is reported.
        assertEquals(listOf("click"), events)
    }
}
