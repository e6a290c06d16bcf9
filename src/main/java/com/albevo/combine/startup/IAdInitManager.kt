package com.albevo.combine.startup

/**
 * 广告加载器的初始化
 */
interface IAdInitManager {

    /**
     * 是否已经执行初始化操作，不代表 SDK 可用，参考 [isReady]。
     *
     * @return true 是，false，否，初始化无法阻塞等待结果。
     */
    fun isInitialed(): Boolean

    /**
     * 是否已经准备完毕，true，准备完毕。false 尚未准备完毕
     */
    fun isReady(): Boolean

    /**
     * 内部是异步实现，还是阻塞等待实现，实现两个异步
     */
    fun initSdk()

    /**
     * 如果SDK 已经初始化完毕，直接调用[adReadyCallback]
     * 如果没有初始化，先执行最耗时的任务，然后再加入到回调中，保证回调都执行
     *
     * @param adReadyCallback true：加载广告成功，否则加载广告失败。
     */
    fun startSdk(adReadyCallback: (Boolean, String) -> Unit)
}
