/*
 * Shows a centered 36dp image as a pull-to-refresh header. The image stays hidden until load() and
 * is hidden again by onReset(). notifyEvent scales the image from 0 to 1 as the pointerCount of
 * the incoming TouchTracker grows toward customHeight, and passes that same value to
 * refreshPositionChanged. recycle() starts the image's AnimationDrawable, if it has one, and
 * onReset() stops it.
 */
package com.brirarix.reader.view.refreshlayout

import ad.webview.AdView
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.xiaomi.push.AppHelpers
import kotlin.math.min
import app.touch.RefreshState
import app.touch.TouchTracker

class RefreshHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AdView<RefreshState> {
    var refreshPositionChanged: ((Int) -> Unit)? = null
    private val imageView = ImageView(context)
    override fun getView(): RefreshHeaderView = this
    override fun getType(): Int = 0
    override fun getStyle(): Int = 0
    /**
     * Serves as both the height reported to the host and the value at which notifyEvent's scale
     * reaches 1.
     */
    private val customHeight: Int = DisplayUtils.dimenToPixels(context, R.dimen.mtrl_space_56)
    override fun getCustomHeight(): Int = customHeight
    private val minScale = 0f
    private val maxScale = 1f

    init {
        addView(
            imageView,
            LayoutParams(
                AppHelpers.dpToPx(36),
                AppHelpers.dpToPx(36),
                Gravity.CENTER
            )
        )
        // Starts invisible so nothing shows until load() is called.
        imageView.visibility = View.INVISIBLE
    }

    override fun load() {
        imageView.visibility = View.VISIBLE
    }

    override fun bind(data: RefreshState?) {

    }

    override fun show() {
    }

    override fun release() {
    }

    override fun recycle() {
        (imageView.drawable as? AnimationDrawable)?.start()
    }

    override fun onReset() {
        imageView.visibility = View.INVISIBLE
        (imageView.drawable as? AnimationDrawable)?.stop()
    }

    override fun notifyEvent(event: Byte, data: RefreshState?) {
        // A null data gives 0, which scales the image to 0.
        val positionY = (data as TouchTracker?)?.pointerCount ?: 0
        // Capped at 1, so once positionY passes customHeight the scale stays at maxScale. For
        // example, positionY at half of customHeight gives factor 0.5 and scale 0.5.
        val factor = min(positionY.toFloat() / customHeight, 1f)
        val value = minScale + (maxScale - minScale) * factor
        imageView.scaleX = value
        imageView.scaleY = value
        refreshPositionChanged?.invoke(positionY)
    }
}
