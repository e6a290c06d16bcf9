/*
 * A shared inflate listener for EmptyView's stubs. MODE_EMPTY recolors the empty title according
 * to the view's theme mode. Any other mode wires the reconnect view to dispatch a full-page retry
 * click, passing the EmptyView to ViewClickDispatcher.
 */
package com.brirarix.reader.view.emptyview

import android.view.View
import android.view.ViewStub
import com.brirarix.bigger.R
import com.brirarix.reader.ui.tts.dialog.ViewClickDispatcher

class StubInflateListener(
    private val emptyView: EmptyView,
    private val mode: Int
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        when (mode) {
            EmptyView.MODE_EMPTY -> {
                emptyView.applyEmptyTitleTheme(inflated)
            }

            else -> {
                // A layout without R.id.reconnect gets no click handler.
                inflated.findViewById<View?>(R.id.reconnect)
                    ?.setOnClickListener(
                        ViewClickDispatcher(emptyView, ViewClickDispatcher.action_loading_fullpage_retry)
                    )
            }
        }

    }

}
