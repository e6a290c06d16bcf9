/*
 * Hosts the book reader screen and ties the reading engine, ads, text-to-speech highlighting and
 * reading-time reports to the activity lifecycle. onCreate reads the book id, chapter and source
 * from a VIEW deep link or from intent extras, looks up saved history in the database, picks the
 * start chapter and page, configures the engine through the view model and hooks up LiveData and
 * event-bus observers. The view model calls back through RecorderListener: onChanged reports load
 * durations and, on its first call, starts the reading timer; onFinish restarts it after each page
 * change. onResume/onPause and onStart/onStop then restart and stop two clocks: readStartTime,
 * exposed to ReadTimeManager through readTimeListener, and the uptime total kept in
 * bookRealReadTimeVM.
 */
package com.brirarix.reader.broswer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.format.Time
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.brirarix.jni.JNIPage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.AdDebugLogger
import com.brirarix.reader.ad.BannerAdDefView
import com.brirarix.reader.ad.EventObserver
import com.brirarix.reader.ad.ReaderBottomAdManager
import com.brirarix.reader.ad.RewardVideoAdHelper
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.log.ReadClock
import com.brirarix.reader.broswer.log.ReadTimeListener
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.broswer.log.ReadType
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.broswer.ui.data.BookRealReadTimeVM
import com.brirarix.reader.broswer.ui.data.BookRecorder
import com.brirarix.reader.broswer.ui.data.RecorderListener
import com.brirarix.reader.broswer.view.ReadMenu
import com.brirarix.reader.databinding.FragmentBookReaderBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.db.shelf.BookshelfHelper
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.push.read.ReadNotificationService
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.ui.base.BaseActivity
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import ui.exit.ExitDialog
import ui.exit.ExitDialogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import readlog.ProfileReadLogItem
import app.tts.TtsHighlightListener

/**
 * Registers itself as viewModel.listener in onCreate, so the view model reaches the screen through
 * the RecorderListener callbacks below.
 */
class BookReaderActivity : BaseActivity(), RecorderListener {
    /**
     * Activity-scoped view model holding the engine, the current chapter and the ads
     * configuration; most methods here go through it.
     */
    val viewModel by viewModels<BookReaderViewModel>()
    private val bookRealReadTimeVM: BookRealReadTimeVM by viewModels()

    lateinit var binding: FragmentBookReaderBinding
    /**
     * An activity-scoped ViewModel, so its timestamps survive a configuration change; onCreate
     * only fills initTime when it is still negative, so a recreated activity keeps the first
     * value.
     */
    private val recorder by viewModels<BookRecorder>()
    private val unusedRecorder by viewModels<BookRecorder>()
    /**
     * Uptime taken when the instance is built, slightly before onCreate; it becomes
     * recorder.initTime only when the recorder has none.
     */
    private val createTime = SystemClock.uptimeMillis()

    /**
     * Stays 0 when neither the deep link nor the extras carry a usable id.
     */
    private var bookId = 0
    private var source: String? = null
    /**
     * Limits the exit dialog to one showing per activity instance; the next back press then saves
     * history and finishes.
     */
    private var exitDialogShown = false
    /**
     * True when the source key is ATTRIBUTE_BOOK or BOOKSHELF; it suppresses the exit dialog and
     * is the flag passed to saveReadHistory on back and in onStop.
     */
    private var fromShelf = false
    private var book: Book? = null
    private lateinit var ttsListener: TtsHighlightListener

    /**
     * Wall-clock start of loading; onChanged reports read_book only while it is positive and then
     * sets it to -1, so that event is sent once per activity instance.
     */
    private var loadStartTime = -1L
    internal val time = Time()

    /**
     * Wall-clock start of the current timed session, -1 while none runs; ReadTimeManager reads it
     * through readTimeListener.startTime.
     */
    private var readStartTime = -1L
    /**
     * Becomes true on the first onChanged; until then onStart and onResume do not start either
     * clock.
     */
    private var isStartedTimer = false
    /**
     * Snapshot of ReadTimeManager.readTime when the instance is built; close_book reports readTime
     * minus this value, so 1200 here and 1500 at onDestroy gives 300.
     */
    private val appStartTime: Long = ReadTimeManager.readTime.toLong()

    /**
     * -1 means the intent named no chapter; onCreate then resolves one and keeps it as the
     * start_chap of close_book.
     */
    private var chapterId = -1
    /**
     * Taken from the "open_book_time" extra; the deep-link path leaves it -1.
     */
    private var openBookTime = -1L
    /**
     * Set in onResume and cleared in onPause; startReadTimer does nothing while it is false.
     */
    private var isPageResumed = false

    /**
     * Message code for the delayed minute message; it is removed before each resend and in
     * stopReadTimer, so at most one is pending.
     */
    val msgTimer = 0x1001
    /**
     * Runs on the main looper, and PageTimeoutCallback receives the messages posted with msgTimer.
     */
    private val handler = Handler(Looper.getMainLooper(), PageTimeoutCallback(this))

    /**
     * Enabled from creation, so every system back press goes through handleBack.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /** Set by the exit dialog's "exit directly" button; leaving then does not add the book to the shelf. */
    var exitConfirmed = false

    /** Leaves the reader from the exit dialog: the history is saved, with the book added to the shelf unless the reader chose to exit directly. */
    fun exitActivity() {
        viewModel.saveReadHistory(!exitConfirmed)
        finish()
    }

