/*
 * Shows reading history as a list of group headers and book rows, using the layout resource as the
 * view type so creation and binding share one switch. Book rows load a cover and text, then check
 * the shelf in a coroutine to label the action button. editMode and each BookItem's isEditSelect
 * flag drive the selection tag and what a tap does. Selection helpers change items in place and
 * redraw everything, while delete filters a copy on a worker and submits it.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import reader.bookshelf.ReadHistoryItem
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemBookShelfReadLogBinding
import com.brirarix.reader.databinding.ItemBookShelfReadLogGroupBinding
import com.brirarix.reader.db.shelf.BookshelfHelper
import com.brirarix.reader.recycler.UnsupportedViewHolder
import com.brirarix.reader.ui.booklibrary.adapter.BookLibraryClickListener
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import image.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadHistoryListAdapter(
    private val callback: ItemActionListener,
) : SimpleDiffAdapter<ReadHistoryItem, RecyclerView.ViewHolder>() {
    /**
     * This is read at bind time and captured in each row's listener, so assigning it directly
     * leaves visible rows unchanged until they are rebound. setItemSelected triggers that rebind
     * through notifyDataSetChanged.
     */
    var editMode: Boolean = false

    /**
     * Any item that is neither a header nor a book row gets the unsupported layout, which
     * onCreateViewHolder maps to a placeholder holder.
     */
    override fun getItemViewType(position: Int) = getItem(position).run {
        when (this) {
            is ReadHistoryItem.HeaderItem -> R.layout.item_book_shelf_read_log_group
            is ReadHistoryItem.BookItem -> R.layout.item_book_shelf_read_log
            else -> R.layout.item_unsupported
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        when (getItemViewType(position)) {
            R.layout.item_book_shelf_read_log -> {
                holder as BookshelfReadLogViewHolder
                val item = getItem(position) as ReadHistoryItem.BookItem
                val scope = this.lifecycleScope
                val id = item.itemId
                val binding = holder.binding
                ImageLoader.loadCover(id, binding.imageView)
                binding.titleView.text = item.bookName
                binding.descView.text = item.currentChapterTitle

                // When the book is shelved, the button opens it. Otherwise it reports the item and
                // its bind-time position to onStateClick.
                val updateState: (Boolean) -> Unit = { inShelf ->
                    binding.stateView.text = if (inShelf) "立即阅读" else "加入书架"
                    binding.stateView.isActivated = inShelf
                    if (!inShelf) {
                        binding.stateView.setOnClickListener {
                            callback.onStateClick(item, position)
                        }
                    } else {
                        binding.stateView.setOnClickListener {
                            callback.onBookClick(item.toBook())
                        }
                    }
                }
                // When lifecycleScope is null, the shelf lookup is skipped and this bind does not
                // set the button label.
                scope?.launch {
                    val inShelf = BookshelfHelper.isInShelf(id)
                    val current = holder.bindingAdapterPosition
                    // The holder may have been recycled to another row while isInShelf ran, so
                    // update only if it sits at the same position showing the very same item
                    // instance.
                    if (current == position && getItem(current) === item) {
                        updateState(inShelf)
                    }
                }
                binding.selectTagView.run {
                    isVisible = editMode
                }
                // In edit mode the selection tag replaces the shelf button.
                binding.stateView.isVisible = !editMode
                if (item.isEditSelect) {
                    binding.selectTagView.setBackgroundResource(R.drawable.ic_book_shelf_checked)
                } else {
                    binding.selectTagView.setBackgroundResource(R.drawable.ic_book_shelf_unchecked)
                }

                // These listeners capture editMode and position now, so they go stale if either
                // changes without a rebind.
                binding.root.run {
                    setOnClickListener(
                        ReadLogClickListener(
                            editMode,
                            callback,
                            position,
                            item
                        )
                    )
                    // Kind 1 makes ItemLongClickListener treat the callback as an
                    // ItemActionListener and call onItemLongClick.
                    setOnLongClickListener(ItemLongClickListener(position, 1, callback))
                }
            }
            R.layout.item_book_shelf_read_log_group -> {
                holder as BookshelfReadLogGroupViewHolder
                val item = getItem(position) as ReadHistoryItem.HeaderItem
                holder.binding.run {
                    titleView.text = item.groupType
                    titleView.paint.isFakeBoldText = true
                }
                holder.itemView.setOnClickListener(
                    BookLibraryClickListener(3)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_book_shelf_read_log -> {
                val binding = ItemBookShelfReadLogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BookshelfReadLogViewHolder(binding)
            }
            R.layout.item_book_shelf_read_log_group -> {

                val binding = ItemBookShelfReadLogGroupBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BookshelfReadLogGroupViewHolder(
                    binding
                )
            }
            else -> UnsupportedViewHolder.create(parent)
        }
    }

    /**
     * Only book rows are collected, and headers are never returned even though the list type
     * allows them.
     */
    fun getSelectedItems(): ArrayList<ReadHistoryItem> {
        val selectedBooks = ArrayList<ReadHistoryItem>()
        currentList.forEach {
            if (it is ReadHistoryItem.BookItem && it.isEditSelect) {
                selectedBooks.add(it)
            }
        }
        return selectedBooks
    }

    /**
     * This returns true for an empty list or for one that holds only headers.
     */
    fun isAllSelected(): Boolean {
        currentList.forEach {
            if (it is ReadHistoryItem.BookItem && !it.isEditSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Flags change in place on the current items and the list itself stays the same, so a full
     * redraw is needed.
     */
    fun setAllSelected(selected: Boolean) {
        currentList.forEach {
            if (it is ReadHistoryItem.BookItem) {
                it.isEditSelect = selected
            }
        }
        notifyDataSetChanged()
    }

    /**
     * This also switches edit mode: true enters it and marks the item at position, while false
     * leaves it and clears every book's selection whatever position is.
     */
    fun setItemSelected(
        position: Int,
        selected: Boolean,
    ) {
        editMode = selected

        if (selected) {
            // A negative position such as -1 enters edit mode without marking any row.
            val item = if (position >= 0) this.getItem(position) else null
            if (item is ReadHistoryItem.BookItem) {
                item.isEditSelect = selected
            }
        } else {
            currentList.forEach {
                if (it is ReadHistoryItem.BookItem) {
                    it.isEditSelect = selected
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Removes every selected book row from a copy of the list on workerDispatcher, then submits
     * the copy. Headers stay even when their group is left empty.
     */
    fun delete(): Job {
        return launchLatest {
            val list = withContext(workerDispatcher) {
                val copyList = copyCurrentList()
                val iterator = copyList.iterator()
                while (iterator.hasNext()) {
                    val it = iterator.next()
                    if (it is ReadHistoryItem.BookItem && it.isEditSelect) {
                        iterator.remove()
                    }
                }
                copyList
            }
            submitList(list)
        }
    }

    /**
     * The host supplies these callbacks: onItemToggle for taps in edit mode, onItemLongClick for
     * long presses, onStateClick for the add-to-shelf button and onBookClick to open a book.
     */
    interface ItemActionListener {
        fun onItemToggle(position: Int)
        fun onItemLongClick(position: Int)
        fun onStateClick(
            item: ReadHistoryItem.BookItem,
            position: Int,
        )

        fun onBookClick(book: Book)
    }
}
