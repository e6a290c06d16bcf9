// Stand-in for the ad server (evdador.AdUrls): ad schedule, strategy, app ids, CTR answer and tracking, from stubserver/ad_config.json.
package stubserver

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The ad server of the KM ad layer. Its answers carry code 200 and their data in "body" (CTR in
 * "data"). The CTR answer applies the data file's rule to the request's click count, read time and
 * last click; every track call is kept in [tracks].
 */
class AdRoutes(private val data: JSONObject = load()) : Routes {

    companion object {
        /** The shipped ad data file: app ids, the schedule, the strategy and the CTR rule. */
        fun load(): JSONObject {
            val stream = AdRoutes::class.java.getResourceAsStream("/stubserver/ad_config.json")
                ?: error("stubserver/ad_config.json is not on the class path")
            return JSONObject(stream.use { it.readBytes().toString(Charsets.UTF_8) })
        }
    }

    /** The track calls received, newest last: their query fields. */
    val tracks: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    override fun handle(request: Request): Response? = when (request.path) {
        "/ads/mediation/v1/adconf" -> answer("body", data.getJSONArray("configs"))
        "/ads/mediation/v1/adstrategy" -> answer("body", data.getJSONObject("strategy"))
        "/ads/mediation/v1/appidconf" -> answer("body", data.getJSONObject("app_ids"))
        "/ads/ctr" -> answer("data", ctr(request))
        "/ads/mediation/v1/track" -> {
            tracks.add(request.params)
            answer("body", JSONObject.NULL)
        }
        else -> null
    }

    /** A mis-click ad is allowed under the click limit, after enough reading (minutes) and the interval (ms). */
    private fun ctr(request: Request): JSONObject {
        val rule = data.getJSONObject("ctr")
        val clicks = request.param("ctr_cnt")?.toLongOrNull() ?: 0L
        val readTime = request.param("read_time")?.toLongOrNull() ?: 0L
        val lastClick = request.param("last_ctr_time")?.toLongOrNull() ?: 0L
        val result = clicks < rule.getLong("max_clicks") &&
            readTime >= rule.getLong("min_read_minutes") &&
            System.currentTimeMillis() - lastClick >= rule.getLong("interval")
        return JSONObject().put("result", result).put("stayTime", if (result) rule.getInt("stay_time") else 0)
    }

    private fun answer(key: String, value: Any): Response {
        val json = JSONObject().put("code", 200).put("message", "success").put(key, value)
        return Response(200, "application/json; charset=utf-8", json.toString().toByteArray(Charsets.UTF_8))
    }
}
