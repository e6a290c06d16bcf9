/*
 * Shows a book as three stacked PageViews (previous, current, next), sends touch gestures to a
 * PageDelegate chosen from ReaderConfig's page-turn animation, and serves as the PageDataSource
 * for its own PageProvider. onInterceptTouchEvent turns a gesture into a drag and replays its
 * ACTION_DOWN into onTouchEvent, which separates taps, long presses and moves and either forwards
 * them to the delegate or turns a page by screen third. turnPage moves the view model's page index
 * or chapter, then refresh rebinds the three views to the provider's pages, reusing views that
 * already hold one. mViewModel must be set before viewModel or pageIndex is read.
 */
package com.brirarix.reader.broswer.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.jni.JNIChapter
import com.brirarix.jni.JNIPage
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.ad.AdBizLog
import com.brirarix.reader.ad.PageViewInfo
import com.brirarix.reader.ad.RewardVideoAdHelper
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.config.PageTurnAnim
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.config.ReaderTheme
import com.brirarix.reader.broswer.page.delegate.CoverPageDelegate
import com.brirarix.reader.broswer.page.delegate.NoAnimPageDelegate
import com.brirarix.reader.broswer.page.delegate.PageDelegate
import com.brirarix.reader.broswer.page.delegate.PageDirection
import com.brirarix.reader.broswer.page.delegate.SimulationPageDelegate
import com.brirarix.reader.broswer.page.delegate.SlidePageDelegate
import com.brirarix.reader.broswer.ui.bottom.ReaderBottomPopupStatus
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel
import com.brirarix.reader.util.hide
import com.brirarix.reader.util.show
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import app.reader.page.PageDataSource
import app.reader.page.PageProvider
import java.util.ArrayList
import kotlin.math.abs

class ReaderView constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs), PageDataSource {
    /**
     * While null, the chapter getters return null and hasNextChapter and isChapterReady return
     * false, but viewModel and pageIndex throw.
     */
    var mViewModel: BookReaderViewModel? = null

    /**
     * Reassigned at the end of refresh. In init they are added as next, cur, prev, so prevPage is
     * the topmost child.
     */
    lateinit var curPage: PageView
    lateinit var nextPage: PageView
    lateinit var prevPage: PageView

    /**
     * The private setter destroys the old delegate before storing the new one, so only
     * updatePageDelegate can swap it, and the old delegate is never left active.
     */
    var pageDelegate: PageDelegate? = null
        private set(value) {
            field?.onDestroy()
            field = value
        }

    override val currentChapter: JNIChapter?
        get() = mViewModel?.currentChapter

    override val nextChapter: JNIChapter?
        get() = mViewModel?.nextChapter

    override val prevChapter: JNIChapter?
        get() = mViewModel?.previousChapter

    override val pageIndex: Int
        get() = viewModel.getCurrentPageIndex()

    override val viewModel: BookReaderViewModel
        get() = mViewModel!!

    /**
     * Compares chapterNumber with chapterCount: chapter 3 of 10 gives true, and chapter 10 of 10
     * gives false.
     */
    override fun hasNextChapter(): Boolean {
        return mViewModel?.let {
            it.chapterNumber < it.chapterCount
        } ?: false
    }

    /**
     * Set in onInterceptTouchEvent once the finger passes the slop, or at ACTION_DOWN while a
     * delegate animation is started or running. While it is true, every ACTION_MOVE is
     * intercepted.
     */
    private var dragging: Boolean = false

    val defaultAnimationSpeed: Int = 120

    /**
     * ACTION_DOWN 时的坐标，拖动开始时用它手动补发 ACTION_DOWN 给 onTouchEvent
     * */
    private var downX: Int = -1
    private var downY: Int = -1

