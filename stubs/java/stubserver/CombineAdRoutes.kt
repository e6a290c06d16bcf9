// Stand-in for the Combine ad-group server and the in-house Ky ad API, served from stubserver/combine.json.
package stubserver

import org.json.JSONArray
import org.json.JSONObject

/**
 * The Combine side of the stand-in server. The ad group of a position comes from the data file
 * (an unknown app id or position answers an error); Ky ads are listed per ad id; exposure, click
 * and download reports are counted per ad id and event; a Ky landing page is a plain HTML page,
 * a Ky picture a plain PNG and a download ad's app a 64 KB file.
 * Answers use the Combine envelope {code, message, data}.
 */
class CombineAdRoutes : Routes {

    private val data: JSONObject by lazy {
        val stream = CombineAdRoutes::class.java.getResourceAsStream("/stubserver/combine.json")
            ?: error("stubserver/combine.json is not on the class path")
        JSONObject(stream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    override fun handle(request: Request): Response? = when {
        request.path == "/adv/group/v3" -> group(request)
        request.path == "/adv/find/array" -> kyAds(request)
        request.path == "/KyAd/ExposureReport" -> count("ky_exposure", request)
        request.path == "/KyAd/ClickReport" -> count("ky_click", request)
        request.path == "/report/verify" -> count("verify", request, "request_id")
        request.path in REPORTS -> count(request.path.substringAfterLast('/'), request)
        request.path.startsWith("/ky/landing/") -> landing(request.path.substringAfterLast('/'))
        request.path.startsWith("/ky/image/") -> image()
        request.path.startsWith("/ky/apk/") -> Response(200, "application/vnd.android.package-archive", ByteArray(64 * 1024) { it.toByte() })
        else -> null
    }

    private fun group(request: Request): Response {
        val appId = request.param("app_id").orEmpty()
        if (appId != data.getString("app_id")) return envelope(ErrorCode.BAD_PARAMS, "unknown app_id: $appId", null)
        val group = data.getJSONObject("groups").optJSONObject(request.param("position").orEmpty())
            ?: return envelope(ErrorCode.NOT_FOUND, "no ad group for position ${request.param("position")}", null)
        return envelope(0, "success", group)
    }

    private fun kyAds(request: Request): Response {
        val ads = data.getJSONObject("ky_ads").optJSONArray(request.param("ad_id").orEmpty()) ?: JSONArray()
        val answer = JSONArray()
        for (i in 0 until ads.length()) {
            val ad = JSONObject(ads.getJSONObject(i).toString())
            // Landing pages are served here, so their URL names the server the client reached.
            ad.put("landing_url", request.baseUrl.removeSuffix("/") + ad.getString("landing_url"))
            // The ad's picture is served here too.
            val picture = ad.optString("resource_url")
            if (picture.startsWith("/")) ad.put("resource_url", request.baseUrl.removeSuffix("/") + picture)
            answer.put(ad)
        }
        return envelope(0, "success", answer)
    }

    private fun count(event: String, request: Request, idField: String = "ad_id"): Response {
        val id = request.param(idField).orEmpty()
        synchronized(reports) { reports.merge("$event|$id", 1, Int::plus) }
        return envelope(0, "success", JSONObject())
    }

    private fun landing(adId: String): Response {
        val ad = data.getJSONObject("ky_ads").optJSONArray(adId)?.optJSONObject(0)
            ?: return Response.notFound("/ky/landing/$adId")
        val html = "<html><head><title>${ad.getString("resource_title")}</title></head>" +
            "<body><h1>${ad.getString("resource_title")}</h1><p>${ad.getString("resource_desc")}</p></body></html>"
        return Response(200, "text/html; charset=utf-8", html.toByteArray(Charsets.UTF_8))
    }

    /** A Ky ad's picture: a plain 320x180 orange PNG. */
    private fun image(): Response {
        val width = 320
        val height = 180
        val raw = java.io.ByteArrayOutputStream()
        val row = ByteArray(1 + width * 3) { i -> if (i == 0) 0 else if (i % 3 == 1) 0xE8.toByte() else if (i % 3 == 2) 0x6A else 0x17 }
        repeat(height) { raw.write(row) }
        val png = java.io.ByteArrayOutputStream()
        png.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            val out = java.io.DataOutputStream(png)
            out.writeInt(body.size)
            val typed = type.toByteArray(Charsets.US_ASCII) + body
            out.write(typed)
            val crc = java.util.zip.CRC32().apply { update(typed) }
            out.writeInt(crc.value.toInt())
        }
        val header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height)
            .put(8).put(2).put(0).put(0).put(0).array()
        chunk("IHDR", header)
        val compressed = java.io.ByteArrayOutputStream()
        java.util.zip.DeflaterOutputStream(compressed).use { it.write(raw.toByteArray()) }
        chunk("IDAT", compressed.toByteArray())
        chunk("IEND", ByteArray(0))
        return Response(200, "image/png", png.toByteArray())
    }

    private fun envelope(code: Int, message: String, data: Any?): Response {
        val json = JSONObject().put("code", code).put("message", message).put("data", data ?: JSONObject.NULL)
        return Response(200, "application/json; charset=utf-8", json.toString().toByteArray(Charsets.UTF_8))
    }

    companion object {
        /** Report counts by "event|ad id". */
        val reports = HashMap<String, Int>()

        private val REPORTS = setOf("/report/exposure", "/report/installStart", "/report/dp", "/report/download", "/report/downComp", "/report/installComp")
    }
}
