package com.brirarix.reader.tts

import android.speech.tts.TextToSpeech
import com.brirarix.jni.JNIConfig
import com.brirarix.jni.JNIReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookTtsManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun chapterIsSpokenSentenceBySentenceToItsEnd() {
        val file = folder.newFile("1.txt")
        file.writeText("第一章 出发\n\n天亮了。他背起行囊出门。山路很长！")
        val reader = JNIReader().apply {
            JavaUpdateConfig(JNIConfig().apply { width = 720; height = 1200; fontSize = 40 })
        }
        assertEquals(0, reader.JavaOpenBook(file.path, 7, 1))
        val items = BookTtsManager.createSpeakItems(7, reader.getChapter(1)!!, 0)
        val spoken = items.joinToString("") { it.text }.filterNot { it.isWhitespace() || it == '\u3000' }
        assertEquals("第一章出发天亮了。他背起行囊出门。山路很长！", spoken)
        assertTrue(items.size >= 3)

        BookTtsManager.speak(items)
        // The engine is made on first use; an earlier test of this JVM may have made it already.
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
            ?: TtsManager::class.java.getDeclaredField("engine").apply { isAccessible = true }.get(null) as TextToSpeech
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)
        ShadowLooper.idleMainLooper()

        // Each sentence went to the engine in turn; after the last one listening ends.
        assertEquals(items.map { it.text }, shadowOf(engine).spokenTextList.takeLast(items.size))
        assertFalse(BookTtsManager.isPlaying)
        assertFalse(BookTtsManager.isTTsTaskInProgress)
    }
}
