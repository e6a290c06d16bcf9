/*
 * Follows one OkHttp call through its event callbacks, stamping SystemClock.uptimeMillis() into a
 * start and end field for each phase and copying URL, method, DNS addresses, IP, port, proxy,
 * protocol, handshake, status code and body sizes into a single MonitorResult. callEnd and
 * callFailed both finish by calling reportMetrics, which turns the stamps into per-phase costs,
 * logs them and tracks an "api_cost" event when the whole call took more than 500 ms. The connect,
 * request and response failure callbacks only record the exception and do not report. Timestamps
 * and the result are instance state that is never reset, so an instance shared by several calls
 * would mix their timings.
 */
package app.network3

import android.os.SystemClock
import android.util.Log
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.network.base.MonitorResult
import com.squareup.moshi.Types
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import com.brirarix.reader.BuildConfig

class HttpCallMonitor : EventListener() {
    /**
     * Filled in piece by piece by the callbacks and read whole by reportMetrics; it is never
     * replaced, so values written by earlier events stay in it.
     */
    private val monitorResult = MonitorResult()

    override fun callStart(call: Call) {
        super.callStart(call)
        // Base for totalCost and for the durations logged by every failure callback.
        callStartTime = SystemClock.uptimeMillis()
        val request = call.request()
        monitorResult.apply {
            url = request.url.toString()
            method = request.method
            isHttps = request.isHttps
        }

        logI("Call start : ${monitorResult.url}")
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        callEndTime = SystemClock.uptimeMillis()
        logI("Call end : dur=${callEndTime - callStartTime}ms | ${call.request().url}")
        // Overwrites any false that recordFailure set during an earlier phase, while the
        // errorStackTrace recorded then is kept.
        monitorResult.isSuccess = true
        reportMetrics()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        callEndTime = SystemClock.uptimeMillis()
        logW("Call failed : dur=${callEndTime - callStartTime}ms | ${monitorResult.url}", ioe)
        // Runs before reportMetrics so the reported result already carries isSuccess false and the
        // stack trace text.
        recordFailure(ioe)
        reportMetrics()
    }


    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        dnsStartTime = SystemClock.uptimeMillis()
        logI("dns start : $domainName")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        dnsEndTime = SystemClock.uptimeMillis()
        // Each address's toString is joined with commas and no surrounding brackets.
        monitorResult.dnsAddresses =
            inetAddressList.joinToString(separator = ",", postfix = "", prefix = "")
        logI("dns end : dur=${dnsEndTime - dnsStartTime}ms | $domainName | ${monitorResult.dnsAddresses}")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        connectStartTime = SystemClock.uptimeMillis()
        logI(
            "Connect start : dur=${connectStartTime - connectEndTime}ms inetSocketAddress=$inetSocketAddress  proxy=$proxy"
        )
        monitorResult.apply {
            ip = inetSocketAddress.address.hostAddress ?: ""
            port = inetSocketAddress.port.toString()
            // True for any HTTP or SOCKS proxy, false only for a direct connection.
            isProxy = proxy.type() != Proxy.Type.DIRECT
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        logI("Connect acquired : connection=$connection")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // Writes callEndTime, which callFailed overwrites if the whole call later fails.
        callEndTime = SystemClock.uptimeMillis()
        logW(
            "Connect failed : dur=${callEndTime - connectStartTime}ms url=${monitorResult.url}" +
                    " | inetSocketAddress=$inetSocketAddress  proxy=$proxy  protocol=$protocol",
            ioe
        )
        monitorResult.apply {
            // protocol is nullable, and Kotlin's Any?.toString() turns null into the text "null"
            // rather than throwing.
            this.protocol = protocol.toString()
        }
        recordFailure(ioe)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        connectEndTime = SystemClock.uptimeMillis()
        logI("Connect end : dur=${connectEndTime - connectStartTime}ms " +
                "inetSocketAddress=$inetSocketAddress  proxy=$proxy  protocol=$protocol"
        )
        monitorResult.apply {
            this.protocol = protocol.toString()
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        secureConnectStartTime = SystemClock.uptimeMillis()
        logI("Secure connect start")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        secureConnectEndTime = SystemClock.uptimeMillis()
        // A null handshake is stored as an empty string.
        monitorResult.handshake = handshake?.toString() ?: ""
        logI("Secure connect end : dur=${secureConnectEndTime - secureConnectStartTime}ms handshake=$handshake")
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        requestHeadersStartTime = SystemClock.uptimeMillis()
        logI("Request header start")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        requestHeadersEndTime = SystemClock.uptimeMillis()
        logI("Request header end : dur=${requestHeadersEndTime - requestHeadersStartTime} | request=$request")
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        requestBodyStartTime = SystemClock.uptimeMillis()
        logI("Request body start")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        requestBodyEndTime = SystemClock.uptimeMillis()
        logI("Request body end : dur=${requestBodyEndTime - requestBodyStartTime}ms | byteCount=$byteCount")
        monitorResult.requestBodyBytes = byteCount
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        callEndTime = SystemClock.uptimeMillis()
        logW("Request failed : dur=${callEndTime - callStartTime}ms | ${monitorResult.url}", ioe)
        recordFailure(ioe)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        responseHeadersStartTime = SystemClock.uptimeMillis()
        logI("Response headers start")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        responseHeadersEndTime = SystemClock.uptimeMillis()
        monitorResult.statusCode = response.code
        logI("Response headers end : dur=${responseHeadersEndTime - responseHeadersStartTime}ms | response=$response")
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        responseBodyStartTime = SystemClock.uptimeMillis()
        logI("Response body start")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        responseBodyEndTime = SystemClock.uptimeMillis()
        monitorResult.responseBodyBytes = byteCount
        logI("Response body end : dur=${responseBodyEndTime - responseBodyStartTime}ms | byteCount=$byteCount")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        callEndTime = SystemClock.uptimeMillis()
        logW("Response failed : dur=${callEndTime - callStartTime}ms | ${monitorResult.url}", ioe)
        recordFailure(ioe)
    }




    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        logI("Connection release : connection=$connection")
    }




