/*
 * Handles clicks for two actions on the search-result screen, chosen by the action passed in.
 * Action 0 puts a bundle holding a URI with scheme "brirarix" and authority "book_category" into
 * HomeTabHostFragment.pendingArgs. It then finishes the hosting activity. Any other action opens
 * FindBookInputDialogFragment, seeded with the fragment's current keyword.
 */
package com.brirarix.reader.ui.search.result

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.brirarix.reader.ui.home.HomeTabHostFragment
import com.brirarix.reader.ui.search.result.dialog.FindBookInputDialogFragment
import com.brirarix.reader.util.show
import image.ImageLoader

class SearchResultClickListener(val fragment: SearchResultFragment, val action: Int) :
    View.OnClickListener {

    // 0 goes back to the book category page, any other action opens the find-book dialog.
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val bundle = Bundle().apply {
                    putParcelable(
                        "BUNDLE_URI",
                        Uri.Builder().scheme("brirarix").encodedAuthority("book_category").build()
                    )
                }
                // The bundle is handed over through the shared pendingArgs holder rather than a
                // result Intent, and it is set before the activity is finished.
                HomeTabHostFragment.pendingArgs.bundle = bundle
                fragment.requireActivity().finish()
                return
            }

            else -> {
                val word = fragment.keyword
                // A null or empty keyword shows no dialog at all; otherwise the keyword travels to
                // the dialog under the "bundle_text" argument key.
                if (!word.isNullOrEmpty()) {
                    ImageLoader.showDialog(
                        FindBookInputDialogFragment().apply {
                            arguments = Bundle().apply {
                                putString(
                                    "bundle_text",
                                    word
                                )
                            }
                        },
                        FindBookInputDialogFragment::class.java,
                        fragment.parentFragmentManager,
                        false
                    )
                }
            }
        }
    }
}
