/*
 * Shows the page-turn animations as a row of text buttons whose clicks all go to the one listener
 * passed in. Each bound row shows the item's display name and is marked selected when it equals
 * ReaderConfig.pageTurnAnim. The row also carries its item as a tag under R.id.id_turn_anim_item.
 */
package com.brirarix.reader.broswer.ui.bottom.settings.turn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.config.PageTurnAnim
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.databinding.ItemReaderPopupPageTurnBinding

class PageTurnAdapter(private val clickListener: View.OnClickListener) : ListAdapter<PageTurnAnim, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<PageTurnAnim>() {
	/**
	 * Identity comparison: a row is treated as unchanged only when the same instance is submitted
	 * again.
	 */
	override fun areItemsTheSame(oldItem: PageTurnAnim, newItem: PageTurnAnim): Boolean = oldItem === newItem
	override fun areContentsTheSame(oldItem: PageTurnAnim, newItem: PageTurnAnim): Boolean = oldItem === newItem
}) {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = PageTurnVH(ItemReaderPopupPageTurnBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever creates PageTurnVH.
		val binding = (holder as PageTurnVH).binding
		val anim = getItem(position)
		binding.run {
			turnModeView.text = anim.displayName
			turnModeView.run {
				setBackgroundResource(R.drawable.bg_reader_popup_turn_text)
				setTextColor(context.resources.getColor(R.color.selector_reader_popup_turn_text_color))
				isSelected = ReaderConfig.pageTurnAnim == anim
				// Because one listener serves every row, this tag is how it learns which animation
				// the clicked view stands for.
				setTag(R.id.id_turn_anim_item,anim)
				setOnClickListener(clickListener)
			}
			// The first item has no divider on its left
			leftDivider.isVisible = !(position == defaultPosition)
		}
	}

	inner class PageTurnVH(val binding: ItemReaderPopupPageTurnBinding) : RecyclerView.ViewHolder(binding.root)

	companion object {
		private const val defaultPosition = 0
	}
}
