/*
 * Keeps the seek-time label centred over the thumb label's span while the label is visible. For
 * example, a span of 100 to 140 with label width 60 and bar x 20 puts the label at x 110.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View

class TtsThumbPositionListener(
    private val component: TTSDetailActionInfoComponent
) : LabelDrawable.BoundsCallback {
    override fun onBoundsChanged(startX: Int, endX: Int) {
        if (component.binding!!.tvSeekTime.visibility != View.VISIBLE) return
        component.binding!!.tvSeekTime.x =
            (startX + (endX - startX) * 0.5f - component.binding!!.tvSeekTime.width * 0.5f + component.binding!!.seekBar.x)
    }
}
