package com.brirarix.reader.tts

import android.content.Intent
import app.prefs.KvStore
import app.tts.event.TtsEventListener
import com.brirarix.jni.JNIChapter
import com.brirarix.jni.JNIPage
import com.brirarix.reader.KMApplication
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.tts.data.TtsConfig
import com.brirarix.reader.tts.data.TtsSpeaker
import com.brirarix.reader.tts.data.TtsSpeed
import com.xiaomi.push.AppUtils
import java.util.concurrent.CopyOnWriteArrayList
import playback.TtsPlayListener
import ttsmodel.TtsUtterance

/**
 * Listening to a chapter: the chapter text is cut into sentences at the chapter's sentence
 * breaks, spoken one after another through [TtsManager], and each sentence start is announced to
 * the listeners (the reader highlights it). At the chapter's end listening goes on with the next
 * chapter through BookListenManager.
 */
object BookTtsManager {
    private const val TAG = "BookTts"

    /** Spoken characters per second at 1.0x, for seeking by seconds. */
    private const val CHARS_PER_SECOND = 4

    @JvmField
    val listeners = CopyOnWriteArrayList<TtsEventListener>()

    @JvmField
    val playListeners = CopyOnWriteArrayList<TtsPlayListener>()

    /** The sentences of the chapter being listened to. */
    @JvmField
    var utterances = ArrayList<TtsUtterance>()

    @JvmField
    var currentUtteranceId: String? = null

    /** Speaking now. */
    @JvmField
    var isPlaying = false

    /** A chapter is taken for listening, playing or paused. */
    @JvmField
    var isTTsTaskInProgress = false

    /** The chapter offset listening started from. */
    @JvmField
    var startPosition = 0

    /** Characters in the chapter being listened to. */
    @JvmField
    var totalLength = 0

    private var currentIndex = 0

    /** Chapter offset of the sentence being spoken. */
    val currentPosition: Int
        get() = utterances.getOrNull(currentIndex)?.start ?: startPosition

    /** Listening is underway but held by the listener. */
    val paused: Boolean
        get() = isTTsTaskInProgress && !isPlaying

    fun isSpeaking(): Boolean = isPlaying

    /** Speaks the current sentence again, so a changed listening allowance takes effect. */
    fun refresh() {
        if (!isPlaying || utterances.isEmpty()) return
        TtsManager.stop()
        speakCurrent()
    }

    /** The chapter's sentences from the one holding [pos] on; blank runs are skipped. */
    fun createSpeakItems(bookId: Int, chapter: JNIChapter, pos: Int): List<TtsUtterance> {
        val text = StringBuilder()
        for (page in chapter.pages) {
            if (page.pageType != JNIPage.PAGE_TYPE_DEFAULT) continue
            for (line in page.lines) {
                text.append(line.content)
            }
        }
        val items = ArrayList<TtsUtterance>()
        var start = chapter.findSentenceStart(pos.coerceIn(0, text.length))
        while (start < text.length) {
            val end = minOf(chapter.findSentenceEnd(start) + 1, text.length).coerceAtLeast(start + 1)
            val raw = text.substring(start, end)
            val first = raw.indexOfFirst { !it.isWhitespace() && it != '\u3000' }
            if (first >= 0) {
                val last = raw.indexOfLast { !it.isWhitespace() && it != '\u3000' }
                val sentenceStart = start + first
                items.add(TtsUtterance("${bookId}_${chapter.chapId}_$sentenceStart", sentenceStart, raw.substring(first, last + 1)))
            }
            start = end
        }
        return items
    }

    /** Starts speaking the given sentences from the first. */
    fun speak(items: List<TtsUtterance>) {
        utterances = ArrayList(items)
        totalLength = BookListenManager.currentChapter?.contentSize ?: items.lastOrNull()?.let { it.start + it.text.length } ?: 0
        startPosition = items.firstOrNull()?.start ?: 0
        for (listener in playListeners) {
            listener.onProgressInit(totalLength, startPosition)
        }
        KMApplication.getInstance().startService(Intent(KMApplication.getInstance(), TTSService::class.java))
        playFrom(0)
    }

