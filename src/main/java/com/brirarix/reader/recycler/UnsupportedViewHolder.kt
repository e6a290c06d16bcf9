package com.brirarix.reader.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R

/**
 * Holder for a row whose type the adapter does not know: an empty item_unsupported view.
 */
class UnsupportedViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): UnsupportedViewHolder {
            return UnsupportedViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_unsupported, parent, false)
            )
        }
    }
}
