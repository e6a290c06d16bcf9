/*
 * Confirmation dialog for deleting read logs. Confirming posts a fragment result under
 * BOOKSHELF_READ_LOGS_DELETE_KEY, and cancelling dismisses without posting one, so the receiver
 * acts only on confirmation.
 */
package com.brirarix.reader.ui.bookshelf.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogBookShelfReadLogsDeleteBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class BookshelfReadLogsDeleteDialog : BaseDialogFragment(R.layout.dialog_book_shelf_read_logs_delete) {

    private val binding: DialogBookShelfReadLogsDeleteBinding
            by viewBinding(DialogBookShelfReadLogsDeleteBinding::bind)

    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cancelView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            confirmView.setOnClickListener {
                // The Bundle is empty, since only the arrival of the result carries meaning.
                setFragmentResult(
                    BOOKSHELF_READ_LOGS_DELETE_KEY, Bundle()
                )
                // Dismissal follows the result, so the result is posted even though the dialog
                // then closes.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The listener must register under this exact key, or the confirmation goes unseen.
         */
        const val BOOKSHELF_READ_LOGS_DELETE_KEY = "BookshelfReadLogsDeleteDialog.key"
    }
}
