/*
 * Binds BookLibraryChildModel items into recommendation rows. Each row shows the title from
 * displayBookName and the cover loaded by item id, and gets a click listener built by
 * SharedClickDispatcher from the holder and the item. Rows are inflated through
 * ItemTtsDetailRecommendBinding, and SimpleDiffAdapter supplies getItem.
 */
package com.brirarix.reader.ui.tts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.material.snackbar.SharedClickDispatcher
import com.brirarix.reader.databinding.ItemTtsDetailRecommendBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

import image.ImageLoader

class TTSDetailRecommendAdapter :
    SimpleDiffAdapter<BookLibraryChildModel, TTSDetailRecommendViewHolder>() {
    override fun onBindViewHolder(holder: TTSDetailRecommendViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            titleView.text = item.displayBookName
            ImageLoader.loadCover(item.id, coverView)
            // A new listener is set on every bind, so a recycled row carries the item for its
            // current position.
            root.setOnClickListener(SharedClickDispatcher(29, holder, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TTSDetailRecommendViewHolder {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        val binding = ItemTtsDetailRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TTSDetailRecommendViewHolder(binding)
    }

}
