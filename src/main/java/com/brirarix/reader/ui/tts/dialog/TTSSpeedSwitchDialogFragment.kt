/*
 * Lets the reader pick a reading-aloud speed from the TtsSpeed values in a bottom sheet list. On
 * opening, the list highlights the speed that BookTtsManager reports. A tap highlights the chosen
 * row, closes the sheet, stores the ratio in KvStore and converts it to an engine level for
 * TtsManager. It then notifies every BookTtsManager listener and BookTtsManager, and restarts
 * speech from the current position so the new rate applies at once.
 */
package com.brirarix.reader.ui.tts.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.FragmentTtsSpeedSwitchBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.TtsManager
import com.brirarix.reader.tts.data.TtsConfig
import com.brirarix.reader.tts.data.TtsSpeed
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.reader.ui.tts.dialog.adapter.TTSSpeedSwitchPageAdapter
import app.prefs.KvStore
import com.brirarix.commons.tools.os.viewBinding

class TTSSpeedSwitchDialogFragment :
    BaseBottomSheetDialogFragment(com.brirarix.bigger.R.layout.fragment_tts_speed_switch) {

    private val binding by viewBinding(FragmentTtsSpeedSwitchBinding::bind)

    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TTSSpeedSwitchPageAdapter().apply {
            onItemClick = {
                selectedSpeed = it
                notifyDataSetChanged()
                this@TTSSpeedSwitchDialogFragment.dismissAllowingStateLoss()
                val ratio = it.ratio
                KvStore.store.putFloat(MMKVConstant.KEY_TTS_SPEED.keyStr, ratio)
                // engine speed level: 5 per 1.0 of ratio
                TtsManager.setSpeed((5 * ratio).toInt())
                for (listener in BookTtsManager.listeners) {
                    listener.onConfigChanged(TtsConfig.SPEED)
                }
                BookTtsManager.notifyConfigChanged("speed")
                BookTtsManager.startPosition = BookTtsManager.currentPosition
                BookTtsManager.restartFrom(BookTtsManager.startPosition)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = targetAdapter
            layoutManager = LinearLayoutManagerFixed(context, RecyclerView.VERTICAL, false)
        }
        targetAdapter.selectedSpeed = BookTtsManager.speed()
        targetAdapter.notifyDataSetChanged()
        targetAdapter.reset(TtsSpeed.values().toList())

        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

}
