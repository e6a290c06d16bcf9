/*
 * Once the tag flow for one TagBean has been laid out, this listener measures it and decides
 * whether the header should be folded to two rows. It removes itself first, stores the full flow
 * height in bean.maxHeight, and works out a two-row limit from the first child's height. It then
 * sets holder.expandState, sizes flow_parent_layout, shows or hides the expand control, and
 * attaches a kind 0 TagClickListener that animates between the two-row limit and bean.maxHeight.
 */
package com.brirarix.reader.ui.classify.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.brirarix.reader.data.tag.TagBean
import com.xiaomi.push.AppHelpers

class ExpandLayoutListener(private val holder: ClassifyPageHeaderViewHolder, private val bean: TagBean) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first, so the layout passes caused by the layout-param changes
        // below do not run it again.
        holder.binding.flowLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val flowLayoutHeight = holder.binding.flowLayout.height
        // bean.maxHeight is the expanded height that TagClickListener animates to and from.
        bean.maxHeight = flowLayoutHeight
        // With no tag children, only maxHeight is recorded: expandState, the sizes and the click
        // listener stay as they were.
        if (holder.binding.flowLayout.childCount > 0) {
            val childView = holder.binding.flowLayout.getChildAt(0)
            // 标签超过两行时折叠到这个高度
            val willHeight = 2 * childView.height + AppHelpers.dpToPx(12)
            // Content taller than two rows is marked 3 here, and clamped unless
            // bean.isExpand says it is expanded.
            if (holder.binding.flowParentLayout.height > willHeight) {
                holder.expandState = 3
                val layoutParams = holder.binding.flowParentLayout.layoutParams
                layoutParams.height = if (bean.isExpand) ViewGroup.LayoutParams.WRAP_CONTENT else willHeight
                holder.binding.flowParentLayout.layoutParams = layoutParams
                holder.binding.expandLayout.visibility = View.VISIBLE
            } else {
                // Only the uncomputed state becomes 1. A state of 3 is kept, and with
                // bean.isExpand false neither branch below then changes the layout.
                if (holder.expandState == -1) {
                    holder.expandState = 1
                }
                if (bean.isExpand) {
                    val layoutParams = holder.binding.flowParentLayout.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.binding.flowParentLayout.layoutParams = layoutParams
                    holder.binding.imageView.rotation = 180f
                    holder.binding.expandLayout.visibility = View.VISIBLE
                } else if (holder.expandState == 1) {
                    val layoutParams = holder.binding.flowParentLayout.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.binding.flowParentLayout.layoutParams = layoutParams
                    holder.binding.imageView.rotation = 0f
                    holder.binding.expandLayout.visibility = View.GONE
                }
            }
            // willHeight goes in as the position argument, which kind 0 treats as the folded
            // height.
            holder.binding.expandLayout.setOnClickListener(
                TagClickListener(bean, willHeight, 0, holder)
            )
            // The arrow is set again from bean.isExpand whichever branch ran above: 180 degrees
            // when expanded and 0 when folded.
            if (bean.isExpand) {
                holder.binding.imageView.rotation = 180f
            } else {
                holder.binding.imageView.rotation = 0f
            }
        }
    }
}
