package com.brirarix.reader.view.padingloader

/**
 * A null pageKey means a load starting from the first page, as refresh and cancel send.
 */
interface PageStateListener {

    /**
     * 页面状态变化
     * @param pageKey 角标
     */
    fun onPageChanged(pageKey: String?)
}
