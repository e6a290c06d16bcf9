package com.albevo.combine.view

import android.content.DialogInterface
import com.permissionx.guolindev.request.g_2

/**
 * Routes dismiss events by type: 0 goes to the envelope dialog, 1 to the download confirm dialog,
 * and any other value clears f on a g_2. target must match type, or the cast throws
 * ClassCastException.
 */
class DismissDispatcher(private val target: Any, private val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (type) {
            0 -> EnvelopeZalleRoDialog.onDialogDismissed(target as EnvelopeZalleRoDialog, di)
            1 -> DownloadConfirmDialog.onDialogDismiss(target as DownloadConfirmDialog, di)
            else -> {
                val dialog = target as g_2
                dialog.f = null
            }
        }
    }
}
