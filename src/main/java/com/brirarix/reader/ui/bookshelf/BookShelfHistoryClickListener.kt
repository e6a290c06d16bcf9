/*
 * Handles one of three bottom-bar clicks on the read-history page, picked by the action number
 * given at construction.
 */
package com.brirarix.reader.ui.bookshelf

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfReadLogsDeleteDialog
import kotlinx.coroutines.launch
import image.ImageLoader

class BookShelfHistoryClickListener(
    private val fragment: BookShelfHistoryFragment, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 leaves select mode, 1 asks to delete the selected read logs, anything else selects all
        when(action) {
            0 -> fragment.exitSelectMode()
            1 -> {
                // With nothing selected the delete click does nothing and no dialog opens.
                if (fragment.targetAdapter.getSelectedItems().isNotEmpty()) {
                    ImageLoader.showDialog(
                        BookshelfReadLogsDeleteDialog(),
                        BookshelfReadLogsDeleteDialog::class.java,
                        fragment.parentFragmentManager,
                        false
                    )
                }
            }
            else -> {
                // This runs in the view lifecycle scope, so the coroutine is cancelled once the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.allSelectAction() }
            }
        }
    }
}