    /**
     * 长按
     * */
    var longPressed = false
    /**
     * ACTION_DOWN posts longPressAction with this delay. Moving past the slop, lifting the finger
     * or cancelling removes the action before it can set longPressed.
     */
    private val longPressDelay = 600L
    private val longPressAction: DelayedAction = DelayedAction(this, DelayedAction.LONG_PRESS)
    /**
     * Holds ViewConfiguration's scaled touch slop in pixels, read on first use. Both touch
     * handlers compare raw dx and dy against it.
     */
    private val slopSquare by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /**
     * Assigned in init as the slop multiplied by itself, so a slop of 8 gives 64.
     */
    var pageSlopSquare2: Int

    /**
     * 触摸交互
     * */
    private var touchActive: Boolean = false
    /**
     * Latched true once either axis moves more than the slop away from the start point. It stays
     * true until the next ACTION_DOWN.
     */
    private var hasMoved: Boolean = false

    /**
     * 触摸事件点 手指点击屏幕在的点 ACTION_DOWN
     * */
    var startX = 0f
    var startY = 0f

    /**
     * 触摸事件上一个触点
     * */
    var lastX = 0f
    var lastY = 0f

    /**
     * 触摸事件过程中触点
     * */
    var touchX = 0f
    var touchY = 0f

    /**
     * Puts start, last and touch on the same point, so a delegate sees zero movement at the start.
     * onTouchEvent passes false so that ACTION_DOWN does not redraw.
     */
    fun setStartPoint(x: Float, y: Float, invalidate: Boolean = true) {
        startX = x
        startY = y
        lastX = x
        lastY = y
        touchX = x
        touchY = y
        if (invalidate) {
            invalidate()
        }
    }

    /**
     * Moves the previous touch point into last before storing the new one, so last and touch span
     * the latest step. computeScroll also feeds scroller positions through here, and the
     * invalidate keeps the animation frames coming.
     */
    fun setTouchPoint(x: Float, y: Float, invalidate: Boolean = true) {
        lastX = touchX
        lastY = touchY
        touchX = x
        touchY = y
        if (invalidate) {
            invalidate()
        }
    }

    var pageFactory: PageProvider = PageProvider(this)

    /**
     * Types 0 and 1 tell the two ReaderViewObserver instances apart. init registers them on the
     * EVENT_PRE_PAGE and EVENT_NEXT_PAGE bus channels.
     */
    val prevPageObserver = ReaderViewObserver(this, 0)

    val nextPageObserver = ReaderViewObserver(this, 1)

    /**
     * In edit mode the backgrounds and the delegate are skipped, so pageDelegate stays null there.
     * setWillNotDraw(false) clears the flag that ViewGroups set by default.
     */
    init {
        nextPage = PageView(context).apply { hideView() }
        prevPage = PageView(context).apply { hideView() }
        curPage = PageView(context).apply { showView() }
        val points = ArrayList<View>()
        // Reading slopSquare here triggers its lazy lookup. The property has no initializer, so it
        // must be assigned in init.
        pageSlopSquare2 = slopSquare * slopSquare
        addView(nextPage)
        addView(curPage)
        addView(prevPage)
        if (!isInEditMode) {
            curPage.updateBackground()
            prevPage.updateBackground()
            nextPage.updateBackground()
            setWillNotDraw(false)
            updatePageDelegate()
        }
        LiveEventBus.get<String>("EVENT_PRE_PAGE").observeForever(prevPageObserver)
        LiveEventBus.get<String>("EVENT_NEXT_PAGE").observeForever(nextPageObserver)
    }

    /**
     * A new delegate is created only when the current one is of a different class, so repeated
     * calls with the same setting keep a running delegate. Any animation other than COVER, SLIDE
     * or SIMULATION gets NoAnimPageDelegate.
     */
    fun updatePageDelegate() {
        val readerTheme: ReaderTheme = ReaderConfig.getCurrentTheme()
        val pageTurnAnim = ReaderConfig.pageTurnAnim
        pageTurnAnim.isScroll()
        when (pageTurnAnim) {
            PageTurnAnim.COVER -> {
                if (pageDelegate !is CoverPageDelegate) {
                    pageDelegate = CoverPageDelegate(this)
                }
            }
            PageTurnAnim.SLIDE -> {
                if (pageDelegate !is SlidePageDelegate) {
                    pageDelegate = SlidePageDelegate(this)
                }
            }
            PageTurnAnim.SIMULATION -> {
                if (pageDelegate !is SimulationPageDelegate) {
                    pageDelegate = SimulationPageDelegate(this)
                }
            }
            else -> {
                if (pageDelegate !is NoAnimPageDelegate) {
                    pageDelegate = NoAnimPageDelegate(this)
                }
            }
        }
    }

