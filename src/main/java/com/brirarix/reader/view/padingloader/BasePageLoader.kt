/*
 * Keeps the paging state of one list (next page key, whether more pages follow, refresh and cancel
 * flags and a status) and reports it as an integer code to one observer. The companion functions
 * act on a PageLoader3 and wire it to its adapter and listener. A page is requested through
 * listener.onPageChanged(key): null asks for the first page, and the footer's load-more action
 * passes the stored pageKey. The result comes back through handleResult, which submits the rows,
 * stores the next key via setPageResult and then calls notifyStatus. showError records the
 * message, sets an error status and moves the footer to match.
 */
package com.brirarix.reader.view.padingloader

import com.brirarix.reader.view.padingloader.adapter.BasePageDiffAdapter
import com.brirarix.reader.view.padingloader.adapter.PageLoaderAdapter
import androidx.recyclerview.widget.ConcatAdapter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

abstract class BasePageLoader<T> : PageStateObservable{


    companion object {

        /**
         * loadMoreAction is set before the footer is attached, because the footer's retry calls
         * it; the returned ConcatAdapter is kept so that status checks can count its rows.
         */
        fun <T> attachPageAdapter(pageLoader: PageLoader3<T>, pageAdapter: PageLoaderAdapter<T, *>): ConcatAdapter {
            pageLoader.pageAdapter = pageAdapter
            pageAdapter.loadMoreAction = pageLoader.concatAdapterAction()
            return pageAdapter.withLoadStateFooter(pageLoader.defaultFooterAdapterDelegate.value)
                .also {
                    pageLoader.concatAdapter = it
                }
        }

        /**
         * hasMore starts false, so the footer's load-more action does nothing until the first
         * result stores a real value; the null key asks the listener for the first page.
         */
        fun attachListener(pageLoader: PageLoader3<*>, listener: PageStateListener) {
            pageLoader.listener = listener
            //初始刷新
            pageLoader.refreshing.set(true)
            pageLoader.pageKey = null
            pageLoader.hasMore.set(false)
            //加载
            pageLoader.listener?.onPageChanged(null)
        }

        fun showError(pageLoader: PageLoader3<*>, errMsg: String?) {
            with(pageLoader) {
                delegate.errorMessage = errMsg
                // The count covers the whole concat adapter, footer row included; only zero rows
                // gives ERROR_EMPTY.
                status = if ((concatAdapter?.itemCount ?: 0) <= 0) {
                    PageDataStatus.ERROR_EMPTY
                } else {
                    PageDataStatus.ERROR_DATA
                }
                // With no list rows the footer is hidden (NotLoading). Otherwise it shows Error,
                // and tapping that row retries.
                pageAdapter?.let { adapter ->
                    if (adapter.itemCount == 0) {
                        adapter.dispatchState(LoadState.NotLoading)
                    } else {
                        adapter.dispatchState(LoadState.Error)
                    }
                }
                notifyStatus()
            }
        }

        fun <T> handleResult(pageLoader: PageLoader3<T>, dataComposite: DataComposite<List<T>>) {

            val adapter = pageLoader.pageAdapter
            if (adapter is BasePageDiffAdapter<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val diffAdapter = adapter as BasePageDiffAdapter<Any, *>
                adapter.lifecycleScope?.launch {
                    // refreshing is read when the coroutine runs, not when handleResult was
                    // called; the key and status are updated only after submitData returns inside
                    // that coroutine.
                    diffAdapter.submitData(dataComposite as DataComposite<List<Any>>, pageLoader.refreshing.get())
                    pageLoader.setPageResult(dataComposite.pageKey, dataComposite.hasMore)
                    pageLoader.notifyStatus()
                }

            } else {
                adapter?.submitData(dataComposite, pageLoader.refreshing.get())
                pageLoader.setPageResult(dataComposite.pageKey, dataComposite.hasMore)
                pageLoader.notifyStatus()
            }
        }


        fun cancel(pageLoader: PageLoader3<*>) {
            pageLoader.apply {
                // A repeated cancel returns here, so the listener is not called twice; cancelled
                // stays true until the load-more action clears it.
                if (cancelled.get()) {
                    return
                }
                refreshing.set(true)
                cancelled.set(true)
                listener?.onPageChanged(null)
            }

        }
    }
    data class EmptyDelegateData (
        var statusListener: ((Int, Boolean, String?) -> Unit)? = null,
        var errorMessage: String? = null
    )
    fun setPageResult(pageKey: String?, hasMore: Boolean) {
        /**
         * The concat count includes a visible Loading or Error footer row, so that row alone gives
         * SUCCESS_DATA.
         */
        status = if ((concatAdapter?.itemCount ?: 0) <= 0) {
            PageDataStatus.SUCCESS_EMPTY
        } else {
            PageDataStatus.SUCCESS_DATA
        }
        this.pageKey = pageKey
        this.hasMore.set(hasMore)
    }
    val delegate = EmptyDelegateData()
    fun notifyStatus() {
        delegate.statusListener?.invoke(
            toStatusCode(status),
            false,
            delegate.errorMessage
        )
    }

    fun refresh() {
        refreshing.set(true)
        pageKey = null
        hasMore.set(false)
        // An empty list submitted with refreshing true clears the rows before the status goes to
        // LOADING.
        pageAdapter?.submitData(DataComposite(null, false, emptyList()), refreshing.get())
        status = PageDataStatus.LOADING
        notifyStatus()
    }

    var pageAdapter: PageLoaderAdapter<T, *>? = null

    /** The footer's load-more action: asks the listener for the next page while more pages follow. */
    fun concatAdapterAction(): () -> Unit = {
        if (hasMore.get()) {
            refreshing.set(false)
            cancelled.set(false)
            listener?.onPageChanged(pageKey)
        }
    }
    var concatAdapter: ConcatAdapter? = null
    var listener: PageStateListener? = null
    var pageKey: String? = null
    var status = PageDataStatus.LOADING


    /**
     * 是否已取消
     */
    val cancelled = AtomicBoolean()

    /**
     * 是否还有下一页
     */
    val hasMore = AtomicBoolean()

    /**
     * 是否正在刷新
     */
    val refreshing = AtomicBoolean()

    /**
     * The true flag marks this immediate replay of the current status, whereas notifyStatus passes
     * false; a later observe replaces the earlier observer.
     */
    override fun observe(observer: (Int, Boolean, String?) -> Unit) {
        delegate.statusListener = observer
        observer.invoke(toStatusCode(status), true, delegate.errorMessage)
    }

    abstract fun toStatusCode(pageDataStatus: PageDataStatus): Int
}
