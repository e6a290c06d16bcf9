/*
 * Keeps click and exposure counters bucketed by ad source and eCPM range, seeds them from locally
 * stored click/expose rows, raises them as ads are shown or clicked, and reports them to a CTR
 * endpoint. setAdSourceEcpmCtr queries stored rows asynchronously. When the query completes, it
 * adds their counts into two lists built from the strategy and stores those lists in the shared
 * static map. onAdClick and onAdExpose each write a one-count record to the database and add the
 * same record to the in-memory bucket, which is looked up by using the slot code as the map key.
 * loadCtrInfo combines that bucket's click count, the read time and the last mis-click timestamp
 * into a signed request, then posts the parsed answer to the listener through ThreadUtils.post.
 */
package com.brirarix.ad.core.base;

import app.ad.nativeloader.AdStringUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.core.base.strategy.CtrTac;
import com.brirarix.ad.core.data.DataBaseManager;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.sdk.AdCtrListener;

import ad.db.QueryCallback;

import evdador.AdUrls;
import evdador.ResultListener;

import i7.MemoryCache;
import i7.PrefsCache;
import i7.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:点击率
 */
public class CtrManager {
    /**
     * Key used both to read the server's stay time from the JSON data and to store it in the
     * Bundle handed to the listener.
     */
    public final static String STAY_TIME = "stayTime";
    /**
     * Passed to addExposeOrClickCount as a label; which counter grows is decided by the
     * ExCount/ClCount values the caller set on the record.
     */
    private final static int ADD_COUNT_TYPE_EXPOSE = 1;
    private final static int ADD_COUNT_TYPE_CLICK = 2;
    private static volatile CtrManager instance = null;
    /**
     * Maps a group key ("PAGES", "PAGES_REWARD", "PAGES_INTERAD") to its bucket list; it stays
     * empty until the local query in setAdSourceEcpmCtr has completed.
     */
    private final static Map<String, List<AdSourceEcpmCtr>> mSlotAdSourceEcpmCtrList = new HashMap<>();

    private CtrManager() {
        init();
    }

    /**
     * Returns null when no list is stored under that key, so only a slot code equal to one of the
     * stored keys finds buckets.
     */
    private List<AdSourceEcpmCtr> getAdSourceEcpmCtrList(String string) {
        return mSlotAdSourceEcpmCtrList.get(string);
    }

    /**
     * Double-checked locking on the volatile field builds one instance, so init (and its deletion
     * of older stored data) runs once per process.
     */
    public static CtrManager getInstance() {
        if (instance == null) {
            synchronized (CtrManager.class) {
                if (instance == null) {
                    instance = new CtrManager();
                }
            }
        }
        return instance;
    }

    /**
     * 只在构造时调用
     */
    private void init() {
        // 移除不是今天的数据
        DataBaseManager.getInstance().delNotTodayDataAsync();
    }

    /**
     * Every message is tagged "[点击率]" with an empty tag string.
     */
    private void log(String log) {
        AdUtils.log(true, "[点击率]", "", log);
    }

    /**
     * 设置获取平台的点击率数据
     */
    private void setAdSourceEcpmCtrByClickExposeData(List<ClickExposeData> clickExposeDataList,
        List<AdSourceEcpmCtr> adSourceEcpmCtrList) {
        // Nothing to merge when either list is null or empty; the buckets then keep their
        // strategy-provided counts.
        if (AdUtils.isEmpty(clickExposeDataList)) {
            return;
        }

        if (AdUtils.isEmpty(adSourceEcpmCtrList)) {
            return;
        }

        for (ClickExposeData clickExposeData : clickExposeDataList) {
            if (clickExposeData == null) {
                continue;
            }

            String slotCode = clickExposeData.getSlotCode();
            String adSource = clickExposeData.getAdSource();
            int price = clickExposeData.getPrice();

            int clickExposeDataExposeCount = clickExposeData.getExCount();
            int clickExposeDataClickCount = clickExposeData.getClCount();
            // A row is added to every bucket that passes all three checks, so with overlapping
            // ranges one row can raise several buckets.
            for (AdSourceEcpmCtr adSourceEcpmCtr : adSourceEcpmCtrList) {
                if (adSourceEcpmCtr == null) {
                    continue;
                }

                List<String> adSourceEcpmCtrSlotCodeList = adSourceEcpmCtr.getSlotCode();
                // A bucket with no slot codes never takes local data, because the row's slot must
                // be listed on the bucket.
                if (AdUtils.isEmpty(adSourceEcpmCtrSlotCodeList) || !adSourceEcpmCtrSlotCodeList.contains(
                    slotCode)) {
                    continue;
                }

                if (!TextUtils.equals(adSource, adSourceEcpmCtr.getAdSource())) {
                    continue;
                }

                // The range is half-open [min, max): with min 100 and max 200, price 199 matches
                // and price 200 does not.
                if (price < adSourceEcpmCtr.getMinEcpm() || price >= adSourceEcpmCtr.getMaxEcpm()) {
                    continue;
                }

                // Adds the stored totals on top of the bucket's current counts, e.g. a bucket
                // holding 2 clicks plus a row with 5 clicks becomes 7.
                int totalExCount = adSourceEcpmCtr.getExCount() + clickExposeDataExposeCount;
                int totalClCount = adSourceEcpmCtr.getClCount() + clickExposeDataClickCount;
                adSourceEcpmCtr.setExCount(totalExCount);
                adSourceEcpmCtr.setClCount(totalClCount);
            }
        }
    }

