/*
 * Handles taps on the reader toolbar, where type repeats a cycle of three actions: 0, 3 and 6 post
 * the BASE popup status, 1, 4 and 7 call the text-to-speech handler, and 2, 5 and every other
 * value call the bonus handler.
 */
package com.brirarix.reader.broswer.view

import android.view.View
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus

class ReaderToolbarClickListener(val toolbar: ReaderToolbar, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // type selects which toolbar action this listener performs
        when (type) {
            0 -> {
                // postValue hands the status to observers on the main thread later; when the view
                // model is null, nothing is posted.
                toolbar.viewModel?.popupStatus?.postValue(ReaderBottomPopupStatus.BASE)
            }
            1 -> {
                toolbar.handleTtsClicked()
            }
            2 -> {
                toolbar.handleBonusClicked()
            }
            3 -> {
                toolbar.viewModel?.popupStatus?.postValue(ReaderBottomPopupStatus.BASE)
            }
            4 -> {
                toolbar.handleTtsClicked()
            }
            5 -> {
                toolbar.handleBonusClicked()
            }
            6 -> {
                toolbar.viewModel?.popupStatus?.postValue(ReaderBottomPopupStatus.BASE)
            }
            7 -> {
                toolbar.handleTtsClicked()
            }
            else -> {
                toolbar.handleBonusClicked()
            }
        }
    }
}
