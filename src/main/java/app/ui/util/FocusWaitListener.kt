/*
 * One-shot window-focus listener: when the window gains focus it posts a mode-1
 * ShowKeyboardRunnable for the referenced view, then unregisters itself on any focus change.
 */
package app.ui.util

import android.view.View
import android.view.ViewTreeObserver

import kotlin.jvm.internal.Ref

internal class FocusWaitListener(
    private val viewRef: Ref.ObjectRef<View>
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        val view = viewRef.element
        // A dead observer can't take the removal call, so the method returns early.
        if (!view.viewTreeObserver.isAlive) {
            return
        }
        if (hasFocus) {
            view.post(ShowKeyboardRunnable(1, viewRef))
        }
        view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
    }
}
