/*
 * Shows every TtsTimer value as a vertical list in a bottom sheet. A pick swaps the countdown held
 * in AppUtils.ttsSleepTimer, marks the entry as selected and closes the sheet, and the close
 * button closes it through ViewClickDispatcher.
 */
package com.brirarix.reader.ui.tts.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentTtsTimerSwitchBinding
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.tts.TtsAlarmClockTimer
import com.brirarix.reader.tts.data.TtsTimer
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.reader.ui.tts.dialog.adapter.TtsTimerSwitchAdapter
import com.xiaomi.push.AppUtils
import com.brirarix.commons.tools.os.viewBinding
import kotlin.LazyThreadSafetyMode

/**
 * Bottom sheet for choosing a TTS stop timer; each pick replaces whatever countdown is held in
 * AppUtils.ttsSleepTimer.
 */
class TTSTimerDialogFragment : BaseBottomSheetDialogFragment(
    R.layout.fragment_tts_timer_switch
) {
    private val binding by viewBinding(FragmentTtsTimerSwitchBinding::bind)

    /**
     * The adapter is created lazily without locking, so it may only be used on the main thread.
     * The click lambda can refer to targetAdapter because it runs only after the adapter has been
     * created.
     */
    private val targetAdapter: TtsTimerSwitchAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TtsTimerSwitchAdapter().apply {
            onItemClick = {
                // Timer minutes to milliseconds; the previous countdown is always cancelled
                val ms = it.timer.toLong() * 60 * 1000
                AppUtils.ttsSleepTimer?.cancel()
                if (ms > 0) {
                    // For example, 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms, and a count of
                    // 0 or less leaves no timer running after the cancel.
                    AppUtils.ttsSleepTimer =
                        TtsAlarmClockTimer(ms).also { timer -> timer.start() }
                }
                targetAdapter.selectedTimer = it
                targetAdapter.notifyDataSetChanged()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            adapter = targetAdapter
            layoutManager =
                LinearLayoutManagerFixed(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
        }
        binding.titleView.setText("定时停止播放")
        targetAdapter.apply {
            // Each time the view is created, the list starts with TtsTimer.DISABLE marked,
            // whatever countdown is running, and is filled with every TtsTimer value.
            selectedTimer = TtsTimer.DISABLE
            notifyDataSetChanged()
            reset(TtsTimer.values().toList())
        }
        // For this action, ViewClickDispatcher casts its target to TTSTimerDialogFragment, so it
        // must be given this fragment.
        binding.closeView.setOnClickListener(
            ViewClickDispatcher(
                this,
                ViewClickDispatcher.action_dismiss_timer_dialog
            )
        )
    }

}
