/*
 * Sizes a bottom sheet dialog's content from the height of the view this listener observes. Mode 0
 * uses two thirds of that height and any other mode uses three quarters. On each layout change the
 * sheet view gets that height, and the dialog behavior's peek height is set to the same value.
 */
package com.brirarix.reader.ui.self.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.util.setLayoutHeight

class BottomSheetLayoutListener(private val bottomSheetView: ViewGroup, private val dialog: BottomSheetDialog, private val mode: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (this.mode) {
            0 -> {
                // Integer division truncates: a view 1000 px tall gives 1000 * 2 / 3 = 666.
                val i: Int = (bottom - top) * 2 / 3
                setLayoutHeight(i, this.bottomSheetView)
                val behavior: BottomSheetBehavior<FrameLayout> = this.dialog.getBehavior()
                // The peek height is written only when it differs, so repeated layout passes do
                // not reapply the same value.
                if (behavior.getPeekHeight() != i) {
                    behavior.setPeekHeight(i)
                }
            }

            else -> {
                // A view 1000 px tall gives 750 here.
                val i: Int = (bottom - top) * 3 / 4
                setLayoutHeight(i, this.bottomSheetView)
                val behavior: BottomSheetBehavior<FrameLayout> = this.dialog.getBehavior()
                if (behavior.getPeekHeight() != i) {
                    behavior.setPeekHeight(i)
                }
            }
        }
    }
}
