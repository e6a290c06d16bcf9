/*
 * Animates the rank-list tab strip while pages are dragged, then scrolls the strip so the selected
 * tab stays centred. For the tab at the current position and the one after it, onPageScrolled
 * blends text scale, color, boldness, vertical shift and highlight width by the scroll offset, and
 * resets every other tab. Each tab child must contain a TextView with id text_view and a view with
 * id background_view. Tab titles come from BookLibraryItemModel items.
 */
package com.brirarix.reader.view.tablayout

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.brirarix.bigger.R
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.xiaomi.push.AppHelpers

/**
 * 排行榜Tab布局：滑动时对当前与下一个页签的文字缩放、颜色和位移做过渡，并滚动到选中的页签。
 */
class BookRankListTabLayout : SmartTabCommonLayout<Any> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val argbEvaluator = ArgbEvaluator()
    private val interpolator = FastOutSlowInInterpolator()
    /**
     * The two colors are resolved once, at construction. Tabs are interpolated between them as
     * they lose or gain selection.
     */
    private val unselectedTextColor = ContextCompat.getColor(context, R.color.theme_text_60)
    private val selectedTextColor = ContextCompat.getColor(context, R.color.theme_text_100)

    init {
        AppHelpers.dpToPx(4)
    }

    /**
     * The 15sp size uses the system display metrics rather than the text view's own size, and
     * serves only to measure title widths.
     */
    private val textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,15.0f,
        Resources.getSystem().displayMetrics
    )
    /**
     * Maximum upward shift: 40% of the growth at full 1.33 scale. At density 3, textSize is 45 px,
     * so 45 * 0.33 * 0.4 ≈ 5.94 px.
     */
    private val scaleDelta = (textSize * 1.33f - textSize) * 0.4f
    /**
     * Every tab starts 3dp lower; the selected tab rises from here by up to scaleDelta.
     */
    private val baseTranslationY = AppHelpers.dpToPxFloat(3.0f)
    private val measurePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    private val paddingOffset = AppHelpers.dpToPx(10)

    override fun isPaddingOffsetRequired() = true

    /**
     * The left offset is negative and the right one positive, so both push the padded area 10dp
     * outward.
     */
    override fun getLeftPaddingOffset() = -paddingOffset
    override fun getRightPaddingOffset() = paddingOffset

    /**
     * Throws ClassCastException if a tab's data is not a BookLibraryItemModel.
     */
    override fun getTitle(data: Any): String = (data as BookLibraryItemModel).title

    /**
     * Styles every tab from position and positionOffset (0 = fully on position, toward 1 = moving
     * to position + 1), then scrolls to the selected tab. Positions outside the child range do
     * nothing.
     */
    override fun onPageScrolled(positionOffset: Float, position: Int) {
        val parent = tabContainer
        val tabCount = parent.childCount
        if (tabCount == 0 || (position < 0 || position >= tabCount)) {
            return
        }
        var selectView: View? = null
        for (i in 0 until tabCount) {
            val child = parent.getChildAt(i) ?: continue
            val textView = child.findViewById<TextView>(R.id.text_view)
            val backgroundView = child.findViewById<View>(R.id.background_view)
            var backgroundWidth: Float
            var scaleX: Float
            var scaleY: Float
            var translationY = baseTranslationY
            var textColor: Int = unselectedTextColor
            // 用固定字号的画笔测量文本宽度
            measurePaint.textSize = textSize
            // The width is measured unscaled and multiplied by the tab's scale below, so the
            // highlight tracks the scaled text plus its padding.
            val textWidth = measurePaint.measureText(textView.text, 0, textView.text.length)
            // Outgoing tab: scale runs from 1.33 at offset 0 to about 1.0 at offset 1, e.g. 1.165
            // at 0.5. Color eases from selected to unselected, and the lift shrinks from
            // scaleDelta to 0.
            if (i == position) {
                scaleX = 1.33f - positionOffset * 0.33000004f
                scaleY = 1.33f - positionOffset * 0.33000004f
                backgroundWidth =
                    textWidth * scaleX + backgroundView.paddingLeft + backgroundView.paddingRight
                textColor = argbEvaluator.evaluate(
                    interpolator.getInterpolation(positionOffset),
                    selectedTextColor, unselectedTextColor
                ) as Int
                translationY -= scaleDelta - scaleDelta * positionOffset
                selectView = child
            } else if (i == position + 1) {
                scaleX = 1 + positionOffset * 0.33000004f
                scaleY = 1 + positionOffset * 0.33000004f
                backgroundWidth =
                    textWidth * scaleX + backgroundView.paddingLeft + backgroundView.paddingRight
                textColor = argbEvaluator.evaluate(
                    interpolator.getInterpolation(positionOffset),
                    unselectedTextColor, selectedTextColor
                ) as Int
                translationY -= scaleDelta * positionOffset
            } else {
                scaleX = 1f
                scaleY = 1f
                backgroundWidth = textWidth + backgroundView.paddingLeft + backgroundView.paddingRight
            }
            textView.scaleX = scaleX
            textView.scaleY = scaleY
            textView.translationY = translationY

            textView.setTextColor(textColor)
            // Bold follows any scale above 1, so mid-swipe both tabs are bold, and at offset 0
            // only the current one is.
            textView.typeface = if (scaleX > 1f) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            }

            val layoutParams = backgroundView.layoutParams
            layoutParams.width = backgroundWidth.toInt()
            // Reassigning the params is what makes the changed width take effect on the next
            // layout.
            backgroundView.layoutParams = layoutParams
        }

        if (selectView == null) return
        val layoutParams = selectView.layoutParams as ViewGroup.MarginLayoutParams
        val leftMargin = MarginLayoutParamsCompat.getMarginStart(layoutParams)
        val rightMargin = MarginLayoutParamsCompat.getMarginEnd(layoutParams)
        // The slot width includes margins: 0 at offset 0 and a full slot at offset 1 are the
        // fallbacks used outside the mid-swipe branch.
        val selectViewWidth = selectView.width + leftMargin + rightMargin
        val maxTransitionDistance = selectViewWidth * positionOffset
        var transitionDistance = maxTransitionDistance.toInt()
        // Between pages the scroll follows the distance from centre to centre. With a 100 px tab
        // and 10 px end margin, and an 80 px next tab with a 10 px start margin, sumHalfWidth is
        // 110. At offset 0.5 that gives 55 before AppHelpers.roundToInt.
        if (0 < positionOffset && positionOffset < 1) {
            val prevHalfWidth = selectView.width / 2 + rightMargin

            // On the last tab there is no next child, so nextHalfWidth stays 0.
            val nextChildView = parent.getChildAt(position + 1)
            var nextHalfWidth = 0
            nextChildView?.apply {
                val nextLayoutParams = layoutParams
                val nextLeftMargin = MarginLayoutParamsCompat.getMarginStart(nextLayoutParams)
                nextHalfWidth = width / 2 + nextLeftMargin
            }

            val sumHalfWidth = prevHalfWidth + nextHalfWidth

            transitionDistance = AppHelpers.roundToInt(sumHalfWidth * positionOffset)
        }

        // Negative when the slot is narrower than the strip, e.g. a 120 px slot in a 400 px strip
        // gives 60 - 200 = -140. Adding it aligns the slot's centre with the strip's centre.
        val space = selectViewWidth / 2 - width / 2
        // Target x is the slot's left edge (margin removed, both start paddings added) plus the
        // centring space, advanced by transitionDistance toward the next tab.
        scrollTo(
            transitionDistance + space + ViewCompat.getPaddingStart(this) +
                (selectView.left - leftMargin) + ViewCompat.getPaddingStart(selectView),
            0
        )
    }

}
