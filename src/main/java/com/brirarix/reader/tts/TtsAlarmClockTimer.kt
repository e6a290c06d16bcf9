package com.brirarix.reader.tts

import android.os.CountDownTimer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The listening sleep timer: posts the time left each second as "tts_timer_tick" and stops
 * listening when it runs out, then posts "tts_timer_finish".
 */
class TtsAlarmClockTimer(millis: Long) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        LiveEventBus.get<Long>("tts_timer_tick").post(millisUntilFinished)
    }

    override fun onFinish() {
        BookTtsManager.stop("timer")
        LiveEventBus.get<Long>("tts_timer_finish").post(0L)
    }
}
