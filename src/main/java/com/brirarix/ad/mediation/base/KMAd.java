/*
 * Base wrapper around one loaded ad, holding its slot, book, request id and optional AdConfig;
 * subclasses supply the bid price and ad source and may override the SDK hooks that return
 * defaults here. Price comes from the subclass bid when the config is bidding, otherwise from the
 * config, and validity is the source's expiry from AdCacheTac minus the time since loadSucTime.
 * Outside code calls onReportShow and onReportClick, which send events to CtrManager and
 * TrackHelp. onDestroy marks the ad destroyed and notifies the registered AdStatusListener, then
 * drops it. Every log line appends the full toString of the ad.
 */
package com.brirarix.ad.mediation.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AdUtils;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.CtrManager;
import com.brirarix.ad.core.base.DataTrack;
import com.brirarix.ad.core.base.TrackHelp;
import com.brirarix.ad.core.base.strategy.AdCacheTac;

import java.util.List;
import java.util.Map;

/**
 * 对外封装的广告类
 */
public abstract class KMAd {

  /**
   * Called from onDestroy. The reference is cleared after the call, so one registration is
   * notified at most once.
   */
  public interface AdStatusListener {

    /**
     * 广告经过销毁触发的动作
     *
     * @param ad 广告信息
     */
    void onDestroy(KMAd ad);
  }

  protected String TAG = "KMAd";
  protected String adSlotCode;//广告位ID（频道ID）
  protected String bookId;//书籍ID
  protected String requestId;//主请求ID
  /**
   * Guards onReportShow. It is set only after a successful pass and nothing here resets it.
   */
  private boolean isReportShow; //是否上报展示（一个广告只上报一次展示）
  protected int clickCount;//点击次数
  protected long clLastTimestamp;//最后一次点击时间
  protected long exLastTimestamp;//最后一次曝光时间
  public boolean isMisClick;//是否误点
  /**
   * Base time for getCacheTime and getValidTime. Moving it later with setLoadSucTime extends the
   * remaining validity.
   */
  protected long loadSucTime; //广告加载成功的时间
  protected boolean isDestroy;//判断广告是否被销毁
  protected AdStatusListener adStatusListener;//广告状态监听
  protected AdConfig mAdConfig;
  /**
   * Fixed in the constructor as config id + "_" + TrackHelp.getAdId(). With a null config the id
   * starts with "_".
   */
  private final String adId; //广告的唯一标识
  protected boolean isNotifySDKBiddingResult;//是否上报给第三方sdk竞价结果

  public KMAd(@Nullable AdConfig mAdConfig, long loadSucTime, String requestId) {
    this.mAdConfig = mAdConfig;
    this.loadSucTime = loadSucTime;
    this.requestId = requestId;
    this.adId = getAdConfigId() + "_" + TrackHelp.getAdId();
  }

  /**
   * 竞价失败时调用
   *
   * @param bundle 竞价失败信息
   */
  public void biddingLoss(@Nullable Bundle bundle) {
    // The base version only writes a single-line log with the flag and ignores the bundle.
    // Subclasses add the SDK notification.
    log(false, "biddingLoss:isNotifySDKBiddingResult:" + isNotifySDKBiddingResult);
  }

  /**
   * 竞价胜利时调用
   *
   * @param bundle 竞得广告相关数据
   */
  public void biddingWin(@Nullable Bundle bundle) {
    log(false, "biddingWin:isNotifySDKBiddingResult:" + isNotifySDKBiddingResult);
  }

  /**
   * 子类返回要打印的日志信息
   */
  public String childToString() {
    return "";
  }

  public AdConfig getAdConfig() {
    return mAdConfig;
  }

  /**
   * 获取广告配置的id
   *
   * @return KMAd中的广告配置id
   */
  public String getAdConfigId() {
    return mAdConfig != null ? mAdConfig.getId() : "";
  }

  /**
   * 获取广告配置的信息
   */
  public String getAdConfigInfo() {
    return mAdConfig != null ? mAdConfig.toString() : "";
  }

  /**
   * 获取广告配置的价格
   */
  public int getAdConfigPrice() {
    return mAdConfig != null ? mAdConfig.getPrice() : 0;
  }

  public abstract int getBidPrice();

  /**
   * 获取广告ID
   *
   * @return 给KMAd的唯一，不可改变的ID
   */
  public final String getAdId() {
    return adId;
  }

  /**
   * 获取广告位ID
   *
   * @return adSlotCode 广告位ID（频道ID）
   */
  public String getAdSlotCode() {
    return adSlotCode;
  }

