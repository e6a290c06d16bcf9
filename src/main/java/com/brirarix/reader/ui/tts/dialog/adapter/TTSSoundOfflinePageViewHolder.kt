/*
 * Holds the inflated row binding so adapters can reach its titleView directly.
 */
package com.brirarix.reader.ui.tts.dialog.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemTtsSoundPageBinding

class TTSSoundOfflinePageViewHolder(val binding: ItemTtsSoundPageBinding) :
    RecyclerView.ViewHolder(binding.root)
