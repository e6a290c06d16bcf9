/*
 * Shows bookshelf books with cover, title and reading progress, and runs a multi-select edit mode.
 * A long press enters select mode with the pressed book marked. In select mode, taps flip that
 * book's isEditSelect flag and report onSelectionChanged; otherwise taps report onItemClick.
 * Selection state lives on the BookShelfItem objects in currentList, so the helpers change those
 * flags in place and redraw. delete filters out the flagged books off the main thread and submits
 * the remaining list.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemBookShelfBinding
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import kotlinx.coroutines.withContext
import reader.bookshelf.BookShelfItem
import image.ImageLoader

class BookShelfPageAdapter(val listener: ItemActionListener) :
    SimpleDiffAdapter<BookShelfItem, BookShelfPageViewHolder>() {

    /**
     * When true, every row shows its check tag and a tap toggles selection instead of opening the
     * book; setSelectionMode keeps this and the flags in step.
     */
    var selectMode = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookShelfPageViewHolder {
        return BookShelfPageViewHolder(
            ItemBookShelfBinding.bind(
                SmallUtils.inflate(
                    parent,
                    R.layout.item_book_shelf,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(
        holder: BookShelfPageViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        with(holder.binding) {
            ImageLoader.loadCover(item.bookId, imageView)
            titleView.text = item.bookName
            descView.text = item.run {
                // An index of 0 or below counts as not started; for example, index 5 formats the
                // already-read string with 5.
                if (currentChapterIndex > 0)
                    root.context.getString(
                        R.string.already_ready_chapter,
                        currentChapterIndex
                    )
                else root.context.getString(R.string.not_start_read_yet)
            }
            selectTagView.isVisible = selectMode
            if (item.isEditSelect) {
                selectTagView.setBackgroundResource(R.drawable.ic_book_shelf_checked)
            } else {
                selectTagView.setBackgroundResource(R.drawable.ic_book_shelf_unchecked)
            }
            holder.itemView.setOnClickListener {
                if (selectMode) {
                    item.isEditSelect = !item.isEditSelect
                    // Only this row is rebound, so its tag drawable switches between checked and
                    // unchecked to match the flipped flag.
                    notifyItemChanged(position)
                    listener.onSelectionChanged()
                } else {
                    listener.onItemClick(position)
                }
            }
            holder.itemView.setOnLongClickListener {
                if (!selectMode) {
                    // Returning true consumes the long press, so no click follows it; a long press
                    // in select mode does nothing.
                    setSelectionMode(position, true)
                    listener.onSelectionChanged()
                }
                true
            }
        }
    }

    /**
     * Applies to every item in currentList, then rebinds all rows so each tag drawable matches.
     */
    fun setAllSelected(isSelected: Boolean) {
        currentList.forEach {
            it.isEditSelect = isSelected
        }
        notifyDataSetChanged()
    }

    /**
     * An empty list counts as all selected, because all() is true when there are no elements.
     */
    fun isAllSelected(): Boolean = currentList.all { it.isEditSelect }

    /**
     * Entering marks only the item at position and leaves the other flags unchanged; leaving
     * clears every flag, so the next session starts with nothing selected.
     */
    fun setSelectionMode(position: Int, selected: Boolean) {
        selectMode = selected
        if (selected) {
            getItem(position).isEditSelect = selected
        } else {
            currentList.forEach { it.isEditSelect = false }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a new ArrayList holding the selected items themselves, in list order.
     */
    fun getSelectedItems() =
        currentList.filterTo(ArrayList()) {
            it.isEditSelect
        }

    // 删除选中的书籍
    fun delete(itemSizeChangeListener: ((bookId: Int) -> Unit)?) = launchLatest {
        // The filtering runs on workerDispatcher against the list from copyCurrentList; submitList
        // is called only after this block returns.
        val newList = withContext(workerDispatcher) {
            val list = copyCurrentList()
            list.iterator().run {
                while (hasNext()) {
                    val item = next()
                    if (item.isEditSelect) {
                        // Iterator.remove drops the item during the walk without skipping the next
                        // one; the callback then runs once per removed bookId, still on
                        // workerDispatcher.
                        remove()
                        itemSizeChangeListener?.invoke(item.bookId)
                    }
                }
            }
            list
        }
        // Select mode is not turned off here, so the caller must reset it if needed.
        submitList(newList)
    }

    interface ItemActionListener {
        fun onBookChange(book: Book)
        fun onItemClick(position: Int)
        fun onSelectionChanged()
    }
}
