// Stand-in for the HTTPDNS client SDK's lookup counters.
package httpdns.record

import java.util.concurrent.atomic.AtomicInteger

/** How many lookups were asked for. */
object DnsStats {
    val requestCount = AtomicInteger()
}
