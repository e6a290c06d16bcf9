/*
 * Shows the soft keyboard for the view in the ref, read at run time so the view chosen by the
 * caller is used.
 */
package app.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import kotlin.jvm.internal.Ref

internal class ShowKeyboardRunnable(
    private val mode: Int,
    private val targetRef: Ref.ObjectRef<View>
) : Runnable {

    override fun run() {
        // Both branches make the same call. Mode 0 is posted when the window already has focus,
        // and mode 1 is posted after FocusWaitListener sees focus.
        when (mode) {
            0 -> {
                (targetRef.element.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(targetRef.element, 0)
            }

            else -> {
                (targetRef.element.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(targetRef.element, 0)
            }
        }
    }
}
