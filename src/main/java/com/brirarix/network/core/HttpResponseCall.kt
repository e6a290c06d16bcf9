/*
 * Wraps a Retrofit Call so that every outcome reaches the caller's callback as a successful
 * Response holding either HttpResult.Success or HttpResult.Failure. Only enqueue is supported;
 * execute throws. Before the callback runs, each failure is also reported to the optional
 * errorHandler with the request URL and an HttpResponseException. Failure codes follow a fixed
 * mapping: -1 for a null body or an IOException, the HTTP status for non-2xx replies, and -2 for
 * any other throwable. The remaining Call methods delegate to the wrapped call.
 */
package com.brirarix.network.core

import android.util.Log

import com.brirarix.network.error.HttpResponseException

import java.io.IOException

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
* 包装retrofit2.Call, 让网络请求后的返回数据形式变为HttpResult的形式
* HttpResponseCall只支持异步请求
* 调用enqueue方法，返回HttpResult数据
* */
class HttpResponseCall<S : Any>(private val call: Call<S>,
                                private val errorHandler: HttpResponseCallAdapterFactory.ErrorHandler?
) : Call<HttpResult<S?>> {
    /**
     * The copy wraps a clone of the inner call, so it can be enqueued again on its own, and it
     * shares the same errorHandler.
     */
    override fun clone(): HttpResponseCall<S> {
        return HttpResponseCall(call.clone(), errorHandler)
    }

    /**
     * The callback's onFailure is never invoked; transport errors are also delivered through
     * onResponse.
     */
    override fun enqueue(callback: Callback<HttpResult<S?>>) {
        return call.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val result = response.body()
                val code = response.code()
                val error = response.errorBody()
                // The URL comes from the raw OkHttp request, so it is the one actually sent.
                val url = response.raw().request.url.toString()
                // isSuccessful is true only for status codes 200 through 299.
                if (response.isSuccessful) {
                    if (result != null) {
                        callback.onResponse(
                            this@HttpResponseCall,
                            Response.success(HttpResult.Success(result))
                        )
                    } else {
                        // Response body is null
                        errorHandler?.onFailure(url, HttpResponseException(-1, "response body is null"))
                        // A 2xx reply can still have a null body, for example a 204 where Retrofit
                        // skips conversion.
                        callback.onResponse(
                            this@HttpResponseCall,
                            Response.success(
                                HttpResult.Failure(
                                    "response body is null",
                                    -1
                                )
                            )
                        )
                    }
                } else {
                    // contentLength() is -1 when the length is unknown, so a chunked error body
                    // takes the else branch, which still reads it.
                    if (error != null && error.contentLength() > 0) {
                        // The error body can only be read once
                        val errorText = error.string()
                        // Only this branch logs the error text; the else branch reports it without
                        // logging.
                        Log.w("Network", "Response error : $code \n $errorText")
                        errorHandler?.onFailure(url, HttpResponseException(code, errorText))
                        callback.onResponse(
                            this@HttpResponseCall,
                            Response.success(HttpResult.Failure(errorText, code))
                        )
                    } else {
                        // A null errorBody yields "Message is empty.", while a zero-length body
                        // yields an empty string.
                        val errorText = error?.string() ?: "Message is empty."
                        errorHandler?.onFailure(
                            url,
                            HttpResponseException(
                                code,
                                errorText
                            )
                        )
                        callback.onResponse(
                            this@HttpResponseCall,
                            Response.success(
                                HttpResult.Failure(
                                    errorText,
                                    code
                                )
                            )
                        )
                    }
                }
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                throwable.printStackTrace()
                val error: HttpResult.Failure
                // For example, a timeout is an IOException and becomes Failure(message, -1), while
                // a thrown HttpResponseException keeps its own code.
                when (throwable) {
                    is IOException -> {
                        // message.toString() turns a null message into the text "null" rather than
                        // an empty string.
                        errorHandler?.onFailure(getUrl(call), HttpResponseException(-1, throwable.message.toString()))
                        error = HttpResult.Failure(
                            throwable.message.toString(),
                            -1
                        )
                    }
                    is HttpResponseException -> {
                        errorHandler?.onFailure(getUrl(call), throwable)
                        error = HttpResult.Failure(throwable.message ?: "", throwable.code)
                    }
                    else -> {
                        errorHandler?.onFailure(
                            getUrl(call),
                            HttpResponseException(-2, throwable.message ?: "unknown error")
                        )
                        error = HttpResult.Failure(throwable.message ?: "unknown error", -2)
                    }
                }
                // Wrapping the Failure in Response.success lets callers handle every outcome in
                // one place.
                callback.onResponse(this@HttpResponseCall, Response.success(error))
            }
        })
    }

    /**
     * Reads the URL from the call's request, since onFailure has no Response to take it from.
     */
    fun getUrl(call: Call<S>): String {
        return call.request().url.toString()
    }

    /**
     * These overrides forward state, cancellation, request and timeout to the wrapped call.
     */
    override fun isExecuted(): Boolean {
        return call.isExecuted
    }

    override fun cancel() {
        call.cancel()
    }

    override fun isCanceled(): Boolean {
        return call.isCanceled
    }

    override fun request(): Request {
        return call.request()
    }

    override fun timeout(): Timeout {
        return call.timeout()
    }

    /**
     * Synchronous use is rejected; callers must go through enqueue.
     */
    override fun execute(): Response<HttpResult<S?>> {
        throw UnsupportedOperationException("HttpResponseCall doesn't support execute")
    }
}
