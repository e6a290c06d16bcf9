/*
 * Holds the generated binding for a classify card so the adapter can reach its title and status
 * views.
 */
package com.brirarix.reader.ui.setting.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemPreferenceGuideClassifyBinding

class PreferenceGuideClassifyViewHolder(
    binding: ItemPreferenceGuideClassifyBinding
) : RecyclerView.ViewHolder(binding.root) {
    val binding = binding
}
