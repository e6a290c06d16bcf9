/*
 * Reacts to an observed change according to a type fixed at construction. Types 0 and 1 both mark
 * the home view model as loading and hide the last-read bar, and any other type refreshes the pay
 * activity entry.
 */
package com.brirarix.reader.ui.booklibrary

import androidx.lifecycle.Observer

internal class BookLibraryChangeObserver(
    private val fragment: BookLibraryTabFragment,
    private val type: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        // The emitted value is ignored, so only the constructor type decides the action.
        when (type) {
            0 -> {
                fragment.homeViewModel.loading = true
                fragment.bottomLastReadLayout.hide()
            }
            1 -> {
                fragment.homeViewModel.loading = true
                fragment.bottomLastReadLayout.hide()
            }
            else -> {
                fragment.updatePayActivityEntry()
            }
        }
    }
}
