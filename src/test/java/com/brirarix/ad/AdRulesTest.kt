package com.brirarix.ad

import ad.cache.AdCollection
import ad.common.AdConfigComparator
import com.brirarix.ad.core.base.AdConfig
import com.brirarix.ad.core.base.AdConfigManger
import com.brirarix.ad.mediation.base.KMAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.function.BiConsumer

/** The KM layer's rules: schedule parsing and order, the slot merge, pool capacity and loss. */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    private class Ad(private val price: Int, private val valid: Boolean) : KMAd(null, System.currentTimeMillis(), "r") {
        override fun getBidPrice() = price
        override fun getPrice() = price
        override fun getAdSource() = "TAKU"
        override fun isValid() = valid
    }

    @Test
    fun scheduleParsesAndOrdersByPriorityThenPrice() {
        val json = """{"id":"7","adslot_code":"SCREEN","ad_tagtype":"SCREEN","adsource_code":"TAKU","price":50,"priority":2}"""
        val config = AdConfig.jsonToBean(json)!!
        assertEquals(listOf("SCREEN", "TAKU", 50, 2), listOf(config.adslot_code, config.adsource_code, config.price, config.priority))
        val cheapFirstTier = AdConfig.jsonToBean("""{"id":"8","priority":1,"price":10}""")!!
        val dearFirstTier = AdConfig.jsonToBean("""{"id":"9","priority":1,"price":90}""")!!
        val sorted = listOf(config, cheapFirstTier, dearFirstTier).sortedWith(AdConfigComparator())
        assertEquals(listOf("9", "8", "7"), sorted.map { it.id })
    }

    @Test
    fun slotsMergeByAdType() {
        val manager = AdConfigManger.getInstance()
        assertEquals("SCREEN", manager.getAdSlotCodeOnAdTypeDeliveryWay("SCREEN_HOT"))
        assertEquals("VIDEO", manager.getAdSlotCodeOnAdTypeDeliveryWay("VIDEOLOOK"))
        assertEquals("RENDERING", manager.getAdSlotCodeOnAdTypeDeliveryWay("READERROOT"))
        assertEquals("INTER_BOOK_CLOSE", manager.getAdSlotCodeOnAdTypeDeliveryWay("INTER_BOOK_CLOSE"))
    }

    @Test
    fun poolDropsInvalidThenOverCapacityAndTellsWhich() {
        val removed = mutableListOf<Pair<String, List<Int>>>()
        val pool = AdCollection(2, "test")
        pool.listener = BiConsumer<String, List<KMAd>> { action, ads -> removed += action to ads.orEmpty().map { it.price } }
        @Suppress("UNCHECKED_CAST")
        val ads = pool.ads as MutableList<KMAd>
        ads += listOf(Ad(10, true), Ad(30, true), Ad(99, false), Ad(20, true))
        pool.cleanup()
        assertEquals(listOf(30, 20), ads.map { it.price }.sortedDescending())
        assertEquals(listOf("失效" to listOf(99), "超出" to listOf(10)), removed)
    }
}
