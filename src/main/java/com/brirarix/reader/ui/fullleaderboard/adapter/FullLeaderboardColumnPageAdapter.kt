/*
 * Binds leaderboard book rows in a RecyclerView, each with a cover, title, category, a
 * status-and-word-count line, heat text and a rank badge. onCreateViewHolder looks up every child
 * view by id and builds the binding by hand, stopping at the first one that is absent.
 * onBindViewHolder then fills those views from the BookLibraryChildModel at the position. The rank
 * comes from the adapter position, not from any model field. Taps go through onItemClick, which is
 * read when the tap happens, so it can be set before or after rows are bound.
 */
package com.brirarix.reader.ui.fullleaderboard.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookFullLeaderboardPageBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.image.CustomImageView
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import com.brirarix.theme.cards.CardRelativeLayout

import image.ImageLoader

class FullLeaderboardColumnPageAdapter :
    SimpleDiffAdapter<BookLibraryChildModel, FullLeaderboardColumnPageViewHolder>() {

    /**
     * Called with the bound item when a row is tapped; while it is null, taps do nothing.
     */
    var onItemClick: ((BookLibraryChildModel) -> Unit)? = null

    override fun onBindViewHolder(
        holder: FullLeaderboardColumnPageViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        val cover = item.pic
        val id = item.id
        with(holder.binding) {
            ImageLoader.loadCover(id, cover, coverView)
            titleView.text = item.displayBookName
            // Set on every bind, so a recycled holder renders the title in fake bold whatever it
            // showed before.
            titleView.paint.isFakeBoldText = true
            val rankImageView = rankImageView
            val rankNumberView = rankNumberView
            // Positions 0, 1 and 2 show the first, second and third rank drawables and hide the
            // number; later positions show the number, e.g. position 3 shows "4". Every branch
            // sets the visibility and content of both views because holders are recycled, and a
            // holder that last showed a badge must not keep it.
            when (position) {
                0 -> {
                    rankImageView.isVisible = true
                    rankImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            rankImageView.context,
                            R.drawable.ic_rank_one
                        )
                    )
                    rankNumberView.isVisible = false
                    rankNumberView.text = ""
                }

                1 -> {
                    rankImageView.isVisible = true
                    rankImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            rankImageView.context,
                            R.drawable.ic_rank_two
                        )
                    )
                    rankNumberView.isVisible = false
                    rankNumberView.text = ""
                }

                2 -> {
                    rankImageView.isVisible = true
                    rankImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            rankImageView.context,
                            R.drawable.ic_rank_three
                        )
                    )
                    rankNumberView.isVisible = false
                    rankNumberView.text = ""
                }

                else -> {
                    rankImageView.isVisible = false
                    // Clearing the drawable keeps a hidden badge from a previous bind from
                    // lingering in the view.
                    rankImageView.setImageDrawable(null)
                    rankNumberView.isVisible = true
                    rankNumberView.text = "${position + 1}"
                }
            }

            descView.text = item.category
            // A completeState of "0" yields 连载中 (ongoing), and any other value yields 已完结
            // (finished); e.g. "0" with wordCountStr "W" gives "连载中·W".
            descView2.text = buildString {
                append(if (item.completeState == "0") "连载中" else "已完结")
                append('·')
                append(item.wordCountStr)
            }
            hotView.text = item.heatStr
            // The listener captures this bind's item, so a tap reports the model that was shown
            // when the row was bound.
            holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FullLeaderboardColumnPageViewHolder {
        val view = SmallUtils.inflate(parent, R.layout.item_book_full_leaderboard_page, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.cover_view
        // Children are looked up in a fixed order: cover, desc, desc2, hot, rank image, rank
        // number, then title. missingId is advanced before each lookup, so if one returns null,
        // the exception names that first missing view and no later one.
        val coverView = ViewBindings.findChildViewById<CustomImageView>(view, R.id.cover_view)
        if (coverView != null) {
            missingId = R.id.desc_view
            val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view)
            if (descView != null) {
                missingId = R.id.desc_view_2
                val descView2 = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view_2)
                if (descView2 != null) {
                    missingId = R.id.hot_view
                    val hotView = ViewBindings.findChildViewById<TextView>(view, R.id.hot_view)
                    if (hotView != null) {
                        missingId = R.id.rank_image_view
                        val rankImageView =
                            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.rank_image_view)
                        if (rankImageView != null) {
                            missingId = R.id.rank_number_view
                            val rankNumberView =
                                ViewBindings.findChildViewById<TextView>(view, R.id.rank_number_view)
                            if (rankNumberView != null) {
                                missingId = R.id.title_view
                                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                                if (titleView != null) {
                                    // The root is cast to CardRelativeLayout, so a layout with a
                                    // different root type fails here with a ClassCastException
                                    // instead of the NullPointerException below.
                                    val binding = ItemBookFullLeaderboardPageBinding(
                                        view as CardRelativeLayout,
                                        coverView,
                                        descView,
                                        descView2,
                                        hotView,
                                        rankImageView,
                                        rankNumberView,
                                        titleView
                                    )
                                    return FullLeaderboardColumnPageViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
