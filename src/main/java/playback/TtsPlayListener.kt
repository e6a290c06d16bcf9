package playback

import com.brirarix.reader.tts.data.TtsConfig

/** Follows the player state of BookTtsManager, for the floating player. */
interface TtsPlayListener {
    fun onPlayStateChanged()

    fun onConfigChanged(type: TtsConfig)

    /** A chapter starts: its length and the start offset, in characters. */
    fun onProgressInit(max: Int, progress: Int)

    fun onStatusChanged(value: Int)

    fun onProgressChanged(progress: Int)
}
