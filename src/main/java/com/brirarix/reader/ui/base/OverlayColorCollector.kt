/*
 * Recolours the activity's overlay from each emitted value, cast to Boolean: true paints
 * fade_black_70, false makes it transparent.
 */
package com.brirarix.reader.ui.base

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.brirarix.bigger.R
import kotlinx.coroutines.flow.FlowCollector

class OverlayColorCollector<T>(val activity: FragmentContainerActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            activity.overlayView?.setBackgroundColor(ContextCompat.getColor(activity, R.color.fade_black_70))
        } else {
            activity.overlayView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
