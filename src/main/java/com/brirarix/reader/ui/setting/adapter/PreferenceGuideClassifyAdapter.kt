/*
 * Shows a list of classify names as cards that display the name, mark the selected ones and pass
 * taps to a callback. onCreateViewHolder inflates the item layout and checks that its child views
 * exist. onBindViewHolder reads selectClassifyData to set each card's state. The adapter never
 * changes that list itself, so a tap alone does not change which cards are marked.
 */
package com.brirarix.reader.ui.setting.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemPreferenceGuideClassifyBinding
import com.brirarix.reader.view.image.CustomImageView
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import com.brirarix.theme.button.KmStateButton
import com.brirarix.theme.cards.CardFrameLayout

class PreferenceGuideClassifyAdapter : SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * Names are matched with contains when a card is bound, so a duplicate entry has no extra
     * effect.
     */
    val selectClassifyData = arrayListOf<String>()
    var onClassifySelected: ((String) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = SmallUtils.inflate(parent, R.layout.item_preference_guide_classify, parent, false)
        // Resource id of the child view that is checked next, reported if it is missing
        var missingId = R.id.cover_view
        if (ViewBindings.findChildViewById<CustomImageView>(view, R.id.cover_view) != null) {
            missingId = R.id.statsu_view
            val statsuView = ViewBindings.findChildViewById<KmStateButton>(view, R.id.statsu_view)
            if (statsuView != null) {
                missingId = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                if (titleView != null) {
                    return PreferenceGuideClassifyViewHolder(
                        ItemPreferenceGuideClassifyBinding(view as CardFrameLayout, statsuView, titleView)
                    )
                }
            }
        }
        // Reached when any of the three views is absent; missingId names the first one that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PreferenceGuideClassifyViewHolder
        val classify = getItem(position) as String
        holder.binding.apply {
            titleView.text = classify
            // The activated state is set on every bind, so a recycled holder drops the previous
            // item's selection.
            statsuView.isActivated = selectClassifyData.contains(classify)
            holder.itemView.setOnClickListener {
                onClassifySelected?.invoke(classify)
            }
        }
    }
}
