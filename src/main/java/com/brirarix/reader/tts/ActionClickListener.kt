package com.brirarix.reader.tts

import android.app.Dialog
import android.view.View
import com.brirarix.reader.ui.booklibrary.adapter.BookStoreTagCategoryTabAdapter
import com.brirarix.reader.ui.tts.component.TtsRewardVideoClickListener

/**
 * Shared click listener; [kind] selects the action on [target]:
 * 0 — the "listening time used up" dialog's video button: closes the dialog and offers the reward
 * video worth [value] minutes of listening;
 * any other kind — a book-store category tab at position [value] was tapped; the adapter's
 * listener selects it.
 */
class ActionClickListener(
    private val value: Int,
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as Dialog).dismiss()
                TtsRewardVideoClickListener(value).onClick(view)
            }

            else -> {
                (target as BookStoreTagCategoryTabAdapter).tabListener?.onTabSelected(value)
            }
        }
    }
}
