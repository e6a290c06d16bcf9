package com.brirarix.reader.view.padingloader

class LazyLoadController(
    private val noResultAction: () -> Unit,
    private val fetchAction: (() -> Unit)?
) {
    private val stateData = LazyStateData()

    /**
     * Runs at most once per arming. A pending no-result state wins over the deferred fetch.
     */
    fun runLazyFetch() {
        with(stateData) {
            if (isLazyFetch) {
                isLazyFetch = false
                if (noResult) {
                    noResultAction()
                } else {//执行延迟请求
                    fetchAction?.invoke()
                }
            }
        }
    }

    fun clearNoResult() {
        stateData.noResult = false
    }
}
