/*
 * Shows category titles as a horizontal row of tabs and marks the tab at selectedIndex as
 * activated. The two outer ends get wider spacing than the gaps between tabs, and each tab gets an
 * ActionClickListener built from its position.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookStoreTabTabBinding
import com.brirarix.reader.tts.ActionClickListener
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import com.xiaomi.push.AppHelpers

class BookStoreTagCategoryTabAdapter : SimpleDiffAdapter<String, RecyclerView.ViewHolder>() {

    interface OnTabSelectListener {
        fun onTabSelected(position: Int)
    }

    /**
     * Read on every bind, so it must be set before the list is reset for the highlight to land on
     * the right tab.
     */
    var selectedIndex = 0
    var tabListener: OnTabSelectListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BookStoreTagCategoryTabViewHolder
        val category = getItem(position)
        val selectedIndex = selectedIndex
        val list = currentList
        with(holder.binding) {
            root.text = category
            root.isActivated = position == selectedIndex
            val layoutParams =
                root.layoutParams as ViewGroup.MarginLayoutParams
            // The first tab gets a 20dp left margin and the others 12dp; the last gets a 20dp
            // right margin and the others none. With three tabs the left margins are 20, 12, 12
            // and the right margins 0, 0, 20; a single tab gets 20 on both sides.
            layoutParams.leftMargin =
                if (position == 0) AppHelpers.dpToPx(20) else AppHelpers.dpToPx(
                    12
                )
            layoutParams.rightMargin =
                if (position == list.size - 1) AppHelpers.dpToPx(20) else AppHelpers.dpToPx(
                    0
                )
            root.layoutParams = layoutParams
        }
        holder.itemView.setOnClickListener(ActionClickListener(position, 2, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBookStoreTabTabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BookStoreTagCategoryTabViewHolder(binding)
    }

}
