/*
 * Tracks how many milliseconds of text-to-speech listening a non-VIP user has left, keeping the
 * value both in remainingDuration and in KvStore. startTimer runs a one-second CountDownTimer that
 * saves each tick and posts it on the LiveEventBus "tts_vip_timer_change" key. When the countdown
 * ends, or the user turns VIP mid-count, it posts "tts_vip_timer_finished". stopTimer cancels the
 * countdown and saves what is left. addDuration stops a running countdown, adds minutes and
 * restarts it. When time runs out, showVipDialog offers VIP or a video reward.
 */
package com.brirarix.reader.tts

import android.app.AlertDialog
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.broswer.ui.DialogDismissClickListener
import com.brirarix.reader.broswer.ui.OpenVipClickListener
import com.brirarix.reader.broswer.view.DismissListener
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.DialogTtsDownloadBinding
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.util.hide
import com.brirarix.reader.util.invisible
import com.brirarix.reader.util.show
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import app.prefs.KvStore
import vip.VipExpireCache
import com.brirarix.reader.BuildConfig

object TtsVipManager {

    /**
     * Milliseconds of listening time left. A value of 0 or less also means "not loaded", because
     * getRemainingDuration reads KvStore again in that case.
     */
    @JvmField
    var remainingDuration: Long = 0

    private var countDownTimer: CountDownTimer? = null

