package com.brirarix.reader.broswer.ui.data

interface RecorderListener {
    /**
     * onStart2 and onFinish carry no recorder; recorder data arrives through onChanged.
     */
    fun onStart2()
    fun onFinish()
    /**
     * 数据变化时的回调（带修改前后的实例）
     * @param oldRecorder 变化前的 Recorder 实例
     * @param newRecorder 变化后的 Recorder 实例
     */
    fun onChanged(oldRecorder: BookRecorder?, newRecorder: BookRecorder?)

    /**
     * 状态回调
     */
    fun onStatus(type: Int)

}
