/*
 * Renders chapter rows for a RecyclerView and gives the fast scroller a label for each position.
 * Rows are diffed by equality, bound from ChapterInfo, and styled by the RecordFilter passed in.
 * The chapter whose id equals getCount() is highlighted, chapters that isValid accepts are bold,
 * and the rest are dimmed. One click listener serves every row, and each row carries its chapter
 * as a view tag.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.RecordFilter
import com.brirarix.reader.data.chapter.ChapterInfo
import com.brirarix.reader.databinding.ItemChapterListBinding
import com.l4digital.fastscroll.FastScroller

class ChapterListAdapter(
    val clickListener: View.OnClickListener,
    val dataSource: RecordFilter
) : ListAdapter<ChapterInfo, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<ChapterInfo>() {
    /**
     * Identity and content both use ==, so an item that changed in any way is treated as removed
     * and reinserted rather than rebound in place.
     */
    override fun areItemsTheSame(oldItem: ChapterInfo, newItem: ChapterInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChapterInfo, newItem: ChapterInfo): Boolean {
        return oldItem == newItem
    }
}), FastScroller.SectionIndexer {

    inner class ChapItemVH(
        val binding: ItemChapterListBinding,
        val clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root)

    // The fast-scroll bubble shows the zero-based adapter position, for example "0" for the first
    // row.
    override fun getSectionText(position: Int): String {
        return position.toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ChapItemVH.
        val currentItem = holder as ChapItemVH
        val item = getItem(position)
        currentItem.binding.run {
            tvChapterName.text = item.name
            // The shared listener receives only the clicked View, so the bound chapter is stored
            // on that view under this id.
            root.setTag(R.id.id_chap_item, item)
            root.setOnClickListener(currentItem.clickListener)
            // Every branch sets both color and typeface because recycled rows keep the style of
            // whatever they showed before.
            if (dataSource.getCount() == item.id) {
                tvChapterName.setTextColor(ContextCompat.getColor(currentItem.itemView.context, R.color.accent1))
                tvChapterName.typeface = Typeface.DEFAULT_BOLD
            } else {
                if (dataSource.isValid(item.id)) {
                    tvChapterName.setTextColor(ContextCompat.getColor(currentItem.itemView.context, R.color.theme_text_60))
                    tvChapterName.typeface = Typeface.DEFAULT_BOLD
                } else {
                    tvChapterName.setTextColor(ContextCompat.getColor(currentItem.itemView.context, R.color.theme_text_40))
                    tvChapterName.typeface = Typeface.DEFAULT
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemChapterListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapItemVH(binding, clickListener)
    }
}
