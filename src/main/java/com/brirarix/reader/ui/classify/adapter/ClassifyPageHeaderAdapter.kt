/*
 * Shows the tag groups above the classify results. Each item is a TagBean whose items fill a flow
 * layout through FastFlowAdapter, using TagItemBinder and a TagItemClickHandler that receives the
 * bean and its position. Beans keyed "related_tags" get their own view type.
 */
package com.brirarix.reader.ui.classify.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.arc.fast.view.FastFlowAdapter
import com.brirarix.bigger.R
import com.brirarix.reader.data.tag.TagBean
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

internal class ClassifyPageHeaderAdapter : SimpleDiffAdapter<TagBean, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ClassifyPageHeaderViewHolder
        val list = getItem(position)
        holder.binding.flowLayout.setAdapter(
            FastFlowAdapter(
                list.items,
                TagItemBinder,
                TagItemClickHandler(
                    list,
                    null,
                    null,
                    position
                )
            )
        )
        holder.binding.flowLayout.run {
            // Every bind adds one more global layout listener, built from the holder and the bean,
            // to the flow layout's view tree observer.
            viewTreeObserver.addOnGlobalLayoutListener(ExpandLayoutListener(holder, list))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).key == "related_tags") {
            R.layout.item_classfity_header_mu
        } else {
            R.layout.item_classfity_header
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches create the same holder, so the view type only keeps the two kinds apart
        // when rows are recycled.
        return if (viewType == R.layout.item_classfity_header_mu) {
            ClassifyPageHeaderViewHolder.Factory.create(parent)
        } else {
            ClassifyPageHeaderViewHolder.Factory.create(parent)
        }
    }
}
