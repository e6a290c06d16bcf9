/*
 * Keeps a bounded, sorted cache of loaded ads for one placement and settles auctions from it.
 * addAd appends an ad and trims the cache when it overflows. getAd cleans and sorts the cache,
 * lets an AdCombiner pick winners from a snapshot and removes them. It then sends win notices to
 * the winners and loss notices to every ad left, and returns the first winner. Ads the collection
 * drops reach evictAds through its listener and are told they lost; countAds also cleans and
 * re-sorts the cache as a side effect.
 */
package ad.pool;

import com.brirarix.ad.core.base.TrackHelp;
import com.brirarix.ad.core.base.strategy.AdCacheTac;
import com.brirarix.ad.core.base.strategy.ReportSwitch;
import com.brirarix.ad.mediation.base.AdCombiner;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.GetAdParam;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.sdk.EventTrackerMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

import ad.cache.AdCollection;
import comparators.AdComparator;
import util.AdUtils;

public abstract class AdPool {
    /**
     * Shared ad store; addAd locks on it, while the other methods here read and sort it without
     * that lock.
     */
    public final AdCollection cache;

    /**
     * The constructor calls the overridable getCacheKey and getDisplayName, so overrides must not
     * depend on subclass fields, which are not yet initialized at that point. The listener routes
     * every removal the collection reports into evictAds.
     */
    public AdPool() {
        cache = new AdCollection(AdCacheTac.getCacheSize(getCacheKey()), getDisplayName());
        cache.listener = (BiConsumer<String, List<KMAd>>) (action, removedAds) -> evictAds(this, action, removedAds);
    }

