/*
 * Shows TtsSpeed items as text rows and highlights the one equal to selectedSpeed with larger bold
 * text, reporting taps through onItemClick. It reuses the row layout and the TtsTimerVH holder,
 * and the owner updates selectedSpeed and rebinds.
 */
package com.brirarix.reader.ui.tts.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemTtsSoundPageBinding
import com.brirarix.reader.tts.data.TtsSpeed
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class TTSSpeedSwitchPageAdapter : SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    var selectedSpeed: TtsSpeed = TtsSpeed.SPEED_1P0X

    var onItemClick: ((item: TtsSpeed) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTtsSoundPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TtsTimerVH(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TtsTimerVH
        // Every item in the list must be a TtsSpeed; any other type fails this cast with
        // ClassCastException.
        val item = getItem(position) as TtsSpeed
        bindViewHolder(holder, item, selectedSpeed)
        // The listener is replaced on each bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    private fun bindViewHolder(
        holder: TtsTimerVH,
        tts: TtsSpeed,
        selectedSpeaker: TtsSpeed?,
    ) {
        holder.binding.titleView.text = tts.displayName
        val isSelected = selectedSpeaker == tts
        if (isSelected) {
            holder.binding.titleView.textSize = 18f
            holder.binding.titleView.paint.isFakeBoldText = true
        } else {
            holder.binding.titleView.textSize = 15f
            holder.binding.titleView.paint.isFakeBoldText = false
        }
    }

}
