/*
 * Shows a flat list of `BookCategoryInfo` entries in a grid, with header rows between clickable
 * category cells. The view type is the layout resource id, so getItemViewType, onCreateViewHolder,
 * onBindViewHolder and `SpanLookup` all switch on the same two constants. When a category cell is
 * tapped, its id and name go to the listener.
 */
package com.brirarix.reader.ui.bookcategory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookCategoryStyleHeaderBinding
import com.brirarix.reader.databinding.ItemBookCategoryStyleTwoBinding
import com.brirarix.reader.model.bookcategory.BookCategoryInfo
import com.brirarix.reader.recycler.UnsupportedViewHolder
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class BookCategoryStyleSexContentAdapter(val listener: OnItemClickListener) :
    SimpleDiffAdapter<BookCategoryInfo, RecyclerView.ViewHolder>() {

    /**
     * This `when` is used as an expression and has no else branch, so these two subtypes must
     * cover every `BookCategoryInfo`. Any other view type therefore never comes from here.
     */
    override fun getItemViewType(position: Int) = when (val data = getItem(position)) {
        is BookCategoryInfo.BookCategoryItemHeader -> {
            R.layout.item_book_category_style_header
        }
        is BookCategoryInfo.BookCategoryItem -> {
            R.layout.item_book_category_style_two
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_book_category_style_header -> {
                BookCategoryStyleHeaderViewHolder(
                    ItemBookCategoryStyleHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            R.layout.item_book_category_style_two -> {
                BookCategoryStyleTwoViewHolder(
                    ItemBookCategoryStyleTwoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> {
                // This branch runs only for a view type other than the two layouts above.
                UnsupportedViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the position, so the holder cast and the item
        // cast match what onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            R.layout.item_book_category_style_header -> {
                holder as BookCategoryStyleHeaderViewHolder
                val item = getItem(position) as BookCategoryInfo.BookCategoryItemHeader
                holder.binding.root.text = item.name
            }
            R.layout.item_book_category_style_two -> {
                val item = getItem(position) as BookCategoryInfo.BookCategoryItem
                val binding = (holder as BookCategoryStyleTwoViewHolder).binding
                binding.root.text = item.name
                // The listener is set again on every bind, which replaces the one left by the
                // previous item when a holder is reused.
                binding.root.setOnClickListener {
                    // The first argument receives the item's id, even though the parameter is
                    // named position.
                    listener.onItemClick(item.id, item.name)
                }
            }
        }
    }

    /**
     * Makes a header fill a whole grid row while each category takes one cell. With 3 columns, a
     * header followed by 4 items gives a header row, then a row of 3, then a row of 1. The value 3
     * has to match the GridLayoutManager's span count, because it is fixed here and not read from
     * the manager.
     */
    class SpanLookup(private val adapter: BookCategoryStyleSexContentAdapter) :
        GridLayoutManager.SpanSizeLookup() {

        private val spanCount = 3
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                R.layout.item_book_category_style_header -> spanCount
                else -> 1
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, name: String)
    }
}
