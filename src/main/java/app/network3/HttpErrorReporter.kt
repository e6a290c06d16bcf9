/*
 * Turns each failure passed to the call adapter's error handler into an "api_error" tracking event
 * carrying the URL, the exception's message and its code.
 */
package app.network3

import com.brirarix.network.core.HttpResponseCallAdapterFactory
import com.brirarix.network.error.HttpResponseException
import com.brirarix.reader.log.data.TrackBean

class HttpErrorReporter: HttpResponseCallAdapterFactory.ErrorHandler {
    override fun onFailure(url: String, throwable: HttpResponseException) {
        val errorCode = throwable.code
        // The message is put into the properties map as is, even when it is null.
        val errorMsg = throwable.message
        TrackBean.logCommon(
                TrackBean(
                        eventName = "api_error",
                        properties = hashMapOf("url" to url, "error_msg" to errorMsg, "error_code" to errorCode)
                    )
        )
    }
}
