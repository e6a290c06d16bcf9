/*
 * Binds a list of rank-page tags in which the entry at selectedIndex is highlighted with a
 * selection background and an activated title and indicator. onCreateViewHolder resolves both
 * child views by id and fails on the first one that is missing. onBindViewHolder compares each
 * position to selectedIndex. Taps are forwarded through onTagClick with the item and the position
 * it was bound at.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookFullLeaderboardTagBinding
import com.brirarix.reader.model.classify.BookRankPageModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import com.brirarix.theme.button.KmStateButton

class FullLeaderboardColumnTagAdapter :
    SimpleDiffAdapter<BookRankPageModel, FullLeaderboardColumnTagViewHolder>() {

    /**
     * Position of the highlighted tag. It is a plain field, so after changing it the caller must
     * rebind the affected rows for the highlight to move; a value outside the list highlights
     * nothing.
     */
    var selectedIndex: Int = 0
    var onTagClick: TagClickListener? = null

    fun interface TagClickListener {
        fun onClick(item: BookRankPageModel, position: Int)
    }

    override fun onBindViewHolder(
        holder: FullLeaderboardColumnTagViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val selectedIndex = selectedIndex
        with(holder.binding) {
            titleView.text = item.name
            // Unselected rows get an explicit transparent background, so a recycled holder that
            // was selected loses its highlight.
            root.setBackgroundColor(
                ContextCompat.getColor(
                    root.context,
                    if (selectedIndex == position) {
                        R.color.full_leaderboard_left_select_bg
                    } else {
                        android.R.color.transparent
                    }
                )
            )
            titleView.isActivated = selectedIndex == position
            indicatorView.isActivated = selectedIndex == position
            // The position is captured at bind time, so the listener reports that value until the
            // row is rebound.
            holder.itemView.setOnClickListener { onTagClick?.onClick(item, position) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FullLeaderboardColumnTagViewHolder {
        val view = SmallUtils.inflate(parent, R.layout.item_book_full_leaderboard_tag, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.indicator_view
        // missingId follows the lookup order, indicator first and then title, so the thrown
        // message names the missing child; the root must also be a FrameLayout or the cast below
        // fails.
        val indicatorView = ViewBindings.findChildViewById<KmStateButton>(view, R.id.indicator_view)
        if (indicatorView != null) {
            missingId = R.id.title_view
            val titleView = ViewBindings.findChildViewById<KmStateButton>(view, R.id.title_view)
            if (titleView != null) {
                val binding = ItemBookFullLeaderboardTagBinding(view as FrameLayout, indicatorView, titleView)
                return FullLeaderboardColumnTagViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
