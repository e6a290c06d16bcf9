/*
 * Shows a list of TtsSpeaker items as text rows and marks the one equal to selectedSpeaker with
 * larger bold text. The owner supplies the list and selectedSpeaker and hears taps through
 * onItemClick. The adapter only reports the tapped speaker and never changes selectedSpeaker
 * itself.
 */
package com.brirarix.reader.ui.tts.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemTtsSoundPageBinding
import com.brirarix.reader.tts.data.TtsSpeaker
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class TTSSoundOfflinePageAdapter : SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Compared with each row's speaker on every bind; assigning it does not restyle rows already
     * on screen until they are bound again.
     */
    var selectedSpeaker: TtsSpeaker = TtsSpeaker.DU_XIAO_YAO

    var onItemClick: ((speaker: TtsSpeaker) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTtsSoundPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TTSSoundOfflinePageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TTSSoundOfflinePageViewHolder
        val speaker = getItem(position) as TtsSpeaker
        bindViewHolder(holder, speaker, selectedSpeaker)
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(speaker)
        }
    }

    private fun bindViewHolder(
        holder: TTSSoundOfflinePageViewHolder,
        tts: TtsSpeaker,
        selectedSpeaker: TtsSpeaker?
    ) {
        holder.binding.titleView.text = tts.displayName
        val isSelected = selectedSpeaker == tts
        // Both branches set size and bold because a recycled holder may still carry the selected
        // style from an earlier row.
        if (isSelected) {
            holder.binding.titleView.textSize = 18f
            holder.binding.titleView.paint.isFakeBoldText = true
        } else {
            holder.binding.titleView.textSize = 15f
            holder.binding.titleView.paint.isFakeBoldText = false
        }
    }
}
