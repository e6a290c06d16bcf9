package com.brirarix.ad.mediation.base;

import java.util.List;

/**
 * 广告加载器层的通信接口，用于加载任务和上层逻辑处理的通信
 */
public interface IMLoaderListener<AD extends KMAd> {

  //广告加载成功
  void onAdLoadSuccess(List<AD> list);

  //广告加载失败
  void onAdLoadFail(String code, String message);

  //广告加载完成回调，不区分成功和失败都会触发的回调
  default void onLoadComplete(LOAD_STATUS loadStatus){};

  /**
   * 内部使用
   *
   * @param loadTimeMillis 加载广告的时间
   */
  default void setLoadTimeMillis(long loadTimeMillis) {
  }
}
