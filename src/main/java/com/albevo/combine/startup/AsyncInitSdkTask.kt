/*
 * Zero-argument task holding an optional AsyncAdInitManager reference.
 */
package com.albevo.combine.startup

internal class AsyncInitSdkTask(
    private val manager: AsyncAdInitManager?
) : Function0<Unit> {
    override fun invoke() {
    }
}
