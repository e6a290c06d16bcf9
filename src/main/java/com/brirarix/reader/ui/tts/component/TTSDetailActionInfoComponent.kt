/*
 * Drives the playback-control strip of the listening detail screen: it swaps the play/pause icon,
 * shows the chapter count, keeps the seek bar and the "current/total" time label in step, and
 * counts down the sleep timer. setDuration stores the track length in milliseconds and the
 * total-time text, and updateProgress and updateTimeText then build the label from that shared
 * state. The userSeeking flag lets the seek bar's owner stop playback updates from overwriting the
 * bar while it is being dragged.
 */
package com.brirarix.reader.ui.tts.component

import com.brirarix.bigger.R
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.databinding.IncludeTtsDetailActionInfoLayoutBinding
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.ui.base.BaseContract
import utils.formatDuration

class TTSDetailActionInfoComponent(
    actionInfoListener: ActionCallback
) : BaseContract.ComponentBinding<IncludeTtsDetailActionInfoLayoutBinding>() {
    /**
     * The time label is drawn by this drawable, so updateTimeText changes nothing on screen while
     * it is null.
     */
    var timeDrawable: LabelDrawable? = null
    var duration = 0
        private set
    /**
     * While true, updateProgress ignores playback ticks.
     */
    var userSeeking: Boolean = false
    var totalTimeText: String = ""
    val callback: ActionCallback = actionInfoListener

    fun updatePlayIcon(isPlaying: Boolean) {
        if (!isPlaying) {
            binding.playView.setImageResource(R.drawable.ic_tts_detail_play)
        } else {
            binding.playView.setImageResource(R.drawable.ic_tts_detail_pause)
        }
    }

    fun updateChapterText() {
        binding.chapterCountView.text =
            "${BookListenManager.chapterCount} ${binding.root.context.getString(R.string.text_chapter)}"
    }

    /**
     * Converts a bar position to milliseconds as duration * progress / max, so 600000 ms, max 1000
     * and progress 250 give 150000 ms; the max > 0 check avoids dividing by zero.
     */
    fun updateProgress(progress: Int) {
        if (!userSeeking) {
            if (binding.progressBar.max > 0) {
                val progressValue = duration * progress.toLong() / binding.progressBar.max
                updateTimeText(progressValue.formatDuration())
                binding.progressBar.progress = progress
            }
        }
    }

    fun updateTimeText(currentTime: String) {
        val builder = StringBuffer()
        builder.append(currentTime).append("/").append(totalTimeText)
        timeDrawable?.apply {
            text = builder.toString()
            invalidateSelf()
        }
    }

    /**
     * Recomputes the current-time text from the bar's present position, so the label is right even
     * before the next progress tick.
     */
    fun setDuration(milliseconds: Int) {
        duration = milliseconds
        totalTimeText = (milliseconds.toLong()).formatDuration()
        val progressValue =
            duration * binding.progressBar.progress.toLong() / binding.progressBar.max
        updateTimeText(progressValue.formatDuration())
    }

    companion object {
        @JvmField
        var lastTickTime: Long = 0
    }

    /**
     * A value of zero or less means the timer has run out: the label goes back to its idle text
     * and TTS is stopped with reason "timer".
     */
    fun updateTimerText(millisUntilFinished: Long) {
        if (millisUntilFinished <= 0) {
            binding.timerView.text = "定时"
            BookTtsManager.stop("timer")
        } else {
            val text = millisUntilFinished.formatDuration()
            binding.timerView.text = text
        }
    }

    /**
     * User actions from the strip; the component only holds the listener in callback and never
     * invokes it itself.
     */
    interface ActionCallback {
        fun onPlayClick()
        fun onPrevClick()
        fun onNextClick()
        fun onChapterClick()
        fun onTimerClick()
        fun onSpeedClick()
        fun onVoiceClick()
        fun onMoreClick()
    }
}
