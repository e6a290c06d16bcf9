package com.brirarix.network.core

import com.brirarix.network.error.HttpResponseException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the server's envelope ({code, message, body} under the keys [HttpWrapper] names): on a
 * success code the data part is parsed with Moshi as the method's type, otherwise the call fails
 * with an HttpResponseException carrying the server's code and message.
 */
class MoshiResultTypeAdapterFactory(
    private val httpWrapper: HttpWrapper,
    private val moshi: Moshi,
) : Converter.Factory() {

    /** Where the envelope keeps its parts, and which status code means success. */
    interface HttpWrapper {
        fun isRequestSuccess(statusCode: Int): Boolean
        val dataKey: String
        val errorMsgKey: String
        val statusCodeKey: String
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = moshi.adapter<Any>(type)
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val envelope = JsonReader.of(it.source()).readJsonValue() as? Map<*, *>
                    ?: throw HttpResponseException(-2, "response is not an object")
                val code = (envelope[httpWrapper.statusCodeKey] as? Number)?.toInt()
                    ?: throw HttpResponseException(-2, "response has no ${httpWrapper.statusCodeKey}")
                if (!httpWrapper.isRequestSuccess(code)) {
                    throw HttpResponseException(code, envelope[httpWrapper.errorMsgKey]?.toString() ?: "")
                }
                envelope[httpWrapper.dataKey]?.let { data -> adapter.fromJsonValue(data) }
            }
        }
    }
}
