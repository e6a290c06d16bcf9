/*
 * Handles clicks on the bookshelf page, choosing one of five actions by the action code given at
 * construction, and always acting on the shared BookShelfPageFragment. Code 0 leaves edit mode and
 * slides the delete bar away. Code 1 applies select-all, and 2 confirms a delete. Code 3 forwards
 * to the title view, and any other code opens the book library.
 */
package com.brirarix.reader.ui.bookshelf

import android.view.View
import com.brirarix.reader.ui.bookshelf.dialog.BookshelfDeleteDialog
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import image.ImageLoader

// action 对应被点击的控件：0-3 各有处理，其他值走默认分支
class BookShelfClickListener(val fragment: BookShelfPageFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 0) {
            fragment.bookshelfViewModel.setEditMode(false)
            fragment.contentAdapter.setSelectionMode(0, false)
            fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.backPressedCallback)
            // If there is no delete bar, the slide-out is skipped, but edit mode is still cleared.
            fragment.deleteRootView?.let {
                // Slides the delete bar below the container by its height plus AppHelpers.dpToPxFloat(56f). The
                // listener then hides it and detaches it from the decor view.
                it.animate().translationY(fragment.homeViewModel.selectedTab + AppHelpers.dpToPxFloat(56f))
                    .setDuration(200).setListener(BookShelfHideAnimatorListener(it, fragment))
                    .start()
            }
            fragment.backPressedCallback.remove()
        } else if (action == 1) {
            // The select-all update and the UI refresh are launched on the view lifecycle scope,
            // so they are cancelled with the view.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.contentAdapter.setAllSelected(fragment.currentSelectAllMode)
                fragment.updateSelectionUi()
            }
        } else if (action == 2) {
            // With nothing selected the delete button does nothing, so the dialog opens only when
            // at least one item is selected.
            if (fragment.contentAdapter.getSelectedItems().isNotEmpty()) {
                ImageLoader.showDialog(
                    BookshelfDeleteDialog(),
                    BookshelfDeleteDialog::class.java,
                    fragment.parentFragmentManager,
                    false
                )
            }
        } else if (action == 3) {
            fragment.binding.titleView.performClick()
        } else {
            fragment.homeViewModel.openBookLibrary()
        }
    }

}
