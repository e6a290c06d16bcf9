/*
 * Shows the line-spacing choices as a row of text buttons in a RecyclerView list. Each row is
 * inflated from the page-turn item layout and labelled with the item's display name. A row is
 * marked selected when its item equals ReaderConfig.lineSpace, and it is tagged with that item.
 * Each row gets its own SharedClickDispatcher, built from the constant 2, the item and this
 * adapter.
 */
package com.brirarix.reader.broswer.ui.bottom.settings.linespace

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.config.LineSpace
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.databinding.ItemReaderPopupPageTurnBinding

class LineSpaceAdapter : ListAdapter<LineSpace, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<LineSpace>() {
	/**
	 * Both checks compare references, so an item counts as unchanged only when the very same
	 * instance is submitted again.
	 */
	override fun areItemsTheSame(oldItem: LineSpace, newItem: LineSpace): Boolean = oldItem === newItem
	override fun areContentsTheSame(oldItem: LineSpace, newItem: LineSpace): Boolean = oldItem === newItem
}) {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LineSpaceVH(ItemReaderPopupPageTurnBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val binding = (holder as LineSpaceVH).binding
		val anim = getItem(position)
		binding.run {
			turnModeView.text = anim.displayName
			turnModeView.run {
				setBackgroundResource(R.drawable.bg_reader_popup_turn_text)
				setTextColor(context.resources.getColor(R.color.selector_reader_popup_turn_text_color))
				// Selection is read from ReaderConfig at bind time, so it changes on screen only
				// when the row is bound again.
				isSelected = ReaderConfig.lineSpace == anim
				setTag(R.id.id_turn_anim_item, anim)
				setOnClickListener(com.google.android.material.snackbar.SharedClickDispatcher(2, anim, this@LineSpaceAdapter))
			}
			// The first item has no divider on its left
			leftDivider.isVisible = !(position == defaultPosition)
		}
	}

	inner class LineSpaceVH(val binding: ItemReaderPopupPageTurnBinding) : RecyclerView.ViewHolder(binding.root)

	companion object {
		private const val defaultPosition = 0
	}
}