    /**
     * Shows the exit dialog only when it has not been shown yet, the book is not on the shelf, the
     * reader is at chapter 2 or later and the book did not come from the shelf; e.g. a book opened
     * from a deep link and read to chapter 3 shows the dialog, while one closed on chapter 1 is
     * saved and closed at once.
     */
    private fun handleBack() {
        val toggle = !exitDialogShown && !BookshelfHelper.isInShelf(bookId)
                && viewModel.chapterNumber >= 2 && !fromShelf
        if (toggle) {
            ExitDialog(
                this@BookReaderActivity,
                ExitDialogData(),
                MenuActionListener(this@BookReaderActivity)
            ).show()
            // Set after show() so that a second back press takes the else branch and finishes.
            exitDialogShown = true
        } else {
            viewModel.saveReadHistory(fromShelf)
            finish()
        }
    }

    /**
     * Registered with ReadTimeManager in startReadTimer and unregistered in stopReadTimer; it
     * exposes the live book id, chapter and session start so reports use current values.
     */
    private val readTimeListener = object : ReadTimeListener {

        override val type: ReadType
            get() = ReadType.READER

        // Restarts the session start at the current wall time, so the next report counts from the
        // error instead of the original start.
        override fun onError() {
            val current = System.currentTimeMillis()
            readStartTime = current
        }

        override val bookId: Int
            get() = this@BookReaderActivity.bookId
        override val chapterNumber: Int
            get() = viewModel.chapterNumber

        // Start time of the current reading session
        override val startTime: Long
            get() = readStartTime
    }

    /**
     * Built on first use without locking (LazyThreadSafetyMode.NONE), so it must only be reached
     * from one thread; onCreate touches it first.
     */
    private val adManager by lazy(LazyThreadSafetyMode.NONE) { ReaderBottomAdManager(this) }

    /**
     * Closes the current session: folds elapsed uptime into the real-time total, reports to
     * ReadTimeManager only if a session was open, unregisters the listener and cancels the pending
     * minute message.
     */
    fun stopReadTimer(source: String?) {
        //计时结束
        val message = "Stop reader timer $readStartTime"
        if (BuildConfig.INIT_HA) {
            TLog.logi("km", "Timer", message)
        } else {
            Log.i("Timer", message)
        }
        with(bookRealReadTimeVM) {
            if (startTime > 0) {
                // Adds this stretch to the total; e.g. startTime 10000, now 70000 and totalTime
                // 5000 give 65000.
                totalTime = SystemClock.uptimeMillis() - startTime + totalTime
            }
            // -1 marks the clock as stopped, so a second call adds nothing.
            startTime = -1L
            isRunning = false
        }
        // readStartTime is positive only while a session is open, and it is reset to -1 below, so
        // repeated calls such as onPause after a stop do not report twice.
        if (readStartTime > 0) {
            ReadTimeManager.reportReadTime(source)
        }
        ReadTimeManager.unregisterListener(readTimeListener)
        readStartTime = -1L
        handler.removeMessages(msgTimer)
    }

