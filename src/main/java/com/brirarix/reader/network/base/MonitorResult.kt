package com.brirarix.reader.network.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What HttpCallMonitor measured for one call: where it went, how it ended and how long each phase
 * took, in milliseconds.
 */
@JsonClass(generateAdapter = true)
data class MonitorResult(
    @Json(name = "url") var url: String = "",
    @Json(name = "method") var method: String = "",
    @Json(name = "is_https") var isHttps: Boolean = false,
    @Json(name = "is_success") var isSuccess: Boolean = false,
    @Json(name = "dns_addresses") var dnsAddresses: String = "",
    @Json(name = "ip") var ip: String = "",
    @Json(name = "port") var port: String = "",
    @Json(name = "is_proxy") var isProxy: Boolean = false,
    @Json(name = "protocol") var protocol: String = "",
    @Json(name = "handshake") var handshake: String = "",
    @Json(name = "status_code") var statusCode: Int = 0,
    @Json(name = "request_body_bytes") var requestBodyBytes: Long = 0L,
    @Json(name = "response_body_bytes") var responseBodyBytes: Long = 0L,
    @Json(name = "error_stack_trace") var errorStackTrace: String = "",
    @Json(name = "dns_cost") var dnsCost: Int = 0,
    @Json(name = "connect_cost") var connectCost: Int = 0,
    @Json(name = "secure_connect_cost") var secureConnectCost: Int = 0,
    @Json(name = "connect_total_cost") var connectTotalCost: Int = 0,
    @Json(name = "request_headers_cost") var requestHeadersCost: Int = 0,
    @Json(name = "request_body_cost") var requestBodyCost: Int = 0,
    @Json(name = "request_total_cost") var requestTotalCost: Int = 0,
    @Json(name = "response_headers_cost") var responseHeadersCost: Int = 0,
    @Json(name = "response_body_cost") var responseBodyCost: Int = 0,
    @Json(name = "response_total_cost") var responseTotalCost: Int = 0,
    @Json(name = "total_cost") var totalCost: Int = 0,
)
