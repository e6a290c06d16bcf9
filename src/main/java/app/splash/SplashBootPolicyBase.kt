/*
 * Serves as both a keyframe source and a splash boot policy; the constructor picks what value
 * holds and records that choice in kind. items needs value to be a list (kind 0), and currentState
 * needs it to be a String (kind 2, or after setCurrentState, which overwrites value whatever the
 * kind).
 */
package app.splash

import app.reader.page.PageDataSource
import com.airbnb.lottie.value.Keyframe
import com.albevo.combine.splash.ISplashBootPolicy
import com.albevo.combine.utils.MainHandler
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.android.screen.Screens
import java.util.Arrays

// One base for three kinds, told apart by kind: 0 holds a keyframe list,
// 1 holds a page data source, 2 holds the splash boot state.
abstract class SplashBootPolicyBase : KeyframeSource, ISplashBootPolicy {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any?

    constructor(dataSource: PageDataSource) {
        kind = 1
        value = dataSource
    }

    constructor() {
        kind = 2
        value = "cold"
    }

    constructor(items: List<*>) {
        kind = 0
        value = items
    }

    final override val items: List<*>
        get() = value as List<*>

    /**
     * True for an empty list or for exactly one keyframe that is static; two keyframes give false
     * even if both are static.
     */
    final override fun isComplete() =
        items.isEmpty() || items.size == 1 && (items[0] as Keyframe<*>).isStatic

    final override fun currentState(): String? {
        return value as String?
    }

    override fun getReplaceSplashMid(mid: Int): Int {
        return mid
    }

    final override fun setCurrentState(bootState: String) {
        value = bootState
    }

    final override fun getSplashWidthDp(): Int {
        return Screens.px2dip(Screens.getWidth(Apps.getAppContext()).toFloat())
    }

    override fun getSplashHeightDp(): Int {
        return Screens.px2dip(Screens.getHeight(Apps.getAppContext()).toFloat())
    }

    override fun getSplashBootChangeDuration(): Long {
        return 0L
    }

    /**
     * getSplashBootChangeDuration returns 0 here, so unless a subclass overrides it, the switch to
     * "hot" runs as soon as the main thread reaches the posted task.
     */
    override fun start() {
        // Once splashBootChangeDuration has elapsed the boot is no longer cold.
        MainHandler.mainHandler.postDelayed({ setCurrentState("hot") }, splashBootChangeDuration)
    }

    /**
     * Kind 0 prints, for example, "values=[a, b]" for two items and an empty string for an empty
     * list; other kinds fall back to the default Object string.
     */
    final override fun toString(): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder()
                if (items.isNotEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(items.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }
}
