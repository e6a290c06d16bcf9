package com.brirarix.reader.view.padingloader

class LazyLoadController(
    private val noResultAction: () -> Unit,
    private val fetchAction: (() -> Unit)?
) {
    val stateData = LazyStateData()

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

    /**
     * Arms the next runLazyFetch (the next onResume) when force is true.
     */
    fun setForceFetch(force: Boolean) {
        if (force) {
            stateData.isLazyFetch = true
        }
    }

    /**
     * Arms when force is true, then runs at once.
     */
    fun triggerFetch(force: Boolean) {
        setForceFetch(force)
        runLazyFetch()
    }
}
