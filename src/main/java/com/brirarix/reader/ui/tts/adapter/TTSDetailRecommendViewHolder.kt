/*
 * Holds an inflated ItemTtsDetailRecommendBinding so that TTSDetailRecommendAdapter can reach the
 * row's title and cover views and its root.
 */
package com.brirarix.reader.ui.tts.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.databinding.ItemTtsDetailRecommendBinding

class TTSDetailRecommendViewHolder(val binding: ItemTtsDetailRecommendBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
