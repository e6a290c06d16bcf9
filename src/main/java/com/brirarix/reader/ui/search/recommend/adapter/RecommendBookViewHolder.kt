/*
 * Sets each book card's width once, when the holder is created, from the screen width. For
 * example, a 1080 px wide screen gives 486 px.
 */
package com.brirarix.reader.ui.search.recommend.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.databinding.ItemBookstoreDoubleColumnNumberBinding

class RecommendBookViewHolder(val binding: ItemBookstoreDoubleColumnNumberBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        val rootView = binding.root
        val layoutParams = rootView.layoutParams
        // Each item takes 45% of the screen width
        layoutParams.width =
            (rootView.context.run { DisplayUtils.getScreenSize(this).width } * 0.45f).toInt()
        // The params are assigned back to the view so that it lays out again with the new width.
        rootView.layoutParams = layoutParams
    }
}
