package com.albevo.combine.view

import android.view.ViewGroup

/**
 * A posted step of the red-envelope dialog's entrance: kind 0 lifts the content at once, any
 * other kind lifts it again after the delay it was posted with.
 */
class EnvelopeDialogTask(
    private val dialog: EnvelopeZalleRoDialog,
    private val content: ViewGroup,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> EnvelopeZalleRoDialog.startShakeAnimation(dialog, content)
            else -> EnvelopeZalleRoDialog.startShakeAnimationOnPost(dialog, content)
        }
    }
}
