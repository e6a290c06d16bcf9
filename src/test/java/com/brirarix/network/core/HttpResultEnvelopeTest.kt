/*
 * Runs a LogApi call against a local HttpServer whose status and body the test changes between
 * calls. Retrofit goes through HttpResponseCallAdapterFactory and MoshiResultTypeAdapterFactory,
 * and the test checks the HttpResult each outcome becomes. Each failure also reaches the error
 * handler, which records its code in order.
 */
package com.brirarix.network.core

import api.service.LogApi
import app.network3.MoshiWrapperConfig
import com.brirarix.network.error.HttpResponseException
import com.brirarix.network.utils.MoshiUtils
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * The envelope rules every server call rests on: code 0 gives the body, another code, an HTTP
 * error or a broken connection give HttpResult.Failure and reach the error handler.
 */
@RunWith(RobolectricTestRunner::class)
class HttpResultEnvelopeTest {
    private lateinit var server: HttpServer
    /**
     * Read by the server on every request, so changing these fields changes the next answer.
     */
    private var status = 200
    private var answer = ""
    private val reported = mutableListOf<Int>()

    @Before
    fun startServer() {
        // Binds to loopback on port 0, which gives a free ephemeral port.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun api(): LogApi = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addCallAdapterFactory(HttpResponseCallAdapterFactory(object : HttpResponseCallAdapterFactory.ErrorHandler {
            override fun onFailure(url: String, throwable: HttpResponseException) {
                reported += throwable.code
            }
        }))
        .addConverterFactory(MoshiResultTypeAdapterFactory(MoshiWrapperConfig(), MoshiUtils.moshiBuild))
        .build()
        .create(LogApi::class.java)

    @Test
    fun envelopeOutcomesBecomeHttpResults() = runBlocking {
        val api = api()
        answer = """{"code":0,"message":"ok","body":"10.0.0.2"}"""
        // Code 0 with a body gives Success carrying that body.
        assertEquals(HttpResult.Success("10.0.0.2"), api.getIp())

        answer = """{"code":1001,"message":"wrong code","body":null}"""
        // A nonzero code gives Failure with the server's message and code.
        assertEquals(HttpResult.Failure("wrong code", 1001), api.getIp())

        answer = """{"code":0,"message":"ok","body":null}"""
        // Code 0 with a null body still gives Failure, with code -1, and it is reported.
        assertEquals(HttpResult.Failure("response body is null", -1), api.getIp())

        status = 503
        answer = "busy"
        // An HTTP error gives Failure with the raw response text as its message and the status as
        // its code.
        assertEquals(HttpResult.Failure("busy", 503), api.getIp())

        // With the server stopped, the connection fails and gives code -1.
        server.stop(0)
        assertEquals(-1, (api.getIp() as HttpResult.Failure).code)
        assertEquals(listOf(1001, -1, 503, -1), reported)
    }
}
