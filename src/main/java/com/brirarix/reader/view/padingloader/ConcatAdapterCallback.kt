/*
 * If the loader is not cancelled and has more pages, this clears refreshing and sets cancelled so
 * later calls do nothing, then passes the page key to the listener.
 */
package com.brirarix.reader.view.padingloader

private class ConcatAdapterCallback(
    private val loader: BasePageLoader<Any?>
) : Function0<Unit> {
    override fun invoke() {
        if (!loader.cancelled.get() && loader.hasMore.get()) {
            loader.refreshing.set(false)
            loader.cancelled.set(true)
            loader.listener?.onPageChanged(loader.pageKey)
        }
    }
}
