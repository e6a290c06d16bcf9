/*
 * Zero-argument action holding an optional AsyncAdInitManager, a start flag and a message.
 */
package com.albevo.combine.startup

internal class AsyncStartSdkAction(
    private val manager: AsyncAdInitManager?,
    private val isStarted: Boolean,
    private val errorMsg: String
) : Function0<Unit> {
    override fun invoke() {
    }
}
