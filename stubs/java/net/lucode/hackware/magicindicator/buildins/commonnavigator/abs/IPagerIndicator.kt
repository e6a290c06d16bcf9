// Stand-in for MagicIndicator's IPagerIndicator (MagicIndicator is not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

/** The mark under the titles; it is told where the titles are and where the pager is. */
interface IPagerIndicator {
    fun onTitlePositions(positions: List<Rect>)
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
}
