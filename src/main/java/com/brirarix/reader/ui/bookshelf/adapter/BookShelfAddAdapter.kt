/*
 * Shows one tappable "add" cell above or beside other lists and forwards every tap on it to the
 * AddClickListener given in the constructor.
 */
package com.brirarix.reader.ui.bookshelf.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookShelfAddBinding

class BookShelfAddAdapter(val listener: AddClickListener) :
    RecyclerView.Adapter<BookShelfAddViewHolder>() {

    // 为 true 时不显示添加入口
    var hidden = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookShelfAddViewHolder {
        val binding = ItemBookShelfAddBinding.bind(
            SmallUtils.inflate(parent, R.layout.item_book_shelf_add, parent, false)
        )
        return BookShelfAddViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The adapter holds at most one item; setting hidden does not notify by itself, so the
        // caller must refresh the adapter for the change to appear.
        return if (hidden) 0 else 1
    }

    override fun onBindViewHolder(holder: BookShelfAddViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            listener.onAddClick()
        }
    }

    interface AddClickListener {
        fun onAddClick()
    }
}
