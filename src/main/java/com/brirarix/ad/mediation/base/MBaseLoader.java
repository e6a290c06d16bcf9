/*
 * Base for per-source ad loaders, typed by ad, load param and listener, reading price, priority,
 * SDK tag id and bidding from an optional AdConfig. loadAd here only sends the "ad" tracking
 * event, and doLoadAd only stamps the start time, so subclasses build the real load on top of
 * both. setCommonData copies that start time into the listener, so it must run after doLoadAd;
 * otherwise the listener gets 0 or an earlier load's time. handlerOnMainThread runs a callback
 * right away on the main thread or posts it there.
 */
package com.brirarix.ad.mediation.base;

import app.ad.nativeloader.AdStringUtils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AdUtils;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.DataTrack;
import com.brirarix.ad.core.base.TrackHelp;
import com.brirarix.ad.sdk.KMAdConfig;

/**
 * 媒体加载器
 */
public abstract class MBaseLoader<AD extends KMAd, P extends MLoadParam, L extends IMLoaderListener<AD>> {
  protected String TAG = "MBaseLoader";
  protected AdConfig mAdConfig;
  /**
   * Zero until doLoadAd first runs. Each later call overwrites it, so a reused loader keeps only
   * the latest start.
   */
  protected long loadTimeMillis;//开始加载的时间

  public MBaseLoader(@Nullable AdConfig adConfig) {
    this.mAdConfig = adConfig;
  }

  /**
   * 实际加载广告方法，子类重写 这个方法 完成实际的 广告加载
   */
  public void doLoadAd(P mLoadParam, L l) {
    loadTimeMillis = System.currentTimeMillis();
  }

  public String getAdConfigId() {
    return mAdConfig != null ? mAdConfig.getId() : "";
  }

  /**
   * 获取开始加载广告的时间
   *
   * @return 开始加载广告的时间
   */
  public long getLoadTimeMillis() {
    return loadTimeMillis;
  }

  public int getPrice() {
    return mAdConfig != null ? mAdConfig.getPrice() : 0;
  }

  /**
   * 广告加载的优先级
   *
   * @return 广告加载的优先级
   */
  public int getPriority() {
    return mAdConfig != null ? mAdConfig.getPriority() : 0;
  }

  /**
   * sdk广告Id
   *
   * @return sdk广告Id
   */
  public String getSDKCodeId() {
    return mAdConfig != null ? mAdConfig.getAd_tagid() : "";
  }

  public AdConfig getmAdConfig() {
    return mAdConfig;
  }

  /**
   * 在主线程中运行的runnable
   *
   * @param runnable 主线程运行的runnable
   */
  public void handlerOnMainThread(Runnable runnable) {
    if (runnable != null) {
      // Compares the main Looper's thread with the calling thread.
      boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
      if (isMainThread) {
        //当前是主线程，直接运行
        runnable.run();
      } else {
        // The shared main-thread Handler is created on the first call from a background thread and
        // kept in AdUtils. Posted runnables run later, after this method has returned.
        if (AdUtils.mainHandler == null) {
          AdUtils.mainHandler = new Handler(Looper.getMainLooper());
        }
        //子线程，放到主线程处理
        AdUtils.mainHandler.post(runnable);
      }
    }
  }

  public boolean isBidding() {
    return mAdConfig != null ? mAdConfig.isBidding() : false;
  }

  /**
   * 是否必须在主线程执行加载广告动作
   *
   * @return true要求主线程
   */
  public boolean isMustMainThreadExeLoad() {
    // The base loader always asks for the main thread; subclasses override this to allow loading
    // elsewhere.
    return true;
  }

  /**
   * 获取广告摇一摇信息
   *
   * @return ad is shake
   */
  public boolean isShake() {
    return mAdConfig != null ? mAdConfig.isShake() : false;
  }

  /**
   * 加载广告的入口，上报加载广告的埋点
   *
   * @param mLoadParam 获取广告的参数信息
   * @param listener 广告加载的回调，外部传递进来
   */
  public void loadAd(P mLoadParam, L listener) {
    onAdReport(mLoadParam);
  }

  public void log(String log) {
    // Each line also carries the daily read time and this loader's config text.
    AdUtils.log(false, "[加载]", TAG,
        AdStringUtils.newBuilder(log).append(AdUtils.formatItem("readTimeMS:" + KMAdConfig.getDailyReadTime())).append(this)
            .toString());
  }

  /**
   * 上报加载广告的埋点
   *
   * @param mLoadParam 广告加载的参数
   */
  public void onAdReport(P mLoadParam) {
    DataTrack dataTrack = new DataTrack("ad");
    dataTrack.setMid(getAdConfigId())
        .setPid(MLoadParam.getAdSlotCode(mLoadParam))
        .setBookId(MLoadParam.getBookId(mLoadParam))
        .setReqId(MLoadParam.getRequestId(mLoadParam));
    TrackHelp.report(dataTrack);
  }

  /**
   * 统一设置一些公共的属性
   *
   * @param l 广告加载的回调，外部传递进来
   */
  public void setCommonData(L l) {
    // A null listener is ignored.
    if (l == null) {
      return;
    }
    l.setLoadTimeMillis(getLoadTimeMillis());
  }

  @NonNull @Override public String toString() {
    return mAdConfig != null ? mAdConfig.toString() : "";
  }
}
