package app.tts.event

import com.brirarix.reader.tts.data.TtsConfig

/** Follows the listening progress of BookTtsManager. */
interface TtsEventListener {
    fun onSpeedChanged(speed: Int)

    /** Speaking stopped or the chapter ended. */
    fun onSpeakEnd()

    /** A sentence starts; the argument is its first character's offset in the chapter. */
    fun onChapterSelected(chapter: Int)

    fun onConfigChanged(type: TtsConfig)

    fun onProgressChanged(current: Int, total: Int)
}
