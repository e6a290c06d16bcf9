/*
 * Keeps the in-memory ad schedule as a sorted, filtered list plus the same entries grouped by slot
 * code. The singleton fills it from the local database when built, then replaces it with server
 * data fetched on timer ticks, network changes or direct calls. Every fetch passes
 * isCanLoadFromServer, which refuses when there is no network or a request is outstanding. Once a
 * 200 response has arrived and checkTime is true, it also refuses within 30 minutes of the last
 * send. Both sources feed onLoadAdConfigSuc, which sorts, drops unsupported source/type pairs and
 * rebuilds the map. Lookups by slot code may first fold the code into a parent code when delivery
 * by ad type is on.
 */
package com.brirarix.ad.core.base;

import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.common.base.Const;
import com.brirarix.ad.core.base.strategy.DeliveryWayTac;
import com.brirarix.ad.core.data.DataBaseManager;
import com.brirarix.ad.network.NetworkStateHelp;
import com.brirarix.ad.sdk.KMAdConfig;

import evdador.AdUrls;
import evdador.NetChangeListener;
import evdador.ResultListener;

import ad.common.AdConfigComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置。管理内存逻辑
 */
public class AdConfigManger implements TimerThread.TimerObserver, NetChangeListener {

    private static final String TAG = "AdConfigManger";

    /**
     * 实例
     */
    private volatile static AdConfigManger instance;

