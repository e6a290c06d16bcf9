package com.brirarix.network.core

import com.brirarix.network.error.HttpResponseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets service methods return HttpResult<T> (suspend) or Call<HttpResult<T>>: the body is
 * converted as T and every outcome arrives as HttpResult through HttpResponseCall.
 */
class HttpResponseCallAdapterFactory(private val errorHandler: ErrorHandler? = null) : CallAdapter.Factory() {

    /** Told of every failed call, before the caller gets its HttpResult.Failure. */
    interface ErrorHandler {
        fun onFailure(url: String, throwable: HttpResponseException)
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Suspend methods reach here as Call<HttpResult<T>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != HttpResult::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<HttpResult<Any?>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<HttpResult<Any?>> = HttpResponseCall(call, errorHandler)
        }
    }
}
