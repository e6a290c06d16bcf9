/*
 * Shows string tags as text items, marking each tag found in selectedTags as activated and
 * reporting taps through tagClickListener. Items come from SimpleDiffAdapter's getItem and are
 * cast to String, so the submitted list must hold only strings. The selection lives outside the
 * item list, so setSelectedTags rebinds every row to update the activated state.
 */
package com.brirarix.reader.ui.self.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemPreferenceSettingDialogBinding
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class PreferenceSettingDialogAdapter :
    SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    var tagClickListener: ((String) -> Unit)? = null
    var selectedTags: List<String> = ArrayList()

    /**
     * Keeps the passed list by reference, so later edits to it appear on the next bind;
     * notifyDataSetChanged then redraws all rows.
     */
    fun setSelectedTags(maleSelectTagList: ArrayList<String>) {
        selectedTags = maleSelectTagList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PreferenceSettingDialogViewHolder).run {
            val tag = getItem(position) as String

            tag.let {
                if (selectedTags.contains(it)) {
                    binding.root.isActivated = true
                } else {
                    binding.root.isActivated = false
                }
                binding.root.text = it
                // The listener is read at tap time, so one assigned after binding still gets taps;
                // while it is null, taps do nothing.
                itemView.setOnClickListener {
                    tagClickListener?.invoke(tag)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            ItemPreferenceSettingDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreferenceSettingDialogViewHolder(binding)
    }
}
