/*
 * Start-result callback that builds an AsyncStartSdkAction from the flag and message, passing no
 * manager.
 */
package com.albevo.combine.startup

internal class AsyncStartSdkCallback(
    private val manager: AsyncAdInitManager?
) :
    Function2<Boolean, String, Unit> {
    override fun invoke(isStarted: Boolean, errorMsg: String) {
        AsyncStartSdkAction(null, isStarted, errorMsg)
    }
}
