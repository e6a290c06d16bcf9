/*
 * Keeps a named list of KMAd ads with a capacity and prunes it by sorting a copy, then marking ads
 * whose isValid() is false and those ranked past maxSize. The marked ads are removed from the
 * stored list. A BiConsumer held in listener is then told about each group, and each step is
 * logged through AdUtils under the cache name. The second constructor stores its string arguments
 * as they are.
 */
package ad.cache;

import android.text.TextUtils;

import util.AdUtils;
import com.brirarix.ad.mediation.base.KMAd;
import comparators.AdComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

public final class AdCollection {
    public final String cacheName;

    public final Object cacheQueue;
    public Object listener;
    public final Object comparator;
    public final Serializable ads;
    public int size = 0;
    public final int maxSize;

    public AdCollection(int size, String cacheName) {
        this.cacheQueue = new AdComparator(1);
        this.comparator = new AdComparator(2);
        this.ads = new ArrayList<KMAd>();
        this.cacheName = cacheName;
        this.maxSize = size;
        // size starts at twice the capacity, e.g. 5 gives 10; cleanup does not read this field,
        // since it uses a local of the same name.
        this.size = size << 1;
        this.log(true, "缓存池:" + cacheName + ",大小:" + size);
    }

    public AdCollection(int maxSize, String cacheName, String cacheQueue, String comparator, String ads, String listener) {
        this.cacheName = cacheName;
        this.cacheQueue = cacheQueue;
        this.comparator = comparator;
        this.ads = ads;
        this.listener = listener;
        this.maxSize = maxSize;
        if (cacheName != null) {
            // Half the name length rounded down, e.g. a 9-character name gives 4; a null name
            // leaves size at 0.
            this.size = cacheName.length() >> 1;
        }
    }


    public final void logAds(List<KMAd> ads) {
        if (AdUtils.isEmpty(ads)) {
            log(false, "无");
        } else {
            // Walks a copy of the argument; null entries are skipped, and each ad's sub-ad strings
            // are logged after it, tagged with their index.
            List<KMAd> adList = new ArrayList<>(ads);
            for (int i = 0; i < adList.size(); i++) {
                KMAd ad = adList.get(i);
                if (ad != null) {
                    log(false, ad.toString());
                    List<String> subAdInfo = ad.getSubAdInfo();
                    if (!AdUtils.isEmpty(subAdInfo)) {
                        for (int i1 = 0; i1 < subAdInfo.size(); i1++) {
                            String s = subAdInfo.get(i1);
                            log(false, AdUtils.tag("子广告" + i1) + s);
                        }
                    }
                }
            }
        }
    }


    public final void log(boolean ver, String msg) {
        AdUtils.log(ver, "[缓存]", "AdCollection", AdUtils.tag(this.cacheName) + msg);
    }

    /**
     * 排序缓存的广告列表，去除失效的和超出容量的部分；之后触发两次回调并打印删除的广告
     */
    public final void cleanup() {
        Serializable ads = this.ads;
        if (!AdUtils.isEmpty((ArrayList<KMAd>) ads)) {
            ArrayList<KMAd> ads1 = new ArrayList<>((ArrayList<KMAd>) ads);
            // The sort decides which ads survive the capacity cut: once invalid ads are gone, the
            // first maxSize entries in comparator order are kept.
            Collections.sort(ads1, (AdComparator) comparator);
            // 先删除然后回调
            ArrayList<KMAd> deleteAd = new ArrayList<>();

            // 计算无效广告
            ArrayList<KMAd> delAd1 = new ArrayList<>();
            for (int i = 0; i < ads1.size(); i++) {
                KMAd ad = ads1.get(i);
                if (ad != null && !ad.isValid()) {
                    delAd1.add(ad);
                }
            }
            // 删除无效广告
            if (!AdUtils.isEmpty(delAd1)) { // 有失效广告
                ads1.removeAll(delAd1);
                deleteAd.addAll(delAd1);
            }

            // 计算超出容量的广告
            List<KMAd> delAd2 = null;
            // Capacity is checked after invalid ads are removed; e.g. 7 ads with 2 invalid and
            // maxSize 3 leaves 5, so entries at indexes 3 and 4 go.
            int size = ads1.size();
            int maxSize = this.maxSize;
            if (size > maxSize) {
                // subList is a view of ads1 from maxSize to the end, not a copy; ads1 is not
                // changed after this, so the view stays usable for the callback and the log.
                delAd2 = ads1.subList(maxSize, size);
            }
            // 删除超出容量的广告
            if (!AdUtils.isEmpty(delAd2)) {
                deleteAd.addAll(delAd2);
            }
            // 删除广告
            if (!AdUtils.isEmpty(deleteAd)) {
                // Removal goes through the synchronized removeAds on the stored list; ads1 is only
                // a sorted copy.
                removeAds(deleteAd);
            }

            // 触发回调，先回调失效的，然后回调超出容量的
            BiConsumer<String, List<KMAd>> listener = (BiConsumer<String, List<KMAd>>) this.listener;
            if (listener != null) {
                listener.accept("失效", delAd1);
                listener.accept("超出", delAd2);
            }

            // 打印删除的广告
            String cacheName = this.cacheName;
            AdUtils.log(false, "[缓存]", "AdCollection",
                    AdUtils.tag(cacheName) + "删除失效广告:");
            logAds(delAd1);

            AdUtils.log(false, "[缓存]", "AdCollection",
                    AdUtils.tag(cacheName) + "删除超出广告:");
            logAds(delAd2);
        }
    }

    /*
     * 从广告集合存储的广告列表中移除参数中的广告
     */
    public final synchronized void removeAds(List<KMAd> ads) {
        // Does nothing when either list is empty; otherwise removeAll drops every stored element
        // equal to any given ad.
        if (!AdUtils.isEmpty((ArrayList<KMAd>) this.ads) && !AdUtils.isEmpty(ads)) {
            ((ArrayList<KMAd>) this.ads).removeAll(ads);
        }
    }
}
