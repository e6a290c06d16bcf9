// Stand-in for the HTTPDNS client SDK's answer.
package httpdns.record

/** The addresses found for a host, comma-joined. */
class HttpDnsResult(val ipList: String?)
