/*
 * Wraps a single TextView row used by the day, month and year adapters. The Factory inflates the
 * item layout against the parent without attaching it, casts the root to TextView and wraps it in
 * a binding.
 */
package com.brirarix.reader.ui.profile.datedialog.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemSkyDateBinding

class SkyDateViewHolder(
    val binding: ItemSkyDateBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    object Factory {

        fun create(parent: ViewGroup): SkyDateViewHolder {
            val view = SmallUtils.inflate(parent, R.layout.item_sky_date, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as TextView
            val binding = ItemSkyDateBinding(textView)
            return SkyDateViewHolder(binding)
        }

    }

    companion object {
        const val defaultViewType = 0
    }
}