  /**
   * 获取广告来源Code
   *
   * @return 广告来源
   */
  public String getAdSourceCode() {
    return mAdConfig != null ? mAdConfig.getAdsource_code() : "";
  }

  /**
   * 广告配置tagId
   *
   * @return 广告配置tagId
   */
  public String getAdTagId() {
    return mAdConfig != null ? mAdConfig.getAd_tagid() : "";
  }

  /**
   * 下游广告ID
   */
  public String getAdsTagId() {
    return "";
  }
  /**
   * 下游广告请求ID
   */
  @NonNull
  public String getAdsReqId(@Nullable Map<String, Object> extraMap, @Nullable String reqIdKey) {
    // Returns "" rather than null when the map is null, the key is empty or the key is missing,
    // which keeps the @NonNull contract. Non-string values pass through String.valueOf, e.g. a
    // Long 123 becomes "123".
    String reqId = "";
    if (extraMap != null && !TextUtils.isEmpty(reqIdKey)) {
      Object reqIdObject = extraMap.get(reqIdKey);
      if (reqIdObject != null) {
        reqId = String.valueOf(reqIdObject);
      }
    }
    return reqId;
  }
  /**
   * 下游广告请求ID
   */
  public String getAdsReqId() {
    return "";
  }

  /**
   * 下游广告ID
   */
  public String getAdnId() {
    return getAdTagId();
  }

  /**
   * 获取书籍ID
   *
   * @return bookId 书籍ID
   */
  public String getBookId() {
    return bookId;
  }

  /**
   * 获取广告加载成功至今的时长
   *
   * @return 单位毫秒
   */
  public long getCacheTime() {
    // Milliseconds since load success. If loadSucTime was never set (0), the result is the whole
    // epoch time.
    return System.currentTimeMillis() - loadSucTime;
  }

  public long getClLastTimestamp() {
    return clLastTimestamp;
  }

  /**
   * 获取一个广告的点击次数
   *
   * @return 点击次数
   */
  public int getClickCount() {
    return clickCount;
  }

  /**
   * 获取上次曝光时间
   */
  public long getExLastTimestamp() {
    return exLastTimestamp;
  }

  /**
   * 获取三方SDK广告信息源
   */
  public Object getSDKAd() {
    return null;
  }

  /**
   * 获取三方SDK广告的hashCode
   */
  public int hashCodeSDKAd() {
    return -1;
  }

  /**
   * 获取广告来源
   */
  public abstract String getAdSource();

  /**
   * 获取广告加载的时间
   *
   * @return 获取广告加载的时间
   */
  public long getLoadSucTime() {
    return loadSucTime;
  }

  /**
   * 获取价格
   */
  public int getPrice() {
    // When the config is null, isBidding is false and getAdConfigPrice gives 0, so the price is 0.
    int adPrice = isBidding() ? getBidPrice() : getAdConfigPrice();
    return adPrice;
  }

  /**
   * 参与竞价后的价格
   */
  public int getPriceByBidding() {
    float biddingRatio = 1;
    final AdConfig adConfig = getAdConfig();
    if (adConfig != null) {
      biddingRatio = adConfig.getBidding_loss_ratio();
    }
    // With a null config the ratio stays 1 and the price is unchanged. Otherwise the cast
    // truncates, e.g. price 150 with ratio 0.5 gives 75.
    final double v = getPrice() * biddingRatio;
    return (int) v;
  }

  /**
   * 获取主请求Id
   *
   * @return 主请求id
   */
  @Nullable public String getRequestId() {
    return requestId;
  }

  /**
   * 获取第三方广告集合
   */
  public List<String> getSubAdInfo() {
    return null;
  }

  public int getSubAdSize() {
    return 0;
  }

  /**
   * 获取有效时长广告加载成功时间到当前的剩余时长
   *
   * @return 单位毫秒
   */
  public long getValidTime() {
    long curTime = System.currentTimeMillis();
    long deltaT = curTime - loadSucTime;
    // Remaining milliseconds, e.g. an expiry of 1,800,000 ms with 600,000 ms elapsed leaves
    // 1,200,000. It turns negative once the ad has expired.
    long validTime = AdCacheTac.getExpiredTimeMillis(getAdSource()) - deltaT;
    return validTime;
  }

  public int getValidTimeSecond() {
    // Integer division truncates toward zero: 1,500 ms gives 1 and -500 ms gives 0.
    return (int) (getValidTime() / 1000);
  }

  public boolean isBidding() {
    return mAdConfig != null ? mAdConfig.isBidding() : false;
  }

  public boolean isMisClick() {
    return isMisClick;
  }

