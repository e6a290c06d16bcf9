/*
 * A single click listener serves three kinds of view, chosen by kind. Kind 0 folds or unfolds a
 * classify header's tag flow, kind 1 forwards a column tag click, and any other value forwards a
 * row tab click. What owner, position and payload hold depends on kind, and each branch casts them
 * to the types it needs, so a wrong pairing fails with ClassCastException when the view is
 * clicked. For kind 0, position is the folded height.
 */
package com.brirarix.reader.ui.classify.adapter

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.brirarix.reader.data.tag.TagBean
import com.brirarix.reader.model.classify.BookRankModel
import com.brirarix.reader.model.classify.BookRankPageModel
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardColumnTagAdapter
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardRowTabAdapter

class TagClickListener(
    private val owner: Any,
    private val position: Int,
    private val kind: Int,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val bean = owner as TagBean
                val holder = payload as ClassifyPageHeaderViewHolder
                // isExpand is flipped before the branch below, so the branch reads the new state.
                // Expanding animates from position up to bean.maxHeight.
                bean.isExpand = !bean.isExpand
                if (bean.isExpand) {
                    val startHeight = position
                    val endHeight = bean.maxHeight
                    val animator = ValueAnimator.ofFloat(startHeight.toFloat(), endHeight.toFloat())
                    val listener = ClassifyHeightUpdateListener(
                        holder.binding.flowParentLayout, 2
                    )
                    animator.addUpdateListener(listener)
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 500
                    animator.start()
                } else {
                    // Folding runs the same animation in reverse. For example, it goes from 400
                    // down to 116 linearly over 500 ms.
                    val startHeight = bean.maxHeight
                    val endHeight = position
                    val animator = ValueAnimator.ofFloat(startHeight.toFloat(), endHeight.toFloat())
                    val listener = ClassifyHeightUpdateListener(
                        holder.binding.flowParentLayout, 3
                    )
                    animator.addUpdateListener(listener)
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 500
                    animator.start()
                }
                // The arrow rotation changes at once, without waiting for the height animation to
                // finish.
                if (bean.isExpand) {
                    holder.binding.imageView.rotation = 180f
                } else {
                    holder.binding.imageView.rotation = 0f
                }
            }
            1 -> {
                val adapter = owner as FullLeaderboardColumnTagAdapter
                val model = payload as BookRankPageModel
                // For this kind, position is the tag's index. When onTagClick is null, the click
                // does nothing.
                adapter.onTagClick?.onClick(model, position)
            }
            else -> {
                val adapter = owner as FullLeaderboardRowTabAdapter
                val model = payload as BookRankModel
                adapter.onTabClick?.onClick(model, position)
            }
        }
    }
}
