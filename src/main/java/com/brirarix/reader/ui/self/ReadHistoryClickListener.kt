/*
 * Click listener for the read-history screen whose behaviour depends on the integer action it was
 * built with, so one class can serve several buttons. Actions 0 to 3 go back, leave select mode,
 * open the delete dialog, or run select-all; any other value enters selection mode.
 */
package com.brirarix.reader.ui.self

import android.view.View
import androidx.lifecycle.lifecycleScope
import image.ImageLoader
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfReadLogsDeleteDialog
import kotlinx.coroutines.launch

class ReadHistoryClickListener(
    val fragment: ReadHistoryFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // back
            0 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // leave select mode
            1 -> {
                fragment.exitSelectMode()
            }

            // delete selected
            2 -> {
                val selectedItems = fragment.targetAdapter.getSelectedItems()
                // The delete dialog opens only when something is selected; with an empty selection
                // the click does nothing.
                if (selectedItems.isNotEmpty()) {
                    val deleteDialog = BookshelfReadLogsDeleteDialog()
                    ImageLoader.showDialog(
                        deleteDialog,
                        BookshelfReadLogsDeleteDialog::class.java,
                        fragment.parentFragmentManager,
                        false
                    )
                }
            }

            // select all
            3 -> {
                fragment.allSelectAction()
            }

            else -> {
                // Selection mode starts only when not every item is already selected:
                // setItemSelected gets -1 and true, both bars are shown, and the selection state
                // is refreshed.
                if (!fragment.targetAdapter.isAllSelected()) {
                    fragment.targetAdapter.setItemSelected(-1, true)
                    fragment.toggleBottomBar(true)
                    fragment.toggleTopBar(true)
                    fragment.updateSelectionState()
                }
            }
        }
    }
}
