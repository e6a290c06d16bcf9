/*
 * A back-press callback that runs the supplied listener first and then dismisses the loading
 * dialog, allowing state loss.
 */
package com.brirarix.reader.view.dialog

import androidx.activity.OnBackPressedCallback

private class DismissOnBackPressed(
    private val listener: Function0<Unit>,
    private val fragment: LoadingDialogFragment
) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(it: OnBackPressedCallback) {
        listener()
        fragment.dismissAllowingStateLoss()
    }
}