    /**
     * Ignores the status type and redraws the reader view on the main thread.
     */
    override fun onStatus(type: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.readView.refresh()
        }
    }

    /**
     * Redraws the text of the previous, current and next page views from the lifecycle scope.
     */
    override fun onStart2() {
        lifecycleScope.launch {
            with(binding.readView) {
                prevPage.contentTextView.invalidate()
                curPage.contentTextView.invalidate()
                nextPage.contentTextView.invalidate()
            }
        }
    }

    /**
     * Sends up to three load-time reports: read_book once per activity, then read_book_first_chap
     * and read_book_first_render once per lastValue recorder, guarded by its flags, and
     * book_open_time on every call; it then starts the reading timer the first time and hides the
     * loading view.
     */
    override fun onChanged(value: BookRecorder?, lastValue: BookRecorder?) {
        // Only true on the first call after onCreate, since loadStartTime is set to -1 below.
        if (loadStartTime > 0) {
            val loadFinish = System.currentTimeMillis()
            val loadDuration = loadFinish - loadStartTime

            AppUtils.logInfo("Time", "Content load finish : $loadDuration")

            // 阅读页加载耗时上报
            TrackBean.logCommon(
                TrackBean(
                    eventName = "read_book",
                    properties = hashMapOf<String, Any?>(
                        "book_id" to bookId,
                        "cost" to loadDuration,
                        "open_book_time" to openBookTime,
                        "source" to source,
                        "result" to true,
                        "book_durations" to value?.let {
                            // With a null value, book_durations is sent as null.
                            hashMapOf<String, Any?>(
                                "is_preload" to it.isPreload,
                                "is_epub_suc" to it.isEpubSuc,
                                "is_order_suc" to it.isOrderSuc,
                                "is_parse_suc" to it.isParseSuc,
                                "is_cache" to it.isUsingCache,
                                "retry_count" to it.retryCount,

                                "wait_cost" to it.taskDuration,
                                "order_cost" to it.orderDuration,
                                "epub_cost" to it.epubDuration,
                                "parse_cost" to it.parseDuration,
                                "finish_msg_cost" to it.finishMsgDuration,
                                "ui_render_cost" to it.uiRenderDuration,
                                "total_cost" to BookRecorder.elapsed(it.initTime, SystemClock.uptimeMillis()),
                                "end_chap" to it.respChapId,
                                "parse_chap" to it.parseChapId
                            )
                        }
                    )
                )
            )
            // Makes later calls skip the read_book report.
            loadStartTime = -1
        }
        // The per-chapter reports use the previous recorder, not the new value.
        lastValue?.let {
            // The flag is set before logging, so this recorder sends read_book_first_chap at most
            // once; result is true only when the requested chapter equals the returned one and is
            // not -1.
            if (it.isOnlyChapReport.not()) {
                // only chap report
                it.isOnlyChapReport = true
                it.logTime = SystemClock.uptimeMillis()
                // Uptime between recorder init and now, -1 when either is unset; e.g. initTime
                // 1000 and logTime 1800 give 800. It is only written to the log.
                val chapCost = if (it.logTime != -1L && it.initTime != -1L) it.logTime - it.initTime else -1L
                AppUtils.logInfo("Time", "Content load finish with only chap : $chapCost")
                // Cost from the start of the load task, -1 when the task start was never stamped.
                val totalCost = if (it.taskStart != -1L && it.logTime != -1L) it.logTime - it.taskStart else -1L

                // 阅读页首次加载耗时上报
                TrackBean.logCommon(
                    TrackBean(
                        eventName = "read_book_first_chap",
                        properties = hashMapOf<String, Any?>(
                            "book_id" to bookId,
                            "cost" to BookRecorder.elapsed(it.viewInflateStart, it.logTime),
                            "open_book_time" to openBookTime,
                            "source" to (source.orEmpty()),
                            "result" to ((it.reqChapId == it.respChapId) && (it.reqChapId != -1)),
                            "book_durations" to hashMapOf<String, Any?>(
                                "is_epub_suc" to it.isEpubSuc,
                                "is_order_suc" to it.isOrderSuc,
                                "is_parse_suc" to it.isParseSuc,
                                "is_cache" to it.isUsingCache,
                                "retry_count" to it.retryCount,

                                "open_cost" to BookRecorder.elapsed(openBookTime, it.activityCreateTime),
                                "init_cost" to BookRecorder.elapsed(it.initTime, it.viewInflateStart),
                                "view_init_cost" to BookRecorder.elapsed(it.viewInflateStart, it.viewInflateEnd),
                                "history_init_cost" to BookRecorder.elapsed(it.historyInitStart, it.historyInitEnd),
                                "ads_init_cost" to BookRecorder.elapsed(it.adsInitStart, it.adsInitEnd),
                                "reader_init_cost" to BookRecorder.elapsed(it.readerInitStart, it.readerInitEnd),
                                "loading_view_cost" to BookRecorder.elapsed(it.showLoadingStart, it.showLoadingEnd),
                                "wait_cost" to BookRecorder.elapsed(it.taskStart, it.waitEnd),
                                "order_cost" to it.orderDuration,
                                "download_cost" to BookRecorder.elapsed(it.downloadStart, it.downloadEnd),
                                "epub_cost" to it.epubDuration,
                                "parse_cost" to it.parseDuration,
                                "finish_msg_cost" to it.finishMsgDuration,
                                "ui_render_cost" to it.uiRenderDuration,
                                "total_cost" to totalCost,

                                "start_chap" to it.reqChapId,
                                "end_chap" to it.respChapId,
                                "parse_chap" to it.parseChapId
                            )
                        )
                    )
                )
            }

            // A separate flag, so on the first call with a fresh recorder both the chapter and the
            // render report are sent.
            if (it.isOnlyRenderReport.not()) {
                // only render report
                it.isOnlyRenderReport = true
                it.logTime = SystemClock.uptimeMillis()
                // Computed the same way as in the chapter report but against the newer logTime
                // stamped just above.
                val totalCost = if (it.taskStart != -1L && it.logTime != -1L) it.logTime - it.taskStart else -1L

                // 阅读页首帧加载耗时上报
                TrackBean.logCommon(
                    TrackBean(
                        eventName = "read_book_first_render",
                        properties = hashMapOf<String, Any?>(
                            "book_id" to bookId,
                            "cost" to BookRecorder.elapsed(it.viewInflateStart, it.logTime),
                            "open_book_time" to openBookTime,
                            "source" to (source.orEmpty()),
                            "result" to true,
                            "book_durations" to hashMapOf<String, Any?>(
                                "is_epub_suc" to it.isEpubSuc,
                                "is_order_suc" to it.isOrderSuc,
                                "is_parse_suc" to it.isParseSuc,
                                "is_cache" to it.isUsingCache,
                                "retry_count" to it.retryCount,

                                "open_cost" to BookRecorder.elapsed(openBookTime, it.activityCreateTime),
                                "init_cost" to BookRecorder.elapsed(it.initTime, it.viewInflateStart),
                                "view_init_cost" to BookRecorder.elapsed(it.viewInflateStart, it.viewInflateEnd),
                                "history_init_cost" to BookRecorder.elapsed(it.historyInitStart, it.historyInitEnd),
                                "ads_init_cost" to BookRecorder.elapsed(it.adsInitStart, it.adsInitEnd),
                                "reader_init_cost" to BookRecorder.elapsed(it.readerInitStart, it.readerInitEnd),
                                "loading_view_cost" to BookRecorder.elapsed(it.showLoadingStart, it.showLoadingEnd),
                                "wait_cost" to BookRecorder.elapsed(it.taskStart, it.waitEnd),
                                "order_cost" to it.orderDuration,
                                "download_cost" to BookRecorder.elapsed(it.downloadStart, it.downloadEnd),
                                "epub_cost" to it.epubDuration,
                                "parse_cost" to it.parseDuration,
                                "finish_msg_cost" to it.finishMsgDuration,
                                "ui_render_cost" to it.uiRenderDuration,
                                "total_cost" to totalCost,

                                "start_chap" to it.reqChapId,
                                "end_chap" to it.respChapId,
                                "parse_chap" to it.parseChapId
                            ).apply {
                                // putAll replaces the lastValue entries for the same keys with the
                                // new recorder's values and adds is_preload; with a null value the
                                // lastValue numbers stay.
                                if (value != null) {
                                    putAll(
                                        hashMapOf<String, Any?>(
                                            "is_preload" to value.isPreload,
                                            "is_epub_suc" to value.isEpubSuc,
                                            "is_order_suc" to value.isOrderSuc,
                                            "is_parse_suc" to value.isParseSuc,
                                            "is_cache" to value.isUsingCache,
                                            "retry_count" to value.retryCount,
                                            "wait_cost" to value.taskDuration,
                                            "order_cost" to value.orderDuration,
                                            "epub_cost" to value.epubDuration,
                                            "parse_cost" to value.parseDuration,
                                            "finish_msg_cost" to value.finishMsgDuration,
                                            "ui_render_cost" to value.uiRenderDuration
                                        )
                                    )
                                }
                            }
                        )
                    )
                )
            }
        }
        // book open time report
        TrackBean.logCommon(
            TrackBean(
                eventName = "book_open_time",
                properties = hashMapOf<String, Any?>(
                    "book_id" to bookId,
                    "open_book_time" to openBookTime,
                    "source" to source,
                    "result" to true,
                    "book_durations" to value?.let {
                        // Sent on every callback; book_durations is null when value is null.
                        hashMapOf<String, Any?>(
                            "is_preload" to it.isPreload,
                            "is_epub_suc" to it.isEpubSuc,
                            "is_order_suc" to it.isOrderSuc,
                            "is_parse_suc" to it.isParseSuc,
                            "is_cache" to it.isUsingCache,
                            "retry_count" to it.retryCount,

                            "wait_cost" to it.taskDuration,
                            "order_cost" to it.orderDuration,
                            "epub_cost" to it.epubDuration,
                            "parse_cost" to it.parseDuration,
                            "finish_msg_cost" to it.finishMsgDuration,
                            "ui_render_cost" to it.uiRenderDuration,

                            "parse_chap" to it.parseChapId,
                            "end_chap" to it.respChapId,
                            "total_cost" to BookRecorder.elapsed(it.initTime, SystemClock.uptimeMillis())
                        )
                    }
                )
            )
        )
        // only start timer at first open reader
        if (!isStartedTimer) {
            // Only the first load starts the timer here; afterwards onResume restarts it because
            // isStartedTimer is true.
            startReadTimer()
            isStartedTimer = true
        }
        // Loading view shown in onCreate is hidden once content has arrived.
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Reapplies night-mode colors and icons to the menu, pages, top bar and banner, reading
     * resources again so they resolve against the new configuration; night mode is synced before
     * each group.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ReaderConfig.syncNightMode()
        val readMenu = binding.readMenuArea
        val menuBinding = readMenu.binding
        val bottomMenu = menuBinding.vgBottomView
        val bottomBinding = bottomMenu.binding
        // Setting the same resource ids again makes the drawables load for the current mode.
        bottomBinding.ivChapters.setImageResource(R.drawable.icon_reader_chapter_menu)
        bottomBinding.ivLight.setImageResource(R.drawable.icon_reader_light)
        bottomBinding.ivNight.setImageResource(R.drawable.icon_reader_night)
        bottomBinding.ivSettings.setImageResource(R.drawable.icon_reader_setting)
        bottomBinding.tvChapters.setTextColor(bottomMenu.resources.getColor(R.color.theme_text_100))
        bottomBinding.tvLight.setTextColor(bottomMenu.resources.getColor(R.color.theme_text_100))
        bottomBinding.tvNight.setTextColor(bottomMenu.resources.getColor(R.color.theme_text_100))
        bottomBinding.tvSettings.setTextColor(bottomMenu.resources.getColor(R.color.theme_text_100))
        // Lets the bottom menu redo its own background, tab state and night button text.
        bottomMenu.updateBackground()
        bottomMenu.updateTabSelection()
        bottomMenu.setNightBtnText()
        // The menu's text buttons and close icon follow the night mode too.
        menuBinding.btnAddShelf.setTextColor(readMenu.resources.getColorStateList(R.color.selector_text_enable))
        menuBinding.btnDownload.setTextColor(readMenu.resources.getColorStateList(R.color.selector_text_enable))
        menuBinding.btnClose.imageTintList =
            ColorStateList.valueOf(readMenu.resources.getColor(R.color.theme_text_100))
        // The menu also reloads its theme settings after its buttons are recolored.
        readMenu.initThemeConfig()

        ReaderConfig.syncNightMode()
        with(binding.readView) {
            // Each page view picks up the new reader settings.
            curPage.updateConfig()
            prevPage.updateConfig()
            nextPage.updateConfig()
        }

        val toolbar = binding.toolbarReaderTop
        val toolbarBinding = toolbar.binding
        // The top bar's texts and the gold reward card follow the night mode.
        toolbarBinding.tvMenu.setTextColor(toolbar.resources.getColor(R.color.theme_text_60))
        toolbarBinding.tvListenBook.setTextColor(toolbar.resources.getColor(R.color.theme_text_60))
        val goldLayout = toolbarBinding.progressReadGold
        val goldBinding = goldLayout.binding
        goldBinding.countView.setTextColor(goldLayout.resources.getColor(R.color.theme_text_40))
        goldBinding.countAnimationView.setTextColor(goldLayout.resources.getColor(R.color.theme_text_40))
        // 卡片背景：填充色为 fade_white_15
        val cardRoot = goldBinding.root
        val bgColor = ContextCompat.getColor(cardRoot.context, R.color.fade_white_15)
        // The tint is cleared first so it does not color over the plain background set next.
        cardRoot.backgroundTintList = null
        cardRoot.setBackgroundColor(bgColor)

        val manager = adManager
        ReaderConfig.syncNightMode()
        // Banner views may not exist yet, so each is updated only when present.
        manager.bannerView?.let { bannerView ->
            val bannerBinding = bannerView.binding
            bannerBinding.tvTitle.setTextColor(bannerView.resources.getColor(R.color.theme_text_100))
            bannerBinding.tvDesc.setTextColor(bannerView.resources.getColor(R.color.theme_text_40))
            bannerBinding.tvAdSource.setTextColor(bannerView.resources.getColor(R.color.theme_text_40))
        }
        manager.defaultBannerView?.let { defaultView ->
            defaultView.binding.tvTip.setTextColor(defaultView.resources.getColor(R.color.theme_text_40))
        }
        // The ad background follows the current theme as well.
        updateBackground()
    }

    /**
     * Picks the start page: the saved page when it is 0 or more; otherwise page 2 when the source
     * key equals fromSrc.key, or page 1. E.g. saved page 5 gives 5; no history and a matching
     * source gives 2.
     */
    private fun fallbackPage(historyItem: ProfileReadLogItem?, fromSrc: ActionSrc) = when {
        (historyItem?.pageIndex ?: -1) >= 0 -> historyItem!!.pageIndex
        source == fromSrc.key -> 2
        else -> 1
    }

    /**
     * Stamps each startup phase into the recorder in order: view inflate, history, ads and reader
     * init; these stamps feed the load reports in onChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readStartTime and loadStartTime start from the same wall time.
        readStartTime = System.currentTimeMillis()
        loadStartTime = readStartTime
        // The recorder may outlive a previous instance, so its first initTime is kept.
        if (recorder.initTime < 0) {
            recorder.initTime = createTime
        }
        recorder.activityCreateTime = readStartTime
        recorder.viewInflateStart = SystemClock.uptimeMillis()

        // 沉浸式全屏：隐藏系统栏，透明状态栏与导航栏
        val systemBars = WindowInsetsCompat.Type.systemBars()
        // Makes the window full-screen with hidden, transparent system bars.
        window?.let { window ->
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Content is laid out behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            controller.hide(systemBars)
            // Bars reappear for a moment on a swipe and hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            val sdkInt = Build.VERSION.SDK_INT
            // From Android P the attributes are changed to the short-edges cutout mode and
            // assigned back so the window applies them.
            if (sdkInt >= Build.VERSION_CODES.P) {
                val attributes = window.attributes
                com.huawei.hms.activity.DisplayCutoutHelper.useShortEdgesCutoutMode(attributes)
                window.attributes = attributes
            }
            window.navigationBarColor = Color.TRANSPARENT
            controller.isAppearanceLightNavigationBars = false
            window.statusBarColor = Color.TRANSPARENT
            controller.isAppearanceLightStatusBars = false
            // From Android R the light status and navigation bar flags are also cleared, giving
            // light bar icons.
            if (sdkInt >= Build.VERSION_CODES.R) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() and
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            // From Android Q the contrast scrims the system draws behind the bars are turned off,
            // keeping them fully transparent.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                android.support.v4.media.session.NavigationBarContrastHelper.disableNavigationBarContrast(window)
                com.huawei.hms.framework.common.StatusBarContrastHelper.disableStatusBarContrast(window)
            }
        }

        // The view is inflated here, so binding is only usable from this point on.
        binding = FragmentBookReaderBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        recorder.viewInflateEnd = SystemClock.uptimeMillis()
        // Stays visible until onChanged hides it.
        binding.loadingView.visibility = View.VISIBLE

        // Must exist before onStart adds it to the TTS listeners.
        ttsListener = TtsHighlightListener(viewModel)
        binding.readView.mViewModel = viewModel
        binding.toolbarReaderTop.setContent(viewModel)

        recorder.historyInitStart = SystemClock.uptimeMillis()
        // 初始化必要的参数
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            intent.data?.also { data ->
                bookId = data.getQueryParameter("id")?.toIntOrNull() ?: 0
                chapterId = data.getQueryParameter("chapId")?.toIntOrNull() ?: -1
                source = data.getQueryParameter("source") ?: ActionSrc.DEEPLINK.key
                AppUtils.logInfo("Reader", "Init deeplink : $data")
            }
        } else {
            // Otherwise the values come from extras, with the same 0 and -1 defaults.
            openBookTime = intent.getLongExtra("open_book_time", -1L)
            bookId = intent.getIntExtra("book_id", 0)
            source = intent.getStringExtra("source")
            book = intent.getSerializableExtra("book") as Book?
        }
        // Books opened from these two sources count as already on the shelf.
        if (source == ActionSrc.ATTRIBUTE_BOOK.key || source == ActionSrc.BOOKSHELF.key) {
            fromShelf = true
        }

        viewModel.source = source
        // 处理从哪一章哪一页开始
        val profileReadLogItem: ProfileReadLogItem? = runBlocking {
            BriraRixDatabase.getInstance().searchHistoryDao().findByBookId(bookId).firstOrNull()
        }
        AppUtils.logInfo("Reader", "Saved book history : $profileReadLogItem")
        recorder.historyInitEnd = SystemClock.uptimeMillis()
        recorder.adsInitStart = SystemClock.uptimeMillis()

        // Tied to this activity's lifecycle, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        // One AdDebugLogger instance serves as both the view model's ads config and the engine's
        // page ad manager.
        val pageAdManager = AdDebugLogger()
        viewModel.adsConfig = pageAdManager
        pageAdManager.instanceId = viewModel.bookId
        viewModel.reader.setPageAdManager(pageAdManager)
        // Set before the banner check below, so canShowBanner is asked of this manager.
        viewModel.adsManager = adManager
        recorder.adsInitEnd = SystemClock.uptimeMillis()

        recorder.readerInitStart = SystemClock.uptimeMillis()
        // From here the view model can call onChanged, onFinish and the other callbacks.
        viewModel.listener = this
        // 未指定章节时，依次取听书进度、阅读记录中的章节与页码
        val pageIndex = if (chapterId == -1) {
            val listenChapter = BookListenManager.currentChapter
            chapterId = when {
                source == "tts" && listenChapter != null -> listenChapter.chapId
                (profileReadLogItem?.chapterIndex ?: 0) > 0 -> profileReadLogItem!!.chapterIndex
                else -> 1
            }
            //此处接听书打开时，如果听书内容已在内存中，取内存中的页码值，否则取数据库中缓存的页码值
            if (source == "tts" && BookListenManager.currentChapter != null) {
                // Page taken from the listening progress held in memory.
                BookListenManager.getCurrentPageIndex()
            } else {
                // Page taken from the saved history, or the fallback rule.
                fallbackPage(profileReadLogItem, ActionSrc.ATTRIBUTE_BOOK)
            }
        } else {
            0
        }
        // The reader config depends on whether the banner shows. A null ads manager counts as
        // showing. It is asked once the opened chapter is known: the banner waits for its start chapter.
        adManager.currentChapter = chapterId
        val showAds = viewModel.adsManager?.canShowBanner() ?: true
        viewModel.lastAdsShown = showAds
        // The config is applied before initData, so the first layout already accounts for the
        // banner.
        viewModel.reader.JavaUpdateConfig(ReaderConfig.createJniConfig(this, showAds))
        viewModel.initData(bookId, chapterId, pageIndex, book, recorder)
        recorder.readerInitEnd = SystemClock.uptimeMillis()

        // Raises rewardPageCount to 5 when lower; larger values are left unchanged.
        if (RewardVideoAdHelper.rewardPageCount < 5) {
            RewardVideoAdHelper.rewardPageCount = 5
        }
        // setup ads
        adManager.adContainer = binding.bottomBannerAdsArea
        val defaultBanner = BannerAdDefView(adManager.activity)
        adManager.defaultBannerView = defaultBanner
        adManager.adContainer?.addView(defaultBanner)
        adManager.bookId = bookId
        // Updated again with the chapter the view model now holds after initData.
        adManager.currentChapter = viewModel.chapterNumber
        updateAdVisibility()
        updateBackground()
        // The base popup status shows the menu; any other status hides it.
        viewModel.popupStatus.observe(this) { status ->
            if (status == ReaderBottomPopupStatus.BASE) {
                binding.readMenuArea.showMenu()
                binding.readMenuArea.initView(false)
            } else {
                ReadMenu.hideMenu(binding.readMenuArea)
            }
        }
        // A theme change recolors the three pages, the menu and the ad background.
        ReaderConfig.themeLiveData.observe(this) {
            with(binding.readView) {
                curPage.applyTheme()
                prevPage.applyTheme()
                nextPage.applyTheme()
            }
            binding.readMenuArea.initThemeConfig()
            updateBackground()
        }
        ReaderConfig.pageTurnAnimLiveData.observe(this) {
            // The read view swaps its page-turn delegate for the new animation setting.
            binding.readView.updatePageDelegate()
        }
        // Font size and line spacing both rebuild the engine config and reflow the content.
        ReaderConfig.fontSizeLiveData.observe(this) {
            refresh(true)
        }
        ReaderConfig.lineSpaceLiveData.observe(this) {
            refresh(true)
        }
        // Each bus event gets its own BookReaderObserver with a distinct number; all are bound to
        // this activity's lifecycle.
        LiveEventBus.get<Any>("book_res_finished").observe(this, BookReaderObserver(this, 0))
        LiveEventBus.get<Any>("read_time_task").observe(this, BookReaderObserver(this, 1))
        LiveEventBus.get<Any>("download_chap_finish").observe(this, EventObserver(3))
        LiveEventBus.get<Any>("chap_task_finish").observe(this, BookReaderObserver(this, 2))
        LiveEventBus.get<Any>("account_changed").observe(this, BookReaderObserver(this, 3))
        LiveEventBus.get<Any>("vip_status_change").observe(this, BookReaderObserver(this, 4))
        LiveEventBus.get<Any>("ad_free_status_change").observe(this, BookReaderObserver(this, 5))

        // Called once here; the receiver redraws the current page on events.
        initBroadcastReceiver()
        binding.btnBottomTtsCurPage.setOnClickListener(com.google.android.material.datepicker.ScreenClickDispatcher(this, 4))
        binding.btnBottomTtsCurPage.run {
            val appContext = KMApplication.getInstance()
            val density = appContext.resources?.displayMetrics?.density ?: 0f
            // Converts 18 dp to pixels rounded to the nearest whole pixel; at density 2.75, 18 ×
            // 2.75 + 0.5 = 50 gives 50f, and a missing density gives 0.
            val cornerRadius = (18 * density + 0.5f).toInt().toFloat()
            val color = this@BookReaderActivity.resources
                .getColor(R.color.reader_bottom_tts_start_from_page_btn_background)
            background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.cornerRadius = cornerRadius
                it.setColor(color)
                // A zero stroke width draws no border.
                it.setStroke(0, 0)
            }
        }
        // Tells bus observers that a book was opened.
        LiveEventBus.get<Any>("open_book").post(true)
    }

    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Creates and registers the receiver only once; a minute tick or a battery change redraws the
     * current page.
     */
    private fun initBroadcastReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        Intent.ACTION_TIME_TICK, Intent.ACTION_BATTERY_CHANGED -> {
                            binding.readView.curPage.invalidate()
                        }

                        else -> {}
                    }
                }
            }
            val iFilter = IntentFilter()
            iFilter.addAction(Intent.ACTION_TIME_TICK)
            iFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
            // A failed registration is swallowed and leaves the receiver field set.
            runCatching {
                registerReceiver(broadcastReceiver, iFilter)
            }
        }
    }

    /**
     * Tears down the page delegate, page ads, the ad manager and the engine, unregisters the
     * receiver, may show the continue-reading notification, reports close_book and queues a task
     * before calling super.
     */
    override fun onDestroy() {
        val readView = binding.readView
        readView.pageDelegate?.onDestroy()
        val curPage = readView.curPage
        curPage.log("onDestroy:[${curPage.currentPage?.firstLine}]$curPage")
        curPage.pageAdController?.onDestroy()
        // The read view's page observers on the bus are removed here by hand.
        LiveEventBus.get<String>("EVENT_PRE_PAGE").removeObserver(readView.prevPageObserver)
        LiveEventBus.get<String>("EVENT_NEXT_PAGE").removeObserver(readView.nextPageObserver)

        val manager = adManager
        // Marks the manager destroyed and removes its VIP and ad-free observers from the bus.
        manager.isDestroyed = true
        manager.nativeAd?.onDestroy()
        LiveEventBus.get<Any>("vip_status_change").removeObserver(manager.vipStatusObserver)
        LiveEventBus.get<Any>("ad_free_status_change").removeObserver(manager.adFreeStatusObserver)

        // Releases the reading engine held by the view model.
        viewModel.reader.JavaDestroyReader()
        unregisterReceiver(broadcastReceiver)
        if (viewModel.bookId > 0) {
            val bookName = viewModel.bookDetail?.displayName
            val chapterName = viewModel.getChapterName()
            val bookId = viewModel.bookId
            // The notification is only started when no speech is playing or in progress and both
            // the book and chapter names are present.
            if (!BookTtsManager.isPlaying && !BookTtsManager.isTTsTaskInProgress &&
                !bookName.isNullOrEmpty() && !chapterName.isNullOrEmpty() && bookId > 0
            ) {
                // 退出阅读页时展示继续阅读通知
                val intent = Intent(KMApplication.getInstance(), ReadNotificationService::class.java)
                intent.action = "com.brirarix.reader.read.shownotification"
                intent.putExtra("title", bookName)
                intent.putExtra("message", chapterName)
                intent.putExtra("bookId", bookId)
                // A failure to start the service is caught and printed, so destruction goes on.
                try {
                    KMApplication.getInstance().startService(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        //阅读结束上报
        TrackBean.logCommon(
            TrackBean(
                eventName = "close_book",
                properties = hashMapOf<String, Any?>(
                    "book_id" to bookId,
                    "source" to source,
                    "start_chap" to chapterId,
                    "end_chap" to viewModel.chapterNumber,
                    "duration" to (ReadTimeManager.readTime - appStartTime),
                    "open_book_time" to openBookTime
                )
            )
        )

        // Queued on the application's handler, not this activity's, with a 1 ms delay.
        KMApplication.getInstance().handler.postDelayed(com.bytedance.tools.codelocator.CloseBookInterstitialTask(2), 1L)
        super.onDestroy()
    }

    /**
     * Clears keep-screen-on, pauses the ads and their loop, stops the read timer with source
     * "page_pause" and closes the ReadClock stretch.
     */
    override fun onPause() {
        super.onPause()
        isPageResumed = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 去掉keep screen on
        val manager = adManager
        manager.isResumed = false
        manager.nativeAd?.onPause()
        manager.isLooping = false
        manager.handler.removeMessages(2)
        stopReadTimer("page_pause")
        // The stretch is added first, then startTime -1 marks ReadClock as stopped so onResume
        // knows to restart it.
        ReadClock.accumulate()
        ReadClock.startTime = -1
        val curPage = binding.readView.curPage
        curPage.log("onPause:[${curPage.currentPage?.firstLine}]$curPage")
        curPage.pageAdController?.onPause()
    }

    /**
     * Keeps the screen on, resumes ads and, after the first load, restarts the read timer.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 添加keep screen on
        val manager = adManager
        manager.isResumed = true
        // Clearing the flag and message 2 first lets startLoop begin a single fresh loop.
        manager.isLooping = false
        manager.handler.removeMessages(2)
        manager.startLoop()
        manager.nativeAd?.onResume()
        // Before the first onChanged the timer is not started here.
        if (isStartedTimer) {
            startReadTimer()
        }
        // Restarts ReadClock only when onPause stopped it.
        if (ReadClock.startTime == -1L) {
            ReadClock.startTime = System.currentTimeMillis()
        }
        binding.readView.curPage?.let { curPage ->
            curPage.log("onResume:[${curPage.currentPage?.firstLine}]$curPage")
            curPage.pageAdController?.onResume()
        }
    }

    /**
     * Resumes the real-time clock after the first load, keeping an existing start time, and adds
     * the TTS highlight listener.
     */
    override fun onStart() {
        super.onStart()
        if (isStartedTimer) {
            with(bookRealReadTimeVM) {
                isRunning = true
                if (startTime <= 0) {
                    startTime = SystemClock.uptimeMillis()
                }
            }
        }
        BookTtsManager.listeners.add(ttsListener)
    }

    /**
     * Saves history with the shelf flag, closes the real-time session after the first load and
     * removes the TTS listener added in onStart.
     */
    override fun onStop() {
        super.onStop()
        viewModel.saveReadHistory(fromShelf)
        if (isStartedTimer) {
            recordRealReadingTime()
        }
        BookTtsManager.listeners.remove(ttsListener)
    }

    /**
     * On each page change it notifies the bus, refreshes the banner for the current chapter,
     * restarts the minute timer and updates the listen-from-here button.
     */
    override fun onFinish() {
        lifecycleScope.launch(Dispatchers.Main) {
            LiveEventBus.get<Any>("reader_page_change").post(0)
            adManager.currentChapter = viewModel.chapterNumber
            updateAdVisibility()
            startReadTimer()
            // 正在朗读且朗读位置不在当前页时，显示“从本页开始听”按钮
            val showTtsButton = viewModel.isChapterLocked() && BookTtsManager.isTTsTaskInProgress &&
                    viewModel.currentChapter?.getPageIndexByCharIndex(BookTtsManager.currentPosition) != viewModel.getCurrentPageIndex() &&
                    binding.readView.pageFactory.getCurrentPage().pageType == JNIPage.PAGE_TYPE_DEFAULT
            binding.btnBottomTtsCurPage.visibility = if (showTtsButton) View.VISIBLE else View.GONE
            binding.readView.curPage?.onPageChanged()
        }
    }

    /**
     * Reports the real reading time of this session and resets it.
     */
    private fun recordRealReadingTime() {
        // Values are copied first because the with block below switches to the view model's
        // members.
        val bookId = bookId
        val chapterNumber = viewModel.chapterNumber
        val source = source ?: ""
        with(bookRealReadTimeVM) {
            // Same folding as stopReadTimer; a stopped clock (startTime -1) adds nothing.
            if (startTime > 0) {
                totalTime = SystemClock.uptimeMillis() - startTime + totalTime
            }
            startTime = -1L
            isRunning = false
            TrackBean.logCommon(
                TrackBean(
                    eventName = "book_single_read_duration",
                    properties = hashMapOf<String, Any?>(
                        "book_id" to bookId,
                        "source" to source,
                        "end_chap" to chapterNumber,
                        "duration" to totalTime
                    )
                )
            )
            // Cleared after the report so the next session starts at 0.
            totalTime = 0L
        }
    }

    /**
     * Does nothing while paused, so the call in onChanged can set isStartedTimer while onResume
     * does the real start later.
     */
    fun startReadTimer() {
        if (isPageResumed) {
            val message = "Start reader timer $readStartTime"
            if (BuildConfig.INIT_HA) {
                TLog.logi("km", "Timer", message)
            } else {
                Log.i("Timer", message)
            }
            with(bookRealReadTimeVM) {
                isRunning = true
                // An already running clock keeps its start time.
                if (startTime <= 0) {
                    startTime = SystemClock.uptimeMillis()
                }
            }
            // An open session keeps its start time; only a stopped one gets the current time.
            if (readStartTime == -1L) {
                readStartTime = System.currentTimeMillis()
            }
            ReadTimeManager.registerListener(readTimeListener)
            // 一分钟后触发计时回调
            handler.removeMessages(msgTimer)
            // Removing first makes each call restart the countdown, so a page change every 30
            // seconds keeps pushing the message back; it carries the current page index.
            handler.sendMessageDelayed(Message.obtain(handler, msgTimer, viewModel.getCurrentPageIndex()), 60000L)
        }
    }

    /**
     * Asks the manager whether the banner may show for the current chapter; if so it loads an ad
     * and starts the loop, otherwise it shows the default banner and stops the loop.
     */
    fun updateAdVisibility() {
        val shouldShow = adManager.canShowBanner()
        adManager.bannerVisible = shouldShow
        if (shouldShow) {
            adManager.loadAd("setShowBannerAd")
            adManager.logAd("setShowBannerAd")
            adManager.startLoop()
        } else {
            adManager.showDefaultBanner()
            // Stopping the loop means clearing the flag and dropping message 2, the same pair
            // onPause uses.
            adManager.isLooping = false
            adManager.handler.removeMessages(2)
        }
    }

    /**
     * 重新生成阅读器配置并重新排版内容
     */
    fun refresh(isRefresh: Boolean) {
        AppUtils.logInfo("Reader", "Reader resize : isRefresh = $isRefresh")
        val showAds = viewModel.adsManager?.canShowBanner() ?: true
        viewModel.lastAdsShown = showAds
        val config = ReaderConfig.createJniConfig(this@BookReaderActivity, showAds)
        viewModel.reader.JavaUpdateConfig(config)
        viewModel.reloadContent(isRefresh)
    }

    /**
     * Paints the ad background with the current theme's background color.
     */
    fun updateBackground() {
        val c = ReaderConfig.getCurrentTheme()
        binding.adBg.setBackgroundColor(ContextCompat.getColor(this@BookReaderActivity, c.bgColorId))
    }
}