    /**
     * The framework calls this during drawing. While the scroller is still moving, its position
     * becomes the touch point. When it stops and the delegate is still marked running, the
     * delegate finishes its animation and clears the flag, and onDestroy is posted so that it runs
     * after the current frame.
     */
    override fun computeScroll() {
        pageDelegate?.let {
            if (it.scroller.computeScrollOffset()) {
                it.readerView.setTouchPoint(
                    it.scroller.currX.toFloat(),
                    it.scroller.currY.toFloat(),
                )
            } else if (it.isRunning) {
                it.onAnimStop()
                it.isRunning = false
                it.readerView.post {
                    it.onDestroy()
                }
            }
        }
    }

    /**
     * Inside each branch the local pageFactory is the provider's value cast to PageDataSource, not
     * the property of that name, and the cast throws if the value is anything else. For NEXT, when
     * isLastPage(pageIndex) is true the view model moves to the next chapter. Otherwise index 4
     * becomes 5, the listener is notified and refresh runs.
     */
    fun turnPage(direction: PageDirection) {
        var turned = false
        when (direction) {
            PageDirection.NEXT -> {
                val pageProvider = pageFactory
                val pageFactory = pageProvider.value as PageDataSource
                if (pageProvider.hasNextPage() && pageFactory.currentChapter != null) {
                    if (pageFactory.currentChapter
                            ?.isLastPage(pageFactory.pageIndex) == true
                    ) {
                        pageFactory.viewModel.moveToNextChapter()
                        turned = true
                    } else {
                        with(pageFactory.viewModel) {
                            pageIndex = pageFactory.pageIndex + 1
                            listener?.onFinish()
                        }
                        pageFactory.refresh()
                        turned = true
                    }
                }
            }
            PageDirection.PREV -> {
                val pageProvider = pageFactory
                val pageFactory = pageProvider.value as PageDataSource
                // On the first chapter at page 0 (isChapterReady false, pageIndex 0) nothing
                // happens and turned stays false. At index 0 in a later chapter the view model
                // moves to the previous chapter.
                if (!pageFactory.isChapterReady() && pageFactory.pageIndex <= 0) {
                } else if (pageFactory.currentChapter != null) {
                    if (pageFactory.pageIndex <= 0) {
                        pageFactory.viewModel.moveToPreviousChapter(true)
                        turned = true
                    } else {
                        with(pageFactory.viewModel) {
                            pageIndex = pageFactory.pageIndex - 1
                            listener?.onFinish()
                        }
                        pageFactory.refresh()
                        turned = true
                    }
                }
            }
            else -> {
            }
        }
        // BookListenManager.loading is set only when a chapter move or index change actually
        // happened.
        if (turned) {
            BookListenManager.loading = true
        }
    }

    /**
     * Children draw first, then the delegate draws over them, so the turn animation covers the
     * static pages.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        pageDelegate?.onDraw(canvas)
    }

    /**
     * True only when chapterNumber is above 1. PREV in turnPage uses this to tell the first
     * chapter apart.
     */
    override fun isChapterReady(): Boolean {
        return mViewModel?.let {
            it.chapterNumber > 1
        } ?: false
    }

    /**
     * refresh页面时｜替换页面
     * 查找当前持有该页的 pageview
     * */
    fun findPageView(page: JNIPage?): PageView? {
        return when (page) {
            nextPage.currentPage -> nextPage
            curPage.currentPage -> curPage
            prevPage.currentPage -> prevPage
            else -> null
        }
    }

