/*
 * Drives BookReaderActivity end to end under Robolectric against the stub backend. It covers
 * opening a book, turning pages by call, tap and drag, reopening a book at its saved place, the
 * add-to-shelf exit dialog, whole-book download for VIP users or after a reward video, and the
 * bottom menu's tabs and settings. Most tests open a book through open, which waits until the
 * first chapter is laid out and the detail and chapter list have loaded. Touches go through swipe,
 * which also draws frames so that page-turn animations can finish. Every controller is kept in
 * readers so that forgetTheBooks can destroy it and delete the rows of books 1001 to 1004.
 */
package com.brirarix.reader.broswer.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.bigger.R
import com.brirarix.jni.JNIPage
import com.brirarix.reader.KMApplication
import com.brirarix.reader.broswer.config.LineSpace
import com.brirarix.reader.broswer.config.PageTurnAnim
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.config.ReaderTheme
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.broswer.page.delegate.CoverPageDelegate
import com.brirarix.reader.broswer.page.delegate.NoAnimPageDelegate
import com.brirarix.reader.broswer.page.delegate.PageDirection
import com.brirarix.reader.broswer.page.delegate.SimulationPageDelegate
import com.brirarix.reader.broswer.page.delegate.SlidePageDelegate
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus
import com.brirarix.reader.broswer.ui.bottom.first.ChapterListFragment
import com.brirarix.reader.broswer.ui.bottom.first.LightControllerFragment
import com.brirarix.reader.broswer.ui.bottom.first.MenuFragment
import com.brirarix.reader.broswer.ui.bottom.first.PageControllerFragment
import com.brirarix.reader.broswer.ui.bottom.settings.SettingsFragment
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.broswer.view.ReaderView
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookshelfHelper
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.mmkv.MMKVConstant
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import storage.BookChapterPaths
import stubserver.BackendServer
import ui.exit.ExitDialog
import util.BookNavigator
import vip.VipExpireCache
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BookReaderActivityTest {

    /**
     * Polls for up to fifteen seconds, running the main looper each round. On timeout it returns
     * without failing, so the next assertion reports the problem.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Holds every controller a test builds so that cleanup can tear down readers the test left
     * open.
     */
    private val readers = ArrayList<ActivityController<BookReaderActivity>>()

    /** The books' read log and shelf rows are the tests' own (the database outlives a test). */
    @Before
    @After
    fun forgetTheBooks() {
        // Skips controllers that a test already destroyed itself, as the reopen and shelf tests
        // do.
        readers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        readers.clear()
        // A history write started as a reader stopped lands before the rows go.
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        // The DAO deletes run inside runBlocking. The ids 1001 to 1004 cover every book these
        // tests open.
        runBlocking {
            for (bookId in 1001..1004) {
                BriraRixDatabase.getInstance().searchHistoryDao().delete(bookId)
                BriraRixDatabase.getInstance().shelfDao().delete(bookId)
            }
        }
    }

    /** Opens the book as the app's screens do and waits for its chapter text and detail. */
    private fun open(bookId: Int, src: ActionSrc): ActivityController<BookReaderActivity> {
        // The stub server's address has to be stored before the activity starts, because it loads
        // the book from there.
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        val app = RuntimeEnvironment.getApplication()
        BookNavigator.openBook(app, Book(bookId), src)
        // BookNavigator.openBook only starts an activity on the application. Robolectric records
        // that launch, and nextStartedActivity hands back the same intent, which the controller
        // then builds the activity from.
        val controller = Robolectric.buildActivity(BookReaderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        readers += controller
        val viewModel = controller.get().viewModel
        // A chapter that is not loaded yet counts as loading, so the wait also covers a null
        // currentChapter.
        idleUntil {
            (viewModel.currentChapter?.getPage(0)?.pageType ?: JNIPage.PAGE_TYPE_LOADING) != JNIPage.PAGE_TYPE_LOADING &&
                viewModel.bookDetail != null && viewModel.chapterList != null
        }
        return controller
    }

    @Test
    fun bookOpensOnItsFirstChapterAndPagesTurn() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        val app = RuntimeEnvironment.getApplication()
        // This test builds the intent by hand with the book_id and source extras instead of going
        // through BookNavigator.
        val intent = Intent(app, BookReaderActivity::class.java)
            .putExtra("book_id", 1001)
            .putExtra("source", "test")
        val activity = Robolectric.buildActivity(BookReaderActivity::class.java, intent).setup().also { readers += it }.get()
        val viewModel = activity.viewModel
        idleUntil { (viewModel.currentChapter?.getPage(0)?.pageType ?: JNIPage.PAGE_TYPE_LOADING) != JNIPage.PAGE_TYPE_LOADING }

        assertEquals(1, viewModel.chapterNumber)
        val chapter = viewModel.currentChapter!!
        // The first chapter opens with the title and copyright page and the detail page.
        assertEquals(listOf(JNIPage.PAGE_TYPE_COPYRIGHT, JNIPage.PAGE_TYPE_ARTICLE_DETAIL), (0..1).map { chapter.getPage(it).pageType })
        assertEquals("第一章 海边的旧灯", chapter.getPage(2).lines[0].content)
        // The book opens where its reading log left it, else at page 1.
        val start = viewModel.getCurrentPageIndex()
        // At least one page must follow the start page so that the NEXT turn has somewhere to go.
        assertTrue(start + 1 < chapter.pageSize)

        // turnPage is called directly here, with no touch events and no animation frames.
        activity.binding.readView.turnPage(PageDirection.NEXT)
        ShadowLooper.idleMainLooper()
        assertEquals(start + 1, viewModel.getCurrentPageIndex())
        activity.binding.readView.turnPage(PageDirection.PREV)
        ShadowLooper.idleMainLooper()
        assertEquals(start, viewModel.getCurrentPageIndex())
    }

    @Test
    fun aBookReopensWhereItWasLeftAndItsReadTimeIsKept() {
        val first = open(1002, ActionSrc.BOOK_LIBRARY)
        val readFrom = System.currentTimeMillis()
        val reader = first.get()
        reader.binding.readView.turnPage(PageDirection.NEXT)
        // Advances the main looper's clock by 90 seconds and runs everything that falls due in
        // that time.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS)
        Thread.sleep(200)
        // readFor is wall-clock time only, so the read-time check below only requires the stored
        // total to be at least this long.
        val readFor = System.currentTimeMillis() - readFrom
        val chapter = reader.viewModel.chapterNumber
        val page = reader.viewModel.getCurrentPageIndex()
        reader.onBackPressedDispatcher.onBackPressed()
        // The reading-log row is written as the reader stops, so the test waits for that row
        // before reading the read time or reopening the book.
        first.pause().stop().destroy()
        val log = BriraRixDatabase.getInstance().searchHistoryDao()
        idleUntil { runBlocking { log.findByBookId(1002) }.isNotEmpty() }
        // Today's read time holds the session and is stored.
        assertTrue(ReadTimeManager.readTime >= readFor)
        assertEquals(ReadTimeManager.readTime.toLong(), KvStore.getLong(MMKVConstant.KEY_SAVED_READ_TIME_MILLS, 0L))

        // Reopening the book from the history source must land on the chapter and page saved when
        // the reader left.
        val again = open(1002, ActionSrc.BOOK_HISTORY).get().viewModel
        assertEquals(chapter, again.chapterNumber)
        assertEquals(page, again.getCurrentPageIndex())
    }

    /** A finger from x1 to x2 across the middle of the page; equal ends make a tap. */
    private fun swipe(view: ReaderView, x1: Float, x2: Float) {
        // Every event uses the vertical middle of the view.
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y, 0))
        if (x1 != x2) {
            // With four MOVE steps a quarter apart, a drag from 0.2 to 0.8 of the width passes
            // 0.35, 0.5, 0.65 and 0.8.
            for (step in 1..4) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 4, y, 0))
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x2, y, 0))
        // The host draws no frames: they are drawn here, each one moving the turn animation on.
        val frame = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        // Thirty rounds of 20 ms each give the animation 600 ms of looper time.
        repeat(30) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            view.rootView.draw(frame)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pagesTurnByTapAndDragOverAChapterEdgeAndKeepTheirPlaceOnAFontChange() {
        val reader = open(1001, ActionSrc.BOOK_LIBRARY).get()
        val viewModel = reader.viewModel
        val view = reader.binding.readView
        val width = view.width.toFloat()
        // The book opens on page 1, so pageSize - 1 taps pass the last page. For example, with 5
        // pages the four taps go to pages 2, 3 and 4, and then to page 0 of chapter 2.
        val lastOfFirst = viewModel.currentChapter!!.pageSize - 1
        // Taps on the right third turn on, past the chapter's last page into the next chapter.
        repeat(lastOfFirst) { swipe(view, width * 0.9f, width * 0.9f) }
        // The wait lasts until chapter 2's first page is laid out as text rather than still
        // loading.
        idleUntil { viewModel.chapterNumber == 2 && viewModel.currentChapter?.getPage(0)?.pageType == JNIPage.PAGE_TYPE_DEFAULT }
        assertEquals(2, viewModel.chapterNumber)
        assertEquals(0, viewModel.getCurrentPageIndex())
        // The page shown by the view must belong to chapter 2 as well, so the view and the view
        // model agree.
        assertEquals(2, view.curPage.currentPage?.chapId)
        // Dragging to the right goes back to the last page of the chapter before.
        swipe(view, width * 0.2f, width * 0.8f)
        assertEquals(1, viewModel.chapterNumber)
        assertEquals(lastOfFirst, viewModel.getCurrentPageIndex())
        swipe(view, width * 0.8f, width * 0.2f)
        // Two leftward drags go from the last page of chapter 1 to page 0 of chapter 2 and then to
        // page 1.
        swipe(view, width * 0.8f, width * 0.2f)
        assertEquals(2, viewModel.chapterNumber)
        assertEquals(1, viewModel.getCurrentPageIndex())

        // A larger font lays the chapter out again and the reader stays on its page.
        val lines = viewModel.currentChapter!!.getPage(0).lines.size
        ReaderConfig.adjustFontSize(4)
        // A change in the number of lines on page 0 shows that the chapter was laid out again.
        idleUntil { viewModel.currentChapter!!.getPage(0).lines.size != lines }
        assertEquals(2, viewModel.chapterNumber)
        assertEquals(1, viewModel.getCurrentPageIndex())
        // ReaderConfig keeps the font size across tests, so the +4 step is undone here.
        ReaderConfig.adjustFontSize(-4)
    }

    /** Reads on into chapter 2 and leaves with back; returns the exit dialog if one shows. */
    private fun readChapterTwoAndLeave(controller: ActivityController<BookReaderActivity>): ExitDialog? {
        val reader = controller.get()
        reader.viewModel.moveToNextChapter()
        // The back press must come after chapter 2 is laid out, because the dialog tested here is
        // shown only after reading on.
        idleUntil { reader.viewModel.currentChapter?.getPage(0)?.pageType == JNIPage.PAGE_TYPE_DEFAULT }
        // Records the dialog already showing so that an older dialog is not taken for the exit
        // dialog.
        val shown = ShadowDialog.getLatestDialog()
        reader.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // Returns null unless a new ExitDialog appeared after the back press and is still showing.
        return (ShadowDialog.getLatestDialog() as? ExitDialog)?.takeIf { it !== shown && it.isShowing }
    }

    @Test
    fun leavingABookOffTheShelfAsksToAddIt() {
        // "Add to shelf" puts the book on the shelf as the reader leaves.
        val adding = open(1003, ActionSrc.BOOK_LIBRARY)
        // forgetTheBooks deleted the shelf rows, so the book starts off the shelf.
        assertFalse(BookshelfHelper.isInShelf(1003))
        readChapterTwoAndLeave(adding)!!.mRightButton.performClick()
        idleUntil { BookshelfHelper.isInShelf(1003) }
        assertTrue(adding.get().isFinishing)
        assertTrue(BookshelfHelper.isInShelf(1003))
        adding.pause().stop().destroy()

        // "Exit directly" leaves it off.
        val refusing = open(1004, ActionSrc.BOOK_LIBRARY)
        readChapterTwoAndLeave(refusing)!!.mLeftButton.performClick()
        assertTrue(refusing.get().isFinishing)
        val log = BriraRixDatabase.getInstance().searchHistoryDao()
        idleUntil { runBlocking { log.findByBookId(1004) }.isNotEmpty() }
        // Running the looper once more after the log row appears lets any pending shelf write land
        // before the check.
        ShadowLooper.idleMainLooper()
        assertFalse(BookshelfHelper.isInShelf(1004))

        // A book put on the shelf from the menu leaves without asking.
        val onShelf = open(1001, ActionSrc.BOOK_LIBRARY)
        val view = onShelf.get().binding.readView
        // A tap in the middle of the page opens the menu, which holds the add-to-shelf button.
        swipe(view, view.width / 2f, view.width / 2f)
        onShelf.get().binding.readMenuArea.binding.btnAddShelf.performClick()
        idleUntil { BookshelfHelper.isInShelf(1001) }
        // A book that is on the shelf leaves with no exit dialog, so the helper returns null.
        assertEquals(null, readChapterTwoAndLeave(onShelf))
        assertTrue(onShelf.get().isFinishing)
    }

    @Test
    fun theWholeBookDownloadsForVipOrAfterARewardVideo() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start())
        // These two steps initialise the ad setup, which the reward-video path needs; the test
        // waits until videoDownloadTac is set.
        KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
        (RuntimeEnvironment.getApplication() as KMApplication).initIfPrivacyConfirmed()
        idleUntil { AdStrategyManger.getInstance().videoDownloadTac != null }
        val chapters = (1..3).map { File(BookChapterPaths.chapterPath(1001, it)) }
        val menu = open(1001, ActionSrc.BOOK_LIBRARY).get().binding.readMenuArea.binding
        val stored = ArrayList<Int>()
        val finished = Observer<Int> { stored += it }
        LiveEventBus.get<Int>("download_chap_finish").observeForever(finished)
        ShadowLooper.idleMainLooper()
        // Drops anything the new observer received before the download button is pressed.
        stored.clear()
        try {
            // A VIP takes every chapter at once.
            KvStore.putLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, System.currentTimeMillis() + 86_400_000L)
            VipExpireCache.vipExpireTime = -1L
            chapters.forEach { it.delete() }
            assertEquals(View.VISIBLE, menu.btnDownload.visibility)
            menu.btnDownload.performClick()
            idleUntil { stored.size == 1 }
            // One event carrying 3 arrives, and all three chapter files exist again.
            assertEquals(listOf(3), stored)
            assertTrue(chapters.all { it.isFile })
            KvStore.putLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
            VipExpireCache.vipExpireTime = -1L

            // Others watch a reward video for the chapters from the current one on. The current
            // chapter's file stays: the reader reloads it when the video closes.
            chapters.drop(1).forEach { it.delete() }
            menu.btnDownload.performClick()
            ShadowLooper.idleMainLooper()
            // The latest dialog holds the view that starts the reward video.
            val video = ShadowDialog.getLatestDialog().findViewById<View>(R.id.open_video__view)
            assertEquals(View.VISIBLE, video.visibility)
            video.performClick()
            // The test waits until the latest dialog shows a view with the text "Close" and then
            // clicks it.
            idleUntil { findText(ShadowDialog.getLatestDialog().window!!.decorView, "Close") != null }
            findText(ShadowDialog.getLatestDialog().window!!.decorView, "Close")!!.performClick()
            idleUntil { stored.size == 2 }
            // The second event also carries 3, although only two files were missing this time.
            assertEquals(3, stored[1])
            assertTrue(chapters.all { it.isFile })
        } finally {
            // The observer is removed and the VIP state is cleared even if an assertion failed, so
            // later tests start without VIP.
            LiveEventBus.get<Int>("download_chap_finish").removeObserver(finished)
            KvStore.putLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
            VipExpireCache.vipExpireTime = -1L
        }
    }

    /**
     * Searches depth-first and returns the first TextView, in child order, whose text equals text.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** The view under [root] whose tag [key] holds [value]. */
    private fun tagged(root: View, key: Int, value: Any): View? = when {
        root.getTag(key) == value -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { tagged(root.getChildAt(it), key, value) }
        else -> null
    }

    /** The chapter list is a page of the menu's chapter tab: it lives and resumes with that tab. */
    @Test
    fun theChapterListStaysWithTheMenuPageWhenTheMenuOpensAgain() {
        val reader = open(1001, ActionSrc.BOOK_LIBRARY).get()
        val view = reader.binding.readView
        val tabs = reader.binding.readMenuArea.binding.vgBottomView.binding
        // Opening the chapter tab twice and dismissing the menu each time would leave two chapter
        // lists if the list were not tied to the menu.
        repeat(2) {
            swipe(view, view.width / 2f, view.width / 2f)
            tabs.vgChaptersArea.performClick()
            ShadowLooper.idleMainLooper()
            reader.viewModel.popupStatus.value = ReaderBottomPopupStatus.DISMISS
            // One second of looper time lets the dismissal finish before the menu is opened again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        swipe(view, view.width / 2f, view.width / 2f)
        tabs.vgLightArea.performClick()
        ShadowLooper.idleMainLooper()

        val menu = reader.supportFragmentManager.fragments.first { it is MenuFragment }
        // The chapter list must not be a fragment of the activity itself; exactly one instance
        // must live under MenuFragment's child manager.
        assertEquals(0, reader.supportFragmentManager.fragments.count { it is ChapterListFragment })
        val lists = menu.childFragmentManager.fragments.filterIsInstance<ChapterListFragment>()
        assertEquals(1, lists.size)
        // Another tab is shown: the chapter list is not resumed, so it refreshes when its tab opens.
        assertFalse(lists[0].lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    @Test
    fun theMenuOpensTheChapterListTurnsChaptersAndChangesTheSettings() {
        val reader = open(1001, ActionSrc.BOOK_LIBRARY).get()
        val viewModel = reader.viewModel
        val view = reader.binding.readView
        val menu = reader.binding.readMenuArea
        val tabs = menu.binding.vgBottomView.binding
        // Runs the looper so that pending fragment transactions commit, then looks through the
        // activity's fragments and their children for the first of the given class.
        fun page(type: Class<*>): View {
            ShadowLooper.idleMainLooper()
            return reader.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .first { type.isInstance(it) }.requireView()
        }
        // True once the current chapter is the given one and its first page is laid out as text.
        fun content(chapter: Int) = viewModel.currentChapter?.chapId == chapter &&
            viewModel.currentChapter?.getPage(0)?.pageType == JNIPage.PAGE_TYPE_DEFAULT

        // A tap in the middle of the page opens the menu.
        swipe(view, view.width / 2f, view.width / 2f)
        assertEquals(View.VISIBLE, menu.visibility)

        // The chapter list jumps to a chapter and closes the menu.
        tabs.vgChaptersArea.performClick()
        ShadowLooper.idleMainLooper()
        val list = page(ChapterListFragment::class.java).findViewById<RecyclerView>(R.id.rv_list)
        // Adapter position 2 is chapter 3, as the wait and assertion below check.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { content(3) }
        assertEquals(3, viewModel.chapterNumber)
        assertEquals(ReaderBottomPopupStatus.DISMISS, viewModel.popupStatus.value)

        // Previous and next chapter, and the progress bar moves through the chapter.
        swipe(view, view.width / 2f, view.width / 2f)
        tabs.vgChaptersArea.performClick()
        val controller = page(PageControllerFragment::class.java)
        controller.findViewById<View>(R.id.btn_prev_chapter).performClick()
        idleUntil { content(2) }
        assertEquals(2, viewModel.chapterNumber)
        // More than 500 ms of wall time pass between the previous-chapter click and the
        // next-chapter click.
        Thread.sleep(510)
        controller.findViewById<View>(R.id.btn_next_chapter).performClick()
        idleUntil { content(3) }
        assertEquals(3, viewModel.chapterNumber)
        val bar = controller.findViewById<SeekBar>(R.id.seekbar_page)
        val down = SystemClock.uptimeMillis()
        // The touch goes down at 5% of the bar's width and is released at 70%; all three events
        // carry the same time.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.05f, MotionEvent.ACTION_MOVE to 0.7f, MotionEvent.ACTION_UP to 0.7f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down, action, bar.width * x, bar.height / 2f, 0))
        }
        val pages = viewModel.currentChapter!!.pageSize
        // Maps the bar's progress to a page, capped at the last page. For example, a progress of
        // 70 with 8 pages gives 560 / 100 = 5.
        val target = minOf(bar.progress * pages / 100, pages - 1)
        ShadowLooper.idleMainLooper()
        // A target above 0 shows that the page really moved.
        assertTrue(target > 0)
        assertEquals(target, viewModel.getCurrentPageIndex())

        // Settings: each choice goes to ReaderConfig and the page.
        tabs.vgSettingsArea.performClick()
        ShadowLooper.idleMainLooper()
        val settings = page(SettingsFragment::class.java)
        // The current theme is kept so it can be restored at the end.
        val theme = ReaderConfig.theme
        // Settings items are found by the value under their tag key, not by view id.
        tagged(settings, R.id.id_theme_item, ReaderTheme.THEME_GREEN)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ReaderTheme.THEME_GREEN, ReaderConfig.theme)
        fun background() = (reader.binding.adBg.background as ColorDrawable).color
        assertEquals(ContextCompat.getColor(reader, ReaderTheme.THEME_GREEN.bgColorId), background())

        // The night button toggles: the first click switches to the dark theme's background, and
        // the second switches back.
        tabs.vgNightArea.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ReaderConfig.isDarkMode())
        assertEquals(ContextCompat.getColor(reader, ReaderTheme.THEME_DARK.bgColorId), background())
        tabs.vgNightArea.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(ReaderConfig.isDarkMode())

        val size = ReaderConfig.fontSize
        settings.findViewById<View>(R.id.btn_font_size_up).performClick()
        // The relayout is detected by the last line of page 0 taking the new size, one step up.
        idleUntil { viewModel.currentChapter!!.getPage(0).lines.last().fontSize == size + 1f }
        assertEquals(size + 1f, viewModel.currentChapter!!.getPage(0).lines.last().fontSize)
        settings.findViewById<View>(R.id.btn_font_size_down).performClick()

        val lines = viewModel.currentChapter!!.getPage(0).lines
        // The line-spacing items carry their LineSpace value under the same id_turn_anim_item key
        // as the page-turn items.
        tagged(settings, R.id.id_turn_anim_item, LineSpace.LOOSE)!!.performClick()
        // Relayout shows as a new lines list, which is why the check compares references.
        idleUntil { viewModel.currentChapter!!.getPage(0).lines !== lines }
        assertEquals(LineSpace.LOOSE, ReaderConfig.lineSpace)
        tagged(settings, R.id.id_turn_anim_item, LineSpace.NORMAL)!!.performClick()

        // Each page-turn choice must store itself in ReaderConfig and give the view a delegate of
        // the matching class. The loop ends with COVER set.
        for ((anim, delegate) in listOf(
            PageTurnAnim.SLIDE to SlidePageDelegate::class, PageTurnAnim.SIMULATION to SimulationPageDelegate::class,
            PageTurnAnim.NONE to NoAnimPageDelegate::class, PageTurnAnim.COVER to CoverPageDelegate::class,
        )) {
            tagged(settings, R.id.id_turn_anim_item, anim)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(anim, ReaderConfig.pageTurnAnim)
            assertEquals(delegate, view.pageDelegate!!::class)
        }
        tagged(settings, R.id.id_theme_item, theme)!!.performClick()

        // Brightness: leaving the system's level applies the bar's.
        tabs.vgLightArea.performClick()
        val followSystem = page(LightControllerFragment::class.java).findViewById<CheckBox>(R.id.cb_system_brightness)
        followSystem.performClick()
        // The first click leaves system brightness and applies the bar's level of 127 out of 255.
        assertEquals(127 / 255f, reader.window.attributes.screenBrightness)
        followSystem.performClick()
        // -1f is the window's brightness override value that defers to the system.
        assertEquals(-1f, reader.window.attributes.screenBrightness)
    }
}
