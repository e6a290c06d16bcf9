/*
 * Holds the inflated item binding so the adapter can set each tag's text and activated state.
 */
package com.brirarix.reader.ui.self.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemPreferenceSettingDialogBinding

class PreferenceSettingDialogViewHolder(
    val binding: ItemPreferenceSettingDialogBinding
) : RecyclerView.ViewHolder(binding.root)
