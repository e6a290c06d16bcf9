/*
 * Reacts to the user dragging the brightness seek bar by applying the new level to the screen and
 * saving it; touch start and stop do nothing.
 */
package com.brirarix.reader.broswer.ui.bottom.first

import android.widget.SeekBar
import com.brirarix.reader.databinding.BottomPopupFragLightControllerBinding
import com.brirarix.reader.mmkv.MMKVConstant
import app.prefs.KvStore

class BrightnessSeekListener(
    val fragment: LightControllerFragment,
    val binding: BottomPopupFragLightControllerBinding
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes not made by the user are skipped, so setting progress from code leaves the
        // checkbox and the stored value alone.
        if (fromUser) {
            binding.cbSystemBrightness.isChecked = false
            fragment.applyScreenBrightness(progress.toFloat())
            KvStore.putInt(MMKVConstant.KEY_READER_BRIGHT_INT, progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
