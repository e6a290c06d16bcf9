/*
 * Shows the reader themes as a row of colour swatches whose clicks all go to the listener passed
 * in. onCreateViewHolder inflates the item layout and builds its binding by hand, and it throws if
 * a required child view is absent. onBindViewHolder sets the swatch image and outlines only the
 * theme equal to ReaderConfig.getCurrentTheme(). It also tags the view with its theme for the
 * shared listener.
 */
package com.brirarix.reader.broswer.ui.bottom.settings.theme

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.config.ReaderTheme
import com.brirarix.reader.databinding.ItemReaderPopupThemeBinding
import com.brirarix.reader.view.image.CustomImageView

class ThemeAdapter(private val clickListener: View.OnClickListener) : ListAdapter<ReaderTheme, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ReaderTheme>() {
	override fun areItemsTheSame(oldItem: ReaderTheme, newItem: ReaderTheme): Boolean = oldItem === newItem
	override fun areContentsTheSame(oldItem: ReaderTheme, newItem: ReaderTheme): Boolean = oldItem === newItem
}) {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = SmallUtils.inflate(parent, R.layout.item_reader_popup_theme, parent, false)
		// Holds the ID of the view currently being looked up, so the exception below names the
		// first required view that is missing: img_theme_color, or left_divider once the image has
		// been found.
		var missingId = R.id.img_theme_color
		val imgThemeColor = ViewBindings.findChildViewById<CustomImageView>(view, R.id.img_theme_color)
		if (imgThemeColor != null) {
			missingId = R.id.left_divider
			val leftDivider = ViewBindings.findChildViewById<View>(view, R.id.left_divider)
			if (leftDivider != null) {
				// The layout's root must be a LinearLayout, or this cast throws.
				val binding = ItemReaderPopupThemeBinding(view as LinearLayout, leftDivider, imgThemeColor)
				return ThemeVH(binding)
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val binding = (holder as ThemeVH).binding
		val theme = getItem(position)
		binding.run {
			imgThemeColor.setImageResource(theme.bgColorId)
			// For the current theme the stroke is theme_text_100, and for every other theme it is
			// transparent, so only one swatch shows an outline.
			val stroke = ColorStateList.valueOf(
				ContextCompat.getColor(
					root.context,
					if (ReaderConfig.getCurrentTheme() == theme) R.color.theme_text_100 else android.R.color.transparent
				)
			)
			imgThemeColor.run {
				setStrokeColor(stroke)
				setTag(R.id.id_theme_item, theme)
				setOnClickListener(clickListener)
			}
			// The first item has no divider on its left
			leftDivider.isVisible = !(position == defaultPosition)
		}
	}

	inner class ThemeVH(val binding: ItemReaderPopupThemeBinding) : RecyclerView.ViewHolder(binding.root)

	companion object {
		private const val defaultPosition = 0
	}
}
