/*
 * Contract for a wrapped network ad as the combine flow sees it: identity hashes, load result,
 * price and bidding, exposure, winner and cold state, creation time, preload flag and extras. It
 * also declares head and next references and dispatchNextDestroy for ads linked in a chain.
 * AbstractCombineAd implements it.
 */
package com.albevo.combine.core.base;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;

import org.json.JSONObject;

/**
 * 广告类，用于包装所有渠道并处理统一流程
 *
 * @param <T> 渠道类型
 */
public interface ICombineAd<T> {

    void onDestroy();

    /**
     * 用于通知所有后续广告对象销毁
     */
    void dispatchNextDestroy();

    /**
     * 头节点的引用
     */
    AbstractCombineAd<?> getHead();

    /**
     * 广告模型
     */
    AdModel getAdModel();

    /**
     * 广告是否加载成功
     */
    boolean isSucceed();

    /**
     * 广告对象
     */
    @Nullable
    T getAd();

    void setAd(T ad);

    /**
     * 获取广告设置
     */
    AdConfigModel getConfig();

    /**
     * 下一个节点的引用
     */
    AbstractCombineAd<?> getNext();

    /**
     * 唯一标识
     */
    String getSingleHash();

    /**
     * 一次广告请求的唯一标识
     */
    String getRequestHash();

    /**
     * Backs the flag that the render wrappers set to true when they are asked to show the ad. In
     * AbstractCombineAd, setExposure(true) clears it again.
     */
    void setCallExposureAd(boolean called);

    /**
     * 获取广告ecpm
     */
    float getPrice();

    /**
     * 广告是否胜出
     */
    void setWinner(boolean isWinner);

    /**
     * 广告是否曝光
     */
    void setExposure(boolean exposure);

    boolean isCold();

    void setCold(boolean cold);

    /**
     * 是否为竞价广告
     */
    boolean isBidding();

    /**
     * 广告创建时间
     */
    long getTimestamp();

    /**
     * 是否是预加载
     */
    boolean isPreload();

    JSONObject getExtras();

    void setExtras(JSONObject extras);

    /**
     * In AbstractCombineAd the two download checks differ only in that isDownLoad returns false
     * for a null ad before asking for the status.
     */
    boolean isDownload();

    boolean isDownLoad();
}
