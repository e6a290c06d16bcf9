/*
 * Updates the reader's on-page clock and battery indicators from system broadcasts: a time tick
 * refreshes the activity's shared time and shows it as hours and minutes, and a battery change
 * shows the reported level. Each value goes to the current, previous and next pages alike, and
 * each update is logged through TLog or Log as the build flag selects.
 */
package com.brirarix.reader.broswer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

internal class TimeBatteryReceiver(private val activity: BookReaderActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_TIME_TICK == action) {
            activity.time.setToNow() /* update time */
            val binding = activity.binding
            val clock = activity.time.format("%H:%M")
            binding.readView.apply {
                curPage.binding.timeView.text = clock
                prevPage.binding.timeView.text = clock
                nextPage.binding.timeView.text = clock
            }
            val log = "时间刷新：${activity.time.format("%H:%M:%S")}"
            if (BuildConfig.INIT_HA) {
                TLog.logi("km", "BottomInfo", log)
            } else {
                Log.i("BottomInfo", log)
            }
        } else if (Intent.ACTION_BATTERY_CHANGED == action) {
            activity.time.setToNow() /* update time */
            // A missing level extra falls back to 0, which is then displayed unchanged.
            val level = intent.getIntExtra("level", 0)
            val log = "电量刷新：$level"
            if (BuildConfig.INIT_HA) {
                TLog.logi("km", "BottomInfo", log)
            } else {
                Log.i("BottomInfo", log)
            }
            activity.binding.readView.apply {
                curPage.binding.batteryView.setValue(level)
                prevPage.binding.batteryView.setValue(level)
                nextPage.binding.batteryView.setValue(level)
            }
        }
    }
}
