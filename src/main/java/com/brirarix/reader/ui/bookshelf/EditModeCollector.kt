/*
 * Applies edit-mode flow values to the bookshelf page, where each value must be a Boolean and true
 * means edit mode.
 */
package com.brirarix.reader.ui.bookshelf

import android.view.View
import com.brirarix.reader.ui.bookshelf.adapter.BookShelfAddAdapter
import kotlinx.coroutines.flow.FlowCollector

class EditModeCollector<T>(val fragment: BookShelfPageFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val boolean = value as Boolean
        val adapter: BookShelfAddAdapter = fragment.addAdapter
        // Checking hidden first stops a repeated value from notifying the adapter twice; true
        // removes the item at position 0, and false inserts it back.
        if (boolean != adapter.hidden) {
            adapter.hidden = boolean
            if (boolean) {
                adapter.notifyItemRemoved(0)
            } else {
                adapter.notifyItemInserted(0)
            }
        }
        if (boolean) {
            // INVISIBLE keeps each bar's space in the layout while the other bar is shown.
            fragment.binding.readLogLayout.visibility = View.INVISIBLE
            fragment.binding.editLayout.visibility = View.VISIBLE
        } else {
            fragment.binding.editLayout.visibility = View.INVISIBLE
            fragment.binding.readLogLayout.visibility = View.VISIBLE
        }
    }

}
