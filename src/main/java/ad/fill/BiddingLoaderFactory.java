/*
 * Builds one ad loader per call for the bidding executor it extends: createLoader maps an ad's
 * type and source name to a concrete loader class. It picks one of four mapping tables by the
 * strategy type fixed at construction. Strategy 0 covers interstitial, rd_feed and rd_interstitial
 * ads; strategy 1 serves two sources whatever the type; strategy 2 serves interstitial ads only;
 * every other value serves reward videos and interstitials. Each loader is built from this
 * object's context and extras plus the work handler and real position id passed in on that call. A
 * source outside the table is logged before null is returned, while an ad type a strategy does not
 * serve returns null with no log, so the result can be null.
 */
package ad.fill;

import android.content.Context;
import android.os.Handler;

import ad.base.AdLoader;
import ad.ks.OceanEngineLoader;
import ad.reward.loader.BaiduRewardLoader;
import ad.reward.loader.GdtRewardLoader;
import ad.reward.loader.HuaweiRewardLoader;
import ad.reward.loader.SplitGroMoreRewardLoader;
import ad.reward.loader.KsRewardLoader;
import ad.reward.loader.LxRewardAdapter;
import ad.reward.loader.OceanEngineRewardLoader;
import ad.reward.loader.OppoRewardLoader;
import ad.reward.loader.QmRewardLoader;
import ad.reward.loader.SigmobRewardLoader;
import ad.reward.loader.TanxRewardLoader;
import ad.reward.loader.VivoRewardLoader;
import ad.reward.loader.ZhangyuRewardAdapter;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.BdInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.BeiziInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GdtInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GroMoreInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.HuaweiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KsInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KyInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.interstitial.loader.LxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OceanEngineInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OppoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.QmInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.SigmobInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.TanxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.VivoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.XunfeiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.ZhangyuInterstitialLoader;
import com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.FengLanRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.HuaweiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.QmRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the values each created loader needs beyond what the base executor keeps. The base
 * constructor receives the item list, config model, position id and callback, and createLoader is
 * the override that turns an AdModel into a loader.
 */
public final class BiddingLoaderFactory extends AbsBiddingExecutor {
    /**
     * Passed as the first argument to every loader built here; for the albevo feed loader it is
     * also used to read the screen size when that loader is created.
     */
    public final Context context;
    /**
     * This one JSON reference is passed to every loader that createLoader builds, whatever the
     * strategy, type or source.
     */
    public final JSONObject extras;
    /**
     * Selects the mapping table in createLoader: 0, 1 and 2 each have their own table, and any
     * other value, negative ones included, falls to the default reward-video and interstitial
     * table. It is final, so one instance always uses the same table.
     */
    public final int strategyType;

    /**
     * Hands items, config, position id and callback to the base class first, then stores the three
     * values createLoader reads; all three are final and are not reassigned afterwards.
     */
    public BiddingLoaderFactory(final Context context, List items, AdConfigModel cfgModel, String positionId, JSONObject extras, IComponentCallback callback, int strategyType) {
        super(items, cfgModel, positionId, callback);
        this.strategyType = strategyType;
        this.context = context;
        this.extras = extras;
    }

    /**
     * Same effect as the constructor above; only the order of the extras and positionId parameters
     * differs, which the two overloads tell apart by the JSONObject and String argument types.
     */
    public BiddingLoaderFactory(final Context context, List items, AdConfigModel cfgModel, JSONObject extras, String positionId, IComponentCallback callback, int strategyType) {
        super(items, cfgModel, positionId, callback);
        this.strategyType = strategyType;
        this.context = context;
        this.extras = extras;
    }

