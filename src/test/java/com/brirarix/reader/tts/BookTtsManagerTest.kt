/*
 * Opens a small chapter file with JNIReader, splits it into speak items with BookTtsManager, and
 * plays them through Robolectric's shadow TextToSpeech. A listener records each item's start
 * offset and the end of speaking. A second test sets the utterance list and the progress flag
 * directly, then restarts past the last sentence.
 */
package com.brirarix.reader.tts

import android.speech.tts.TextToSpeech
import app.tts.event.TtsEventListener
import com.brirarix.jni.JNIConfig
import com.brirarix.jni.JNIReader
import com.brirarix.reader.tts.data.TtsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import ttsmodel.TtsUtterance

@RunWith(RobolectricTestRunner::class)
class BookTtsManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun speaksAChapterSentenceBySentenceAndAnnouncesEachStart() {
        val file = folder.newFile("1.txt")
        // A title line and two paragraphs; the first paragraph holds two sentences, so there are
        // four items.
        file.writeText("第一章\n他来了。她走了！\n天黑了。")
        val reader = JNIReader().apply {
            JavaUpdateConfig(JNIConfig().apply { width = 720; height = 1200; fontSize = 40 })
        }
        reader.JavaOpenBook(file.path, 7, 1)
        val chapter = reader.getChapter(1)!!

        // Item 3, "天黑了。", starts at 15: the 3 title characters, a 2-character indent, the 8
        // characters of "他来了。她走了！", then the second paragraph's 2-character indent.
        val items = BookTtsManager.createSpeakItems(7, chapter, 0)
        assertEquals(listOf("第一章", "他来了。", "她走了！", "天黑了。"), items.map { it.text })
        // Offsets count the title and each paragraph's two-character indent.
        assertEquals(3 + 2 + 8 + 2, items[3].start)

        val starts = ArrayList<Int>()
        var ended = false
        BookTtsManager.listeners.add(object : TtsEventListener {
            override fun onSpeedChanged(speed: Int) {}
            override fun onSpeakEnd() { ended = true }
            // Each utterance's start offset arrives here, so starts should equal the items'
            // offsets in order.
            override fun onChapterSelected(chapter: Int) { starts.add(chapter) }
            override fun onConfigChanged(type: TtsConfig) {}
            override fun onProgressChanged(current: Int, total: Int) {}
        })
        BookTtsManager.speak(items)
        val tts: ShadowTextToSpeech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Engine init is reported as successful by hand, before the looper runs the queued speech.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The shadow engine reports each utterance done; the next one follows until the last.
        ShadowLooper.idleMainLooper()

        assertEquals(items.map { it.text }, tts.spokenTextList)
        assertEquals(items.map { it.start }, starts)
        assertTrue(ended)
        // Once the last item has ended, playback is off.
        assertFalse(BookTtsManager.isPlaying)
    }

    /** A restart past the end of the last sentence (into the trailing blanks) ends the chapter, not starts it over. */
    @Test
    fun restartPastTheLastSentenceEndsTheChapter() {
        // The last sentence starts at 6 and is 4 characters long, ending before 10, so offset 11
        // falls after it.
        BookTtsManager.utterances = arrayListOf(TtsUtterance("7_1_0", 0, "他来了。"), TtsUtterance("7_1_6", 6, "天黑了。"))
        // The flag is set as if a chapter were being read, so the restart has a task to end.
        BookTtsManager.isTTsTaskInProgress = true
        BookTtsManager.restartFrom(11)
        assertFalse(BookTtsManager.isTTsTaskInProgress)
    }
}
