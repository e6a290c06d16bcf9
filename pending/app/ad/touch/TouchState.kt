/*
 * Holds one gesture's data: press coordinates as integers, release coordinates as floats, and
 * click and enabled flags.
 */
package app.ad.touch

import floating.config.FloatingXConfig

class TouchState {
    @JvmField
    var layout: FloatingXConfig? = null

    @JvmField
    var downX: Int = 0
    @JvmField
    var downY: Int = 0
    @JvmField
    var upX: Float = 0f
    @JvmField
    var upY: Float = 0f
    @JvmField
    var clicked = false
    @JvmField
    var enabled = true
}