    /**
     * 在本地数据查询完成之后调用
     */
    private void setAdSourceEcpmCtrByLocalData(List<ClickExposeData> clickExposeDataList, CtrTac ctrTac) {
        // Both lists come from the strategy; the stored rows are merged into each before either is
        // published to the map.
        List<AdSourceEcpmCtr> pageList = AdSourceEcpmCtr.getAdSourceEcpmCtrPages(ctrTac);
        List<AdSourceEcpmCtr> noPageList = AdSourceEcpmCtr.getAdSourceEcpmCtrNoPage(ctrTac);

        setAdSourceEcpmCtrByClickExposeData(clickExposeDataList, pageList);
        setAdSourceEcpmCtrByClickExposeData(clickExposeDataList, noPageList);

        mSlotAdSourceEcpmCtrList.put("PAGES", pageList);
        // PAGES_REWARD and PAGES_INTERAD hold the same list object, so a count added through one
        // key is also seen through the other.
        mSlotAdSourceEcpmCtrList.put("PAGES_REWARD", noPageList);
        mSlotAdSourceEcpmCtrList.put("PAGES_INTERAD", noPageList);
    }

    /**
     * 曝光或者点击数量
     *
     * @param addCountType   增加数量类型: ADD_COUNT_TYPE_EXPOSE or ADD_COUNT_TYPE_CLICK
     * @param clickExposeData 点击曝光数据
     */
    public void addExposeOrClickCount(int addCountType, ClickExposeData clickExposeData) {
        // Counting is skipped until a strategy has been loaded.
        if (AdStrategyManger.getInstance().getCtrTac() == null) {
            return;
        }

        if (clickExposeData == null) {
            return;
        }

        String slotCode = clickExposeData.getSlotCode();
        String adSource = clickExposeData.getAdSource();
        int price = clickExposeData.getPrice();
        int clickExposeDataExposeCount = clickExposeData.getExCount();
        int clickExposeDataClickCount = clickExposeData.getClCount();

        // Unlike the local merge, the bucket's slot-code list is not checked here; the map key
        // alone selects the list.
        List<AdSourceEcpmCtr> adSourceEcpmCtrList = getAdSourceEcpmCtrList(slotCode);
        if (AdUtils.isEmpty(adSourceEcpmCtrList)) {
            return;
        }

        for (AdSourceEcpmCtr adSourceEcpmCtr : adSourceEcpmCtrList) {
            if (adSourceEcpmCtr == null) {
                continue;
            }

            if (!TextUtils.equals(adSource, adSourceEcpmCtr.getAdSource())) {
                continue;
            }

            if (price < adSourceEcpmCtr.getMinEcpm() || price >= adSourceEcpmCtr.getMaxEcpm()) {
                continue;
            }

            // Example: a click record carries ClCount 1 and ExCount 0, so a bucket at 3 clicks and
            // 10 exposures becomes 4 clicks and 10 exposures.
            int totalExposeCount = adSourceEcpmCtr.getExCount() + clickExposeDataExposeCount;
            int totalClickCount = adSourceEcpmCtr.getClCount() + clickExposeDataClickCount;
            adSourceEcpmCtr.setExCount(totalExposeCount);
            adSourceEcpmCtr.setClCount(totalClickCount);
        }
    }