    /** Speaks from the sentence at [index]; past the last one the chapter is done. */
    fun playFrom(index: Int) {
        if (index !in utterances.indices) {
            onChapterEnd()
            return
        }
        currentIndex = index
        isTTsTaskInProgress = true
        setPlaying(true)
        speakCurrent()
    }

    /** Speaks from the sentence that holds the chapter offset [position]. */
    fun restartFrom(position: Int) {
        TtsManager.stop()
        playFrom(utterances.indexOfFirst { it.start + it.text.length > position }.let { if (it < 0) utterances.size else it })
    }

    /** Moves by [seconds] of speech from the seek bar position [progress] (characters). */
    fun seekBy(seconds: Int, progress: Int) {
        if (utterances.isEmpty()) return
        val target = progress + (seconds * CHARS_PER_SECOND * speed().ratio).toInt()
        restartFrom(target.coerceIn(0, maxOf(totalLength - 1, 0)))
    }

    @JvmStatic
    fun pause() {
        TtsManager.stop()
        setPlaying(false)
    }

    /** Speaks again from the start of the current sentence. */
    @JvmStatic
    fun resume() {
        if (utterances.isEmpty()) return
        playFrom(currentIndex)
    }

    /** Ends listening; the sentences stay for a later playFrom. */
    @JvmStatic
    fun stop(reason: String) {
        AppUtils.logInfo(TAG, "Stop : $reason | utteranceId=$currentUtteranceId")
        TtsManager.stop()
        isTTsTaskInProgress = false
        setPlaying(false)
        for (listener in listeners) {
            listener.onSpeakEnd()
        }
    }

    fun speed(): TtsSpeed {
        val ratio = KvStore.store.getFloat(MMKVConstant.KEY_TTS_SPEED.keyStr, 1f)
        return TtsSpeed.values().firstOrNull { it.ratio == ratio } ?: TtsSpeed.SPEED_1P0X
    }

    fun speaker(): TtsSpeaker {
        val id = KvStore.getInt(MMKVConstant.KEY_TTS_SPEAKER, TtsSpeaker.DU_XIAO_YAO.id)
        return TtsSpeaker.values().firstOrNull { it.id == id } ?: TtsSpeaker.DU_XIAO_YAO
    }

    /** Tells the player listeners that "speed" or "speaker" changed. */
    fun notifyConfigChanged(type: String) {
        val config = TtsConfig.valueOf(type.uppercase())
        for (listener in playListeners) {
            listener.onConfigChanged(config)
        }
    }

    /** From the engine: a sentence was spoken, the next one follows. */
    fun onUtteranceDone(utteranceId: String) {
        if (!isPlaying || utteranceId != currentUtteranceId) return
        playFrom(currentIndex + 1)
    }

    private fun speakCurrent() {
        val utterance = utterances[currentIndex]
        currentUtteranceId = utterance.id
        for (listener in listeners) {
            listener.onChapterSelected(utterance.start)
            listener.onProgressChanged(utterance.start, totalLength)
        }
        for (listener in playListeners) {
            listener.onProgressChanged(utterance.start)
        }
        TtsManager.speak(utterance)
    }

    private fun onChapterEnd() {
        if (!BookListenManager.advanceChapter()) {
            stop("finish")
        }
    }

    private fun setPlaying(playing: Boolean) {
        // Listening spends the listening-time balance: its countdown runs while speech plays.
        if (playing != isPlaying) {
            if (playing) TtsVipManager.startTimer(TtsVipManager.getRemainingDuration()) else TtsVipManager.stopTimer()
        }
        isPlaying = playing
        for (listener in playListeners) {
            listener.onPlayStateChanged()
        }
        TtsNotificationManager.update()
    }
}
