/*
 * Binds a row of rank tabs in which the root view of each item is itself the label. The tab at
 * selectedIndex is marked activated and every other tab is cleared. Taps report the item and its
 * bound position through onTabClick. Holders come from the generated binding's inflate, so no
 * manual view lookup is needed.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brirarix.reader.databinding.ItemBookStoreTabTabBinding
import com.brirarix.reader.model.classify.BookRankModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class FullLeaderboardRowTabAdapter : SimpleDiffAdapter<BookRankModel, FullLeaderboardRowTabViewHolder>() {

    /**
     * A plain field: changing it does not rebind any row, so the activated state moves only when
     * rows are bound again.
     */
    var selectedIndex: Int = 0
    var onTabClick: TabClickListener? = null

    fun interface TabClickListener {
        fun onClick(item: BookRankModel, position: Int)
    }

    override fun onBindViewHolder(
        holder: FullLeaderboardRowTabViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val selectedIndex = selectedIndex
        with(holder.binding.root) {
            text = item.name
            this.isActivated = position == selectedIndex
            holder.itemView.setOnClickListener { onTabClick?.onClick(item, position) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FullLeaderboardRowTabViewHolder {
        val binding = ItemBookStoreTabTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FullLeaderboardRowTabViewHolder(binding)
    }
}
