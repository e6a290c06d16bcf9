/*
 * Describes the response envelope the Moshi result adapter unwraps: payload under "body", error
 * text under "message", status under "code", and success only when that status equals 0.
 */
package app.network3

import com.brirarix.network.core.MoshiResultTypeAdapterFactory

class MoshiWrapperConfig : MoshiResultTypeAdapterFactory.HttpWrapper {
    override fun isRequestSuccess(statusCode: Int): Boolean {
        return statusCode == 0
    }

    override val dataKey: String
        get() = "body"
    override val errorMsgKey: String
        get() = "message"
    override val statusCodeKey: String
        get() = "code"
}
