package com.brirarix.reader.ui.tts

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.TtsManager
import com.brirarix.reader.tts.TtsVipManager
import com.brirarix.reader.tts.data.TtsSpeed
import com.brirarix.reader.ui.tts.dialog.TTSChapterDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSSoundSwitchDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSSpeedSwitchDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSTimerDialogFragment
import floatwindow.FloatingControlRegistry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TTSDetailActivityTest {

    /** Listening, its book, float and read log and the speech engine live for the JVM: the next test starts without them. */
    @After
    fun endListening() {
        BookTtsManager.stop("test")
        BookListenManager.currentBook = null
        BookListenManager.chapterCount = 0
        FloatingControlRegistry.getControl().cancel()
        KvStore.putLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, 0L)
        KvStore.store.putFloat(MMKVConstant.KEY_TTS_SPEED.keyStr, 1f)
        TtsVipManager.remainingDuration = 0
        val readLog = BriraRixDatabase.getInstance().searchHistoryDao()
        settle { runBlocking { readLog.findByBookId(BOOK_ID).isNotEmpty() } }
        runBlocking { readLog.delete(BOOK_ID) }
        TtsManager::class.java.getDeclaredField("engine").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The listening screen opened for a book starts reading it aloud and shows the chapter and the
     * listening-time balance, which runs down while listening; play pauses, the chapter list
     * shows, a voice or speed picked reads on with it, the sleep timer stops listening when it
     * runs out, and leaving while listening shows the floating player.
     */
    @Test
    fun listeningScreenPlaysPausesAndLeavesTheFloatingPlayer() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        KvStore.putLong(MMKVConstant.KEY_TTS_REMAINING_DURATION, 30 * 60 * 1000L)
        val under = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TTSDetailActivity.launcher.startActivity(under.get(), BOOK_ID, "山海灯火", "", 1, 0, "reader")
        under.pause().stop()
        val controller = Robolectric.buildActivity(TTSDetailActivity::class.java, shadowOf(under.get()).nextStartedActivity).setup()
        val activity = controller.get()
        val balance = activity.findViewById<TextView>(R.id.tv_remaining_time).text.toString()
        // The speech engine is left starting up: the sentences wait for it while the screen plays.
        settle { BookTtsManager.isPlaying }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val balanceWhileListening = activity.findViewById<TextView>(R.id.tv_remaining_time).text.toString()
        val playing = BookTtsManager.isPlaying
        activity.findViewById<View>(R.id.play_view).performClick()
        val paused = !BookTtsManager.isPlaying
        val chapterName = activity.findViewById<TextView>(R.id.chapter_name_view).text.toString()

        val chapters = sheet<TTSChapterDialogFragment>(activity, R.id.catalog_view).adapter!!.itemCount
        sheet<TTSSoundSwitchDialogFragment>(activity, R.id.voice_view).getChildAt(0).performClick()
        val voiceRestartsReading = BookTtsManager.isPlaying
        sheet<TTSSpeedSwitchDialogFragment>(activity, R.id.speed_view).getChildAt(TtsSpeed.SPEED_1P5X.ordinal).performClick()
        activity.findViewById<View>(R.id.play_view).performClick()
        sheet<TTSTimerDialogFragment>(activity, R.id.timer_view).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val timerShown = activity.findViewById<TextView>(R.id.timer_view).text.toString()
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES)
        val listeningAfterTimer = BookTtsManager.isTTsTaskInProgress

        activity.findViewById<View>(R.id.play_view).performClick()
        activity.findViewById<View>(R.id.play_view).performClick()
        controller.pause()
        under.restart().resume()
        activity.finish()
        controller.stop().destroy()

        assertTrue(playing && paused)
        assertEquals("第一章 海边的旧灯", chapterName)
        // Reading may start while the screen sets up, so the first second can already be gone.
        assertTrue(balance, balance.matches(Regex("剩余听书时长：(30:00|29:5\\d)")))
        assertTrue(balanceWhileListening, balanceWhileListening.matches(Regex("剩余听书时长：29:[45]\\d")))
        assertEquals(3, chapters)
        assertTrue(voiceRestartsReading)
        assertEquals(TtsSpeed.SPEED_1P5X, BookTtsManager.speed())
        assertTrue(timerShown, timerShown.matches(Regex("1[45]:\\d\\d")))
        assertFalse(listeningAfterTimer)
        assertEquals("定时", activity.findViewById<TextView>(R.id.timer_view).text.toString())
        assertTrue(FloatingControlRegistry.getControl().isShow())
    }

    /** Opens the sheet behind [button] and returns its list. */
    private inline fun <reified T : DialogFragment> sheet(activity: FragmentActivity, button: Int): RecyclerView {
        activity.findViewById<View>(button).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as T
        return sheet.requireView().findViewById(R.id.recycler_view)
    }

    /** Runs the main looper while the network answers, until [done] or about five seconds. */
    private fun settle(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private companion object {
        const val BOOK_ID = 1001
    }
}
