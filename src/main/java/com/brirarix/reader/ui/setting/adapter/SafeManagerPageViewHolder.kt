/*
 * Holds the generated binding for a device login row so the adapter can set its two texts.
 */
package com.brirarix.reader.ui.setting.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSafeManagerBinding

class SafeManagerPageViewHolder(
    binding: ItemSafeManagerBinding
) : RecyclerView.ViewHolder(binding.root) {
    val binding = binding
}
