package cardshape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.brirarix.theme.R

/**
 * Rounds chosen corners of a view: the canvas is clipped to a path with those corners before the
 * view draws, so background, image and children are all cut. Also keeps the view's aspect ratio.
 */
class CornerHelper(val targetView: View) {

    /** Width over height; 0 or less leaves the measurement alone. */
    var aspectRatio = 0f

    /** The background built from the background colour attribute, with the same corners, or null. */
    var backgroundDrawable: Drawable? = null
        private set

    private var radius = 0f
    private var corners = CORNER_ALL
    private val path = Path()
    private val bounds = RectF()

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CardShape)
        radius = a.getDimension(R.styleable.CardShape_shape_radius, 0f)
        corners = a.getInt(R.styleable.CardShape_shape_corners, CORNER_ALL)
        aspectRatio = a.getFloat(R.styleable.CardShape_shape_aspect_ratio, 0f)
        if (a.hasValue(R.styleable.CardShape_shape_background_color)) {
            backgroundDrawable = GradientDrawable().apply {
                setColor(a.getColor(R.styleable.CardShape_shape_background_color, 0))
            }
        }
        a.recycle()
        updateBackground()
    }

    /** Clips the canvas to the rounded path; called before the view draws. */
    fun draw(canvas: Canvas) {
        if (radius > 0f && !path.isEmpty) {
            canvas.clipPath(path)
        }
    }

    /** Rebuilds the clip path for the view's current size. */
    fun refresh() {
        path.reset()
        val width = targetView.measuredWidth
        val height = targetView.measuredHeight
        if (radius <= 0f || width == 0 || height == 0) return
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(bounds, radii(), Path.Direction.CW)
    }

    fun setRadius(cornerRadius: Float, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean) {
        radius = cornerRadius
        corners = (if (topLeft) CORNER_TOP_LEFT else 0) or (if (topRight) CORNER_TOP_RIGHT else 0) or
            (if (bottomRight) CORNER_BOTTOM_RIGHT else 0) or (if (bottomLeft) CORNER_BOTTOM_LEFT else 0)
        updateBackground()
        refresh()
        targetView.invalidate()
    }

    private fun updateBackground() {
        (backgroundDrawable as? GradientDrawable)?.cornerRadii = radii()
    }

    /** Radii in the order top-left, top-right, bottom-right, bottom-left, x and y each. */
    private fun radii(): FloatArray {
        val r = FloatArray(8)
        listOf(CORNER_TOP_LEFT, CORNER_TOP_RIGHT, CORNER_BOTTOM_RIGHT, CORNER_BOTTOM_LEFT).forEachIndexed { i, flag ->
            if (corners and flag != 0) {
                r[i * 2] = radius
                r[i * 2 + 1] = radius
            }
        }
        return r
    }

    private companion object {
        const val CORNER_TOP_LEFT = 1
        const val CORNER_TOP_RIGHT = 2
        const val CORNER_BOTTOM_RIGHT = 4
        const val CORNER_BOTTOM_LEFT = 8
        const val CORNER_ALL = 15
    }
}
