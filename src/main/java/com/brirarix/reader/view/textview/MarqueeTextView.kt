/*
 * Scrolls a single-line text horizontally as a marquee with a linear Scroller. startScroll begins
 * a pass only if the text is at least as wide as the view, timing it by distance. computeScroll
 * runs while the scroller animates. In mode 1 it calls onMarqueeLimitListener on every frame whose
 * remaining distance is under scrollDistance, then hides the view when the pass ends. In any other
 * mode it restarts the pass from just beyond the right edge.
 */
package com.brirarix.reader.view.textview

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.R
import com.xiaomi.push.AppHelpers
import kotlin.math.abs

/**
 * 自定义一个跑马灯TextView
 *
 */
open class MarqueeTextView : AppCompatTextView {
    /**
     * Time for scrolling one text width, from styleable index 0, defaulting to 10000 ms.
     */
    private val scrollDuration: Int

    /**
     * 是否滚动
     */
    private var isScrolling = false

    /**
     * 滚动开始的x坐标
     */
    private var scrollStartX = 0
    private var scroller: Scroller? = null

    /**
     * 剩余滚动距离小于该值时通知监听器（屏幕宽度减去间隔）
     */
    private val scrollDistance: Int
    /**
     * Read from styleable index 1, defaulting to 0. Only the value 1 changes behaviour.
     */
    private val scrollMode: Int
    var onMarqueeLimitListener: (() -> Unit)? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        // 设置单行显示
        setSingleLine()
        // 设置省略模式为无
        this.ellipsize = null
        // 获取自定义属性值
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        // 获取滚动时间，默认值为10000毫秒
        scrollDuration = typedArray.getInt(0, 10000)
        scrollMode = typedArray.getInt(1, 0)
        typedArray.recycle()
        // Based on screen width, not view width. On a 1080 px screen at density 3, 1080 - 480 =
        // 600.
        scrollDistance = DisplayUtils.getScreenSize(context).width - gapWidth
    }

    override fun computeScroll() {
        super.computeScroll()
        val scroller: Scroller = scroller ?: return
        val listener: (() -> Unit)? = onMarqueeLimitListener
        val scrollDistance =
            abs(scroller.currX - scroller.finalX)
        if (scrollDistance < this.scrollDistance && isScrolling && listener != null && scrollMode == 1) {
            listener()
        }
        if (scroller.isFinished && isScrolling) {
            if (scrollMode == 1) {
                isScrolling = false
                // Resets the scroller to a finished state at 0. Clearing isScrolling stops further
                // listener calls.
                this.scroller?.startScroll(0, 0, 0, 0, 0)
                setVisibility(INVISIBLE)
            } else {
                // 滚动完毕，重新开始滚动
                isScrolling = false
                // Starting at -width lets the next pass bring the text in from the right edge.
                scrollStartX = -width
                startScroll()
            }
        }
    }

    /**
     * 开始滚动
     */
    fun startScroll() {
        // 如果正在滚动则不滚动
        if (isScrolling) return
        // 计算文本的宽度
        val textWidth: Float = Layout.getDesiredWidth(getText(), getPaint())
        // 如果文本宽度小于控件宽度，则不滚动
        if (textWidth < getWidth()) return
        // 设置水平滚动
        setHorizontallyScrolling(true)
        // 创建滚动器
        if (scroller == null) {
            scroller = Scroller(context, LinearInterpolator())
            setScroller(scroller)
        }
        // 计算滚动的距离
        val startX = scrollStartX
        // The first pass starts at 0. For text 1000 px wide in a 400 px view, the first pass gives
        // dx 1000 over 10000 ms, and a restart gives dx 1400 over 14000 ms.
        val dx: Int = (textWidth - startX).toInt()
        val duration = (scrollDuration * dx / textWidth).toInt()
        // 开始滚动
        scroller?.startScroll(startX, 0, dx, 0, duration)
        invalidate()
        isScrolling = true
    }

    companion object {
        /**
         * Blank space kept before the pass ends; it is shared by every instance and subtracted
         * from the screen width.
         */
        val gapWidth: Int = AppHelpers.dpToPx(160)
    }
}
