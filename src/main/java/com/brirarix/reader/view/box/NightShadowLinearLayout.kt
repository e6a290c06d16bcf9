/*
 * A themed LinearLayout that, after drawing its children in dark mode, lays a translucent black
 * layer over itself unless closeNightShadow is set. The layer is a plain or uniformly rounded
 * rectangle sized by setRxRy, or, once setCorners has given a positive radius, a bitmap masked by
 * a path with per-corner radii. That path is built only in onSizeChanged, so setCorners must be
 * called before the view is sized for its radii to take effect.
 */
package com.brirarix.reader.view.box

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import com.brirarix.reader.broswer.config.ReaderConfig
import com.xiaomi.push.AppHelpers

class NightShadowLinearLayout : ThemeLinearLayout {
    private var paint: Paint? = null
    /**
     * Adds anti-aliasing and bitmap filtering to whatever canvas it is set on, clearing no flags.
     */
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    var mCornerRadius = 0f
    var mCorners = 0
    private var rect: RectF? = null
    private var radiusX = 0f
    private var radiusY = 0f
    private var path: Path? = null
    /**
     * Eight values, an x and y radius per corner in Path order: top-left, top-right, bottom-right,
     * bottom-left.
     */
    private var cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    var closeNightShadow = false
    
    constructor(context: Context) : super(context, null) {
        initDrawingObjects()
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initDrawingObjects()
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDrawingObjects()
    }
    
    private fun initDrawingObjects() {
        paint = Paint()
        paint!!.color = Color.argb(AppHelpers.roundToInt(153f), 0, 0, 0)
        rect = RectF()
        path = Path()
        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
    
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Children are drawn first so the layer covers them.
        if (closeNightShadow) return
        canvas.drawFilter = drawFilter
        if (ReaderConfig.isDarkMode()) {
            // The rectangle is refreshed from the current size on each draw.
            rect!!.set(0f, 0f, width.toFloat(), height.toFloat())
            if (mCornerRadius > 0) {
                val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                val bitmapCanvas = Canvas(bitmap)
                bitmapCanvas.drawFilter =
                    PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                // Reset drops the SRC_IN mode and color from the last draw, so the path is filled
                // with opaque default black to form the mask.
                paint!!.reset()
                bitmapCanvas.drawPath(path!!, paint!!)
                // SRC_IN keeps the translucent rectangle only where the mask path was drawn,
                // clipping the shade to the rounded corners.
                paint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                paint!!.color = Color.argb(AppHelpers.roundToInt(153f), 0, 0, 0)
                bitmapCanvas.drawRect(rect!!, paint!!)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
            } else {
                // With both radii zero a plain rectangle is drawn; otherwise all four corners use
                // the radii from setRxRy.
                if (radiusX == 0f && radiusY == 0f) {
                    canvas.drawRect(rect!!, paint!!)
                } else {
                    canvas.drawRoundRect(rect!!, radiusX, radiusY, paint!!)
                }
            }
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is rebuilt here because setCorners only updates cornerRadii and does not touch
        // the path.
        rect!!.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        path!!.reset()
        path!!.addRoundRect(rect!!, cornerRadii, Path.Direction.CW)
    }
    
    fun setCorners(roundRadius: Float, corners: Int) {
        mCornerRadius = roundRadius
        mCorners = corners
        // Bits choose corners: 0x1 top-left, 0x2 top-right, 0x8 bottom-right, 0x4 bottom-left. For
        // example, corners 0x3 with radius 12 sets entries 0 to 3 to 12, rounding only the top
        // edge. Clear bits leave earlier values in place rather than setting them to zero.
        if (corners and 0x1 == 0x1) {
            cornerRadii[0] = roundRadius
            cornerRadii[1] = roundRadius
        }
        if (corners and 0x2 == 0x2) {
            cornerRadii[2] = roundRadius
            cornerRadii[3] = roundRadius
        }
        if (corners and 0x8 == 0x8) {
            cornerRadii[4] = roundRadius
            cornerRadii[5] = roundRadius
        }
        if (corners and 0x4 == 0x4) {
            cornerRadii[6] = roundRadius
            cornerRadii[7] = roundRadius
        }
    }
    
    /**
     * Used only when no corner radius is set, and anti-aliasing smooths the curved edge of the
     * rounded rectangle.
     */
    fun setRxRy(rx: Float, ry: Float) {
        radiusX = rx
        radiusY = ry
        if (paint != null) {
            paint!!.isAntiAlias = true
            paint!!.isFilterBitmap = true
        }
    }
}
