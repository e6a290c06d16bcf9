/*
 * Plays a book aloud and shows its header, play controls, progress, sleep timer and recommended
 * books. The screen registers itself as a play listener of BookTtsManager, and the progress and
 * play-state callbacks drive the controls. TTSDetailViewModel's refresh event redraws the chapter
 * and header. Timer and book-manager events arrive through LiveEventBus and are tied to this
 * screen's lifecycle. onCreate starts listening only if no task runs or another book is loaded.
 * onDestroy hides this screen's listener and, when leaving with a task still running, shows the
 * floating player on the activity now in front.
 */
package com.brirarix.reader.ui.tts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brirarix.bigger.R
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.ui.bottom.first.DispatchObserver
import com.brirarix.reader.databinding.ActivityTtsDetailBinding
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.data.TtsConfig
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.booklibrary.adapter.BookLibraryClickListener
import com.brirarix.reader.ui.tts.component.TTSDetailActionInfoComponent
import com.brirarix.reader.ui.tts.component.TTSDetailHeaderBookInfoComponent
import com.brirarix.reader.ui.tts.component.TTSDetailRecommendComponent
import com.brirarix.reader.ui.tts.component.TTSDetailTitleComponent
import com.brirarix.reader.ui.tts.component.TtsActionClickListener
import com.brirarix.reader.ui.tts.component.TtsLiveDataObserver
import com.brirarix.reader.ui.tts.component.TtsSeekBarChangeListener
import com.brirarix.reader.ui.tts.dialog.TTSChapterDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSDownloadDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSSoundSwitchDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSSpeedSwitchDialogFragment
import com.brirarix.reader.ui.tts.dialog.TTSTimerDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import floatwindow.FloatingControlRegistry
import image.ImageLoader
import playback.TtsPlayListener
import androidx.fragment.app.DialogFragment

/**
 * The listening screen: book header, play controls with progress and the sleep timer, and
 * recommended books. It starts listening to the book in its extras unless that book is already
 * being listened to; leaving while listening goes on shows the floating player.
 */
class TTSDetailActivity : BaseActivity(R.layout.activity_tts_detail), TtsPlayListener {

    /** What the header component reports back to its screen. */
    interface HeaderBookInfoListener

    /** Starts the listening screen. */
    class Launcher {
        /**
         * All six values go into extras that onCreate reads back under the same keys.
         */
        fun startActivity(
            context: Context,
            bookId: Int,
            bookName: String,
            chapterName: String,
            chapterIndex: Int,
            startPosition: Int,
            source: String,
        ) {
            val intent = Intent(context, TTSDetailActivity::class.java)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_BOOK_NAME, bookName)
                .putExtra(EXTRA_CHAPTER_NAME, chapterName)
                .putExtra(EXTRA_CHAPTER_INDEX, chapterIndex)
                .putExtra(EXTRA_START_POSITION, startPosition)
                .putExtra(EXTRA_SOURCE, source)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Asks the screen to redraw the chapter and book once a chapter has been parsed. */
    class TTSDetailViewModel : ViewModel() {
        val refreshEvent = MutableLiveData<Unit>()

        fun refresh() {
            // postValue lets refresh be called off the main thread. Several calls before delivery
            // collapse into one redraw.
            refreshEvent.postValue(Unit)
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher()

        private const val EXTRA_BOOK_ID = "TTSDetailActivity.book_id"
        private const val EXTRA_BOOK_NAME = "TTSDetailActivity.book_name"
        private const val EXTRA_CHAPTER_NAME = "TTSDetailActivity.chapter_name"
        private const val EXTRA_CHAPTER_INDEX = "TTSDetailActivity.chapter_index"
        private const val EXTRA_START_POSITION = "TTSDetailActivity.start_position"
        private const val EXTRA_SOURCE = "TTSDetailActivity.source"
    }

    val logTag = "TTSDetailActivity"
    var bookId = 0
    var bookName = ""

    val viewModel by viewModels<TTSDetailViewModel>()

    /**
     * The binding is lazy and takes the content view's first child, so it must not be touched
     * before super.onCreate has set the layout. Mode NONE does no locking.
     */
    private val binding: ActivityTtsDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTtsDetailBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private val titleComponent = TTSDetailTitleComponent(object : TTSDetailTitleComponent.TitleCallback {
        override fun onBack() = finish()
    })

    val headerBookInfoComponent = TTSDetailHeaderBookInfoComponent(object : HeaderBookInfoListener {})

    private val actionInfoComponent = TTSDetailActionInfoComponent(object : TTSDetailActionInfoComponent.ActionCallback {
        // Play toggles: it pauses while playing and resumes otherwise.
        override fun onPlayClick() = if (BookTtsManager.isPlaying) BookTtsManager.pause() else BookTtsManager.resume()
        // Previous and next do nothing from this callback.
        override fun onPrevClick() = Unit
        override fun onNextClick() = Unit
        override fun onChapterClick() = show(TTSChapterDialogFragment())
        override fun onTimerClick() = show(TTSTimerDialogFragment())
        override fun onSpeedClick() = show(TTSSpeedSwitchDialogFragment())
        override fun onVoiceClick() = show(TTSSoundSwitchDialogFragment())
        override fun onMoreClick() = show(TTSDownloadDialogFragment())
    })

