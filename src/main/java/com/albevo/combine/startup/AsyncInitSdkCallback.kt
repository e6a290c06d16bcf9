/*
 * Start-result callback that builds an AsyncInitSdkAction from the flag and message, passing no
 * manager.
 */
package com.albevo.combine.startup

internal class AsyncInitSdkCallback(
    private val manager: AsyncAdInitManager?
) :
    Function2<Boolean, String, Unit> {
    override fun invoke(isStarted: Boolean, errorMsg: String) {
        AsyncInitSdkAction(null, isStarted, errorMsg)
    }
}
