/*
 * Shows a row of read-log tabs as a diffed list in which at most one tab is activated. Each tab
 * model stores the selected index, or -1, and a tab counts as selected when that value equals its
 * own position. A tap rewrites the value on every model and rebinds all tabs.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.ViewGroup
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookShelfReadLogTabBinding
import com.brirarix.reader.ui.bookshelf.BookShelfHistoryFragment
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class BookshelfReadLogTabAdapter :
    SimpleDiffAdapter<BookShelfHistoryFragment.BookshelfReadLogTabModel, BookshelfReadLogTabViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookshelfReadLogTabViewHolder {
        return BookshelfReadLogTabViewHolder(
            ItemBookShelfReadLogTabBinding.bind(
                SmallUtils.inflate(
                    parent,
                    R.layout.item_book_shelf_read_log_tab, parent, false
                )
            )
        )
    }

    override fun onBindViewHolder(
        holder: BookshelfReadLogTabViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val binding = holder.binding
        binding.root.text = null
        // For example, the tab at position 2 is activated only when its model holds 2; after
        // bindCurrentIndex, every other model holds -1.
        val selected = item.itemTabSelectIndex == position
        binding.root.isActivated = selected
        holder.itemView.setOnClickListener {
            bindCurrentIndex(position)
        }
    }

    // 选中 position 处的标签，其余标签取消选中
    private fun bindCurrentIndex(position: Int) = launchLatest {
        // Models are changed in place, so notifyDataSetChanged is needed to redraw every tab's
        // activated state.
        currentList.forEachIndexed { index, item ->
            if (index == position) {
                item.itemTabSelectIndex = position
            } else {
                item.itemTabSelectIndex = -1
            }
        }
        notifyDataSetChanged()
    }
}
