/*
 * Converts MonitorResult to and from JSON with 25 keys, one per constructor parameter, and every
 * parameter has a default. fromJson stores each value it reads in a nullable local and clears that
 * parameter's bit in mask0. When the object closes, a mask with all 25 low bits cleared means
 * every key was present, so the constructor is called directly. Any other mask goes to the
 * synthetic defaults constructor, which is found once by reflection and cached in constructorRef.
 * toJson always writes all 25 keys.
 */
package com.brirarix.reader.network.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class MonitorResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorResult>() {
  /**
   * Each name's position here is both the selectName result and the bit cleared in mask0:
   * "status_code" is index 10 and clears bit 10 with 0xfffffbff. Both follow the constructor's
   * parameter order, so adding or moving a key changes every later branch and mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "method", "is_https", "is_success", "dns_addresses", "ip", "port", "is_proxy", "protocol", "handshake", "status_code", "request_body_bytes", "response_body_bytes", "error_stack_trace", "dns_cost", "connect_cost", "secure_connect_cost", "connect_total_cost", "request_headers_cost", "request_body_cost", "request_total_cost", "response_headers_cost", "response_body_cost", "response_total_cost", "total_cost")

  /**
   * Four adapters cover the 25 fields by type. This one reads every String field: url, method,
   * dns_addresses, ip, port, protocol, handshake and error_stack_trace.
   */
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Shared by is_https, is_success and is_proxy.
   */
  private val isHttpsAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isHttps")

  /**
   * Shared by status_code and all eleven *_cost fields.
   */
  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "statusCode")

  /**
   * Shared by request_body_bytes and response_body_bytes, the only Long fields, which can hold
   * counts beyond the Int range.
   */
  private val requestBodyBytesAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "requestBodyBytes")

  /**
   * Null until the first object that lacks some key, and reused by later reads. Volatile makes the
   * stored reference visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorResult>? = null

  /**
   * Keys may arrive in any order, unknown ones are skipped, and a repeated key overwrites the
   * earlier value. An explicit JSON null for any key throws unexpectedNull even though the field
   * has a default, because every MonitorResult field is non-null.
   */
  override fun fromJson(reader: JsonReader): MonitorResult {
    var url: String? = null
    var method: String? = null
    var isHttps: Boolean? = null
    var isSuccess: Boolean? = null
    var dnsAddresses: String? = null
    var ip: String? = null
    var port: String? = null
    var isProxy: Boolean? = null
    var protocol: String? = null
    var handshake: String? = null
    var statusCode: Int? = null
    var requestBodyBytes: Long? = null
    var responseBodyBytes: Long? = null
    var errorStackTrace: String? = null
    var dnsCost: Int? = null
    var connectCost: Int? = null
    var secureConnectCost: Int? = null
    var connectTotalCost: Int? = null
    var requestHeadersCost: Int? = null
    var requestBodyCost: Int? = null
    var requestTotalCost: Int? = null
    var responseHeadersCost: Int? = null
    var responseBodyCost: Int? = null
    var responseTotalCost: Int? = null
    var totalCost: Int? = null
    // -1 sets all 32 bits, but only bits 0 to 24 are ever cleared, so the top seven bits stay set
    // in every outcome.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"url":"a"} on its own sets url and clears bit 0, leaving mask0 at
          // 0xfffffffe.
          url = urlAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          method = urlAdapter.fromJson(reader) ?: throw unexpectedNull("method", "method", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isHttps = isHttpsAdapter.fromJson(reader) ?: throw unexpectedNull("isHttps", "is_https", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isSuccess = isHttpsAdapter.fromJson(reader) ?: throw unexpectedNull("isSuccess", "is_success", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dnsAddresses = urlAdapter.fromJson(reader) ?: throw unexpectedNull("dnsAddresses", "dns_addresses", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ip = urlAdapter.fromJson(reader) ?: throw unexpectedNull("ip", "ip", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          port = urlAdapter.fromJson(reader) ?: throw unexpectedNull("port", "port", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isProxy = isHttpsAdapter.fromJson(reader) ?: throw unexpectedNull("isProxy", "is_proxy", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          protocol = urlAdapter.fromJson(reader) ?: throw unexpectedNull("protocol", "protocol", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          handshake = urlAdapter.fromJson(reader) ?: throw unexpectedNull("handshake", "handshake", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          statusCode = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("statusCode", "status_code", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          requestBodyBytes = requestBodyBytesAdapter.fromJson(reader) ?: throw unexpectedNull("requestBodyBytes", "request_body_bytes", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          responseBodyBytes = requestBodyBytesAdapter.fromJson(reader) ?: throw unexpectedNull("responseBodyBytes", "response_body_bytes", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          errorStackTrace = urlAdapter.fromJson(reader) ?: throw unexpectedNull("errorStackTrace", "error_stack_trace", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          dnsCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("dnsCost", "dns_cost", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          connectCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("connectCost", "connect_cost", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          secureConnectCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("secureConnectCost", "secure_connect_cost", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          connectTotalCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("connectTotalCost", "connect_total_cost", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          requestHeadersCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("requestHeadersCost", "request_headers_cost", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          requestBodyCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("requestBodyCost", "request_body_cost", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          requestTotalCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("requestTotalCost", "request_total_cost", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          responseHeadersCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("responseHeadersCost", "response_headers_cost", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          responseBodyCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("responseBodyCost", "response_body_cost", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          responseTotalCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("responseTotalCost", "response_total_cost", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          totalCost = statusCodeAdapter.fromJson(reader) ?: throw unexpectedNull("totalCost", "total_cost", reader)
          // Bit 24 is the highest bit used; the mask that remains once bits 0 to 24 are all
          // cleared is 0xfe000000.
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask reaches 0xfe000000 only when every branch ran at least once, so every local is
    // non-null and the as casts below cannot fail. With just url and total_cost the mask is
    // 0xfefffffe, which sends the read to the reflective path.
    if (mask0 == 0xfe000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MonitorResult(
          url = url as String,
          method = method as String,
          isHttps = isHttps as Boolean,
          isSuccess = isSuccess as Boolean,
          dnsAddresses = dnsAddresses as String,
          ip = ip as String,
          port = port as String,
          isProxy = isProxy as Boolean,
          protocol = protocol as String,
          handshake = handshake as String,
          statusCode = statusCode as Int,
          requestBodyBytes = requestBodyBytes as Long,
          responseBodyBytes = responseBodyBytes as Long,
          errorStackTrace = errorStackTrace as String,
          dnsCost = dnsCost as Int,
          connectCost = connectCost as Int,
          secureConnectCost = secureConnectCost as Int,
          connectTotalCost = connectTotalCost as Int,
          requestHeadersCost = requestHeadersCost as Int,
          requestBodyCost = requestBodyCost as Int,
          requestTotalCost = requestTotalCost as Int,
          responseHeadersCost = responseHeadersCost as Int,
          responseBodyCost = responseBodyCost as Int,
          responseTotalCost = responseTotalCost as Int,
          totalCost = totalCost as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: MonitorResult::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are positional: the 25 values in constructor order, then mask0 so the
      // constructor knows which parameters were not read, then null in the
      // DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          url,
          method,
          isHttps,
          isSuccess,
          dnsAddresses,
          ip,
          port,
          isProxy,
          protocol,
          handshake,
          statusCode,
          requestBodyBytes,
          responseBodyBytes,
          errorStackTrace,
          dnsCost,
          connectCost,
          secureConnectCost,
          connectTotalCost,
          requestHeadersCost,
          requestBodyCost,
          requestTotalCost,
          responseHeadersCost,
          responseBodyCost,
          responseTotalCost,
          totalCost,
          mask0,
          null
      )
    }
  }

  /**
   * Every field is written, including empty strings and zero costs. The output therefore holds all
   * 25 keys in options order, and reading it back clears every bit and takes the direct
   * constructor path.
   */
  override fun toJson(writer: JsonWriter, value: MonitorResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("method")
    urlAdapter.toJson(writer, value.method)
    writer.name("is_https")
    isHttpsAdapter.toJson(writer, value.isHttps)
    writer.name("is_success")
    isHttpsAdapter.toJson(writer, value.isSuccess)
    writer.name("dns_addresses")
    urlAdapter.toJson(writer, value.dnsAddresses)
    writer.name("ip")
    urlAdapter.toJson(writer, value.ip)
    writer.name("port")
    urlAdapter.toJson(writer, value.port)
    writer.name("is_proxy")
    isHttpsAdapter.toJson(writer, value.isProxy)
    writer.name("protocol")
    urlAdapter.toJson(writer, value.protocol)
    writer.name("handshake")
    urlAdapter.toJson(writer, value.handshake)
    writer.name("status_code")
    statusCodeAdapter.toJson(writer, value.statusCode)
    writer.name("request_body_bytes")
    requestBodyBytesAdapter.toJson(writer, value.requestBodyBytes)
    writer.name("response_body_bytes")
    requestBodyBytesAdapter.toJson(writer, value.responseBodyBytes)
    writer.name("error_stack_trace")
    urlAdapter.toJson(writer, value.errorStackTrace)
    writer.name("dns_cost")
    statusCodeAdapter.toJson(writer, value.dnsCost)
    writer.name("connect_cost")
    statusCodeAdapter.toJson(writer, value.connectCost)
    writer.name("secure_connect_cost")
    statusCodeAdapter.toJson(writer, value.secureConnectCost)
    writer.name("connect_total_cost")
    statusCodeAdapter.toJson(writer, value.connectTotalCost)
    writer.name("request_headers_cost")
    statusCodeAdapter.toJson(writer, value.requestHeadersCost)
    writer.name("request_body_cost")
    statusCodeAdapter.toJson(writer, value.requestBodyCost)
    writer.name("request_total_cost")
    statusCodeAdapter.toJson(writer, value.requestTotalCost)
    writer.name("response_headers_cost")
    statusCodeAdapter.toJson(writer, value.responseHeadersCost)
    writer.name("response_body_cost")
    statusCodeAdapter.toJson(writer, value.responseBodyCost)
    writer.name("response_total_cost")
    statusCodeAdapter.toJson(writer, value.responseTotalCost)
    writer.name("total_cost")
    statusCodeAdapter.toJson(writer, value.totalCost)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MonitorResult)"
}
