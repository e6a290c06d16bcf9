package com.albevo.combine.strategy;

/**
 * Receives the final result of one load; caller names the mode, such as "waterfall" or "bidding".
 */
public interface IComponentCallback {

    /**
     * 广告加载成功条件：1.广告数据拉取成功
     *
     * @param caller    瀑布流/竞价等不同模式
     * @param result 结果数据
     */
    void onLoadSuccess(String caller, AbsExecutor.Result2 result);

    /**
     * 广告加载失败
     *
     * @param caller    瀑布流/竞价等不同模式
     * @param result 当前返回结果
     */
    void onLoadFailure(String caller, AbsExecutor.Result2 result);
}
