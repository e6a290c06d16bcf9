/*
 * Resolves hostnames for OkHttp through an HTTPDNS service and falls back to the system resolver.
 * The companion init configures HttpDnsManager's shared static settings, and lookup reads them,
 * such as needUseFirstIp, on every call. lookup increments the shared request counter, turns the
 * host into an IP list, picks one address, logs the time taken and wraps the address in an
 * InetAddress.
 */
package dns

import android.content.Context
import android.text.TextUtils
import com.brirarix.reader.KMApplication
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import httpdns.HttpDnsManager
import httpdns.IpUtils
import httpdns.config.TimeoutConfig
import httpdns.record.DnsStats
import httpdns.record.HttpDnsResult
import okhttp3.Dns
import java.net.InetAddress

class DnsResolver : Dns {
    companion object {
        /**
         * Constructed before the init block below runs, because companion initializers run in
         * declaration order.
         */
        val instance = DnsResolver()

        init {
            val isBiggerProcess = KMApplication.isBiggerProcess
            val context: Context = KMApplication.getInstance()

            val debugMode = HttpDnsManager.debugMode

            val accountID = "YOUR_ACCOUNT_ID"
            // Only accountId and context are guarded; if the check throws, neither is set, yet the
            // settings after the catch still apply.
            try {
                if (TextUtils.isEmpty(accountID) || TextUtils.equals(accountID, "")) {
                    throw RuntimeException("DNSResolver Init; 请按控制台上填写正确的accountID!!")
                }
                HttpDnsManager.accountId = accountID
                HttpDnsManager.context = context.applicationContext
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // needUseFirstIp set to false here makes lookup pick a random address from each
            // result.
            HttpDnsManager.debugMode = false
            HttpDnsManager.needPersistentCache = false
            HttpDnsManager.needEnableIpCache = true
            HttpDnsManager.needUseFirstIp = false
            HttpDnsManager.needEnableRefresh = true
            when {
                // Caps maxTtl at 3600: 7200 becomes 3600, while 600 stays 600; priority is 3600
                // either way.
                3600 <= HttpDnsManager.maxTtl -> {
                    HttpDnsManager.priority = 3600
                    HttpDnsManager.maxTtl = 3600
                }

                else -> HttpDnsManager.priority = 3600
            }
            HttpDnsManager.dnsTimeout = 30
            HttpDnsManager.scheme = "https"
            HttpDnsManager.servicePort = 80

            when {
                // The connect timeout drops to 100 only when the manager already holds a
                // connection.
                HttpDnsManager.getInstance().connection != null -> TimeoutConfig.connectionTimeout = 100
            }

            HttpDnsManager.getInstance().setDomains(
                "1",
                arrayOf(
                    "https://api.bookapp.example".substringAfter("://", "https://api.bookapp.example"),
                    "https://content.bookapp.example".substringAfter("://", "https://content.bookapp.example"),
                )
            )
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        var res: String? = null
        val t = System.currentTimeMillis()
        val dnsInstance: HttpDnsManager = HttpDnsManager.getInstance()
        // Counted before resolving, so failed and fallback lookups are included.
        DnsStats.requestCount.incrementAndGet()
        // IP literals are used as they are, other hosts are resolved over HTTPDNS
        val ips: Array<out String>? = try {
            when {
                hostname.isNotEmpty() && IpUtils.isIPv4(hostname) && TextUtils.equals("1", "1") -> {
                    arrayOf(hostname)
                }

                hostname.isNotEmpty() && IpUtils.isIPv6(hostname) && TextUtils.equals("1", "28") -> {
                    val startIndex = 1
                    val endIndex = hostname.lastIndexOf("]")
                    arrayOf(hostname.substring(startIndex, endIndex))
                }

                else -> {
                    // An empty or null parse result becomes null, so the same system-lookup
                    // fallback covers it as well as a thrown error.
                    val result: HttpDnsResult? = dnsInstance.resolve(hostname, "1", true)
                    val parsed = if (result != null) dnsInstance.ipParser.parse(result.ipList) else null
                    if (parsed == null || parsed.isEmpty()) null else parsed
                }
            }
        } catch (e: Throwable) {
            null
        }
        if (ips != null) {
            if (ips.size > 0) {
                // Math.random() is below 1, so with 3 addresses the index is 0, 1 or 2 and never
                // out of bounds.
                res = if (HttpDnsManager.needUseFirstIp) ips.get(0)
                else ips.get((Math.random() * ips.size).toInt())
            }
        }
        AppUtils.logInfo(
            "http_dns",
            "Dns cost : " + (System.currentTimeMillis() - t) + " | " + res
        )
        val list: List<InetAddress> = if (res != null && res.length > 0) {
            // res holds an IP literal, so getByName only parses it and performs no further lookup.
            AppHelpers.singletonList(InetAddress.getByName(res))
        } else {
            AppUtils.logInfo("http_dns", "System lookup dns")
            // Reached when HTTPDNS gave no usable address; errors thrown here reach the caller.
            Dns.SYSTEM.lookup(hostname)
        }
        return list
    }
}
