/*
 * View helpers that make callbacks fire at the right moment. Insets are requested now or when the
 * view attaches, and the keyboard is shown now or once the window gains focus. A shared Ref lets
 * the focus wait and the runnable use the view chosen here.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.InsetsCallbackListener

import com.google.android.material.snackbar.SharedClickDispatcher
import com.brirarix.commons.R

import kotlin.jvm.internal.Ref

/**
 * Debounce window in ms, stored as a view tag rather than passed to the dispatcher.
 */
private const val DefaultDebounceMillis = 800L

public fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    setTag(R.id.internal_view_click_delay, DefaultDebounceMillis)
    setOnClickListener(SharedClickDispatcher(7, this, listener))
}

public fun setLayoutHeight(height: Int, group: ViewGroup) {
    // Skips reassigning params when the height is unchanged, since setting layoutParams requests a
    // new layout.
    if (group.layoutParams.height == height) {
        return
    }
    val layoutParams = group.layoutParams
        ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    layoutParams.height = height
    group.layoutParams = layoutParams
}

public fun setInsetsCallback(group: View, callback: (View, WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(group, InsetsCallbackListener(callback))
    // Insets are dispatched only to attached views, so a detached group defers the request until
    // it attaches.
    if (ViewCompat.isAttachedToWindow(group)) {
        ViewCompat.requestApplyInsets(group)
    } else {
        group.addOnAttachStateChangeListener(RequestInsetsOnAttachListener(group))
    }
}

public fun showKeyboardWhenFocused(element: AppCompatEditText, window: Window?) {
    val viewRef = Ref.ObjectRef<View>()
    viewRef.element = element

    // A view that isn't a text editor (outside edit mode) falls back to the window's current
    // focus; an editor takes focus itself.
    if (!element.isInEditMode && !element.onCheckIsTextEditor()) {
        viewRef.element = window?.currentFocus
    } else {
        element.requestFocus()
    }

    // With no focused view, the content root is used; with no window, the method returns without
    // doing anything.
    if (viewRef.element == null) {
        viewRef.element = window?.findViewById<View?>(android.R.id.content) ?: return
    }

    // The keyboard call is posted now if the window has focus; otherwise it waits for the first
    // focus change.
    if (viewRef.element.hasWindowFocus()) {
        viewRef.element.post(ShowKeyboardRunnable(0, viewRef))
    } else {
        viewRef.element.viewTreeObserver.addOnWindowFocusChangeListener(FocusWaitListener(viewRef))
    }
}
