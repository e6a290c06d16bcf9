/*
 * Builds AdGroupModels of waterfall, bidding and fill floors and runs them through an AbsExecutor
 * subclass whose three executors share one fake loader. The loader makes a FakeAd with the
 * scripted price and success, records it in made, and posts it to the executor's handler after the
 * scripted delay, or never. run() starts the load and idles the main looper for three simulated
 * seconds, and the outcome is then read from delivered or error. Two tests skip the executor: one
 * hands a fresh ad to AbsLoadListenerDelegate against the static AdStockManager, and one passes an
 * ad straight to RdFeedBiddingStrategy.
 */
package com.albevo.combine.strategy

import ad.rdfeed.bidding.RdFeedBiddingStrategy
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.albevo.combine.ILoadListener
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdFloorModel
import com.albevo.combine.business.model.AdGroupModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.ILoader
import com.albevo.combine.core.IWrapper
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper
import com.albevo.combine.exception.RequestException
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waterfall floors and timeouts, bidding winner and loss, and fill, through AbsExecutor. */
@RunWith(RobolectricTestRunner::class)
class ExecutorRulesTest {

    /** How a network answers one ad: its price, success, and delay (null: never answers). */
    private data class Answer(val price: Float, val ok: Boolean, val delay: Long?)

    /**
     * Passes the bidding flag through and records onDestroy, which the tests read to see which
     * losers were released.
     */
    private class FakeAd(model: AdModel, bidding: Boolean) :
        AbstractCombineAd<Any>(model, "request", model.adId, false, null, 0L, bidding) {
        var destroyed = false
        override fun getDownloadStatus(ad: Any?) = 0
        override fun onDestroy() {
            destroyed = true
        }
    }

    /**
     * Keyed by ad id, across every executor of a test, so each test must give its ads distinct
     * ids.
     */
    private val made = HashMap<String, FakeAd>()

    /**
     * getValue throws for an ad id that is not scripted, so every ad on every floor needs an
     * answer. With a null delay nothing is posted; the ad never answers, and only a timeout moves
     * the executor on.
     */
    private fun loader(handler: Handler, answers: Map<String, Answer>) = ILoader { model, bidding, _, _ ->
        val answer = answers.getValue(model.adId)
        val ad = FakeAd(model, bidding).apply { price = answer.price; succeed = answer.ok }
        made[model.adId] = ad
        answer.delay?.let { handler.sendMessageDelayed(handler.obtainMessage(3, ad), it) }
    }

    private inner class Executor(group: AdGroupModel, val answers: Map<String, Answer>) :
        AbsExecutor(group, "scene") {
        var delivered: ICombineAd<*>? = null
        var error: RequestException? = null

        override fun createWaterfallExecutor(callback: IComponentCallback, floors: List<AdFloorModel>, config: AdConfigModel) =
            object : AbsWaterfallExecutor(floors, config, "scene", callback) {
                override fun createLoader(handler: Handler, adModel: AdModel, scene: String) = loader(handler, answers)
            }

        override fun createBiddingExecutor(callback: IComponentCallback, floors: List<AdFloorModel>, config: AdConfigModel) =
            object : AbsBiddingExecutor(floors, config, "scene", callback) {
                override fun createLoader(handler: Handler, adModel: AdModel, scene: String) = loader(handler, answers)
            }

        override fun createFillExecutor(callback: IComponentCallback, floors: List<AdFloorModel>, config: AdConfigModel) =
            object : FillExecutor(floors, config, "scene", callback) {
                override fun createLoader(handler: Handler, adModel: AdModel, scene: String) = loader(handler, answers)
            }

        override fun onLoadSuccess(ad: ICombineAd<*>) {
            delivered = ad
        }

        override fun onLoadFailure(exception: RequestException) {
            error = exception
        }
    }

    /**
     * index follows the order of adIds and sets priority within the floor: floor(2, "first",
     * "second") gives "first" index 0.
     */
    private fun floor(id: Int, vararg adIds: String) = AdFloorModel().apply {
        floorId = id
        adList = adIds.mapIndexed { index, adId ->
            AdModel().apply { this.adId = adId; adSource = "test"; floorId = id; this.index = index }
        }.toMutableList()
    }

    private fun group(requestType: String, firstType: String, waterfall: List<AdFloorModel>,
                      bidding: List<AdFloorModel> = emptyList(), fill: List<AdFloorModel> = emptyList()) =
        AdGroupModel().apply {
            config = AdConfigModel().apply {
                this.requestType = requestType
                this.firstType = firstType
                // Each waterfall floor may take 500 ms and the waterfall 5000 ms in all, while
                // bidding and fill get 1000 ms each; the tests' answers all fall inside run's
                // three seconds.
                waterfallSingleTimeout = 500
                waterfallTimeout = 5000
                biddingTimeout = 1000
                fillTimeout = 1000
            }
            this.waterfall = waterfall.toMutableList()
            this.bidding = bidding.toMutableList()
            this.fill = fill.toMutableList()
        }

    private fun run(executor: Executor): Executor {
        executor.load(false, 0L)
        // Three simulated seconds cover the 500 ms floor timeout plus the later answers, and the
        // 1000 ms bidding and fill limits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return executor
    }