    private val recommendComponent = TTSDetailRecommendComponent(object : TTSDetailRecommendComponent.RecommendCallback {
        override fun onAction() = finish()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras fall back to book 0, an empty name, chapter 1 and position 0.
        bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0)
        bookName = intent.getStringExtra(EXTRA_BOOK_NAME).orEmpty()
        val chapterIndex = intent.getIntExtra(EXTRA_CHAPTER_INDEX, 1)
        val startPosition = intent.getIntExtra(EXTRA_START_POSITION, 0)

        titleComponent.bindView(binding.titleBarLayout, this)
        headerBookInfoComponent.onViewCreated(binding.headerBookInfoLayout, this)
        // The header first shows the chapter name from the extras. refreshPlayInfo later replaces
        // it with the chapter actually being listened to.
        headerBookInfoComponent.bindData(bookId, intent.getStringExtra(EXTRA_CHAPTER_NAME).orEmpty(), bookName)
        actionInfoComponent.bind(binding.actionInfoLayout, this)
        recommendComponent.bindView(binding.recommendLayout, this)

        binding.actionInfoLayout.apply {
            // Each view's listener gets its position in this list (catalog 0 to more 9).
            // Reordering the list changes which action a view triggers.
            listOf(catalogView, prevView, nextView, backwardView, forwardView, playView, speedView, timerView, voiceView, moreView)
                .forEachIndexed { index, view -> view.setOnClickListener(TtsActionClickListener(actionInfoComponent, index)) }
            seekBar.setOnSeekBarChangeListener(TtsSeekBarChangeListener(actionInfoComponent, seekBar))
        }

        // Observers are bound to this activity, so they stop when it is destroyed. Tick events are
        // sent with kind 0 and finish events with kind 1.
        LiveEventBus.get<Any>("tts_timer_tick").observe(this, TtsLiveDataObserver(actionInfoComponent, 0))
        LiveEventBus.get<Any>("tts_timer_finish").observe(this, TtsLiveDataObserver(actionInfoComponent, 1))
        LiveEventBus.get<Any>("book_manager_event").observe(this, DispatchObserver(this, 5))
        viewModel.refreshEvent.observe(this) { refreshPlayInfo() }

        // The screen is added before listening starts, so it receives the first onProgressInit
        // that init produces.
        BookTtsManager.playListeners.add(this)
        // The book already being listened to goes on where it is; another book starts listening.
        if (!BookTtsManager.isTTsTaskInProgress || BookListenManager.currentBook?.bookId != bookId) {
            // A new listening task begins at the chapter and start position from the extras.
            BookListenManager.init(bookId, chapterIndex, startPosition)
        } else {
            // The running task is not restarted, so the controls and header are redrawn from its
            // current state.
            refreshPlayInfo()
        }
        // While this screen is open, the floating player is hidden. onDestroy may show it again.
        if (FloatingControlRegistry.isAvailable()) FloatingControlRegistry.getControl().cancel()
    }

    override fun onDestroy() {
        // The listener is removed so that a destroyed screen receives no more play callbacks.
        BookTtsManager.playListeners.remove(this)
        // The float appears only when the activity is really finishing, not being recreated, and
        // listening goes on.
        if (isFinishing && BookTtsManager.isTTsTaskInProgress) {
            // If there is no current activity, or it is still this one, no floating player is
            // shown.
            ActivityLifecycleMonitorManager.currentActivity?.takeIf { it !== this }?.let { showFloat(it) }
        }
        super.onDestroy()
    }

    private fun showFloat(activity: android.app.Activity) {
        val control = FloatingControlRegistry.getControl()
        // Codes 8, 9 and 7 pick BookLibraryClickListener's actions for the whole float, its play
        // button and its close button.
        control.setClickListener(BookLibraryClickListener(8))
        control.show(activity)
        control.getViewHolder()?.getViewOrNull<View>(R.id.play_status_view)
            ?.setOnClickListener(BookLibraryClickListener(9))
        control.getViewHolder()?.getViewOrNull<View>(R.id.float_close_view)
            ?.setOnClickListener(BookLibraryClickListener(7))
        // The contains check keeps PlayFloatController from being added twice when showFloat runs
        // again.
        if (!BookTtsManager.playListeners.contains(PlayFloatController)) {
            BookTtsManager.playListeners.add(PlayFloatController)
        }
        // The float's icon is set to the current state at once instead of waiting for the next
        // state change.
        PlayFloatController.updatePlayState(BookTtsManager.isPlaying)
    }

    private fun refreshPlayInfo() {
        actionInfoComponent.updateChapterText()
        actionInfoComponent.updatePlayIcon(BookTtsManager.isPlaying)
        // The chapter name comes from BookListenManager, so the header follows chapter changes
        // during listening.
        headerBookInfoComponent.bindData(bookId, BookListenManager.getCurrentChapterName(), bookName)
    }

    private fun show(dialog: DialogFragment) {
        // Each dialog is shown under its own class, and the same flag is used as in
        // AccountInfoDialog.
        ImageLoader.showDialog(dialog, dialog.javaClass, supportFragmentManager, false)
    }

    override fun onPlayStateChanged() {
        actionInfoComponent.updatePlayIcon(BookTtsManager.isPlaying)
    }

    override fun onConfigChanged(type: TtsConfig) {
    }

    override fun onProgressInit(max: Int, progress: Int) {
        // The progress bar and seek bar share the same max, so one progress value places both at
        // the same point.
        binding.actionInfoLayout.progressBar.max = max
        binding.actionInfoLayout.seekBar.max = max
        actionInfoComponent.updateProgress(progress)
        // A progress init also redraws the chapter text, play icon and header.
        refreshPlayInfo()
    }

    override fun onStatusChanged(value: Int) {
    }

    override fun onProgressChanged(progress: Int) {
        // Only the position changes here. The max set in onProgressInit still holds.
        actionInfoComponent.updateProgress(progress)
    }
}
