/*
 * Feeds the TTS sound-switch dialog's tab strip to a CommonNavigator, with one title view for each
 * entry in the fragment's tabTitles and a single line indicator. Both builders read the fragment's
 * state on every call, and getIndicator uses requireContext(), which throws if the fragment is not
 * attached.
 */
package com.brirarix.reader.ui.tts.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.brirarix.bigger.R
import com.brirarix.reader.view.tablayout.MBIndicatorTitleView
import com.xiaomi.push.AppHelpers
import app.ui.listener.ClickHandler
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TTSSoundSwitchTabAdapter(private val fragment: TTSSoundSwitchDialogFragment) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int = fragment.tabTitles.size

    override fun getIndicator(context: Context?): IPagerIndicator? {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY makes the indicator use the fixed lineWidth instead of the title's
            // width, and every size is passed through AppHelpers.dpToPxFloat.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = AppHelpers.dpToPxFloat(3f)
            lineWidth = AppHelpers.dpToPxFloat(15f)
            yOffset = AppHelpers.dpToPxFloat(1f)
            roundRadius = AppHelpers.dpToPxFloat(1.5f)
            setColors(ContextCompat.getColor(fragment.requireContext(), R.color.theme_text_100))
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return MBIndicatorTitleView(context).apply {
            val titles = fragment.tabTitles
            // The navigator must pass an index below getCount(), which is tabTitles.size, or this
            // lookup throws.
            val title = titles[index]
            // If the title view has no textView, the title text and size are left unset.
            textView?.run {
                text = title
                textSize = 16f
            }
            setOnClickListener(
                ClickHandler(
                    4,
                    this,
                    fragment.binding.viewPager
                )
            )
            indicatorIndex = index
            // Both colors are set on the title view and again on its textView when one is present.
            val selectedColor = ContextCompat.getColor(context, R.color.theme_text_100)
            selectedColorRes = selectedColor
            textView?.run {
                setSelectedColorRes(selectedColor)
            }
            val normalColor = ContextCompat.getColor(context, R.color.theme_text_40)
            normalColorRes = normalColor
            textView?.run {
                setNormalColorRes(normalColor)
            }
        }
    }

}
