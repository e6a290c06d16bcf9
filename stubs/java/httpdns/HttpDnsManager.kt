// Stand-in for the HTTPDNS client SDK: resolves through the platform resolver and caches the answers.
package httpdns

import android.content.Context
import httpdns.record.HttpDnsResult
import java.net.InetAddress

/**
 * Resolves the registered domains and keeps each answer for at most maxTtl seconds.
 */
class HttpDnsManager private constructor() {
    /** Set when a connection to the HTTPDNS service is configured; the stand-in has none. */
    val connection: Any? = null

    val ipParser: IpParser = IpParser()

    private val domains = mutableMapOf<String, Array<String>>()
    private val cache = mutableMapOf<String, Pair<Long, HttpDnsResult>>()

    fun setDomains(type: String, hosts: Array<String>) {
        synchronized(domains) { domains[type] = hosts }
    }

    /** The addresses of [host] as one comma-joined list; null when it does not resolve. */
    fun resolve(host: String, type: String, useCache: Boolean): HttpDnsResult? {
        val now = System.currentTimeMillis()
        if (useCache && needEnableIpCache) {
            synchronized(cache) {
                cache[host]?.let { (time, result) -> if (now - time < maxTtl * 1000L) return result }
            }
        }
        val result = try {
            HttpDnsResult(InetAddress.getAllByName(host).mapNotNull { it.hostAddress }.joinToString(","))
        } catch (e: Exception) {
            return null
        }
        synchronized(cache) { cache[host] = now to result }
        return result
    }

    /** Splits a comma-joined address list. */
    class IpParser {
        fun parse(ipList: String?): Array<String>? =
            ipList?.split(",")?.filter { it.isNotBlank() }?.toTypedArray()
    }

    companion object {
        var debugMode = false
        var accountId: String? = null
        var context: Context? = null
        var needPersistentCache = false
        var needEnableIpCache = true
        var needUseFirstIp = false
        var needEnableRefresh = false
        var maxTtl = 3600
        var priority = 0
        var dnsTimeout = 30
        var scheme = "https"
        var servicePort = 443

        private val instance = HttpDnsManager()

        fun getInstance(): HttpDnsManager = instance
    }
}
