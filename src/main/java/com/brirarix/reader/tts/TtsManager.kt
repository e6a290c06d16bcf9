package com.brirarix.reader.tts

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.prefs.KvStore
import com.brirarix.reader.KMApplication
import com.brirarix.reader.mmkv.MMKVConstant
import ttsmodel.TtsUtterance

/**
 * The speech engine: Android's TextToSpeech, created on first use. It speaks one utterance at a
 * time and hands each finished one (or one it could not speak) to BookTtsManager on the main
 * thread. Speed is a level, 5 per 1.0 of the normal rate; a speaker sets the voice pitch.
 */
object TtsManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var engine: TextToSpeech? = null
    private var ready = false
    private var pending: TtsUtterance? = null
    private var speedLevel = (5 * KvStore.store.getFloat(MMKVConstant.KEY_TTS_SPEED.keyStr, 1f)).toInt()
    private var speakerId = KvStore.getInt(MMKVConstant.KEY_TTS_SPEAKER, 0)

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {
        }

        override fun onDone(utteranceId: String) {
            mainHandler.post { BookTtsManager.onUtteranceDone(utteranceId) }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {
            mainHandler.post { BookTtsManager.onUtteranceDone(utteranceId) }
        }
    }

    fun speak(utterance: TtsUtterance) {
        val tts = engine ?: TextToSpeech(KMApplication.getInstance()) { status ->
            mainHandler.post { onInit(status) }
        }.also { engine = it }
        if (!ready) {
            pending = utterance
            return
        }
        tts.setSpeechRate(speedLevel / 5f)
        tts.setPitch(1f + speakerId * 0.1f)
        tts.speak(utterance.text, TextToSpeech.QUEUE_FLUSH, null, utterance.id)
    }

    fun stop() {
        pending = null
        engine?.stop()
    }

    fun setSpeed(level: Int) {
        speedLevel = level
    }

    fun setSpeaker(id: Int) {
        speakerId = id
    }

    private fun onInit(status: Int) {
        val tts = engine ?: return
        ready = status == TextToSpeech.SUCCESS
        if (!ready) {
            pending = null
            tts.shutdown()
            engine = null
            return
        }
        tts.setOnUtteranceProgressListener(progressListener)
        pending?.let {
            pending = null
            speak(it)
        }
    }
}