    /**
     * Runs init inside the constructor, so the first getInstance call reads the database and
     * registers the network listener on the calling thread.
     */
    private AdConfigManger() {
        init();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the lock keeps two threads from building two instances.
     */
    public static AdConfigManger getInstance() {
        if (instance == null) {
            synchronized (AdConfigManger.class) {
                if (instance == null) {
                    instance = new AdConfigManger();
                }
            }
        }
        return instance;
    }
    //请求排期时携带的各广告源appid,key：id_gdt,id_csj,id_bd,id_ks等
    private Map<String, String> getAppIds() {
        // Each of the eight keys is put regardless of its value, and the map is rebuilt on every
        // request, so the app ids sent are those read at that moment.
        Map<String, String> body = new HashMap<>();
        //gdt的appId
        String gdtAppId = KMAdConfig.getAppIdGDT();
        body.put("id_gdt", gdtAppId);

        //csj的appId
        String csjAppId = KMAdConfig.getAppIdCSJ();
        body.put("id_csj", csjAppId);

        //bd的appId
        String baiduAppId = KMAdConfig.getAppIdBD();
        body.put("id_bd", baiduAppId);

        //ks的appId
        String ksAppId = KMAdConfig.getAppIdKS();
        body.put("id_ks", ksAppId);

        String flAppId = KMAdConfig.getAppIdFL();
        body.put("id_fl", flAppId);

        String hlAppId = KMAdConfig.getAppIdHL();
        body.put("id_hl", hlAppId);

        String kyAppId = KMAdConfig.getAppIdKY();
        body.put("id_ky", kyAppId);

        String takuAppId = KMAdConfig.getAppIdTAKU();
        body.put("id_taku", takuAppId);

        return body;
    }


    /**
     * 服务端获取排期避免频繁获取
     */
    public synchronized boolean isCanLoadFromServer(String from, boolean isCheckTime) {
        String curNetType = NetworkStateHelp.getNetworkType2();
        if (TextUtils.equals(curNetType, "none")) {
            log("不请求排期,无网"+ from);
            return false;
        }

        // Refuses while a request is outstanding; only the two callbacks clear this flag.
        if (isLoading) {
            log("不请求排期,请求中..."+ from);
            return false;
        }

        //没有一次成功，或者isCheckTime为false不检测时间间隔
        if (!isHaveSucLoaderFromServer || !isCheckTime) {
            // Before the first server response with code 200, or when checkTime is false, the
            // 30-minute interval is skipped entirely.
            return true;
        }

        long dTime = System.currentTimeMillis() - requestTime;
        // The interval is 1000 * 60 * 30 = 1,800,000 ms. A call 1,799,999 ms after requestTime is
        // refused, while one at 1,800,000 ms is allowed.
        if (dTime >= DURATION_GET_AD_CONFIG_FROM_SERVER) {
            return true;
        }

        log("不请求排期,间隔不满足..."+ from);
        return false;
    }

    /**
     * 初始化
     */
    private void init() {
        //从本地加载广告配置
        loadAdConfigFromLocal();

        //添加网络监听
        NetworkStateHelp.listeners.add(this);
    }

    @Override
    public void onRun() {
        // Timer ticks go through the interval check, so after a success, ticks within 30 minutes
        // of the last request send nothing.
        loadAdConfigFromServer("更新时间");
    }

    /**
     * 从本地获取广告配置
     */
    private void loadAdConfigFromLocal() {
        //1获取数据库的排期数据
        List<AdConfig> localAdConfigs = DataBaseManager.getInstance().queryAdConfig();

        //2更新缓存
        if (!AdUtils.isEmpty(localAdConfigs)) {
            // Local data goes through the same handler as server data, so sorting and source/type
            // filtering match.
            onLoadAdConfigSuc(Const.WHERE_LOCAL, localAdConfigs);
        } else {
            log( "本地排期:null");
        }
    }

    /**
     * 上次请求服务端排期的时间
     */
    private long requestTime;

    /**
     * 服务端数据获取间隔
     */
    private static final long DURATION_GET_AD_CONFIG_FROM_SERVER = 1000L * 60 * 30;

    /**
     * 是否有成功的请求过服务端
     */
    private volatile boolean isHaveSucLoaderFromServer;

    @Override
    public void onNetChange() {
        // Network changes also respect the interval: after a success, a reconnect within 30
        // minutes of the last request does not refetch.
        this.loadAdConfigFromServer("网络变化");
    }
    public synchronized void loadAdConfigFromServer(String from) {
        /**
         * checkTime true:需要检测时间间隔
         */
        loadAdConfigFromServer(from,true);
    }

    /**
     * The lock covers only the check and the dispatch. The callbacks are separate methods that
     * write isLoading without it, which is why that flag is volatile.
     */
    public synchronized void loadAdConfigFromServer(String from, boolean checkTime) {
        if (!isCanLoadFromServer(from,checkTime)) {
            return;
        }
        log(from+"开始求排期");
        // Stamped when the request is sent, not when it succeeds. Once an earlier fetch has
        // succeeded, a failed request therefore still starts the 30-minute wait.
        requestTime = System.currentTimeMillis();
        // Each path through the callbacks clears this flag; if neither callback ever ran, every
        // later fetch would be refused.
        isLoading = true;
        String url = AdUrls.CONFIG_URL;
        url = AdUtils.buildUrl(url);
        // The first buildUrl call takes only the URL; the second adds the app-id map from
        // getAppIds.
        url = AdUtils.buildUrl(getAppIds(), url);
        log("url:" + url);
        AdUtils.request(url, new ResultListener() {
            @Override
            public void onResponse(String result) {
                try {
                    log("服务端返回排期数据:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        // A non-200 code leaves the schedule and the success flag untouched; the
                        // finally block still clears isLoading.
                        if (code != 200) {
                            return;
                        }

                        // 结果处理：
                        // 1、如果解析正确：
                        // 1.1 获取的body不为空，更新排期。
                        // 1.2 获取的body为空，说明服务端没有当前应用的排期，清空内存、清空数据库
                        // 2、如果解析失败：不更新排期，保持用户上一次正常获取到的排期

                        if (!isHaveSucLoaderFromServer) {
                            // Set before the body is read, so even a response whose entries all
                            // fail to parse turns on the interval check.
                            isHaveSucLoaderFromServer = true;
                        }
                        List<AdConfig> configs = new ArrayList<>();
                        JSONArray body = jsonObject.optJSONArray("body");
                        // A missing body key is handled the same as an empty array.
                        if (body == null || body.length() == 0) {
                            //清空数据库
                            DataBaseManager.getInstance().deleteAllAdConfigAsync();
                            //更新内存数据
                            onLoadAdConfigSuc(Const.WHERE_SERVER, configs);
                        } else {
                            for (int i = 0; i < body.length(); i++) {
                                String adConfigJsonString = body.getString(i);
                                // jsonToBean returns null for an entry that fails to parse; that
                                // entry is logged and skipped, and the rest are kept.
                                AdConfig adConfig = AdConfig.jsonToBean(adConfigJsonString);
                                if (adConfig != null) {
                                    configs.add(adConfig);
                                }
                                log(i + "_adConfig" + (adConfig != null ? "正常" : "null") + ",adConfigJsonString:" + adConfigJsonString);
                            }

                            // If every entry failed, neither the database nor memory changes, so
                            // the previous schedule stays. Otherwise the whole raw response text
                            // is what gets saved, failed entries included.
                            if (!AdUtils.isEmpty(configs)) {
                                //排期存入数据库
                                DataBaseManager.getInstance().saveAdConfigAsync(result);
                                //更新内存数据
                                onLoadAdConfigSuc(Const.WHERE_SERVER, configs);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed response text lands here, and the previous schedule stays in
                        // memory.
                        AdUtils.logError( "", "json解析失败" ,e);
                    }
                } finally {
                    // Clears the flag on every exit from the try, including the early return for a
                    // non-200 code.
                    isLoading = false;
                }
            }

            @Override
            public void onFailure() {
                log( "onFailure");
                // Failure only clears the flag; requestTime was already stamped and the schedule
                // is unchanged.
                isLoading = false;
            }
        });
    }

    /**
     * 缓存广告配置列表
     */
    private List<AdConfig> adConfigList = new ArrayList<>();

    /**
     * key:slotCode
     */
    private Map<String, List<AdConfig>> adConfigMap = new HashMap<>();

    /**
     * Sets the order within each slot list, because the map is built from the already sorted list
     * and keeps its order.
     */
    private AdConfigComparator adConfigComparator = new AdConfigComparator();

    /**
     * 广告配置获取成功:为了方便排期按照slotCode分类
     *
     * @param adConfigList 广告配置列表
     */
    private void onLoadAdConfigSuc(String where, List<AdConfig> adConfigList) {
        log( "内存排期来自:" + where);

        // Sorts the passed list in place, so the caller's list is reordered too.
        if (!AdUtils.isEmpty(adConfigList)) {
            //按排期规则排序
            Collections.sort(adConfigList, adConfigComparator);
        }

        List<AdConfig> adConfigListTemp = new ArrayList<>();
        List<AdConfig> adConfigListDis = new ArrayList<>();

        if (!AdUtils.isEmpty(adConfigList)) {
            for (int i = 0; i < adConfigList.size(); i++) {
                AdConfig adConfig = adConfigList.get(i);
                if (adConfig != null) {
                    // Configs whose source and type pair AdSourceAndTypeMgr rejects are kept out
                    // of memory and only logged below.
                    if (AdSourceAndTypeMgr.getInstance().isSupportAdSourceAndType(adConfig)) {
                        adConfigListTemp.add(adConfig);
                    } else {
                        adConfigListDis.add(adConfig);
                    }
                } else {
                    log("空:" + i + "_adConfig:null");
                }
            }
        }

        // Both fields are replaced with new objects rather than edited, so copies handed out
        // earlier keep the old data.
        this.adConfigList = adConfigListTemp;
        this.adConfigMap = parseToAdSlotCodeMap(adConfigListTemp);


        if (!AdUtils.isEmpty(adConfigListDis)) {
            for (int i = 0; i < adConfigListDis.size(); i++) {
                AdConfig adConfig = adConfigListDis.get(i);
                log("过滤:" + i + "_adConfig:" + adConfig.toString());
            }
        }

        if (!AdUtils.isEmpty(this.adConfigList)) {
            for (int i = 0; i < this.adConfigList.size(); i++) {
                AdConfig adConfig = this.adConfigList.get(i);
                log(i + "_adConfig:" + adConfig.toString());
            }
        }
    }

    /**
     * Groups configs by slot code, keeping input order: A(PAGES), B(VIDEO), C(PAGES) gives {PAGES:
     * [A, C], VIDEO: [B]}. A null slot code becomes a null key, which HashMap accepts.
     */
    private Map<String, List<AdConfig>> parseToAdSlotCodeMap(List<AdConfig> listAdConfig) {
        Map<String, List<AdConfig>> adConfigMap = new HashMap<>();
        if (!AdUtils.isEmpty(listAdConfig)) {
            for (int i = 0; i < listAdConfig.size(); i++) {
                AdConfig adConfig = listAdConfig.get(i);

                if (adConfig != null) {
                    String adSlotCode = adConfig.getAdslot_code();
                    List<AdConfig> adConfigList = adConfigMap.get(adSlotCode);

                    if (adConfigList == null) {
                        adConfigList = new ArrayList<>();
                    }

                    adConfigList.add(adConfig);
                    adConfigMap.put(adSlotCode, adConfigList);
                }
            }
        }

        return adConfigMap;
    }

    /**
     * 根据广告位获取广告配置列表
     */
    public List<AdConfig> getAdConfigList(String adSlotCode) {
        List<AdConfig> adConfigList = null;

        // When delivery by ad type is on, the code is folded into its parent first; for example,
        // VIDEOLOOK is looked up under VIDEO.
        if (isAdTypeDeliveryWay()) {
            adSlotCode = getAdSlotCodeOnAdTypeDeliveryWay(adSlotCode);
        }

        List<AdConfig> tempList = adConfigMap.get(adSlotCode);

        if (tempList != null) {
            // Returns a copy so callers can edit it without touching the map. When the slot has no
            // configs it returns null, not an empty list.
            adConfigList = new ArrayList<>(tempList);
        }

        return adConfigList;
    }

    /**
     * Maps a slot code to its parent: PAGES and READERROOT to RENDERING, six reward codes to
     * VIDEO, and SCREEN_HOT to SCREEN. Any other code, null included, is returned unchanged.
     */
    public String getAdSlotCodeOnAdTypeDeliveryWay(String originAdSlotCode) {
        String adSlotCode;
        if (TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.PAGES)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.READERROOT)
        ) {
            adSlotCode = Const.AD_SLOT_CODE.RENDERING;
        } else if (TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.VIDEOTEXT)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.VIDEOMORE)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.VIDEOSIGNIN)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.VIDEOLOOK)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.VIDEODOWNLOAD)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.VIDEOHEAR)
        ) {
            adSlotCode = Const.AD_SLOT_CODE.VIDEO;
        } else if (TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.SCREEN)
                || TextUtils.equals(originAdSlotCode, Const.AD_SLOT_CODE.SCREEN_HOT)
        ) {
            adSlotCode = Const.AD_SLOT_CODE.SCREEN;
        } else {
            adSlotCode = originAdSlotCode;
        }
        return adSlotCode;
    }

    public boolean isAdTypeDeliveryWay() {
        // Defaults to true, so codes are folded unless the strategy manager supplies a tac that
        // says otherwise.
        boolean isAdTypeDeliveryWay = true;
        DeliveryWayTac tac = AdStrategyManger.getInstance().getDeliveryWayTac();
        if (tac != null) {
            isAdTypeDeliveryWay = tac.isAdType();
        }
        return isAdTypeDeliveryWay;
    }

    /**
     * Applies the same folding as getAdConfigList so the two agree; a slot mapped to an empty list
     * counts as having none.
     */
    public boolean isHaveAdConfig(String adSlotCode) {

        if (isAdTypeDeliveryWay()) {
            adSlotCode = getAdSlotCodeOnAdTypeDeliveryWay(adSlotCode);
        }

        List<AdConfig> tempList = adConfigMap.get(adSlotCode);
        boolean isHave = false;
        if (!AdUtils.isEmpty(tempList)) {
            isHave = true;
        }
        return isHave;
    }

    public List<AdConfig> getAdConfigList() {
        // Returns a copy of the filtered, sorted list, so later edits by the caller do not reach
        // memory.
        List<AdConfig> adConfigList = new ArrayList<>(this.adConfigList);
        return adConfigList;
    }

    /**
     * 是否开始获取
     */
    private volatile boolean isLoading;

    private void log(String msg) {
        AdUtils.log(true,"[排期]",TAG,msg);
    }
}