    /**
     * Sends a bidding-loss notice to each non-null removed ad, quoting the price of the first ad
     * still in the pool, or 0 if the pool is empty. When pool-max reporting is on, it also logs
     * and tracks one JSON record per ad with the removal action.
     */
    public static void evictAds(AdPool cache, String action, List<KMAd> removedAds){
        int maxPrice = 0;
        List<KMAd> oriAds = (List<KMAd>) cache.cache.ads;
        if (!AdUtils.isEmpty(oriAds)) {
            ArrayList<KMAd> kmAds = new ArrayList<>(oriAds);
            maxPrice = kmAds.get(0).getPrice();
        }

        if (AdUtils.isEmpty(removedAds)) return;
        for (int i = 0; i < removedAds.size(); i++) {
            KMAd ad = removedAds.get(i);
            if (null == ad) continue;
            ad.biddingLoss(BiddingHelp.getBiddingLossParam(maxPrice, "低价"));
            if (ReportSwitch.isRepPoolMax()) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("title", "广告池删除");
                    obj.put("reason", action);
                    obj.put("adConfigId", ad.getAdConfigId());
                    obj.put("广告源", ad.getAdSourceCode());
                    obj.put("是否bidding", ad.isBidding());
                    obj.put("价格", ad.getPrice());
                    obj.put("有效时间", ad.getValidTime());
                    obj.put("缓存时间", ad.getCacheTime());

                    String removalLog = obj.toString();
                    AdUtils.logger.i("km_ad_[广告池]", removalLog);
                    EventTrackerMgr.onEventAdLog(4, "km_ad_[广告池]", obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public abstract String getDisplayName();

    /**
     * Key used to look up the pool's cache size; subclasses override it to get a size of their
     * own.
     */
    public String getCacheKey() {
        return "DEFAULT";
    }

    /**
     * Null ads are ignored. Appending and the overflow check share the cache lock, so two
     * concurrent adds cannot both skip the trim; logging runs afterwards, outside the lock.
     */
    public final void addAd(KMAd ad) {
        if (null == ad) return;

        synchronized (cache) {
            ((List<KMAd>) cache.ads).add(ad);
            // Cleanup runs only once maxSize is exceeded; with maxSize 5, the sixth ad triggers
            // it. Any ads AdCollection removes are passed to evictAds.
            if (((List<KMAd>) cache.ads).size() > cache.maxSize) {
                cache.cleanup();
            }
        }

        log("放入广告:");
        log(ad.toString());
        log("广告池信息如下:" + "数量:" + countAds());
        cache.logAds((List<KMAd>) cache.ads);
    }

    /**
     * @param combiner 广告组合策略
     * @return 广告
     */
    public final KMAd getAd(GetAdParam par, AdCombiner combiner) {
        log("取广告:" + "删除");

        int countBefore = countAds();
        // 清理广告池
        cache.cleanup();

        // 排序
        List<KMAd> ads = (List<KMAd>) cache.ads;
        // The combiner receives ads in the comparator's order. checkAds is a copy, so removing
        // winners from the live list later does not change the list the combiner was given.
        Collections.sort(ads, (AdComparator) cache.comparator);
        List<KMAd> checkAds = new ArrayList<>(ads);
        // Groups the snapshot by adConfigId and reports one record per id, with its count and the
        // bidding flag of the first ad in that group.
        if (ReportSwitch.isRepPoolDetail()) {
            //广告详情格式化
            Map<String, List<KMAd>> map = new HashMap<>();
            if (!AdUtils.isEmpty(checkAds)) {
                for (int i = 0; i < checkAds.size(); i++) {
                    KMAd ad = checkAds.get(i);
                    if (null == ad) continue;
                    String id = ad.getAdConfigId();

                    List<KMAd> list = map.get(id);
                    if (list == null) {
                        list = new ArrayList<>();
                        map.put(id, list);
                    }
                    list.add(ad);
                }
            }

            if (!AdUtils.isEmpty(map)) {
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    List<KMAd> list = map.get(key);
                    if (AdUtils.isEmpty(list)) continue;
                    KMAd ad = list.get(0);
                    if (null == ad) continue;

                    int num = list.size();
                    String adConfigId = ad.getAdConfigId();
                    boolean isBidding = ad.isBidding();
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("title", "广告池广告详情");
                        obj.put("adConfigId", adConfigId);
                        obj.put("是否bidding", isBidding);
                        obj.put("数量", num);

                        String detailLog = obj.toString();
                        AdUtils.logger.i("km_ad_[广告池]", detailLog);

                        EventTrackerMgr.onEventAdLog(4, "km_ad_[广告池]", obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // countAds runs another cleanup, so this is the size after the check.
        int countCheck = countAds();

        //竞价复核
        List<KMAd> finalAds = null;
        // With a null combiner, or one that picks nothing, no ads are removed, no win or loss
        // notices go out and the method returns null.
        if (null != combiner) {
            combiner.onCombiner(checkAds);
            finalAds = combiner.getAdList();
            if (!AdUtils.isEmpty(finalAds)) {
                // Winners leave the pool before any notice is sent, so they cannot be handed out
                // again.
                cache.removeAds(finalAds);
            }
        }

        if (!AdUtils.isEmpty(finalAds)) {
            //开始竞价
            if (!AdUtils.isEmpty(finalAds)) {
                for (int i = 0; i < finalAds.size(); i++) {
                    KMAd ad = finalAds.get(i);
                    if (null == ad) continue;
                    ad.biddingWin(BiddingHelp.getBiddingWinParam(ad.getPrice()));
                }
            }

            TrackHelp.reportBid(par, !AdUtils.isEmpty(finalAds) ? finalAds.get(0) : null);

            // 计算最大出价
            int maxPrice = 0;
            if (!AdUtils.isEmpty(finalAds)) {
                for (int i = 0; i < finalAds.size(); i++) {
                    KMAd ad = finalAds.get(i);
                    if (null == ad) continue;
                    int price = ad.getPrice();
                    if (price > maxPrice) {
                        maxPrice = price;
                    }
                }
            }
            // The pool is cleaned and re-sorted after the removal, so loss notices go only to the
            // ads that remain.
            cache.cleanup();
            Collections.sort(ads, (AdComparator) cache.comparator);
            checkAds = new ArrayList<>(ads);
            //未取走的广告逐条竞败
            if (!AdUtils.isEmpty(checkAds)) {
                for (int i = 0; i < checkAds.size(); i++) {
                    KMAd ad = checkAds.get(i);
                    if (null == ad) continue;
                    ad.biddingLoss(BiddingHelp.getBiddingLossParam(maxPrice, "低价"));
                }
            }
        }

        log("返回广告如下:");
        if (AdUtils.isEmpty(finalAds)) {
            log("无");
        } else {
            finalAds = new ArrayList<>(finalAds);
            for (int i = 0; i < finalAds.size(); i++) {
                KMAd finalAd = finalAds.get(i);
                if (null == finalAd) continue;
                log(finalAd.toString());
            }
        }

        int countFetch = countAds();

        // Sends two records: one with the counts before the check, after the check and after the
        // fetch, and one with the post-check count alone. A null par gives an empty slot code.
        if (ReportSwitch.isRepPoolSize()) {
            String slodeId = par != null ? par.getAdSlotCode() : "";
            try {
                JSONObject obj = new JSONObject();
                obj.put("title", "广告池数量信息");
                obj.put("adSlotCode", slodeId);
                obj.put("检查前", countBefore);
                obj.put("检查后", countCheck);
                obj.put("取后", countFetch);

                String countInfoLog = obj.toString();
                AdUtils.logger.i("km_ad_[广告池]", countInfoLog);

                EventTrackerMgr.onEventAdLog(4, "km_ad_[广告池]", obj);
                JSONObject obj1 = new JSONObject();
                obj1.put("title", "广告池广告数量");
                obj1.put("adSlotCode", slodeId);
                obj1.put("广告数量", countCheck);

                String adCountLog = obj1.toString();
                AdUtils.logger.i("km_ad_[广告池]", adCountLog);

                EventTrackerMgr.onEventAdLog(4, "km_ad_[广告池]", obj1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the first winner is returned; any other winners were removed and notified but are
        // not handed to the caller.
        KMAd retAd = null;
        if (!AdUtils.isEmpty(finalAds)) {
            retAd = finalAds.get(0);
        }
        return retAd;
    }

    /**
     * Adds the list size read before cleanup to the sub-ad count of each ad left after cleanup.
     * For example, 3 ads before cleanup and 2 left with 1 and 0 sub-ads give 3 + 1 = 4.
     */
    public final int countAds() {
        List<KMAd> ads = (List<KMAd>) cache.ads;
        int total = ads.size();
        cache.cleanup();
        Collections.sort(ads, (AdComparator) cache.comparator);
        List<KMAd> checkAds = new ArrayList<>(ads);
        // 累加各广告的子广告数量
        if (!AdUtils.isEmpty(checkAds)) {
            for (int i = 0; i < checkAds.size(); i++) {
                total += checkAds.get(i).getSubAdSize();
            }
        }
        return total;
    }

    public static void log(String log) {
        AdUtils.log(false, "[缓存]", "AdPool", log);
    }
}
