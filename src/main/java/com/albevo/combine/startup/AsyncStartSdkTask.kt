/*
 * Zero-argument task that builds an AsyncStartSdkCallback with no manager.
 */
package com.albevo.combine.startup

internal class AsyncStartSdkTask(
    private val manager: AsyncAdInitManager?
) : Function0<Unit> {
    override fun invoke() {
        AsyncStartSdkCallback(null)
    }
}
