package com.brirarix.reader.view.padingloader

//页面状态
interface PageStateObservable {
    /**
     * 页面状态监听
     */
    fun observe(observer: (Int, Boolean, String?) -> Unit)
}
