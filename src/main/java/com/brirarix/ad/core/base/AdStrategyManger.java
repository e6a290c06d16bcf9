/*
 * Keeps one process-wide ad strategy in memory. It is seeded from the local database when the
 * singleton is created and later replaced by server responses. Refreshes come from the timer
 * callback and from network-change events, and both go through loadAdStrategyFromServer, which
 * gates requests on connectivity, an in-flight flag and a 30-minute interval. A successful
 * response is stored, parsed and installed through onLoadSuc, which also pushes the strategy's CTR
 * part to CtrManager. The getters read sub-strategies from whatever strategy is current and return
 * null or a fallback when none is loaded.
 */
package com.brirarix.ad.core.base;

import app.ad.nativeloader.AdStringUtils;

import android.text.TextUtils;

import util.AdUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brirarix.ad.core.base.strategy.AdCacheTac;
import com.brirarix.ad.core.base.strategy.CtrTac;
import com.brirarix.ad.core.base.strategy.DeliveryWayTac;
import com.brirarix.ad.core.base.strategy.MisTouchTac;
import com.brirarix.ad.core.base.strategy.PageV2;
import com.brirarix.ad.core.base.strategy.PagesTac;
import com.brirarix.ad.core.base.strategy.ReaderRootTac;
import com.brirarix.ad.core.base.strategy.ScreenTac;
import com.brirarix.ad.core.base.strategy.ShakeTac;
import com.brirarix.ad.core.base.strategy.VideoDownloadTac;
import com.brirarix.ad.core.base.strategy.VideoHearTac;
import com.brirarix.ad.core.base.strategy.VideoLookTac;
import com.brirarix.ad.core.base.strategy.VideoMoreTac;
import com.brirarix.ad.core.base.strategy.VideoSignInTac;
import com.brirarix.ad.core.base.strategy.VideoTextTac;
import com.brirarix.ad.core.data.DataBaseManager;
import com.brirarix.ad.network.NetworkStateHelp;

import evdador.AdUrls;
import evdador.NetChangeListener;
import evdador.ResultListener;

/**
 * 通过接口拿配置
 */
public class AdStrategyManger implements TimerThread.TimerObserver, NetChangeListener {
    private static final String TAG = "AdStrategyManger";
    /**
     * volatile so the unsynchronized null check in getInstance sees a fully constructed instance
     * under double-checked locking.
     */
    private volatile static AdStrategyManger instance;
    private AdStrategy mAdStrategy;
    /**
     * Set when a server request starts and cleared in onFailure or in onResponse's finally block;
     * while it is true, further requests are refused.
     */
    private volatile boolean isLoading;//下载中
    /**
     * Becomes true after the first server response with code 200, even if its body is empty; until
     * then the 30-minute interval is not applied, so requests may repeat on every trigger.
     */
    private volatile boolean isHaveSucLoaderFromServer;

    /**
     * 上次请求服务端时间
     */
    private long requestTime;

    /**
     * Runs once through getInstance; it loads the stored strategy synchronously before registering
     * for network changes, so the first caller already sees the local strategy.
     */
    private AdStrategyManger() {
        init();
    }

    public static AdStrategyManger getInstance() {
        if (instance == null) {
            synchronized (AdStrategyManger.class) {
                if (instance == null) {
                    instance = new AdStrategyManger();
                }
            }
        }
        return instance;
    }

    private void init() {
        loadFromLocal();
        NetworkStateHelp.listeners.add(this);
    }

    private void loadFromLocal() {
        AdStrategy adStrategy = DataBaseManager.getInstance().queryAdStrategy();
        if (adStrategy != null) {
            onLoadSuc("本地", adStrategy);
        } else {
            log("本地策略:null");
        }
    }

    private void log(String log) {
        AdUtils.log(true, "[策略]", TAG, log);
    }

