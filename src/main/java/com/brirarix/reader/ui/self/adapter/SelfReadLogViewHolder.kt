/*
 * Keeps the row binding so the adapter can reach the cover, title and state views.
 */
package com.brirarix.reader.ui.self.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSelfReadLogBinding

class SelfReadLogViewHolder(val binding: ItemSelfReadLogBinding) :
    RecyclerView.ViewHolder(binding.root)
