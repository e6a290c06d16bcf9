/*
 * Always returns false, so touches are never consumed and reach the view's own handling.
 */
package com.brirarix.reader.ui.tts.component

import android.view.MotionEvent
import android.view.View

class TtsTouchListener(
    private val component: TTSDetailActionInfoComponent
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        return false
    }
}
