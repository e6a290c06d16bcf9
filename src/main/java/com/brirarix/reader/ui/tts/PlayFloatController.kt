/*
 * Reacts to text-to-speech playback callbacks by updating a floating control window: play-state
 * changes start, pause or resume a cover animation and swap the status icon, and progress
 * callbacks update a progress view and load the current book's cover. Each handler returns early
 * when FloatingControlRegistry reports no control or when a view lookup yields null, so the window
 * may be absent at any time. PlayProgressHolder reads and writes currentPosition and maxPosition
 * as the window's stored X and Y.
 */
package com.brirarix.reader.ui.tts

import android.widget.ImageView

import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.KMApplication
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.data.TtsConfig
import com.brirarix.reader.view.tts.PlayFloatCoverView
import com.brirarix.reader.view.tts.PlayFloatProgressView
import com.xiaomi.push.AppHelpers
import floatwindow.FloatingControlRegistry
import image.ImageLoader
import playback.TtsPlayListener

object PlayFloatController : TtsPlayListener {
    /**
     * Stored X position of the float window, read and written through PlayProgressHolder. It
     * starts at 0.
     */
    var currentPosition = 0f
    /**
     * Default is screen height minus AppHelpers.dpToPxFloat(56.0f), computed once when this object is first used.
     */
    var maxPosition = (DisplayUtils.getScreenSize(KMApplication.getInstance())
        .height - AppHelpers.dpToPxFloat(56.0f)).toFloat()
    override fun onPlayStateChanged() {
        updatePlayState(BookTtsManager.isPlaying)
    }

    override fun onConfigChanged(type: TtsConfig) {
    }

    override fun onProgressInit(max: Int, progress: Int) {
        if (!FloatingControlRegistry.isAvailable()) return
        updateProgress(max, progress)
        val root = FloatingControlRegistry.getControl().getManagerView()?.getChildFxView() ?: return
        // With no current book the id falls back to 0, which fails the check below, so no cover
        // load is attempted.
        val bookId = BookListenManager.currentBook?.bookId ?: 0
        if (bookId > 0) {
            root.findViewById<ImageView>(R.id.cover_view)?.run {
                ImageLoader.loadCover(bookId, this)
            }
        }
    }

    override fun onStatusChanged(value: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        if (!FloatingControlRegistry.isAvailable()) return
        val root = FloatingControlRegistry.getControl().getManagerView()?.getChildFxView() ?: return
        root.findViewById<PlayFloatProgressView>(R.id.progress_view)?.progress = progress
    }

    fun updatePlayState(isPlaying: Boolean) {
        if (!FloatingControlRegistry.isAvailable()) return
        val holder = FloatingControlRegistry.getControl().getViewHolder() ?: return
        val statusView = holder.getViewOrNull<ImageView>(R.id.play_status_view) ?: return
        val coverView = holder.getViewOrNull<PlayFloatCoverView>(R.id.cover_view) ?: return
        if (isPlaying) {
            // The animator is created lazily in both branches, so a pause request before any play
            // still has an animator to act on.
            if (coverView.coverAnimator == null) {
                coverView.initAnimator()
            }
            // A paused animator resumes from where it stopped rather than starting over. Start is
            // only called when the animator is not already running, so repeated play callbacks do
            // not restart it.
            if (coverView.coverAnimator?.isPaused == true) {
                coverView.coverAnimator?.resume()
            } else {
                if (coverView.coverAnimator?.isRunning == false) {
                    coverView.coverAnimator?.start()
                }
            }
            statusView.setImageResource(R.drawable.ic_float_playing_status)
        } else {
            if (coverView.coverAnimator == null) {
                coverView.initAnimator()
            }
            // Only a running animator is paused. Repeated pause callbacks therefore leave it as it
            // is.
            if (coverView.coverAnimator?.isRunning == true) {
                coverView.coverAnimator?.pause()
            }
            statusView.setImageResource(R.drawable.ic_float_pause_status)
        }
    }

    fun updateProgress(max: Int, progress: Int) {
        // There is no availability check here. Within this object it is only called from
        // onProgressInit, after that check has passed.
        val root = FloatingControlRegistry.getControl().getManagerView()?.getChildFxView() ?: return
        root.findViewById<PlayFloatProgressView>(R.id.progress_view)?.run {
            setMax(max)
            this.progress = progress
        }
    }
}
