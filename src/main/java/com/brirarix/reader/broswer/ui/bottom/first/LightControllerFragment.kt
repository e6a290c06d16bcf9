/*
 * Lets the reader set screen brightness with a seek bar and a follow-system checkbox. On view
 * creation it restores both controls from KvStore. It applies the stored level to the activity
 * window unless the system setting is followed, then attaches listeners that receive the fragment
 * and the binding. applyScreenBrightness converts a 0..255 level into the window's brightness
 * value.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.BottomPopupFragLightControllerBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseFragment
import app.prefs.KvStore
import com.brirarix.commons.tools.os.viewBinding

class LightControllerFragment : BaseFragment(R.layout.bottom_popup_frag_light_controller) {

    private val binding by viewBinding(BottomPopupFragLightControllerBinding::bind)

    /**
     * Theme colors are resolved again for the new configuration and reapplied to the text and
     * icons.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.btnPrevChapter.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.cbSystemBrightness.setTextColor(resources.getColor(R.color.theme_text_100))
        binding.ivBrightness.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_text_100))
        binding.ivBrightnessHigh.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.theme_text_100))
    }

    fun applyScreenBrightness(screenBrightness: Float) {
        // Nothing happens while the fragment is detached from an activity.
        val activity = activity ?: return
        // -1 hands control back to the system; otherwise map 1..255 onto the window's 0..1 range
        val value = if (screenBrightness == -1f) {
            screenBrightness
        } else {
            (if (screenBrightness < 1f) 1f else screenBrightness) / 255
        }
        val layoutParams = activity.window.attributes
        layoutParams.screenBrightness = value
        // The attributes are written back because changing the returned params alone does not
        // update the window.
        activity.window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.seekbarBrightness.also {

            // This matches the 255 divisor in applyScreenBrightness, so a full bar reaches
            // brightness 1.0.
            it.max = 255

            // With nothing stored, the level starts at 127, about half.
            val brightness = KvStore.getInt(MMKVConstant.KEY_READER_BRIGHT_INT, 127)
            it.progress = brightness

            // A stored 1, or no stored value at all, means follow the system brightness.
            val followSystem = KvStore.getInt(MMKVConstant.KEY_READER_BRIGHT_SYSTEM_INT, 1) == 1
            binding.cbSystemBrightness.isChecked = followSystem

            if (!binding.cbSystemBrightness.isChecked) {
                applyScreenBrightness(it.progress.toFloat())
            }

            it.setOnSeekBarChangeListener(
                BrightnessSeekListener(this, binding)
            )
        }
        binding.cbSystemBrightness.setOnCheckedChangeListener(
            LightBrightnessListener(this, binding)
        )
    }
}
