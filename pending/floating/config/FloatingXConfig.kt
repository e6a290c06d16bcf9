/*
 * Holds mutable settings for a floating view, each with a default: layout, gravity, margins, drag
 * and adsorb behaviour, listeners and offsets. The nested BaseBuilder keeps a parallel set of
 * fields, and no code here copies builder values into a FloatingXConfig, so the two are filled
 * separately. Each config and each builder creates its own FxBorderMargin objects, so a margin
 * edited on one instance does not reach another.
 */
package floating.config

import android.view.View
import floating.listener.FxAdsorbListener
import floating.listener.FxDragListener
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.util.a_2
import com.petterp.floatingx.util.FxAdsorbDirection
import androidx.annotation.LayoutRes
import floating.margin.FxBorderMargin

open class FloatingXConfig {
    var layoutId = 0
    var gravity = FxGravity.DEFAULT
    var animDuration: Long = 300
    var marginHorizontal = 0f
    var marginVertical = 0f
    var borderMargin =
        FxBorderMargin()
    var displayMode: FxDisplayMode? = FxDisplayMode.Normal
    var adsorbDirection: FxAdsorbDirection? = FxAdsorbDirection.LEFT_OR_RIGHT
    var autoAdsorb = false
    /**
     * Defaults to true here, while BaseBuilder's enableDrag defaults to false.
     */
    var enableDrag = true
    var enableAdsorb = true
    var fullScreen = false
    var keepAlive = false
    var enableEdgeSnap = true
    var onDragListener: FxDragListener? = null
    var onAdsorbListener: FxAdsorbListener? = null
    var clickListener: View.OnClickListener? = null
    var displayListener: a_2? = null
    var tag = ""
    var offsetX = 0
    var offsetY = 0

    /**
     * FloatingXConfigBuilder fixes T to itself and B to FloatingXConfig.
     */
    abstract class BaseBuilder<T, B : FloatingXConfig?> {
        var tag = ""
        var gravity = FxGravity.DEFAULT

        @LayoutRes
        var layoutId = 0
        var onDragListener: FxDragListener? = null
        var onAdsorbListener: FxAdsorbListener? = null
        var marginHorizontal = 0f

        //纵坐标边距
        var marginVertical = 0f

        //边缘边距
        private val borderMargin =
            FxBorderMargin()
        /**
         * Because this property and animDuration, displayMode and adsorbDirection are val with
         * constant initializers, a builder always reports these defaults and callers cannot change
         * them.
         */
        val enableEdgeSnap = true

        /**
         * Returns the builder's own margin object, not a copy, so callers change its sides in
         * place.
         */
        fun getBorderMargin(): FxBorderMargin {
            return borderMargin
        }

        val animDuration = 300L
        val displayMode: FxDisplayMode = FxDisplayMode.Normal
        val adsorbDirection: FxAdsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
        var enableDrag = false
        var enableAdsorb = true
        private val outerMargin =
            FxBorderMargin()
        var keepAlive = false

        /**
         * The same in-place rule applies: edits through this getter change the builder's
         * outerMargin.
         */
        fun getOuterMargin(): FxBorderMargin {
            return outerMargin
        }
    }
}
