/*
 * Inflates the brightness-controller layout as the only child of this FrameLayout. It can also set
 * the brightness of the activity that hosts the view, converting the level the same way as
 * LightControllerFragment.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.BottomPopupFragLightControllerBinding
import com.brirarix.reader.util.ViewUtils

class LightControllerView(context: Context) : FrameLayout(context) {

    init {
        val inflate = LayoutInflater
            .from(context)
            .inflate(
                R.layout.bottom_popup_frag_light_controller,
                this,
                false
            )
        addView(inflate)
        BottomPopupFragLightControllerBinding.bind(inflate)
    }

    fun setScreenBrightness(screenBrightness: Float) {
        // When ViewUtils.getActivity returns null, the brightness is left unchanged.
        val activity = ViewUtils.getActivity(this)
        if (activity != null) {
            // -1 hands control back to the system; otherwise map 1..255 onto the window's 0..1 range
            val value = if (screenBrightness == -1f) {
                screenBrightness
            } else {
                (if (screenBrightness < 1f) 1f else screenBrightness) / 255
            }
            val layoutParams = activity.window.attributes
            layoutParams.screenBrightness = value
            // Writing the params back is what makes the window apply the new value.
            activity.window.attributes = layoutParams
        }
    }
}