    @Test
    fun waterfallMovesOnAfterFloorTimeoutAndKeepsPriorityWithinFloor() {
        val answers = mapOf(
            "silent" to Answer(9f, true, null),
            "first" to Answer(4f, false, 50),
            "second" to Answer(3f, true, 10),
        )
        // Floor 2 starts at 500 ms. "second" succeeds after 10 ms but is held until "first" fails
        // at 50 ms.
        val executor = run(Executor(group("wf", "wf", listOf(floor(1, "silent"), floor(2, "first", "second"))), answers))

        // Floor 1 never answers and times out after 500 ms; on floor 2 the higher-priority ad
        // fails, so the waiting second ad is delivered once every ad of the floor has answered.
        assertEquals("second", executor.delivered?.adModel?.adId)
    }

    @Test
    fun biddingHighestPriceBeatsWaterfallAndLosersAreReleased() {
        val answers = mapOf(
            "waterfall" to Answer(6f, true, 10),
            "low" to Answer(3f, true, 20),
            "high" to Answer(8f, true, 30),
        )
        // The bid at 8 beats both the waterfall's 6 and the other bid's 3.
        val executor = run(Executor(group("mixed", "price", listOf(floor(1, "waterfall")),
            bidding = listOf(floor(2, "low", "high"))), answers))

        assertEquals("high", executor.delivered?.adModel?.adId)
        // Only the delivered ad is marked winner; both losers are destroyed.
        assertTrue(made.getValue("high").winner)
        assertTrue(made.getValue("low").destroyed)
        assertTrue(made.getValue("waterfall").destroyed)
        assertFalse(made.getValue("high").destroyed)
    }

    @Test
    fun fillRunsWhenWaterfallAndBiddingBothFail() {
        val answers = mapOf(
            "waterfall" to Answer(6f, false, 10),
            "bid" to Answer(8f, false, 20),
            "fill" to Answer(1f, true, 10),
        )
        // The waterfall fails at 10 ms and the bid at 20 ms, so only then does fill run, and its
        // ad at price 1 is delivered.
        val executor = run(Executor(group("mixed", "price", listOf(floor(1, "waterfall")),
            bidding = listOf(floor(2, "bid")), fill = listOf(floor(3, "fill"))), answers))

        assertEquals("fill", executor.delivered?.adModel?.adId)
    }

    @Test
    fun aDearerStockedAdIsDeliveredInsteadOfTheFreshOneAndLeavesTheStock() {
        // Gson fills the config from a JSON key. Every stocked ad uses group 77, the group the
        // delegate is built with.
        val config = Gson().fromJson("{\"request_reuse_stock\": 3}", AdConfigModel::class.java)
        fun ad(id: String, price: Float) = FakeAd(AdModel().apply { adId = id; groupId = 77 }, false)
            .also { it.price = price; it.config = config }
        AdStockManager.addToStock(ad("cheap", 2f))
        AdStockManager.addToStock(ad("dear", 9f))
        class Wrapper(val ad: ICombineAd<*>) : IWrapper<ICombineAd<*>> {
            override fun getCombineAd() = ad
            override fun isAvailable(context: Context) = true
        }
        var delivered: ICombineAd<*>? = null
        val delegate = object : AbsLoadListenerDelegate<Wrapper>(object : ILoadListener<Wrapper> {
            override fun onLoadSuccess(wrapper: Wrapper) { delivered = wrapper.ad }
            override fun onLoadFailure(exception: RequestException?) {}
        }, 77, "request") {
            override fun produceWrapper(combineAd: ICombineAd<*>) = Wrapper(combineAd)
        }

        // The fresh ad at 5 meets a stock holding ads at 2 and 9.
        delegate.onLoadSuccess(Wrapper(ad("fresh", 5f)))

        // The dearer stocked ad goes out; the fresh one takes its place, so the stock can't hand
        // the delivered ad out again.
        assertEquals("dear", delivered?.adModel?.adId)
        // remove(77) reads the stock and also empties it from the static manager, so that group 77
        // does not carry over into other tests in the same JVM.
        assertEquals(listOf("cheap", "fresh"), AdStockManager.stocks.remove(77)!!.ads.map { it.adModel.adId })
    }

    @Test
    fun nothingLoadedEndsWithNoResultError() {
        val answers = mapOf("waterfall" to Answer(6f, false, 10))
        val executor = run(Executor(group("wf", "wf", listOf(floor(1, "waterfall"))), answers))

        // A group where no ad loads ends in onLoadFailure with code 2005.
        assertEquals(2005, executor.error?.code)
    }

    @Test
    fun aLoadedRdFeedAdThatNoWrapperFitsEndsTheRequestWithFailure() {
        var error: RequestException? = null
        // Built on an empty group, with the last argument null, so only the direct onLoadSuccess
        // call below reaches it.
        val strategy = RdFeedBiddingStrategy(RuntimeEnvironment.getApplication(), object : ILoadListener<RdFeedWrapper<*>> {
            override fun onLoadSuccess(wrapper: RdFeedWrapper<*>) {}
            override fun onLoadFailure(exception: RequestException?) { error = exception }
        }, group("wf", "wf", emptyList()), "scene", null)

        // "SplitGroMore" has no rd-feed wrapper, so the caller must hear the load end.
        strategy.onLoadSuccess(FakeAd(AdModel().apply { adId = "split"; adSource = "SplitGroMore" }, false))

        // The same 2005 code as an empty executor run.
        assertEquals(2005, error?.code)
    }
}
