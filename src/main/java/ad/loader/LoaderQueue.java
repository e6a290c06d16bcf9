/*
 * Builds the loaders available to one ad tag and hands them out in batches. The constructor reads
 * and sorts the tag's configs and creates one loader per config from its source code and tag type.
 * It sorts the loaders again, then splits them into a bidding list and waterfall groups keyed by
 * priority. Callers take the bidding list and step through the priority groups with
 * nextPriorityLoaders, which keeps the current position in index. When shakeConfig asks for it,
 * both getters leave out loaders whose isShake is true.
 */
package ad.loader;

import android.text.TextUtils;
import android.util.SparseArray;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.AdConfigManger;
import com.brirarix.ad.mediation.base.MBaseLoader;

import ad.bind.MultiSdkRewardVideoLoader;
import ad.common.AdConfigComparator;
import ad.interaction.MultiSdkSplashLoader;
import util.AdUtils;
import ads.anythink.interstitial.AnythinkInterstitialLoader;
import app.ad.AdWrapperFactory;
import app.ad.nativeloader.VendorNativeAdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoaderQueue {
    /**
     * Loaders whose isBidding is true, kept in the order of the sorted loader list.
     */
    public final ArrayList biddingLoaders;
    /**
     * Groups the non-bidding loaders by getPriority; SparseArray keeps its keys in ascending
     * order, so position 0 holds the lowest priority value.
     */
    public final SparseArray priorityLoaders;
    /**
     * While this is null, the getters return unfiltered copies.
     */
    public AdWrapperFactory shakeConfig;
    /**
     * Position of the priority group that nextPriorityLoaders last handed out.
     */
    public int index;

    public LoaderQueue(String adTag) {
        AdConfigComparator comparator = new AdConfigComparator();
        this.biddingLoaders = new ArrayList();
        this.priorityLoaders = new SparseArray();
        // The configs come from the global AdConfigManger for this tag and are sorted with
        // AdConfigComparator before any loader is built.
        List configs = AdConfigManger.getInstance().getAdConfigList(adTag);
        if (!AdUtils.isEmpty(configs)) {
            Collections.sort(configs, comparator);
        }

        // Stays null when there are no configs, which leaves both collections empty.
        List loaders = null;
        if (!AdUtils.isEmpty(configs)) {
            ArrayList createdLoaders = new ArrayList();

            for(int i = 0; i < configs.size(); ++i) {
                AdConfig config = (AdConfig)configs.get(i);
                if (config != null) {
                    MBaseLoader loader = null;
                    // A config with a tag type is matched first on its source code, then on its
                    // tag type; each pair maps to one loader class and a fixed integer passed to
                    // its constructor. A pair with no branch, such as GDT with DRAW, leaves loader
                    // null, and the config is dropped.
                    if (!TextUtils.isEmpty(config.getAd_tag_type())) {
                        String sourceCode = config.getAdsource_code();
                        // Only CSJ maps NATIVE_BANNER and NATIVE_DRAW.
                        if (TextUtils.equals(sourceCode, "CSJ")) {
                            String tagType = config.getAd_tag_type();
                            String adType = config.getAd_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 5);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 13);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 5);
                            } else if (TextUtils.equals(tagType, "NATIVE_BANNER")) {
                                loader = new VendorNativeAdLoader(config, 6);
                            } else if (TextUtils.equals(tagType, "NATIVE_DRAW")) {
                                loader = new VendorNativeAdLoader(config, 4);
                            } else if (TextUtils.equals(tagType, "INTERSTITIAL")) {
                                // For CSJ interstitials the ad type picks the class: exactly
                                // "interstitial" gives AnythinkInterstitialLoader, and any other
                                // value gives MultiSdkRewardVideoLoader.
                                loader = TextUtils.equals(adType, "interstitial") ? new AnythinkInterstitialLoader(config, 1) : new MultiSdkRewardVideoLoader(config, 12);
                            }
                        } else if (TextUtils.equals(sourceCode, "GDT")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 7);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 16);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 8);
                            } else if (TextUtils.equals(tagType, "INTERSTITIAL")) {
                                loader = new MultiSdkRewardVideoLoader(config, 15);
                            }
                        } else if (TextUtils.equals(sourceCode, "KS")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 1);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 5);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 0);
                            } else if (TextUtils.equals(tagType, "DRAW")) {
                                loader = new MultiSdkRewardVideoLoader(config, 2);
                            } else if (TextUtils.equals(tagType, "INTERSTITIAL")) {
                                loader = new MultiSdkRewardVideoLoader(config, 4);
                            } else if (TextUtils.equals(tagType, "FULL_SCREEN_VIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 3);
                            }
                        } else if (TextUtils.equals(sourceCode, "BD")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 3);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 10);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 2);
                            } else if (TextUtils.equals(tagType, "INTERSTITIAL")) {
                                loader = new MultiSdkRewardVideoLoader(config, 9);
                            } else if (TextUtils.equals(tagType, "FULL_SCREEN_VIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 8);
                            } else if (TextUtils.equals(tagType, "FEED_PORTRAIT_VIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 7);
                            }
                        } else if (TextUtils.equals(sourceCode, "HL")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 0);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 1);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 9);
                            } else if (TextUtils.equals(tagType, "INTERSTITIAL")) {
                                loader = new MultiSdkRewardVideoLoader(config, 0);
                            }
                        } else if (TextUtils.equals(sourceCode, "FL")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 6);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 14);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 7);
                            }
                        } else if (TextUtils.equals(sourceCode, "KY")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 2);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 6);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 1);
                            }
                        } else if (TextUtils.equals(sourceCode, "TAKU")) {
                            String tagType = config.getAd_tag_type();
                            if (TextUtils.equals(tagType, "SCREEN")) {
                                loader = new MultiSdkSplashLoader(config, 4);
                            } else if (TextUtils.equals(tagType, "REWARDVIDEO")) {
                                loader = new MultiSdkRewardVideoLoader(config, 11);
                            } else if (TextUtils.equals(tagType, "NATIVE")) {
                                loader = new VendorNativeAdLoader(config, 3);
                            } else if (TextUtils.equals(tagType, "INTERSTITIAL")) {
                                loader = new AnythinkInterstitialLoader(config, 0);
                            }
                        }
                    } else {
                        // Configs without a tag type fall back to the plain ad type
                        String adType = config.getAd_type();
                        // Here only the lowercase ad types native, screen and rewardvideo are
                        // handled, and only for GDT, CSJ, BD, KS, HL and FL, so KY and TAKU
                        // configs without a tag type give no loader. The integers match those used
                        // for the same source and type in the tag-type branch; for example, CSJ
                        // native gets 5 in both.
                        if (TextUtils.equals(adType, "native")) {
                            String sourceCode = config.getAdsource_code();
                            if (TextUtils.equals(sourceCode, "GDT")) {
                                loader = new VendorNativeAdLoader(config, 8);
                            } else if (TextUtils.equals(sourceCode, "CSJ")) {
                                loader = new VendorNativeAdLoader(config, 5);
                            } else if (TextUtils.equals(sourceCode, "BD")) {
                                loader = new VendorNativeAdLoader(config, 2);
                            } else if (TextUtils.equals(sourceCode, "KS")) {
                                loader = new VendorNativeAdLoader(config, 0);
                            } else if (TextUtils.equals(sourceCode, "HL")) {
                                loader = new VendorNativeAdLoader(config, 9);
                            } else if (TextUtils.equals(sourceCode, "FL")) {
                                loader = new VendorNativeAdLoader(config, 7);
                            }
                        } else if (TextUtils.equals(adType, "screen")) {
                            String sourceCode = config.getAdsource_code();
                            if (TextUtils.equals(sourceCode, "GDT")) {
                                loader = new MultiSdkSplashLoader(config, 7);
                            } else if (TextUtils.equals(sourceCode, "CSJ")) {
                                loader = new MultiSdkSplashLoader(config, 5);
                            } else if (TextUtils.equals(sourceCode, "BD")) {
                                loader = new MultiSdkSplashLoader(config, 3);
                            } else if (TextUtils.equals(sourceCode, "KS")) {
                                loader = new MultiSdkSplashLoader(config, 1);
                            } else if (TextUtils.equals(sourceCode, "HL")) {
                                loader = new MultiSdkSplashLoader(config, 0);
                            } else if (TextUtils.equals(sourceCode, "FL")) {
                                loader = new MultiSdkSplashLoader(config, 6);
                            }
                        } else if (TextUtils.equals(adType, "rewardvideo")) {
                            String sourceCode = config.getAdsource_code();
                            if (TextUtils.equals(sourceCode, "GDT")) {
                                loader = new MultiSdkRewardVideoLoader(config, 16);
                            } else if (TextUtils.equals(sourceCode, "CSJ")) {
                                loader = new MultiSdkRewardVideoLoader(config, 13);
                            } else if (TextUtils.equals(sourceCode, "BD")) {
                                loader = new MultiSdkRewardVideoLoader(config, 10);
                            } else if (TextUtils.equals(sourceCode, "KS")) {
                                loader = new MultiSdkRewardVideoLoader(config, 5);
                            } else if (TextUtils.equals(sourceCode, "HL")) {
                                loader = new MultiSdkRewardVideoLoader(config, 1);
                            } else if (TextUtils.equals(sourceCode, "FL")) {
                                loader = new MultiSdkRewardVideoLoader(config, 14);
                            }
                        }
                    }

                    // Configs that matched no branch are dropped here, so there can be fewer
                    // loaders than configs.
                    if (loader != null) {
                        createdLoaders.add(loader);
                    }
                }
            }

            // The built loaders are sorted again with the shared SyncLock as comparator. This
            // order, not the config order, sets the order inside the bidding list and inside each
            // priority group.
            Collections.sort(createdLoaders, LoaderHolder.lock);
            loaders = createdLoaders;
        }

        if (!AdUtils.isEmpty(loaders)) {
            for(int i = 0; i < loaders.size(); ++i) {
                MBaseLoader loader = (MBaseLoader)loaders.get(i);
                // Each loader goes to exactly one place, either the bidding list or the group for
                // its priority. Example: non-bidding loaders with priorities 5, 2 and 5 give keys
                // [2, 5]; valueAt(0) holds the loader with 2, and valueAt(1) holds the two with 5
                // in sorted order.
                if (loader.isBidding()) {
                    this.biddingLoaders.add(loader);
                } else {
                    int priority = loader.getPriority();
                    List group = (List)this.priorityLoaders.get(priority);
                    if (group == null) {
                        group = new ArrayList();
                    }

                    group.add(loader);
                    // The put matters only for a new key; for an existing key it stores the same
                    // list again.
                    this.priorityLoaders.put(priority, group);
                }
            }
        }

    }

    /**
     * Returns the bidding loaders, leaving out shake loaders while shakeConfig requests filtering.
     * The result is a new list, except when filtering is on and the bidding list is empty; then
     * the internal list itself is returned, so any change the caller makes would alter the queue's
     * own list. A filtered list can come back empty, which ConcurrentLoader.load refuses with its
     * no-loader failure.
     */
    public final ArrayList getBiddingLoaders() {
        ArrayList result;
        if (this.shakeConfig != null && this.shakeConfig.shouldFilterShake()) {
            if (AdUtils.isEmpty(this.biddingLoaders)) {
                return this.biddingLoaders;
            }

            ArrayList filtered = new ArrayList();
            if (!AdUtils.isEmpty(this.biddingLoaders)) {
                for(int i = 0; i < this.biddingLoaders.size(); ++i) {
                    MBaseLoader loader = (MBaseLoader)this.biddingLoaders.get(i);
                    if (!loader.isShake()) {
                        filtered.add(loader);
                    }
                }
            }

            result = filtered;
        } else {
            result = new ArrayList(this.biddingLoaders);
        }

        return result;
    }

    /**
     * Returns the group at the given position in ascending priority-key order, or null when there
     * are no groups or the position lies outside 0 to size minus 1. Filtering and copying work as
     * in getBiddingLoaders, so a filtered group can come back empty when all of its loaders are
     * shake loaders.
     */
    public final List getPriorityLoaders(int position) {
        boolean empty = false;
        if (this.priorityLoaders == null || this.priorityLoaders.size() == 0) {
            empty = true;
        }

        if (empty) {
            return null;
        } else {
            boolean inRange;
            if (position >= 0 && position < this.priorityLoaders.size()) {
                inRange = true;
            } else {
                inRange = false;
            }

            if (!inRange) {
                return null;
            } else {
                List group = (List)this.priorityLoaders.valueAt(position);
                ArrayList result;
                if (this.shakeConfig != null && this.shakeConfig.shouldFilterShake()) {
                    if (AdUtils.isEmpty(group)) {
                        return group;
                    }

                    ArrayList filtered = new ArrayList();
                    if (!AdUtils.isEmpty(group)) {
                        for(int i = 0; i < group.size(); ++i) {
                            MBaseLoader loader = (MBaseLoader)group.get(i);
                            if (!loader.isShake()) {
                                filtered.add(loader);
                            }
                        }
                    }

                    result = filtered;
                } else {
                    result = new ArrayList(group);
                }

                return result;
            }
        }
    }

    /**
     * True while a group exists after index; for example, with 3 groups, index 1 gives 2 < 3,
     * which is true, and index 2 gives false.
     */
    public final boolean hasNextPriority() {
        return this.index + 1 < this.priorityLoaders.size();
    }

    /**
     * With restart, index returns to 0 and the first group is returned. Otherwise index advances
     * only when a next group exists; at the end null is returned and index stays on the last
     * group. Example with 3 groups: restart gives group 0, the next two calls give groups 1 and 2,
     * and a fourth call gives null.
     */
    public final List nextPriorityLoaders(boolean restart) {
        if (restart) {
            this.index = 0;
            return this.getPriorityLoaders(0);
        } else if (this.hasNextPriority()) {
            return this.getPriorityLoaders(++this.index);
        } else {
            return null;
        }
    }
}
