// Stand-in for me.dkzwm.widget.srl.SmoothRefreshLayout (not served by any registry).
package me.dkzwm.widget.srl

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Pull-to-refresh container: a header view above one content view. Pulling the content down
 * while it is at its top, or an auto refresh, shows the header and reports to the listener;
 * [refreshComplete] hides it again. Members are named as this program calls them.
 */
open class SmoothRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Refresh callbacks: [onRefreshing] when a refresh starts, [onLoadingMore] when loading more
     * starts.
     */
    interface OnRefreshListener {
        fun onRefreshing()
        fun onLoadingMore()
    }

    /** Kept for callers that set it before an auto refresh; the stand-in only stores it. */
    @JvmField
    var mIsLastRefreshSuccessful = false

    private var headerView: View? = null
    private var listener: OnRefreshListener? = null
    private var refreshing = false
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var durationToCloseHeader = 0
    private var disableLoadMore = false

    fun setHeaderView(header: View) {
        headerView?.let { removeView(it) }
        headerView = header
        header.visibility = View.GONE
        addView(header, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setDisableLoadMore(disable: Boolean) {
        disableLoadMore = disable
    }

    fun setDisablePerformLoadMore(disable: Boolean) {
    }

    fun setEnableAutoLoadMore(enable: Boolean) {
    }

    fun setEnableOverScroll(enable: Boolean) {
    }

    fun setDisableWhenAnotherDirectionMove(disable: Boolean) {
    }

    fun setEnableCompatSyncScroll(enable: Boolean) {
    }

    fun setEnablePerformFreshWhenFling(enable: Boolean) {
    }

    fun setDurationToCloseHeader(duration: Int) {
        durationToCloseHeader = duration
    }

    fun setEnablePinContentView(pin: Boolean) {
    }

    /** True while refreshing. */
    fun isRefreshing(): Boolean = refreshing

    /** True while loading more; the stand-in never loads more. */
    fun isLoadingMore(): Boolean = false

    /** Completes the running refresh (the library's performRefreshComplete) and hides the header. */
    fun performRefreshComplete(hook: Boolean, immediatelyNoScrolling: Boolean, notifyViews: Boolean) {
        refreshComplete()
    }

    /** Starts a refresh: action 0 or 1 notifies the listener, 2 only shows the header. */
    fun autoRefresh(action: Int) {
        startRefresh(action != 2)
    }

    /** Ends the running refresh and hides the header. */
    fun refreshComplete() {
        if (!refreshing) return
        refreshing = false
        headerView?.let { header ->
            header.animate().alpha(0f).setDuration(durationToCloseHeader.toLong())
                .withEndAction { header.visibility = View.GONE; header.alpha = 1f }.start()
        }
    }

    /** The content view the header sits above. */
    fun getScrollTargetView(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== headerView }

    private fun startRefresh(notify: Boolean) {
        if (refreshing) return
        refreshing = true
        headerView?.let {
            it.visibility = View.VISIBLE
            it.bringToFront()
        }
        if (notify) listener?.onRefreshing()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val target = getScrollTargetView()
                if (!refreshing && ev.y - downY > touchSlop && target?.canScrollVertically(-1) == false) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && event.y - downY > touchSlop * 4) {
            startRefresh(true)
        }
        return true
    }
}