    /**
     * Reuses the found view. Otherwise it builds a hidden PageView bound to the page, which reads
     * viewModel and so needs mViewModel to be set.
     */
    fun getOrCreatePageView(
        view: PageView?,
        page: JNIPage?,
    ): PageView {
        return view ?: PageView(context).let {
            it.hide()
            it.bindPage(page, viewModel)
            return@let it
        }
    }

    /**
     * Snapshots the old trio, then resolves the new trio through findPageView so that views
     * already holding a wanted page are reused. After a NEXT turn, for example, the old next view
     * becomes the new current one, the old current one becomes previous, and only the old previous
     * view is destroyed.
     */
    override fun refresh() {
        AppUtils.logDebug("Reader", "Update Content : ${pageFactory.getCurrentPage()}")

        val (
            oldCur,
            oldPrev,
            oldNext,
        ) =
            arrayOf(
                curPage,
                prevPage,
                nextPage,
            )

        val (
            newCur,
            newPrev,
            newNext,
        ) =
            arrayOf(
                getOrCreatePageView(findPageView(pageFactory.getCurrentPage()), pageFactory.getCurrentPage()),
                getOrCreatePageView(findPageView(pageFactory.getPrevPage()), pageFactory.getPrevPage()),
                getOrCreatePageView(findPageView(pageFactory.getNextPage()), pageFactory.getNextPage()),
            )

        AppUtils.logDebug("Reader", "oldNext = $oldNext | newNext = $newNext")
        AppUtils.logDebug("Reader", "oldCur = $oldCur | newCur = $newCur")
        AppUtils.logDebug("Reader", "oldPrev = $oldPrev | newPrev = $newPrev")

        // An old view is destroyed and detached only when no other new slot reuses it. The new
        // view is then moved to the end of the child list.
        if (oldNext != newNext) {
            if (oldNext != newPrev && oldNext != newCur) {
                if (oldNext.isHidden) oldNext.destroyPage() else {
                    oldNext.hidePage()
                    oldNext.destroyPage()
                }
                oldNext.detachFromParent()
            }
            newNext.detachFromParent()
            addView(newNext)
            newNext.hide()
            // hide() sets the view's visibility, while hidePage runs only when the page's own
            // isHidden flag is still false.
            if (!newNext.isHidden)
                newNext.hidePage()
        }

        if (oldCur != newCur) {
            if (oldCur != newPrev && oldCur != newNext) {
                if (oldCur.isHidden) oldCur.destroyPage() else {
                    oldCur.hidePage()
                    oldCur.destroyPage()
                }
                oldCur.detachFromParent()
            } else {
                if (!oldCur.isHidden)
                    oldCur.hidePage()
                oldCur.hide()
            }
            newCur.detachFromParent()
            addView(newCur)
            newCur.show()

            // The page-show work runs only for a view still flagged hidden whose view model has a
            // current chapter. Clearing isHidden means that a refresh which keeps the same current
            // view does not run it again.
            if (newCur.isHidden) {
                newCur.takeIf {
                    it.viewModel?.currentChapter != null
                }?.let {
                    newCur.log("onPageShow:[${newCur.currentPage?.firstLine}]$newCur")
                    it.isHidden = false
                    // A -1 in any id skips the reward-page tracking. Otherwise the last cached
                    // page becomes the loader and this page becomes the cache, and the two are
                    // then compared.
                    if (it.bookId != -1 && it.chapId != -1 && it.pageIndexInChapter != -1) {
                        RewardVideoAdHelper.rewardAdLoader = RewardVideoAdHelper.rewardAdCache
                        RewardVideoAdHelper.rewardAdCache =
                            PageViewInfo(it.bookId, it.chapId, it.pageIndexInChapter, it.pageType)
                        RewardVideoAdHelper.logRewardPage("onPageShow:pre:${RewardVideoAdHelper.rewardAdLoader}-cur:${RewardVideoAdHelper.rewardAdCache}")
                        // Branch order matters: a change of book counts first, even for whole-page
                        // ad pages. Otherwise whole-page ads never count, and forward moves do.
                        // Loader (5,3,2) and cache (5,3,3) lower canReadPageCount, while a cache
                        // of (5,3,1) leaves it unchanged. With no loader yet, the count is always
                        // lowered.
                        RewardVideoAdHelper.rewardAdCache?.let { cacheInfo ->
                            RewardVideoAdHelper.rewardAdLoader?.let { loaderInfo ->
                                when {
                                    cacheInfo.bookId != loaderInfo.bookId -> {
                                        RewardVideoAdHelper.canReadPageCount--
                                    }
                                    cacheInfo.pageType == JNIPage.PAGE_TYPE_WHOLE_PAGE_ADS -> {

                                    }
                                    cacheInfo.chapId > loaderInfo.chapId -> {
                                        RewardVideoAdHelper.canReadPageCount--
                                    }
                                    cacheInfo.chapId == loaderInfo.chapId -> {
                                        if (cacheInfo.indexInChapter > loaderInfo.indexInChapter) {
                                            RewardVideoAdHelper.canReadPageCount--
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            } ?: apply {
                                RewardVideoAdHelper.canReadPageCount--
                            }
                        }
                    }
                    newCur.pageAdController?.onPageShow()
                    // viewModel is non-null here because takeIf already read its currentChapter.
                    with(newCur.viewModel!!) {
                        newCur.setProgress(this)
                    }
                }
            }
        }
        if (newPrev != oldPrev) {
            if (oldPrev != newCur && oldPrev != newNext) {
                if (oldPrev.isHidden) oldPrev.destroyPage() else {
                    oldPrev.hidePage()
                    oldPrev.destroyPage()
                }
                oldPrev.detachFromParent()
            }
            newPrev.detachFromParent()
            addView(newPrev)
            newPrev.hide()
            if (!newPrev.isHidden)
                newPrev.hidePage()
        }
        // The fields are updated last, so every comparison above used the old views.
        this.nextPage = newNext
        this.curPage = newCur
        this.prevPage = newPrev
    }

    /**
     * addView throws if the child still has a parent, so each new view is removed from its parent
     * before being added here.
     */
    fun PageView.detachFromParent() {
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
        }
    }

    /**
     * When the current page's ad controller reports the ad as blocked, this returns false so the
     * children keep the events. The decision is logged through TLog or Log, chosen by
     * BuildConfig.INIT_HA, and also through AdBizLog.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val isInterceptTouchEvent = curPage.pageAdController?.isAdBlocked() ?: false
        val message = "isInterceptTouchEvent:$isInterceptTouchEvent"
        val tag = "KMLogAd_" + "插页"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, message)
        } else {
            Log.i(tag, message)
        }
        AdBizLog.trackBizLog(tag, message, null)
        if (isInterceptTouchEvent) {
            return false
        }
        if (ev.action == MotionEvent.ACTION_MOVE && dragging) return true
        if (super.onInterceptTouchEvent(ev)) return true
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }

            MotionEvent.ACTION_DOWN -> {
                downY = ev.y.toInt()
                downX = ev.x.toInt()
                dragging =
                    (pageDelegate?.isStarted == true) || (pageDelegate?.isRunning == true)
            }

            // With a slop of 8, a down at (100,200) and a move to (110,201) give dx 10, which
            // starts a drag. A synthetic ACTION_DOWN at the recorded down point goes to
            // onTouchEvent so the delegate starts from where the finger landed, and the down point
            // then moves to the current position.
            MotionEvent.ACTION_MOVE -> {
                val dy = abs(ev.y - downY).toInt()
                val dx = abs(ev.x - downX).toInt()
                if (dy > slopSquare || dx > slopSquare) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    val obtain =
                        MotionEvent.obtain(
                            ev.downTime,
                            ev.eventTime,
                            MotionEvent.ACTION_DOWN,
                            downX.toFloat(),
                            downY.toFloat(),
                            ev.metaState,
                        )
                    onTouchEvent(obtain)
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                }
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
            }
        }
        return dragging
    }

    /**
     * prevPage is placed one width to the left, off screen. Backgrounds are refreshed only for a
     * positive size.
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        prevPage.x = -w.toFloat()
        pageDelegate?.setViewSize(w, h)
        if (w > 0 && h > 0) {
            curPage.updateBackground()
            prevPage.updateBackground()
            nextPage.updateBackground()
        }
    }

    /**
     * Stores the downTime of a rejected ACTION_DOWN, so every later event of that gesture returns
     * false.
     */
    private var lastDownTime = 0L

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are refused while a page animation is started or running, or when the current
        // page is a native ad page.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if ((pageDelegate?.isStarted == true) || (pageDelegate?.isRunning == true)) {
                lastDownTime = event.downTime
                return false
            }
            if (curPage.pageAdController?.isNativeAdPage() == true) {
                lastDownTime = event.downTime
                return false
            }
        }
        // 被拦截的按下事件所属的整个事件序列都不处理
        if (event.downTime == lastDownTime) {
            return false
        }
        // Pointer down and up events reach the delegate here. Their action value includes pointer
        // index bits, so the when below falls to its else and returns true.
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
            event.actionMasked == MotionEvent.ACTION_POINTER_UP
        ) {
            pageDelegate?.onTouch(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                longPressed = false
                postDelayed(longPressAction, longPressDelay)
                touchActive = true
                hasMoved = false
                pageDelegate?.onTouch(event)
                pageDelegate?.isMoved = false
                pageDelegate?.isStarted = false
                pageDelegate?.isCancel = false
                pageDelegate?.setDirection(PageDirection.NONE)
                setStartPoint(event.x, event.y, false)
            }
            // Moves within the slop are not forwarded. After hasMoved latches, each move cancels
            // the long press and goes to the delegate.
            MotionEvent.ACTION_MOVE -> { // judge if is a tap
                val dX: Float = abs(startX - event.x)
                val dY: Float = abs(startY - event.y)
                if (!hasMoved) {
                    hasMoved =
                        dX > slopSquare || dY > slopSquare
                }
                if (hasMoved) {
                    longPressed = false
                    removeCallbacks(longPressAction)
                    pageDelegate?.onTouch(event)
                }
            }
            // After any movement or a long press, the delegate finishes the gesture. A plain tap
            // is sorted by its start x against the screen width: on a 1080-wide screen, x below
            // 360 goes back, x above 720 goes forward, and anything between posts the BASE bottom
            // popup.
            MotionEvent.ACTION_UP -> {
                dragging = false
                removeCallbacks(longPressAction)
                // Without an ACTION_DOWN accepted here, the event is consumed with no action. The
                // !! below needs a delegate, which edit mode never creates.
                if (!touchActive) return true
                touchActive = false
                if (pageDelegate!!.isMoved || hasMoved || longPressed) {
                    pageDelegate?.onTouch(event)
                } else {
                    val screenWidth = DisplayUtils.getScreenSize(context).width
                    val x = startX
                    val speed = defaultAnimationSpeed
                    when {
                        x < screenWidth / 3 -> {
                            pageDelegate?.prevPageByAnim(speed)
                        }
                        x > (screenWidth * 2 / 3) -> {
                            pageDelegate?.nextPageByAnim(speed)
                        }
                        else -> {
                            mViewModel?.let {
                                it.popupStatus.postValue(
                                    ReaderBottomPopupStatus.BASE
                                )
                            }
                        }
                    }
                }
            }
            // The delegate hears about a cancel only if it had already registered movement.
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                removeCallbacks(longPressAction)
                if (!touchActive) return true
                touchActive = false
                if (pageDelegate!!.isMoved) pageDelegate?.onTouch(event)
            }
            else -> {
                return true
            }
        }
        return true
    }

    fun setScroll(scroll: Boolean) {
    }

    fun setAbortAnim(abortAnim: Boolean) {
    }
}
