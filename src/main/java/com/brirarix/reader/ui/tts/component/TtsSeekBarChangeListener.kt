/*
 * Drives the listening seek bar. While the user drags, the time label follows the thumb. On
 * release, playback restarts at the sentence containing the chosen position. userSeeking on the
 * component is set true when a touch starts and false when it stops.
 */
package com.brirarix.reader.ui.tts.component

import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.brirarix.reader.tts.BookTtsManager
import com.xiaomi.push.AppUtils
import utils.formatDuration

class TtsSeekBarChangeListener(
    private val component: TTSDetailActionInfoComponent,
    private val bar: AppCompatSeekBar
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        // Only user drags update the label. Progress is mapped to time with Long arithmetic; for
        // example, progress 500 of max 1000 with a 600000 ms duration gives 300000 ms.
        if (fromUser) {
            val timeMs = progress.toLong() * component.duration / seekBar.max
            component.updateTimeText(timeMs.formatDuration())
            component.binding!!.tvSeekTime.text =
                component.timeDrawable?.text
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {
        component.userSeeking = true
        component.timeDrawable?.let {
            it.setBounds(it.bounds)
            it.invalidateSelf()
        }
        if (component.binding!!.tvSeekTime.visibility != View.VISIBLE) {
            component.binding!!.tvSeekTime.visibility = View.VISIBLE
        }
        if (component.timeDrawable != null) {
            component.binding!!.tvSeekTime.text =
                component.timeDrawable?.text
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        component.userSeeking = false
        component.timeDrawable?.let {
            it.setBounds(it.bounds)
            it.invalidateSelf()
        }
        component.binding!!.tvSeekTime.visibility = View.GONE
        val progress = this.bar.progress
        AppUtils.logInfo("BookTts", "Seek to $progress, total=${BookTtsManager.totalLength}")
        // When the text length is zero or less, nothing is stopped and playback continues.
        if (BookTtsManager.totalLength <= 0) return
        BookTtsManager.stop("seek_bar")
        // 找到包含当前进度的第一句
        val index =
            BookTtsManager.utterances.indexOfFirst { it.start + it.text.length > progress }
        BookTtsManager.playFrom(index)
    }
}
