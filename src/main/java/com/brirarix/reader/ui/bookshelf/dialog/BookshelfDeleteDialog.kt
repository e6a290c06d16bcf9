/*
 * Confirmation dialog for deleting from the bookshelf, with a toggle that also asks to delete the
 * local book. Confirming posts a fragment result under BOOKSHELF_DELETE_KEY whose Boolean under
 * IS_DELETE_LOCAL_BOOK is the toggle's state. Cancelling dismisses without a result.
 * deleteLocalBook holds the toggle, and chenkView's background is switched along with it.
 */
package com.brirarix.reader.ui.bookshelf.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogBookShelfDeleteBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class BookshelfDeleteDialog : BaseDialogFragment(R.layout.dialog_book_shelf_delete) {

    private val binding: DialogBookShelfDeleteBinding
            by viewBinding(DialogBookShelfDeleteBinding::bind)

    /**
     * Starts false, so confirming without tapping the toggle sends false.
     */
    var deleteLocalBook = false

    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cancelView.setOnClickListener {
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
            confirmView.setOnClickListener {
                // The result reaches whichever listener is registered for BOOKSHELF_DELETE_KEY,
                // and it is sent before the dialog is dismissed.
                setFragmentResult(
                    BOOKSHELF_DELETE_KEY, Bundle().apply {
                        putBoolean(IS_DELETE_LOCAL_BOOK, deleteLocalBook)
                    }
                )
                dismissAllowingStateLoss()
            }
            deleteLayout.setOnClickListener {
                // Each tap flips the flag and the icon together, so the icon always shows the
                // value that will be sent.
                if (deleteLocalBook) {
                    chenkView.setBackgroundResource(R.drawable.ic_book_shelf_unchecked)
                    deleteLocalBook = false
                } else {
                    chenkView.setBackgroundResource(R.drawable.ic_book_shelf_checked)
                    deleteLocalBook = true
                }
            }
        }
    }

    /**
     * The receiver must use these same keys to read the result.
     */
    companion object {
        const val BOOKSHELF_DELETE_KEY = "BookshelfDeleteDialog.key"
        const val IS_DELETE_LOCAL_BOOK = "is_delete_local_book"
    }
}
