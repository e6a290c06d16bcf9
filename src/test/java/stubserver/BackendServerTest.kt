package stubserver

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

/** The stand-in backend over plain HTTP: users by SMS code, filtered and paged lists, per-user shelf and chapter files. */
class BackendServerTest {

    private val base = BackendServer.start()

    private fun call(path: String, token: String? = null, form: String? = null): Pair<Int, String> {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("token", it) }
        if (form != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return connection.responseCode to stream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun envelope(path: String, token: String? = null, form: String? = null) = JSONObject(call(path, token, form).second)

    @Test
    fun registerThenPhoneLoginFindsTheUserByTheIssuedCode() {
        val first = envelope("km_user/api/user/register", form = "udid=device-a").getJSONObject("body")
        val guest = envelope("km_user/api/user/register", form = "udid=device-a").getJSONObject("body")
        assertEquals(first.getString("user"), guest.getString("user"))

        val code = envelope("km_user/api/login/send/verification?phone=13800000001&type=login").getJSONObject("body").getString("code")
        assertEquals(1001, envelope("km_user/api/login/phone", form = "phone=13800000001&code=000000").getInt("code"))
        val login = envelope("km_user/api/login/phone", guest.getString("token"), "phone=13800000001&code=$code").getJSONObject("body")
        assertEquals(guest.getString("user"), login.getString("user"))
        assertEquals(1001, envelope("km_user/api/login/phone", form = "phone=13800000001&code=$code").getInt("code"))

        val again = envelope("km_user/api/login/send/verification?phone=13800000001&type=login").getJSONObject("body").getString("code")
        val second = envelope("km_user/api/login/phone", form = "phone=13800000001&code=$again&udid=device-b").getJSONObject("body")
        assertEquals(login.getString("user"), second.getString("user"))
        assertEquals("13800000001", envelope("km_user/api/user/detail/info?token=" + second.getString("token")).getJSONObject("body").getString("phone"))
        assertEquals(401, envelope("km_user/api/user/intro/info", "no-such-token").getInt("code"))
    }

    @Test
    fun listsPageAndShelfKeepsEachUsersReads() {
        val first = envelope("km_book/library?key=RECOMMEND&page=1").getJSONArray("body")
        assertEquals(4, first.length())
        assertEquals("style-single-column", envelope("km_book/library?key=RECOMMEND&page=2").getJSONArray("body").getJSONObject(0).getString("style"))
        assertEquals(0, envelope("km_book/library?key=RECOMMEND&page=9").getJSONArray("body").length())
        val page2 = envelope("km_book/tag/book?id=11&page_size=1&page=2&order=1").getJSONObject("body").getJSONArray("books")
        assertEquals(1, page2.length())
        assertEquals(1003, page2.getJSONObject(0).getInt("id"))
        val longBooks = envelope("km_book/tag/book?id=11&words=2").getJSONObject("body").getJSONArray("books")
        assertEquals(listOf(1001), List(longBooks.length()) { longBooks.getJSONObject(it).getInt("id") })

        val reader = envelope("km_user/api/user/register", form = "udid=device-c").getJSONObject("body").getString("token")
        val other = envelope("km_user/api/user/register", form = "udid=device-d").getJSONObject("body").getString("token")
        val order = envelope("km_order/order/chapter/read?book_id=1002&chapter_id=2&source=shelf", reader).getJSONObject("body")
        val shelf = envelope("km_track/shelve", reader).getJSONArray("body")
        assertEquals(1002, shelf.getJSONObject(0).getInt("id"))
        assertEquals(JSONArray().toString(), envelope("km_track/shelve", other).getJSONArray("body").toString())

        val file = call(order.getJSONObject("download_info").getString("url").removePrefix(base))
        assertEquals(200, file.first)
        assertTrue(file.second.startsWith("第二章 豆花店的邻居\n"))
        assertNotEquals(200, call("km_book/chapter/1002/9.txt").first)
        assertEquals(404, call("km_nothing/here").first)
    }
}
