// Stand-in for the HTTPDNS client SDK's address checks.
package httpdns

/**
 * Tells IP literals from host names.
 */
object IpUtils {
    private val ipv4 = Regex("""^((25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)\.){3}(25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)$""")

    fun isIPv4(host: String): Boolean = ipv4.matches(host)

    /** A bracketed or bare IPv6 literal. */
    fun isIPv6(host: String): Boolean = host.removePrefix("[").removeSuffix("]").let { it.contains(":") && it.all { c -> c.isLetterOrDigit() || c == ':' || c == '.' || c == '%' } }
}
