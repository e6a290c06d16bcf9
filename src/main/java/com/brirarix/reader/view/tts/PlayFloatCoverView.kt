/*
 * Builds, once at construction, an animator that spins this image a full turn every five seconds
 * at constant speed and repeats without end. Nothing here starts it, so callers start, pause or
 * cancel it through the public coverAnimator field.
 */
package com.brirarix.reader.view.tts

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class PlayFloatCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    @JvmField
    var coverAnimator: ObjectAnimator? = null

    init {
        initAnimator()
    }

    fun initAnimator() {
        coverAnimator = ObjectAnimator.ofFloat(this,
            ImageView.ROTATION,
            0f,
            360f).apply {
            duration = 5000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            // RESTART jumps from 360 back to 0, which looks seamless because both angles show the
            // same orientation.
            repeatCount = ValueAnimator.INFINITE
        }
    }


}
