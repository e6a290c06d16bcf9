package cardshape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.brirarix.theme.R

/**
 * Rounds a card view with one radius: its outline clips the background and children, and an
 * optional background colour becomes a rounded drawable. Also keeps the view's aspect ratio.
 */
class CardHelper(val targetView: View) {

    /** Width over height; 0 or less leaves the measurement alone. */
    var aspectRatio = 0f

    /** The rounded background built from the background colour attribute, or null. */
    var backgroundDrawable: Drawable? = null
        private set

    private var radius = 0f

    private val outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CardShape)
        radius = a.getDimension(R.styleable.CardShape_shape_radius, 0f)
        aspectRatio = a.getFloat(R.styleable.CardShape_shape_aspect_ratio, 0f)
        if (a.hasValue(R.styleable.CardShape_shape_background_color)) {
            backgroundDrawable = GradientDrawable().apply {
                setColor(a.getColor(R.styleable.CardShape_shape_background_color, 0))
                cornerRadius = radius
            }
        }
        a.recycle()
        targetView.outlineProvider = outlineProvider
        targetView.clipToOutline = radius > 0f
    }

    /** Called after the view has drawn; the outline already clips, so nothing is drawn on top. */
    fun draw(canvas: Canvas) {
    }

    fun onSizeChanged(width: Int, height: Int) {
        targetView.invalidateOutline()
    }

    fun setRadius(cornerRadius: Float) {
        radius = cornerRadius
        (backgroundDrawable as? GradientDrawable)?.cornerRadius = cornerRadius
        targetView.clipToOutline = cornerRadius > 0f
        targetView.invalidateOutline()
        targetView.invalidate()
    }
}
