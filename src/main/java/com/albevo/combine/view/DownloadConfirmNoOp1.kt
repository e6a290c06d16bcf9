/*
 * Callback object whose invoke does nothing, for places needing a () -> Unit.
 */
package com.albevo.combine.view

internal object DownloadConfirmNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