    /**
     * @param slotCode 广告位
     * @param ad       广告
     * @return 获取点击次数
     */
    public int getClickCount(String slotCode, KMAd ad) {
        // -1 means "unknown" to callers; loadCtrInfo sends it as-is in ctr_cnt.
        if (TextUtils.isEmpty(slotCode)) {
            log("ClickCount未知:adSlotCode is null");
            return -1;
        }

        if (ad == null) {
            log("ClickCount未知:广告null");
            return -1;
        }

        // 列表
        List<AdSourceEcpmCtr> adSourceEcpmCtrList = getAdSourceEcpmCtrList(slotCode);
        if (AdUtils.isEmpty(adSourceEcpmCtrList)) {
            log("ClickCount未知:规则null,无策略");
            return -1;
        }

        // 平台
        String adnName = ad.getAdSource();
        // 价格
        int price = ad.getPrice();

        AdSourceEcpmCtr adSourceEcpmCtrResult = null;
        // The first bucket matching source and the half-open price range wins; later matches are
        // ignored because of the break.
        for (AdSourceEcpmCtr adSourceEcpmCtr : adSourceEcpmCtrList) {
            if (adSourceEcpmCtr == null) {
                continue;
            }

            if (!TextUtils.equals(adnName, adSourceEcpmCtr.getAdSource())) {
                continue;
            }

            if (price < adSourceEcpmCtr.getMinEcpm() || price >= adSourceEcpmCtr.getMaxEcpm()) {
                continue;
            }
            adSourceEcpmCtrResult = adSourceEcpmCtr;
            break;
        }

        if (adSourceEcpmCtrResult == null) {
            log("ClickCount未知:未匹配到对应规则");
            return -1;
        }

        int clickCount = adSourceEcpmCtrResult.getClCount();
        log(AdStringUtils.concat("ClickCount:", clickCount));
        return clickCount;
    }