    /* Picks the loader for the ad's source and type under the current strategy; null when unsupported. */
    @Override
    public ILoader createLoader(Handler workHandler, AdModel adModel, String realPositionId) {
        // Every path inside each strategy branch ends in a return, so no case falls through into
        // the next one. The type and source are read from adModel again on each call.
        switch (this.strategyType) {
            case 0:
                // Strategy 0 reads the source once and compares it in turn against each name in
                // the table for the ad's type.
                String source = adModel.getAdSource();
                if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    if (Strings.equals(source, "gdt")) {
                        return new GdtInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "ks")) {
                        return new KsInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "ocean_engine") || Strings.equals(source, "GroMore")) {
                        return new OceanEngineInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "qm")) {
                        return new QmInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "baidu")) {
                        return new BdInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "sigmob")) {
                        return new SigmobInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "oppo")) {
                        return new OppoInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "vivo")) {
                        return new VivoInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "lx")) {
                        return new LxInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "zhangyu")) {
                        return new ZhangyuInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "xunfei")) {
                        return new XunfeiInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "SplitGroMore")) {
                        return new GroMoreInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "tanx")) {
                        return new TanxInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "Beizi")) {
                        return new BeiziInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "huawei")) {
                        return new HuaweiInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else {
                        // Source mismatches in this interstitial table are logged through
                        // CombineLog as a tagged error, whereas the feed and rd_interstitial
                        // tables below log through LoaderLog; all of them return null.
                        CombineLog.logTaggedError("AbsBiddingExecutor", "miss match source type-->" + source);
                        return null;
                    }
                } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                    if (Strings.equals(source, "gdt")) {
                        return new GdtRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "ocean_engine") || Strings.equals(source, "GroMore")) {
                        return new OceanEngineRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "ks")) {
                        return new KsRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "baidu")) {
                        return new BaiduFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "qm")) {
                        return new QmRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "tanx")) {
                        return new TanxRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "oppo")) {
                        return new OppoFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "vivo")) {
                        return new VivoRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "lx")) {
                        return new LxRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "zhangyu")) {
                        return new ZhangyuRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "xunfei")) {
                        return new XunfeiRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "huawei")) {
                        return new HuaweiRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "ks")) {
                        return new KsRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "FengLan")) {
                        return new FengLanRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "Mintegral")) {
                        return new MintegralRdFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "jad")) {
                        return new JadFeedLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "albevo")) {
                        // Only the albevo feed loader takes a size: the full screen width and
                        // half the screen height as a float. A 1080 x 2400 screen gives 1080 by
                        // 1200.0.
                        return new AlbevoRdFeedLoader(this.context, realPositionId, this.extras, workHandler, Screens.getWidth(this.context), Screens.getHeight(this.context) / 2.0f);
                    } else {
                        // A feed source outside the table above, for example "sigmob", is logged
                        // with its name and yields null.
                        LoaderLog.log("miss match source type-->", source, "AbsBiddingExecutor");
                        return null;
                    }
                } else if (Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                    if (Strings.equals(source, "ocean_engine")) {
                        return new OceanEngineLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source, "ks")) {
                        // Written with its package because the simple name KsInterstitialLoader
                        // already refers to the imported combine core class used in the
                        // interstitial tables.
                        return new ad.ks.KsInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else {
                        LoaderLog.log("miss match source type-->", source, "AbsBiddingExecutor");
                        return null;
                    }
                } else {
                    // Any other ad type under strategy 0, reward_video included, returns null
                    // without a log entry.
                    return null;
                }
            // Strategy 1 never looks at the ad type: the source alone decides, and only "ks" and
            // "ocean_engine" produce a loader. For example, source "gdt" logs a mismatch and
            // returns null even for an interstitial ad.
            case 1:
                AdLoader adLoader;
                String adSource = adModel.getAdSource();
                // Calls equals on the source string itself, so a null source throws
                // NullPointerException here instead of reaching the mismatch log.
                if (!adSource.equals("ks")) {
                    if (!adSource.equals("ocean_engine")) {
                        LoaderLog.log("miss match source type-->", adSource, "AbsBiddingExecutor");
                        adLoader = null;
                    } else {
                        adLoader = new OceanEngineLoader(this.context, realPositionId, this.extras, workHandler);
                    }
                } else {
                    adLoader = new ad.ks.KsInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                }
                // The AdLoader is returned as the ILoader result; it stays null after a mismatch
                // has been logged.
                return adLoader;
            // Strategy 2 only serves interstitial_ad. Its table is the strategy 0 interstitial
            // table plus "albevo", which strategy 0 does not map.
            case 2:
                String source2 = adModel.getAdSource();
                if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    if (Strings.equals(source2, "gdt")) {
                        return new GdtInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "ks")) {
                        return new KsInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "ocean_engine") || Strings.equals(source2, "GroMore")) {
                        return new OceanEngineInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "albevo")) {
                        return new KyInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "qm")) {
                        return new QmInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "baidu")) {
                        return new BdInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "sigmob")) {
                        return new SigmobInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "oppo")) {
                        return new OppoInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "vivo")) {
                        return new VivoInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "lx")) {
                        return new LxInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "zhangyu")) {
                        return new ZhangyuInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "xunfei")) {
                        return new XunfeiInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "SplitGroMore")) {
                        return new GroMoreInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "tanx")) {
                        return new TanxInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "Beizi")) {
                        return new BeiziInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else if (Strings.equals(source2, "huawei")) {
                        return new HuaweiInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                    } else {
                        CombineLog.logTaggedError("AbsBiddingExecutor", "miss match source type-->" + source2);
                        return null;
                    }
                } else {
                    // Under strategy 2 every type other than interstitial_ad, feeds and reward
                    // videos included, returns null with no log entry.
                    return null;
                }
            // Reached for any strategy value other than 0, 1 and 2. It serves only reward_video
            // and interstitial_ad; every other type returns null without a log.
            default:
                String source3 = adModel.getAdSource();
                if (Strings.equals(adModel.getAdType(), "reward_video")) {
                    // A Java switch on a String calls hashCode on it first, so a null source
                    // throws NullPointerException rather than reaching the default log. Labels
                    // must match the source exactly, case included.
                    switch (source3) {
                        case "huawei":
                            return new HuaweiRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "sigmob":
                            return new SigmobRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "zhangyu":
                            return new ZhangyuRewardAdapter(this.context, realPositionId, this.extras, workHandler);
                        case "ks":
                            return new KsRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "lx":
                            return new LxRewardAdapter(this.context, realPositionId, this.extras, workHandler);
                        case "qm":
                            return new QmRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "gdt":
                            return new GdtRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "oppo":
                            return new OppoRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "tanx":
                            return new TanxRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "vivo":
                            return new VivoRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "baidu":
                            return new BaiduRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        case "SplitGroMore":
                            return new SplitGroMoreRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        // The two labels share one body, so "ocean_engine" and "GroMore" each
                        // build OceanEngineRewardLoader.
                        case "ocean_engine":
                        case "GroMore":
                            return new OceanEngineRewardLoader(this.context, realPositionId, this.extras, workHandler);
                        default:
                            // A reward source with no case label, such as "xunfei" or "Beizi", is
                            // logged with the "bidding" prefix and returns null.
                            LoaderLog.log("bidding miss match source type-->", source3, "AbsBiddingExecutor");
                            return null;
                    }
                } else if (!Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    return null;
                } else {
                    // Same null and exact-match behaviour as the reward switch above. This
                    // interstitial table matches strategy 2's set of sources except that it has no
                    // xunfei, Beizi or huawei label, so those sources are logged and return null
                    // here.
                    switch (source3) {
                        case "sigmob":
                            return new SigmobInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        // As in strategy 2, and unlike strategy 0, source "albevo" builds
                        // KyInterstitialLoader for interstitial ads.
                        case "albevo":
                            return new KyInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "zhangyu":
                            return new ZhangyuInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "ks":
                            return new KsInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "lx":
                            return new LxInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "qm":
                            return new QmInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "gdt":
                            return new GdtInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "oppo":
                            return new OppoInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "tanx":
                            return new TanxInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "vivo":
                            return new VivoInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "baidu":
                            return new BdInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "SplitGroMore":
                            return new GroMoreInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        case "ocean_engine":
                        case "GroMore":
                            return new OceanEngineInterstitialLoader(this.context, realPositionId, this.extras, workHandler);
                        // An interstitial source without a label here, for example "huawei", is
                        // logged through LoaderLog and returns null.
                        default:
                            LoaderLog.log("miss match source type-->", source3, "AbsBiddingExecutor");
                            return null;
                    }
                }
        }
    }
}
