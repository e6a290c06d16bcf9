package app.ad.download

import android.view.View
import kotlin.random.Random

/**
 * Where and when an in-house ad was clicked, for the click report: the press and release
 * times and the point in screen, click, random and view-local coordinates.
 */
class ClickPositionTracker {
    @JvmField
    var startTime: Long = 0

    @JvmField
    var endTime: Long = 0

    @JvmField
    var screenX: Float = 0f

    @JvmField
    var screenY: Float = 0f

    @JvmField
    var clickScreenX: Float = 0f

    @JvmField
    var clickScreenY: Float = 0f

    @JvmField
    var randomX: Float = 0f

    @JvmField
    var randomY: Float = 0f

    @JvmField
    var localX: Float = 0f

    @JvmField
    var localY: Float = 0f

    /**
     * A click made by code (a shake, say) is placed at a random point inside the view: every
     * coordinate is set from that point, on screen and within the view.
     */
    fun pickRandomPoint(view: View) {
        val x = if (view.width > 0) Random.nextInt(view.width).toFloat() else 0f
        val y = if (view.height > 0) Random.nextInt(view.height).toFloat() else 0f
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        localX = x
        localY = y
        randomX = x
        randomY = y
        screenX = location[0] + x
        screenY = location[1] + y
        clickScreenX = screenX
        clickScreenY = screenY
    }
}
