/*
 * Renders a tag category row: a horizontal tab strip above a four-column grid of books for the
 * selected tab. bind reads the selected index stored on the row model, so the choice survives
 * recycling. It then shows that tab's books, or a loading view while the callback is asked to
 * fetch an empty section.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.reader.databinding.BookstoreTagCategoryBinding
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.model.booklibrary.BookLibrarySectionModel
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.xiaomi.push.AppHelpers

class BookStoreTagCategoryViewHolder(
    val binding: BookstoreTagCategoryBinding,
    pool: RecyclerView.RecycledViewPool,
    val callback: ((BookLibrarySectionModel, Int) -> (Unit))?
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmField
        val type = 0
    }

    /**
     * Created lazily without locking, so both adapters must be used only from the main thread.
     */
    val tabAdapter by lazy(LazyThreadSafetyMode.NONE) { BookStoreTagCategoryTabAdapter() }
    val targetAdapter: BookStoreTagCategoryItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookStoreTagCategoryItemAdapter()
    }

    init {
        // One span laid out horizontally gives a single scrolling row of tabs.
        val tablc = GridLayoutManagerFixed(itemView.context,1,GridLayoutManager.HORIZONTAL)
        binding.tabRecyclerView.layoutManager = tablc
        (binding.tabRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        binding.tabRecyclerView.adapter = tabAdapter

        // The shared pool lets rows of this kind reuse each other's book cells.
        binding.recyclerView.setRecycledViewPool(pool)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.layoutManager =
            GridLayoutManagerFixed(itemView.context, 4)
        // Adds at most one spacing decoration, so the spacing is never applied twice.
        if (binding.recyclerView.itemDecorationCount < 1) {
            binding.recyclerView.addItemDecoration(
                GridSpace2ItemDecoration(0).apply {
                    horizontalSpacing =
                        AppHelpers.dpToPx(20)
                    verticalSpacing = AppHelpers.dpToPx(16)
                }
            )
        }
        binding.recyclerView.adapter = targetAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    fun bind(
        book: BookLibraryItemModel,
        position: Int,
        list: List<BookLibraryItemModel>,
        titles: List<String>,
        callback: ((BookLibrarySectionModel, Int) -> (Unit))?
    ) {
        // An index past the end resets to 0; for example, 5 with three sections becomes 0. The
        // list must hold at least one entry, or the lookup below throws.
        if (book.selectedIndex >= list.size) {
            book.selectedIndex = 0
        }

        // Set before reset so the tabs bind with the correct one activated.
        tabAdapter.selectedIndex = book.selectedIndex
        tabAdapter.reset(titles)

        val sectionBook = list[book.selectedIndex]
        val section = sectionBook.section
        val items = section?.items
        if (items.isNullOrEmpty()) {
            // INVISIBLE keeps the grid's layout space while it is hidden.
            binding.recyclerView.visibility = View.INVISIBLE
            if (callback == null) {
                binding.loadingView.visibility = View.GONE
            } else {
                // Section not loaded yet: show loading and ask for it
                binding.loadingView.visibility = View.VISIBLE
                // A null section shows the loading view but requests nothing.
                section?.let { callback(it, position) }
            }
        } else if (items.isNotEmpty()) {
            binding.loadingView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            targetAdapter.setItems(items)
            // After a tab switch, the new list starts from its first book.
            binding.recyclerView.scrollToPosition(0)
        } else {
            binding.recyclerView.visibility = View.INVISIBLE
            binding.loadingView.visibility = View.GONE
        }
    }

}