    /**
     * Returns the cached value only when it is positive; otherwise it reloads from KvStore with a
     * default of 0. So a used-up balance costs a store read on every call.
     */
    fun getRemainingDuration(): Long {
        if (remainingDuration > 0) return remainingDuration
        remainingDuration = KvStore.getLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, 0L)
        return remainingDuration
    }

    fun showVipDialog() {
        // Shows nothing while TTS is speaking or while a dialog is already flagged, and also when
        // there is no live current activity.
        if (BookTtsManager.isSpeaking() || TtsFlags.dialogShowing) return
        val activity = ActivityLifecycleMonitorManager.currentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        val videoHearTac = AdStrategyManger.getInstance().videoHearTac
        // A missing ad strategy gives 0 minutes, which hides the reward text below.
        val videoOneMinute = videoHearTac?.rewardTimePreOne ?: 0
        val builder = AlertDialog.Builder(activity, R.style.Overwrite_ThemeOverlay_AppCompat_Dialog_Alert_ReadPage)
        val binding = DialogTtsDownloadBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.dialog_tts_download, null, false)
        )
        builder.setView(binding.rootLayout)
        builder.setOnDismissListener(DismissListener(1))
        val dialog = builder.create()

        val contentView: TextView = binding.tvDialogContent
        // With no reward minutes the content line is hidden and no video-text impression is
        // reported.
        if (videoOneMinute <= 0) {
            contentView.hide()
        } else {
            contentView.show()
            contentView.text = "开通会员无限畅听\n看视频得${videoOneMinute}分钟听书时长"
            KMAdSdk.reportVideoTxtShow("VIDEOHEAR", "")
        }
        binding.titleView.text = "听书时长已用完"
        binding.tipsLayout.invisible()
        binding.closeView.setOnClickListener(DialogDismissClickListener(dialog, 1))
        binding.openVipButton.apply {
            setOnClickListener(OpenVipClickListener(activity, dialog, 1))
            // The VIP button is hidden only when vipSwitch is exactly 1; a null config compares as
            // not 1, so the button stays visible.
            isVisible = AppConfigManager.config?.vipSwitch != 1
        }

        binding.openVideoButton.setOnClickListener(
            ActionClickListener(
                videoOneMinute,
                0,
                dialog,
            )
        )
        // The flag is set before show(), so a second call that arrives meanwhile returns at the
        // guard above.
        TtsFlags.dialogShowing = true
        dialog.show()
        // The window attributes are changed after show(). The width is 80% of the screen, for
        // example 1080 px wide gives 864 px.
        val wl = dialog.window!!.attributes
        wl.width = (DisplayUtils.getScreenSize(activity).width * 0.8f).toInt()//设置宽度
        dialog.window!!.attributes = wl
        /**
         * 初始化标志为true
         */
        KvStore.putBoolean(
            MMKVConstant.KEY_TTS_FREE_TIME_NOTICE_DIALOG_SHOW,
            true
        )

        // Logs the balance as it stands when the dialog opens, usually 0 after onFinish.
        TrackBean.logCommon(
            TrackBean(
                eventName = "tts_show_vip_dialog",
                properties = hashMapOf("remaining" to getRemainingDuration())
            )
        )
    }

    /**
     * Starts counting only for a positive time and a non-VIP user. Every other case falls through
     * to stopTimer and a log entry.
     */
    fun startTimer(remainingTime: Long) {
        if (remainingTime > 0) {
            val currentTimeMillis = System.currentTimeMillis()
            // -1 marks an unloaded expiry cache. A stored default of 0 is always at or before now,
            // so the user counts as non-VIP.
            if (VipExpireCache.vipExpireTime == -1L) {
                VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
            }
            // 非vip时才开启计时器
            if (currentTimeMillis >= VipExpireCache.vipExpireTime) {
                val message = "开启时长计时器 ：time=${remainingTime} ms"
                if (BuildConfig.INIT_HA) {
                    TLog.logi("km", "tts_vip", message)
                } else {
                    Log.i("tts_vip", message)
                }
                // Cancels any previous countdown so only one runs at a time.
                countDownTimer?.cancel()
                // Ticks once per second. For example, 90000 ms gives ticks with
                // millisUntilFinished near 89000, 88000 and so on, down to onFinish.
                countDownTimer = object : CountDownTimer(remainingTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        //onTick中对比vip过期时间
                        val now = System.currentTimeMillis()
                        if (VipExpireCache.vipExpireTime == -1L) {
                            VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
                        }
                        // If VIP starts during the countdown, stopTimer saves the balance and
                        // listeners are told the timer is finished.
                        if (now < VipExpireCache.vipExpireTime) {//已是vip
                            stopTimer()
                            LiveEventBus.get<Any>("tts_vip_timer_finished").post("")
                            return
                        }
                        // Each tick updates the cache and the store, so a restart resumes from the
                        // last saved second.
                        LiveEventBus.get<Any>("tts_vip_timer_change").post(millisUntilFinished)
                        remainingDuration = millisUntilFinished
                        remainingDuration = if (remainingDuration < 0) 0 else remainingDuration
                        AppUtils.logInfo("tts_vip", "tts vip 时长更新 : $millisUntilFinished ms")
                        KvStore.putLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, remainingDuration)
                    }

                    // Saves 0 and stops playback with reason "timeout". Because the cache is now
                    // 0, the check below reads back the value just stored.
                    override fun onFinish() {//onFinish中会执行暂停
                        remainingDuration = 0
                        KvStore.putLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, remainingDuration)
                        BookTtsManager.stop("timeout")
                        if (getRemainingDuration() == 0L) {
                            countDownTimer?.cancel()
                            countDownTimer = null
                            showVipDialog()
                            LiveEventBus.get<Any>("tts_vip_timer_finished").post("")
                        }
                    }
                }.apply {
                    start()
                }
                // Returns so that the stop path below does not cancel the timer just started.
                return
            }
        }
        // Reached when remainingTime is 0 or less, or when the user is VIP.
        stopTimer()
        if (VipExpireCache.isVip()) {
            LiveEventBus.get<Any>("tts_vip_timer_finished").post("")
        }
        val message = "无需开启时长计时器 ：vip=${VipExpireCache.isVip()} | time=${remainingTime} ms"
        if (BuildConfig.INIT_HA) {
            TLog.logi("km", "tts_vip", message)
        } else {
            Log.i("tts_vip", message)
        }
    }

    /**
     * Returns at once when no countdown exists, so nothing is saved or posted. Otherwise it
     * cancels the countdown and saves the current balance.
     */
    fun stopTimer() {
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        } ?: return
        val remainingTime = getRemainingDuration()
        if (remainingTime == 0L) {
            remainingDuration = 0L
            KvStore.putLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, remainingDuration)
            return
        }
        remainingDuration = remainingTime
        // A negative stored value is clamped to 0 before it is saved.
        if (remainingDuration < 0) {
            remainingDuration = 0
        }
        AppUtils.logInfo("tts_vip", "tts vip 时长更新 : $remainingTime ms")
        KvStore.putLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, remainingDuration)
        LiveEventBus.get<Any>("tts_vip_timer_change").post(remainingTime)
    }

    /**
     * Synchronized on the object. A value of 0 or fewer minutes is ignored. For example, 2 minutes
     * with 30000 ms left gives 30000 + 120000 = 150000 ms.
     */
    @Synchronized
    fun addDuration(
        minutes: Int,
        refreshTtsPlayer: Boolean
    ) {
        if (minutes <= 0) return
        // The countdown is stopped first so the last ticked value is saved before the new minutes
        // are added.
        val isRunning = countDownTimer != null || BookTtsManager.isPlaying
        if (isRunning) {
            stopTimer()
        }
        remainingDuration = getRemainingDuration() + minutes * 60 * 1000
        if (remainingDuration < 0) {
            remainingDuration = 0
        }
        AppUtils.logInfo("tts_vip", "tts vip 时长增加 : ${minutes}分钟，添加后还有：${remainingDuration}")
        TrackBean.logCommon(
            TrackBean(
                eventName = "tts_vip_time_change",
                properties = hashMapOf("diff" to minutes, "duration" to remainingDuration)
            )
        )
        // Restarts with the new total only if a countdown or playback was active before.
        if (isRunning) {
            startTimer(getRemainingDuration())
        }
        // Refresh only when the caller asked for a player refresh and playback is not both
        // playing and paused.
        if (refreshTtsPlayer && (!BookTtsManager.paused || !BookTtsManager.isPlaying)) {
            BookTtsManager.refresh()
        }
        // Posts the new total whether or not a countdown is running.
        LiveEventBus.get<Any>("tts_vip_timer_change").post(remainingDuration)
    }
}
