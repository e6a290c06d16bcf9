package com.brirarix.reader.ad

import android.os.CountDownTimer

/**
 * 广告倒计时器
 *
 * 倒计时结束后通知 [SplashAdState.stayListener]。
 */
class AdCountdownTimer(
    /**
     * @param millisInFuture 总时长，单位毫秒
     * @param countDownInterval 回调间隔，单位毫秒
     */
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * 每次回调时调用，当前不做处理。
     *
     * @param millisUntilFinished 距离结束的剩余毫秒数
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * 倒计时结束
     *
     * 调用外部监听对象的 [setStayEnabled] 并传入 false。
     */
    override fun onFinish() {
        // Does nothing when stayListener is null. The stay is disabled only when the full duration
        // elapses, not on each tick.
        SplashAdState.stayListener?.setStayEnabled(false)
    }
}
