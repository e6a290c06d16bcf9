// Stand-in for the HTTPDNS client SDK's timeout settings.
package httpdns.config

/** Connection timeout toward the HTTPDNS service, in milliseconds. */
object TimeoutConfig {
    var connectionTimeout = 0
}