    /**
     * Installs a strategy from either source; null is accepted and clears the in-memory strategy,
     * but only a non-null strategy is forwarded to CtrManager.
     */
    private void onLoadSuc(String from, AdStrategy adStrategy) {
        log(AdStringUtils.concat("内存策略来自:", from));
        mAdStrategy = adStrategy;
        if (mAdStrategy != null) {
            CtrManager.getInstance().setAdSourceEcpmCtr(getCtrTac());
            log("内存策略:" + mAdStrategy.getJsonString());
        } else {
            log("内存策略:null");
        }
    }

    //<editor-fold desc="自动拉取策略">
    /** 上次拉取策略间隔时间 */
    private static final long DURATION_GET_AD_CONFIG_FROM_SERVER = 1000 * 60 * 30;//30分钟

    /**
     * @param reason        被调用起因
     * @param checkInterval 是否检查间隔
     * @return 是否可以从服务器拿策略。
     * 含网络、是否在loading、间隔时间检测
     */
    public synchronized boolean isCanLoadFromServer(String reason, boolean checkInterval) {
        // No network is recognised only by the literal type string "none" from NetworkStateHelp.
        if ("none".equals(NetworkStateHelp.getNetworkType2())) {
            log("不请求策略,无网" + reason);
            return false;
        }

        if (isLoading) {
            log("不请求排期策略,请求中..." + reason);
            return false;
        }
        // The interval applies only after a successful server load and when checkInterval is true;
        // e.g. last request at minute 0, call at minute 20: 20 < 30, refused; call at minute 30:
        // allowed.
        if (isHaveSucLoaderFromServer) {
            if (checkInterval) {
                boolean b = System.currentTimeMillis() - requestTime >= DURATION_GET_AD_CONFIG_FROM_SERVER;
                if (!b) {
                    log("不请求策略,间隔不满足..." + reason);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 调用场景：
     * 定时调用
     * 网络变化调用
     */
    public synchronized void loadAdStrategyFromServer(String reason) {
        // Default path used by the timer and network callbacks; it always applies the interval
        // check.
        loadAdStrategyFromServer(reason,true);
    }

    /**
     * Passing checkInterval false skips only the interval; the network and in-flight checks still
     * apply. Being synchronized with isCanLoadFromServer makes the check and the setting of
     * isLoading one atomic step.
     */
    public synchronized void loadAdStrategyFromServer(String reason, boolean checkInterval) {
        //检测
        if (!isCanLoadFromServer(reason,checkInterval)) return;
        log(reason + "开始求策略");

        // Taken when the request starts, not when it completes, so the interval counts from the
        // start of the last attempt, failed ones included.
        requestTime = System.currentTimeMillis();

        isLoading = true;

        String url = AdUtils.buildUrl(AdUrls.STRATEGY_URL);
        ResultListener listener = new ResultListener() {
            @Override
            public void onFailure() {
                log("onFailure");
                isLoading = false;
            }

            @Override
            public void onResponse(String data) {
                log("服务端返回数据:" + data);
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Returning here still runs the finally block, so isLoading is cleared.
                    if (jsonObject.getIntValue("code") != 200) {
                        return;
                    }
                    if (!isHaveSucLoaderFromServer) {
                        isHaveSucLoaderFromServer = true;
                    }
                    String body = jsonObject.getString("body");

                    // The whole response text, not only body, is persisted; loadFromLocal reads
                    // back through queryAdStrategy.
                    if (!TextUtils.isEmpty(body)) {
                        //保存原始串
                        DataBaseManager.getInstance().saveAdStrategyAsync(data);
                        AdStrategy adStrategy = AdStrategy.jsonToBean(body);
                        onLoadSuc("服务端", adStrategy);
                    } else {
                        // An empty body means no strategy: the stored copy is deleted and the
                        // in-memory strategy is cleared.
                        DataBaseManager.getInstance().deleteAllAdStrategyAsync();
                        onLoadSuc("服务端", null);
                    }
                } catch (Exception e) {
                    // A parse failure only logs, and the previous in-memory strategy stays in
                    // place.
                    AdUtils.logError("", "json解析失败", e);
                } finally {
                    isLoading = false;
                }
            }
        };
        log("url:" + url);

        AdUtils.request(url, listener);
    }

    /*********************************************************************************************************
     * 定时触发
     */
    @Override
    public void onRun() {
        //更新广告策略
        loadAdStrategyFromServer("更新时间");
    }

    /*********************************************************************************************************
     * 监听网络变化
     */
    @Override
    public void onNetChange() {
        loadAdStrategyFromServer("网络变化");
    }

    //</editor-fold>


    public AdStrategy getAdStrategy() {
        return mAdStrategy;
    }

    /**
     * Each sub-strategy getter returns null while no strategy is loaded.
     */
    public AdCacheTac getAdCacheTac() {
        return mAdStrategy != null ? mAdStrategy.getAdCacheTac() : null;
    }

    public CtrTac getCtrTac() {
        return mAdStrategy != null ? mAdStrategy.getCtrTac() : null;
    }

    public DeliveryWayTac getDeliveryWayTac() {
        return mAdStrategy != null ? mAdStrategy.getDeliveryWayTac() : null;
    }

    /**
     * Hot screen and regular screen are two separate ScreenTac values of the strategy.
     */
    public ScreenTac getHotScreenTac() {
        return mAdStrategy != null ? mAdStrategy.getHotScreen() : null;
    }

    public MisTouchTac getMisTouchTac() {
        return mAdStrategy != null ? mAdStrategy.getMisTouchTac() : null;
    }

    public PageV2 getPageV2() {
        return mAdStrategy != null ? mAdStrategy.getPageV2() : null;
    }

    public PagesTac getPagesTac() {
        return mAdStrategy != null ? mAdStrategy.getPagesTac() : null;
    }

    public ReaderRootTac getReaderRootTac() {
        return mAdStrategy != null ? mAdStrategy.getReaderRootTac() : null;
    }

    public ScreenTac getScreenTac() {
        return mAdStrategy != null ? mAdStrategy.getScreen() : null;
    }

    public ShakeTac getShakeTac() {
        return mAdStrategy != null ? mAdStrategy.getShakeTac() : null;
    }

    public VideoMoreTac getVideoMoreTac() {
        return mAdStrategy != null ? mAdStrategy.getVideoMoreTac() : null;
    }

    public VideoSignInTac getVideoSignInTac() {
        return mAdStrategy != null ? mAdStrategy.getVideoSignInTac() : null;
    }

    public VideoHearTac getVideoHearTac() {
        return mAdStrategy != null ? mAdStrategy.getVideoHearTac() : null;
    }

    public VideoLookTac getVideoLookTac() {
        return mAdStrategy != null ? mAdStrategy.getVideoLookTac() : null;
    }

    public String getTrackUrl() {
        // Falls back to AdUrls.TRACK_URL when no strategy is loaded or its track URL is empty.
        String trackUrl = AdUrls.TRACK_URL;
        if (mAdStrategy != null && !TextUtils.isEmpty(mAdStrategy.getTrackUrl())) {
            trackUrl = mAdStrategy.getTrackUrl();
        }
        return trackUrl;
    }

    public String getUserChannel() {
        // Returns an empty string, not null, when no strategy or channel is set.
        String userChannel = "";
        if (mAdStrategy != null && !TextUtils.isEmpty(mAdStrategy.getUserChannel())) {
            userChannel = mAdStrategy.getUserChannel();
        }
        return userChannel;
    }

    public VideoTextTac getVideoTextTac() {
        return mAdStrategy != null ? mAdStrategy.getVideoTextTac() : null;
    }

    public VideoDownloadTac getVideoDownloadTac() {
        return mAdStrategy != null ? mAdStrategy.getVideoDownloadTac() : null;
    }
}
