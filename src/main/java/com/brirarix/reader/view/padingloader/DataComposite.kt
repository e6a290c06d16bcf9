package com.brirarix.reader.view.padingloader

/**
 * One loaded page: the key of the next page (null when none), whether more pages follow, and the
 * page's data.
 */
data class DataComposite<T>(val pageKey: String?, val hasMore: Boolean, val data: T)
