/*
 * Provides a FrameLayout holding an icon and a label that subclasses fill in, with its own
 * activated flag. Setting the flag copies it to both children so their selector drawables switch.
 * Turning the flag on also plays a short bounce on the icon.
 */
package com.brirarix.reader.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import com.brirarix.reader.databinding.WidgetHomeBookShelfButtonBinding

open class HomeCommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Inflates the merge layout into this view and binds its children
    val binding = WidgetHomeBookShelfButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This flag holds the state that isActivated reports. setActivated keeps it and the two
     * children in step.
     */
    @JvmField
    var activated = false

    final override fun isActivated(): Boolean = activated

    override fun setActivated(activated: Boolean) {
        // A repeated value returns here, so re-activating a button that is already active does not
        // replay the bounce.
        if (this.activated == activated) return
        this.activated = activated
        binding.imageView.isActivated = activated
        binding.textView.isActivated = activated
        if (activated) {
            // CycleInterpolator(0.5f) turns the progress into sin(π·t). Scale rises toward 1.2 at
            // 150 ms, then returns to its start value at 300 ms.
            binding.imageView.animate()
                .setDuration(300)
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setInterpolator(CycleInterpolator(0.5f))
                .start()
        }
    }
}
