package com.albevo.combine.view

import android.content.DialogInterface
import com.permissionx.guolindev.request.PermissionBuilder

/**
 * Routes dismiss events by type: 0 goes to the envelope dialog, 1 to the download confirm dialog,
 * and any other value clears the current dialog of a PermissionX PermissionBuilder. target must match type, or the cast throws
 * ClassCastException.
 */
class DismissDispatcher(private val target: Any, private val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (type) {
            0 -> EnvelopeZalleRoDialog.onDialogDismissed(target as EnvelopeZalleRoDialog, di)
            1 -> (target as DownloadConfirmDialog).onDialogDismiss(di)
            else -> {
                val builder = target as PermissionBuilder
                builder.currentDialog = null
            }
        }
    }
}