    /**
     * 请求广告平台点击率信息和阅读时间
     *
     * @param slotCode 广告位id
     * @param ad       广告
     * @param times    阅读时间
     */
    public synchronized void loadCtrInfo(String slotCode, KMAd ad, long times, AdCtrListener adCtrListener) {
        // Converts milliseconds to whole minutes with integer division, e.g. 150000 ms gives 2.
        long time = times / 1000 / 60;
        // 广告信息
        String misId = "";
        // With a null ad these stay empty strings, and getClickCount returns -1 for it.
        String adnId = "";
        String price = "";
        if (ad != null) {
            misId = ad.getAdConfigId();
            adnId = ad.getAdnId();
            price = String.valueOf(ad.getPrice());
        }

        // 阅读时间
        String readTime = String.valueOf(time);
        // 最后一次点击时间
        if (MemoryCache.instance == null) {
            synchronized (MemoryCache.class) {
                if (MemoryCache.instance == null) {
                    MemoryCache.instance = new MemoryCache();
                }
            }
        }
        MemoryCache memoryCache = MemoryCache.instance;
        // The in-memory value is preferred; SharedPreferences is consulted only on the first read
        // of this key.
        Long lastClickTimestamp = (Long) memoryCache.values.get("K_MIS_CLICK_TIMESTAMP");
        if (lastClickTimestamp == null) {
            Boolean loaded = memoryCache.loadedKeys.get("K_MIS_CLICK_TIMESTAMP");
            // 首次读取时从本地存储加载并缓存
            if (loaded == null || !loaded.booleanValue()) {
                // The key is marked as loaded before the read, so later calls never hit
                // preferences again even if the in-memory value is missing.
                memoryCache.loadedKeys.put("K_MIS_CLICK_TIMESTAMP", Boolean.TRUE);
                if (PrefsCache.instance == null) {
                    synchronized (PrefsCache.class) {
                        if (PrefsCache.instance == null) {
                            PrefsCache.instance = new PrefsCache();
                        }
                    }
                }
                lastClickTimestamp = PrefsCache.instance.preferences.getLong("K_MIS_CLICK_TIMESTAMP", 0L);
                memoryCache.values.put("K_MIS_CLICK_TIMESTAMP", lastClickTimestamp);
            }
        }
        // A missing timestamp is sent as "0".
        String lastClickTime = String.valueOf(lastClickTimestamp != null ? lastClickTimestamp.longValue() : 0L);
        // 点击次数
        String clickCount = String.valueOf(getClickCount(slotCode, ad));

        // 组装参数
        Map<String, String> params = new HashMap<>();
        // mid, adn_id and icc come from the ad, ctr_cnt from the in-memory bucket, and read_time
        // and last_ctr_time from the values above.
        params.put("mid", misId);
        params.put("adn_id", adnId);
        params.put("ctr_cnt", clickCount);
        params.put("read_time", readTime);
        params.put("last_ctr_time", lastClickTime);
        params.put("icc", price);

        // 拼接url
        String signBaseUrl = AdUtils.signUrl(AdUrls.CTR_URL);
        // Parameters are added to the signed base URL.
        String requestUrl = AdUtils.buildUrl(params, signBaseUrl);

        // Every outcome calls onAdCtr exactly once through ThreadUtils.post: false and null for a
        // non-200 code, missing data, bad JSON or a network failure, and otherwise the server's
        // result with a Bundle.
        ResultListener resultListener = new ResultListener() {

            @Override
            public void onResponse(String response) {
                log("服务端返回数据:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code != 200) {
                        // 请求失败
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adCtrListener != null) {
                                    adCtrListener.onAdCtr(false, null);
                                }
                            }
                        });
                        return;
                    }

                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                    if (dataJsonObject == null) {
                        // 请求失败
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adCtrListener != null) {
                                    adCtrListener.onAdCtr(false, null);
                                }
                            }
                        });
                        return;
                    }

                    //判断曝光情况
                    boolean result = dataJsonObject.optBoolean("result", false);
                    // Missing result or stay time default to false and 0, so a reply with an empty
                    // data object still reaches the listener.
                    int stayTime = dataJsonObject.optInt(STAY_TIME, 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt(STAY_TIME, stayTime);

                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adCtrListener != null) {
                                adCtrListener.onAdCtr(result, bundle);
                            }
                        }
                    });

                } catch (JSONException e) {
                    AdUtils.logError("", "json解析失败", e);
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adCtrListener != null) {
                                adCtrListener.onAdCtr(false, null);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                log("onFailure");
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adCtrListener != null) {
                            adCtrListener.onAdCtr(false, null);
                        }
                    }
                });

            }
        };

        log("url:" + requestUrl);
        // loadCtrInfo is synchronized, which orders the cache lookup and request dispatch; the
        // response arrives later in the listener.
        AdUtils.request(requestUrl, resultListener);
    }

    /**
     * 广告点击
     */
    public void onAdClick(KMAd ad) {
        if (ad == null) {
            return;
        }

        // Only mis-clicks update the timestamp that loadCtrInfo later sends as last_ctr_time. It
        // is written both to memory and to preferences, so it is still there after a restart.
        if (ad.isMisClick()) {
            long timestamp = System.currentTimeMillis();
            if (MemoryCache.instance == null) {
                synchronized (MemoryCache.class) {
                    if (MemoryCache.instance == null) {
                        MemoryCache.instance = new MemoryCache();
                    }
                }
            }
            MemoryCache.instance.values.put("K_MIS_CLICK_TIMESTAMP", timestamp);
            if (PrefsCache.instance == null) {
                synchronized (PrefsCache.class) {
                    if (PrefsCache.instance == null) {
                        PrefsCache.instance = new PrefsCache();
                    }
                }
            }
            SharedPreferences.Editor editor = PrefsCache.instance.editor;
            editor.putLong("K_MIS_CLICK_TIMESTAMP", timestamp);
            editor.apply();
        }

        // Without a record built from the ad, neither the database nor the in-memory bucket
        // changes.
        ClickExposeData clickExposeData = ClickExposeData.getClickExposeData(ad);
        if (clickExposeData == null) {
            return;
        }
        // A count of 1 makes both the database and addExposeOrClickCount add exactly one click.
        clickExposeData.setClCount(1);
        // 本地统计点击加1
        // 更新数据库
        DataBaseManager.getInstance().addClickCountAsync(clickExposeData);
        // 更新列表
        addExposeOrClickCount(ADD_COUNT_TYPE_CLICK, clickExposeData);
    }

    /**
     * 广告曝光
     */
    public void onAdExpose(KMAd ad) {
        if (ad == null) {
            return;
        }

        ClickExposeData clickExposeData = ClickExposeData.getClickExposeData(ad);
        if (clickExposeData == null) {
            return;
        }
        // Only the exposure count is set to 1, so the merge in addExposeOrClickCount adds one
        // exposure.
        clickExposeData.setExCount(1);
        // 本地统计曝光加1
        // 更新数据库
        DataBaseManager.getInstance().addExposeCountAsync(clickExposeData);
        // 更新列表
        addExposeOrClickCount(ADD_COUNT_TYPE_EXPOSE, clickExposeData);
    }

    /**
     * 异步获取平台点击率
     */
    public void setAdSourceEcpmCtr(CtrTac ctrTac) {
        if (ctrTac == null) {
            return;
        }

        // 获取所有的数据
        List<String> adConfigIds = new ArrayList<>();
        DataBaseManager.getInstance()
            .queryAllClickExposeDataAsync(adConfigIds, new QueryCallback<ClickExposeData>() {
                @Override
                public void onQueryComplete(List<ClickExposeData> clickExposeDataList) { // 数据库耗时操作完成
                    // The map is filled only here; until this runs, getClickCount returns -1 and
                    // addExposeOrClickCount finds no bucket.
                    setAdSourceEcpmCtrByLocalData(clickExposeDataList, ctrTac);
                }
            });
    }

}
