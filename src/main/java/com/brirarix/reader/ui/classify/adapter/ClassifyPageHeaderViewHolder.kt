/*
 * Builds the header row holder for the classify list by inflating item_classfity_header and
 * finding its four required child views before wrapping them in an ItemClassfityHeaderBinding.
 * Factory.create looks up expand_layout, flow_layout, flow_parent_layout and image_view in that
 * order, and stops at the first one that is missing. The holder also carries expandState, which
 * ExpandLayoutListener writes after layout and reads again on later layout passes.
 */
package com.brirarix.reader.ui.classify.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.arc.fast.view.FastFlowLayout
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemClassfityHeaderBinding

class ClassifyPageHeaderViewHolder(
    val binding: ItemClassfityHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // 展开状态: -1 未计算, 1 无需折叠, 3 超过两行已折叠
    var expandState = -1

    object Factory {
        @JvmStatic
        fun create(parent: ViewGroup): ClassifyPageHeaderViewHolder {
            val view: View = SmallUtils.inflate(parent, R.layout.item_classfity_header, parent, false)
            // id is set to each view's ID just before that view is looked up, so when the chain
            // falls through, id names the view that was missing. For example, a layout without
            // flow_layout leaves id at R.id.flow_layout, and the exception names that view.
            var id = R.id.expand_layout
            val expandLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.expand_layout)
            if (expandLayout != null) {
                id = R.id.flow_layout
                val flowLayout = ViewBindings.findChildViewById<FastFlowLayout>(view, R.id.flow_layout)
                if (flowLayout != null) {
                    id = R.id.flow_parent_layout
                    val flowParentLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flow_parent_layout)
                    if (flowParentLayout != null) {
                        id = R.id.image_view
                        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.image_view)
                        if (imageView != null) {
                            // The root is cast to LinearLayout, so a layout whose root is some
                            // other view type throws ClassCastException here.
                            val binding = ItemClassfityHeaderBinding(
                                view as LinearLayout, expandLayout,
                                flowLayout, flowParentLayout, imageView
                            )
                            return ClassifyPageHeaderViewHolder(binding)
                        }
                    }
                }
            }
            // This line is reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    companion object {
        const val STATE_NONE: Int = 0
    }
}
