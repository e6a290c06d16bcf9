/*
 * Relays page changes to whatever pageListener the helper holds at each call, or to nothing when
 * it is null.
 */
package com.brirarix.reader.ad

class ProxyAdListener(
    private val logic: AdFullScreenHelper
) : PageChangeListener {
    override fun onPageChanged(currentPage: Int, totalCount: Int) {
        logic.pageListener?.onPageChanged(currentPage, totalCount)
    }
}
