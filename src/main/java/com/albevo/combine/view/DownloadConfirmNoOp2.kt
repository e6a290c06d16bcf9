/*
 * Callback object whose invoke does nothing, for places needing a () -> Unit.
 */
package com.albevo.combine.view

internal object DownloadConfirmNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
