package stubserver

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

/** The stand-in ad server: the schedule of the app's slots, the strategy and the CTR rule. */
class AdRoutesTest {

    private val base = BackendServer.start()

    private fun get(path: String) = JSONObject(URL(base + path).readText())

    @Test
    fun scheduleCoversTheAppSlots() {
        val answer = get("ads/mediation/v1/adconf?app_id=3")
        assertEquals(200, answer.getInt("code"))
        val configs = answer.getJSONArray("body")
        val slots = (0 until configs.length()).map { configs.getJSONObject(it).getString("adslot_code") }.toSet()
        assertTrue(slots.containsAll(listOf("SCREEN", "SCREEN_HOT", "VIDEOTEXT", "INTER_BOOK_CLOSE", "PAGES", "READERROOT")))
        assertEquals("adslot", get("ads/mediation/v1/adstrategy").getJSONObject("body").getJSONObject("delivery_way").getString("type"))
    }

    @Test
    fun ctrAllowsOnlyUnderTheRule() {
        val now = System.currentTimeMillis()
        val allowed = get("ads/ctr?ctr_cnt=0&read_time=5&last_ctr_time=0").getJSONObject("data")
        assertTrue(allowed.getBoolean("result"))
        assertEquals(3, allowed.getInt("stayTime"))
        assertFalse(get("ads/ctr?ctr_cnt=0&read_time=0&last_ctr_time=0").getJSONObject("data").getBoolean("result"))
        assertFalse(get("ads/ctr?ctr_cnt=3&read_time=5&last_ctr_time=0").getJSONObject("data").getBoolean("result"))
        assertFalse(get("ads/ctr?ctr_cnt=0&read_time=5&last_ctr_time=$now").getJSONObject("data").getBoolean("result"))
    }
}
