// Stand-in for the app's backend server (api.service endpoints), served on 127.0.0.1 from stubserver/data.json.
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * The stand-in backend: a plain JDK HTTP server on 127.0.0.1 and a free port. Every request goes
 * to the registered [Routes] in turn; the first answer wins, a path none serves gets HTTP 404.
 * State (users, codes, shelves, orders) lives in memory for the life of the server.
 */
object BackendServer {

    /** The server is kept in the system properties, so one server serves the whole JVM. */
    private const val SERVER_KEY = "stubserver.BackendServer"

    /** The shipped data file: books with chapters, categories, ranks, tags, search words, config. */
    val data: JSONObject by lazy {
        val stream = BackendServer::class.java.getResourceAsStream("/stubserver/data.json")
            ?: error("stubserver/data.json is not on the class path")
        JSONObject(stream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    val accounts = Accounts(data)

    /** One line per routes class; the ad server and the Ky ad API add theirs here. */
    private val routes: List<Routes> = listOf(
        BookRoutes(data, accounts),
        UserRoutes(data, accounts),
        AdRoutes(),
        CombineAdRoutes(),
        WebRoutes(),
    )

    /** Starts the server once per JVM and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    fun start(): String = synchronized(System.getProperties()) {
        val server = System.getProperties()[SERVER_KEY] as HttpServer? ?: HttpServer.create(
            InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0
        ).also {
            it.createContext("/", ::serve)
            it.executor = Executors.newCachedThreadPool { task -> Thread(task, "stub-backend").apply { isDaemon = true } }
            it.start()
            System.getProperties()[SERVER_KEY] = it
        }
        "http://127.0.0.1:${server.address.port}/"
    }

    fun stop() = synchronized(System.getProperties()) {
        (System.getProperties().remove(SERVER_KEY) as HttpServer?)?.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val response = try {
            val request = Request.from(exchange)
            routes.firstNotNullOfOrNull { it.handle(request) } ?: Response.notFound(request.path)
        } catch (e: Exception) {
            Response(500, "text/plain; charset=utf-8", e.toString().toByteArray())
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, response.body.size.toLong().takeIf { it > 0 } ?: -1)
        exchange.responseBody.use { it.write(response.body) }
    }
}

/** A set of endpoints of the stand-in server; answers null for a path it does not serve. */
fun interface Routes {
    fun handle(request: Request): Response?
}

/** One request: query, form and JSON-object fields merged into [params]; [baseUrl] is the server as the client reached it. */
class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val headers: Map<String, String>,
    val baseUrl: String,
    val remoteAddress: String,
) {
    fun param(name: String): String? = params[name]

    fun int(name: String, default: Int): Int = params[name]?.toIntOrNull() ?: default

    /** The caller's token: header "token", "Authorization: Bearer ...", or a "token" field. */
    val token: String?
        get() = headers["token"]?.takeIf { it.isNotEmpty() }
            ?: headers["authorization"]?.removePrefix("Bearer ")?.takeIf { it.isNotEmpty() }
            ?: params["token"]?.takeIf { it.isNotEmpty() }

    companion object {
        fun from(exchange: HttpExchange): Request {
            val params = LinkedHashMap<String, String>()
            decodeForm(exchange.requestURI.rawQuery, params)
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val body = exchange.requestBody.use { it.readBytes() }
            if (contentType.startsWith("application/x-www-form-urlencoded")) decodeForm(String(body, Charsets.UTF_8), params)
            if (contentType.startsWith("application/json") && body.firstOrNull() == '{'.code.toByte()) JSONObject(String(body, Charsets.UTF_8)).let { json -> json.keys().forEach { params[it] = json.get(it).toString() } }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val host = headers["host"] ?: "127.0.0.1:${exchange.localAddress.port}"
            return Request(
                exchange.requestMethod, exchange.requestURI.path, params, headers, "http://$host/",
                exchange.remoteAddress.address.hostAddress,
            )
        }

        private fun decodeForm(text: String?, into: MutableMap<String, String>) {
            if (text.isNullOrEmpty()) return
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                into[name] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }
        }
    }
}

/** An HTTP answer; [ok] and [error] wrap a body in the app's envelope {code, message, body}. */
class Response(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        private const val JSON = "application/json; charset=utf-8"

        fun ok(body: Any?): Response = envelope(0, "success", body)

        fun error(code: Int, message: String): Response = envelope(code, message, null)

        fun text(text: String): Response = Response(200, "text/plain; charset=utf-8", text.toByteArray(Charsets.UTF_8))

        fun notFound(path: String): Response = Response(404, "text/plain; charset=utf-8", "Not Found: $path".toByteArray())

        private fun envelope(code: Int, message: String, body: Any?): Response {
            val json = JSONObject().put("code", code).put("message", message).put("body", body ?: JSONObject.NULL)
            return Response(200, JSON, json.toString().toByteArray(Charsets.UTF_8))
        }
    }
}

/** Error codes of the envelope. */
object ErrorCode {
    const val BAD_PARAMS = 400
    const val NOT_LOGGED_IN = 401
    const val NOT_FOUND = 404
    const val WRONG_CODE = 1001
    const val PHONE_TAKEN = 1002
    const val NOT_ENOUGH = 1003
}
