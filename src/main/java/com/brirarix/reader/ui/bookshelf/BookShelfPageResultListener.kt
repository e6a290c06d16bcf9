package com.brirarix.reader.ui.bookshelf

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

class BookShelfPageResultListener(
    private val fragment: BookShelfPageFragment,
) : ActivityResultCallback<ActivityResult>,
    FragmentResultListener {
    override fun onActivityResult(result: ActivityResult) {
        // The last-read bar refreshes only on RESULT_OK, so canceled results leave it unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.bottomLastReadLayout.bindViewModel(fragment.bookshelfViewModel, fragment.homeViewModel.loading)
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Any fragment result here deletes the selected books from the shelf, and their local
        // files too when the dialog's box was ticked.
        fragment.deleteSelectedBooksAction(bundle.getBoolean("is_delete_local_book"))
    }
}
