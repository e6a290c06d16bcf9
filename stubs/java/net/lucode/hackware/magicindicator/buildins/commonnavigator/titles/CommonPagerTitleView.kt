// Stand-in for MagicIndicator's CommonPagerTitleView (MagicIndicator is not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A title whose content is any child view; subclasses react to the navigator's events. */
open class CommonPagerTitleView(context: Context) : FrameLayout(context), IPagerTitleView {
    override fun onSelected(index: Int, totalCount: Int) {}
    override fun onDeselected(index: Int, totalCount: Int) {}
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