  public boolean isHaveMoreAd() {
    return false;
  }

  /**
   * 获取广告是否需要摇一摇
   *
   * @return get ad is need shake
   */
  public boolean isShake() {
    return mAdConfig != null ? mAdConfig.isShake() : false;
  }

  /**
   * 判断是否是有效广告
   *
   * @return 广告是否有效
   */
  public boolean isValid() {
    // Strictly positive, so an ad at exactly its expiry moment already counts as invalid.
    return getValidTime() > 0;
  }

  public void log(String log) {
    log(true, log);
  }

  /**
   * 广告移除
   */
  public void onDestroy() {
    // Set before the listener runs, so the listener sees a destroyed ad.
    isDestroy = true;
    log("OnDestroy");
    if (adStatusListener != null) {
      adStatusListener.onDestroy(this);
      adStatusListener = null;
    }
  }

  public void onPause() {

  }

  /**
   * 广告上报点击事件，由外部调用，内部该广告点击次数+1
   */
  public void onReportClick() {
    // The count and timestamp are updated before reporting, so the click track carries the new
    // count. Only the first click (count 1) reaches CtrManager, while every click is sent to
    // TrackHelp.
    ++clickCount;
    clLastTimestamp = System.currentTimeMillis();
    if (clickCount < 2) {
      CtrManager.getInstance().onAdClick(this);
    }
    DataTrack dataTrack = new DataTrack("click");
    dataTrack.setMid(getAdConfigId()).setAdId(getAdId())
        .setPid(getAdSlotCode()).setPrice(String.valueOf(getPrice()))
        .setBookId(getBookId()).setReqId(getRequestId()).setAdsReqId(getAdsReqId()).setAdnId(getAdnId())
        .setClCnt(String.valueOf(getClickCount()));
    TrackHelp.report(dataTrack);
  }

  /**
   * 由外部调用，广告上报展示，一个广告只上报一次
   */
  public void onReportShow() {
    if (isReportShow) {
      log("已经上报过曝光,不在上报");
      return;
    }
    // The exposure time and the CtrManager exposure are recorded only on the first call.
    exLastTimestamp = System.currentTimeMillis();
    CtrManager.getInstance().onAdExpose(this);
    DataTrack dataTrack = new DataTrack("show");
    dataTrack.setMid(getAdConfigId())
        .setAdId(getAdId())
        .setPid(getAdSlotCode())
        .setPrice(String.valueOf(getPrice()))
        .setBookId(getBookId())
        .setReqId(getRequestId())
        .setAdsReqId(getAdsReqId())
        .setAdnId(getAdnId());
    TrackHelp.report(dataTrack);
    // Set last, after the track has been sent.
    isReportShow = true;
  }

  public void onResume() {

  }

  public void setAdSlotCode(String adSlotCode) {
    this.adSlotCode = adSlotCode;
  }

  public void setAdStatusListener(AdStatusListener adStatusListener) {
    this.adStatusListener = adStatusListener;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public void setClLastTimestamp(long clLastTimestamp) {
    this.clLastTimestamp = clLastTimestamp;
  }

  public void setClickCount(int clickCount) {
    this.clickCount = clickCount;
  }

  public void setExLastTimestamp(long exLastTimestamp) {
    this.exLastTimestamp = exLastTimestamp;
  }

  /**
   * 重置广告加载时间
   *
   * @param loadSucTime 广告加载成功的时间
   */
  public void setLoadSucTime(long loadSucTime) {
    this.loadSucTime = loadSucTime;
  }

  public void setMisClick(boolean misClick) {
    isMisClick = misClick;
  }

  @NonNull @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    // Calls getPrice, getPriceByBidding, isValid and getValidTimeSecond, so each log call
    // recomputes price and validity.
    builder.append(AdUtils.formatItem("hashCode:" + hashCode()));
    builder.append(AdUtils.formatItem("hashCodeSDKAd:" + hashCodeSDKAd()));
    builder.append(AdUtils.formatItem("adSlotCode:" + getAdSlotCode()));
    builder.append("价格:").append(getPrice()).append("参竞价格:").append(getPriceByBidding());
    // Subclass details are added only when childToString returns non-empty text.
    if (!TextUtils.isEmpty(childToString())) {
      builder.append(childToString());
    }
    builder.append("广告是否有效:").append(isValid())
        .append("有效时间:").append(getValidTimeSecond()).append("秒");
    builder.append(getAdConfigInfo());
    return builder.toString();
  }

  public void log(boolean isMultiLine, String log) {
    AdUtils.log(isMultiLine, "[广告]", TAG, log + ":" + this);
  }
}
