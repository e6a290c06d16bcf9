/*
 * Shows TtsTimer items as text rows, with the one equal to selectedTimer at 18 sp bold and the
 * rest at 15 sp regular. Taps pass the row's timer to onItemClick. selectedTimer starts as
 * TtsTimer.DISABLE and changes only when the owner assigns it.
 */
package com.brirarix.reader.ui.tts.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemTtsSoundPageBinding
import com.brirarix.reader.tts.data.TtsTimer
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class TtsTimerSwitchAdapter : SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Read during each bind, so after changing it the owner must notify the adapter for visible
     * rows to restyle.
     */
    var selectedTimer: TtsTimer = TtsTimer.DISABLE

    var onItemClick: ((item: TtsTimer) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTtsSoundPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TTSSpeedSwitchPageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TTSSpeedSwitchPageViewHolder
        val item = getItem(position) as TtsTimer
        bindViewHolder(holder, item, selectedTimer)
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    private fun bindViewHolder(
        holder: TTSSpeedSwitchPageViewHolder,
        tts: TtsTimer,
        selectedSpeaker: TtsTimer?,
    ) {
        holder.binding.titleView.text = tts.displayName
        val isSelected = selectedSpeaker == tts
        if (isSelected) {
            holder.binding.titleView.textSize = 18f
            holder.binding.titleView.paint.isFakeBoldText = true
        } else {
            // Resetting here clears bold and size left by a row that was selected before being
            // recycled.
            holder.binding.titleView.textSize = 15f
            holder.binding.titleView.paint.isFakeBoldText = false
        }
    }

}
