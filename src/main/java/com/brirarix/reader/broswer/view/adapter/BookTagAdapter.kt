/*
 * Shows a list of book tags in a RecyclerView, each as one text label. The adapter diffs submitted
 * lists, builds each row's binding by hand from the inflated item layout, and on bind writes the
 * tag's text and applies the theme text color.
 */
package com.brirarix.reader.broswer.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.data.detail.BookTag
import com.brirarix.reader.databinding.ItemBookTagBinding

class BookTagAdapter : ListAdapter<BookTag, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<BookTag>() {
    override fun areContentsTheSame(oldItem: BookTag, newItem: BookTag): Boolean {
        return oldItem == newItem
    }

    /**
     * Identity is plain equality here, so a tag whose fields change is treated as a removal plus
     * an insertion rather than an in-place update.
     */
    override fun areItemsTheSame(oldItem: BookTag, newItem: BookTag): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = SmallUtils.inflate(parent, R.layout.item_book_tag, parent, false)
        // Bind the inflated item view by hand
        val tvTag = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tag)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tag))
        // The binding takes the root as a FrameLayout, so the item layout's root must be one or
        // this cast throws.
        val binding = ItemBookTagBinding(view as FrameLayout, tvTag)
        return BookTagVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookTagVH

        val bookTag = getItem(position)
        val binding = holder.binding
        binding.tvTag.text = bookTag.tagStr
        binding.root.context.apply {
            binding.tvTag.setTextColor(resources.getColor(R.color.theme_text_40))
        }
    }

    inner class BookTagVH(val binding: ItemBookTagBinding) : RecyclerView.ViewHolder(binding.root)
}