    /**
     * Every cost is end minus start of one phase, converted to Int. A phase that never ran leaves
     * both stamps at 0 and so costs 0.
     */
    private fun reportMetrics() {
        monitorResult.apply {
            dnsCost = (dnsEndTime - dnsStartTime).toInt()

            // With TLS the plain connect phase ends where the secure one starts, so TLS time is
            // not counted twice. Example: connectStart 100, secureStart 130, secureEnd 180 gives
            // connectCost 30, secureConnectCost 50 and connectTotalCost 80. Without TLS,
            // secureConnectStartTime is still 0 and connectEndTime is used instead.
            connectCost = ((if (secureConnectStartTime > 0) secureConnectStartTime else connectEndTime) - connectStartTime).toInt()
            secureConnectCost = (secureConnectEndTime - secureConnectStartTime).toInt()
            connectTotalCost = connectCost + secureConnectCost

            requestHeadersCost = (requestHeadersEndTime - requestHeadersStartTime).toInt()
            requestBodyCost = (requestBodyEndTime - requestBodyStartTime).toInt()
            requestTotalCost = requestHeadersCost + requestBodyCost

            responseHeadersCost = (responseHeadersEndTime - responseHeadersStartTime).toInt()
            responseBodyCost = (responseBodyEndTime - responseBodyStartTime).toInt()
            responseTotalCost = responseHeadersCost + responseBodyCost

            totalCost = (callEndTime - callStartTime).toInt()
        }

        logI(sb = "Network cost : $monitorResult")

        // Strictly greater: a call of exactly 500 ms is logged but not tracked.
        if (monitorResult.totalCost > 500) {
            // Serialising and parsing again turns MonitorResult into a plain String-to-value map
            // for the event properties; a null parse result becomes an empty map.
            val json = MoshiUtils.moshiBuild.adapter(MonitorResult::class.java).toJson(monitorResult)
            val costMap: Map<String, Any?> = MoshiUtils.fromJson<Map<String, Any?>>(
                json ?: "",
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            ) ?: LinkedHashMap()
            // error_code is whatever statusCode holds at this point; it is only set when response
            // headers arrived.
            TrackBean.logCommon(
                TrackBean(
                    eventName = "api_cost",
                    properties = hashMapOf(
                        "error_code" to monitorResult.statusCode,
                        "cost" to costMap
                    )
                )
            )
        }
    }

    /**
     * Marks the call failed and keeps the full stack trace text; callFailed then reports through the
     * same 500 ms threshold as successes.
     */
    private fun recordFailure(e: IOException) {
        monitorResult.apply {
            isSuccess = false
            // The stack trace is printed into an in-memory writer so it can be kept as text.
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            // Flushes the PrintWriter so all printed text has reached the StringWriter before it
            // is read.
            pw.flush()
            errorStackTrace = sw.toString()
        }
    }

    /**
     * All info-level events go out under the "HttpEvent" tag through AppUtils.logInfo.
     */
    private fun logI(sb: String) {
        AppUtils.logInfo("HttpEvent", sb)
    }

    private fun logW(msg: String?, th: Throwable?) {
        // Uses TLog only when BuildConfig.INIT_HA is true; otherwise falls back to
        // android.util.Log with the same tag.
        if (BuildConfig.INIT_HA) {
            TLog.logw("HttpEvent", msg, th)
        } else {
            Log.w("HttpEvent", msg, th)
        }
    }

    /**
     * Every stamp starts at 0. reportMetrics relies on this both for the zero cost of skipped
     * phases and for the secureConnectStartTime > 0 test that tells whether TLS ran.
     */
    private var callStartTime = defaultValue.toLong()

    private var callEndTime = defaultValue.toLong()

    private var dnsStartTime = defaultValue.toLong()

    private var dnsEndTime = defaultValue.toLong()

    private var connectStartTime = defaultValue.toLong()

    private var connectEndTime = defaultValue.toLong()

    private var secureConnectStartTime = defaultValue.toLong()

    private var secureConnectEndTime = defaultValue.toLong()

    private var requestHeadersStartTime = defaultValue.toLong()

    private var requestHeadersEndTime = defaultValue.toLong()

    private var requestBodyStartTime = defaultValue.toLong()

    private var requestBodyEndTime = defaultValue.toLong()

    private var responseHeadersStartTime = defaultValue.toLong()

    private var responseHeadersEndTime = defaultValue.toLong()

    private var responseBodyStartTime = defaultValue.toLong()

    private var responseBodyEndTime = defaultValue.toLong()

    private companion object {
        // An Int constant, converted to Long in each timestamp initialiser.
        const val defaultValue = 0
    }
}
