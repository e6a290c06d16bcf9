// Stand-in for MagicIndicator's IPagerTitleView (MagicIndicator is not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/** One tab title; the navigator reports selection and the scroll progress between titles. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}
