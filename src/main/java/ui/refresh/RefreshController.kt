/*
 * Sets up a SmoothRefreshLayout for pull-to-refresh only, with a Material header and load-more
 * turned off, and hands each refresh to the refreshCallback. finishRefresh ends a refresh.
 * autoRefresh marks the last refresh successful and completes any running refresh or load-more.
 */
package ui.refresh

import androidx.core.content.ContextCompat
import com.brirarix.bigger.R
import com.xiaomi.push.AppHelpers
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.extra.header.MaterialHeader
import me.dkzwm.widget.srl.indicator.IIndicator

class RefreshController(val refreshLayout: SmoothRefreshLayout) {

    /**
     * Called from the listener's onRefreshing(); while it is null, that callback has no effect.
     */
    var refreshCallback: (() -> Unit)? = null

    init {
        refreshLayout.apply {
            // The header is built from the layout's own context and colored with the day/night
            // accent color.
            val header = MaterialHeader<IIndicator>(context)
            header.apply {
                setColorSchemeColors(
                    intArrayOf(
                        ContextCompat.getColor(
                            context,
                            R.color.accent1_daynight
                        )
                    )
                )
                // The header gets 25 dp of space above and below, converted to pixels.
                setPadding(0, AppHelpers.dpToPx(25), 0, AppHelpers.dpToPx(25))
            }
            setHeaderView(header)
            // These three calls turn load-more off, so onLoadingMore below has nothing to do.
            setDisableLoadMore(true)
            setDisablePerformLoadMore(true)
            setEnableAutoLoadMore(false)
            setEnableOverScroll(false)
            setDisableWhenAnotherDirectionMove(true)
            setEnableCompatSyncScroll(true)
            // A fling does not start a refresh.
            setEnablePerformFreshWhenFling(false)
            setDurationToCloseHeader(200)
            setEnablePinContentView(true)
            setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
                override fun onRefreshing() {
                    refreshCallback?.invoke()
                }

                override fun onLoadingMore() {
                }
            })
        }
    }

    fun autoRefresh() {
        // mIsLastRefreshSuccessful is set on every call, even when neither isRefreshing() nor
        // isLoadingMore() holds and performRefreshComplete is skipped.
        refreshLayout.mIsLastRefreshSuccessful = true
        if (refreshLayout.isRefreshing() || refreshLayout.isLoadingMore()) {
            refreshLayout.performRefreshComplete(true, false, true)
        }
    }

    /**
     * Ends the running refresh and closes the header.
     */
    fun finishRefresh() {
        refreshLayout.refreshComplete()
    }
}
