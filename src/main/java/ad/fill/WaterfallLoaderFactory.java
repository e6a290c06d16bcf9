/*
 * Builds the ad loader for one waterfall entry. It picks the loader class from three things: a
 * table chosen by an int type, the entry's ad type, and the entry's ad source string. The
 * constructors pass the waterfall list, ad config, scene and callback to AbsWaterfallExecutor.
 * They keep the context, the config39 JSON and the type for themselves, and createLoader reads
 * those three fields each time it runs. Every loader it makes gets the same context, placement id,
 * config39 and the caller's Handler. An entry that matches no row gives null instead of a loader.
 */
package ad.fill;

import android.content.Context;
import android.os.Handler;

import app.ad.oceanengine.GdtFullScreenLoader;
import app.ad.oceanengine.KsFullScreenLoader;
import app.ad.oceanengine.OceanEngineFullScreenLoader;

import ad.ks.OceanEngineLoader;

import ad.reward.loader.BaiduRewardLoader;
import ad.reward.loader.GdtRewardLoader;
import ad.reward.loader.HuaweiRewardLoader;
import ad.reward.loader.KsRewardLoader;
import ad.reward.loader.LxRewardAdapter;
import ad.reward.loader.MintegralRewardLoader;
import ad.reward.loader.OceanEngineRewardLoader;
import ad.reward.loader.OppoRewardLoader;
import ad.reward.loader.QmRewardLoader;
import ad.reward.loader.SigmobRewardLoader;
import ad.reward.loader.SplitGroMoreRewardLoader;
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
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

import java.util.List;

import org.json.JSONObject;

/**
 * All three fields are final and set only in the constructors, so one instance always maps the
 * same type, ad type and source to the same loader class.
 */
public final class WaterfallLoaderFactory extends AbsWaterfallExecutor {
    /**
     * Android context passed to every loader constructor, and also to Screens to size the albevo
     * feed loader.
     */
    public final Context context;
    /**
     * JSON passed as the third argument to every loader constructor; nothing in this class reads
     * it.
     */
    public final JSONObject config39;
    // Selects which table of ad formats and sources this executor builds loaders from.
    public final int type;

    /**
     * Takes scene before config39. The other constructor takes the same values with these two
     * swapped and stores them the same way. Any type other than 0, 1 or 2 selects the default
     * table in createLoader.
     */
    public WaterfallLoaderFactory(Context ctx, List waterfall, AdConfigModel adConfig, String scene, JSONObject config39, IComponentCallback callback, int type) {
        // Java runs super first and assigns the fields below afterwards. If the base constructor
        // called createLoader, it would see a null context and config39 and a type of 0.
        super(waterfall, adConfig, scene, callback);
        this.type = type;
        // Stored as given, with no null check, so a null context or config reaches every loader
        // built later.
        this.context = ctx;
        this.config39 = config39;
    }

    /**
     * The lookup goes three levels deep: this.type, then adModel.getAdType(), then
     * adModel.getAdSource(). An unknown source is logged with the tag AbsWaterfallExecutor before
     * null is returned. An unknown ad type returns null with no log. Example: type 2, ad type
     * "rd_feed_ad" and source "gdt" give null, because the type 2 table handles only
     * interstitial_ad.
     */
    @Override
    public final ILoader createLoader(Handler handler, AdModel adModel, String placementId) {
        // Set only in the rd_feed_ad branch of type 0; every other branch returns its loader
        // directly.
        ILoader loader;
        // Types 0, 1 and 2 have their own tables; every other value, negative ones included, goes
        // to default.
        switch (this.type) {
            // Type 1 never reads the ad type. The source alone decides, so a reward_video entry
            // with source "ks" still gets the ad.ks interstitial loader.
            case 1:
                // These locals shadow the fields and hold the same values.
                Context context = this.context;
                JSONObject config39 = this.config39;
                String source = adModel.getAdSource();
                // A switch on a String needs a non-null value: a null source throws
                // NullPointerException here instead of reaching the log line. Cases match the
                // exact string, so "KS" would hit default.
                switch (source) {
                    case "ks":
                        // Written with its full name because this ad.ks class has the same simple
                        // name as the imported interstitial loader used in the type 0, type 2 and
                        // default tables.
                        return new ad.ks.KsInterstitialLoader(context, placementId, config39, handler);
                    case "ocean_engine":
                        // The same two ad.ks classes also serve the rd_interstitial_ad format
                        // under type 0.
                        return new OceanEngineLoader(context, placementId, config39, handler);
                    default:
                        // Unknown source: the value is logged and null is returned, so this entry
                        // yields no loader.
                        LoaderLog.log("miss match source type-->", source, "AbsWaterfallExecutor");
                        return null;
                }
            // Type 0 knows three formats: interstitial_ad, rd_feed_ad and rd_interstitial_ad.
            case 0:
                String sourceHighPrice = adModel.getAdSource();
                // The chain is checked from the top and returns at the first equal source. A new
                // row only takes effect if its source is not already listed above it.
                if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    if (Strings.equals(sourceHighPrice, "gdt")) {
                        return new GdtInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "ks")) {
                        return new KsInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "ocean_engine") || Strings.equals(sourceHighPrice, "GroMore")) {
                        return new OceanEngineInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "baidu")) {
                        return new BdInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "qm")) {
                        return new QmInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "sigmob")) {
                        return new SigmobInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "oppo")) {
                        return new OppoInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "vivo")) {
                        return new VivoInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "lx")) {
                        return new LxInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "SplitGroMore")) {
                        return new GroMoreInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "zhangyu")) {
                        return new ZhangyuInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "xunfei")) {
                        return new XunfeiInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "huawei")) {
                        return new HuaweiInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "ks")) {
                        return new KsInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "tanx")) {
                        return new TanxInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "Beizi")) {
                        return new BeiziInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "huawei")) {
                        return new HuaweiInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else {
                        // Misses in this interstitial chain are logged through
                        // CombineLog.logTaggedError; the feed and rd_interstitial branches use
                        // LoaderLog.log instead.
                        CombineLog.logTaggedError("AbsWaterfallExecutor", "miss match source type-->" + sourceHighPrice);
                        return null;
                    }
                } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                    if (Strings.equals(sourceHighPrice, "gdt")) {
                        loader = new GdtRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "ocean_engine") || Strings.equals(sourceHighPrice, "GroMore")) {
                        loader = new OceanEngineRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "ks")) {
                        loader = new KsRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "baidu")) {
                        loader = new BaiduFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "qm")) {
                        loader = new QmRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "tanx")) {
                        loader = new TanxRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "oppo")) {
                        loader = new OppoFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "vivo")) {
                        loader = new VivoRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "lx")) {
                        loader = new LxRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "zhangyu")) {
                        loader = new ZhangyuRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "xunfei")) {
                        loader = new XunfeiRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "huawei")) {
                        loader = new HuaweiRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "ks")) {
                        loader = new KsRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "FengLan")) {
                        loader = new FengLanRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "Mintegral")) {
                        loader = new MintegralRdFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "jad")) {
                        loader = new JadFeedLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceHighPrice, "albevo")) {
                        // The albevo feed loader is the only one given a size: the full screen
                        // width and half the screen height. The division is in float, so odd
                        // heights keep the half. For example, if Screens reports 1080 by 2341, the
                        // loader gets 1080 and 1170.5.
                        loader = new AlbevoRdFeedLoader(this.context, placementId, this.config39, handler, Screens.getWidth(this.context), Screens.getHeight(this.context) / 2.0F);
                    } else {
                        // Returns before the shared return, so loader is never returned unset.
                        LoaderLog.log("miss match source type-->", sourceHighPrice, "AbsWaterfallExecutor");
                        return null;
                    }
                    // Reached only after one of the feed rows above has set loader.
                    return loader;
                } else if (!Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                    return null;
                } else {
                    // rd_interstitial_ad takes only "ocean_engine" and "ks", and builds the same
                    // ad.ks loaders as type 1.
                    if (Strings.equals(sourceHighPrice, "ocean_engine")) {
                        return new OceanEngineLoader(this.context, placementId, this.config39, handler);
                    }
                    if (Strings.equals(sourceHighPrice, "ks")) {
                        // Full name for the same reason as in the type 1 table: its simple name
                        // clashes with the imported KsInterstitialLoader.
                        return new ad.ks.KsInterstitialLoader(this.context, placementId, this.config39, handler);
                    }
                    LoaderLog.log("miss match source type-->", sourceHighPrice, "AbsWaterfallExecutor");
                    return null;
                }
            // Type 2 builds only interstitial loaders. Its source list matches type 0's
            // interstitial list, except that it also accepts "albevo".
            case 2:
                String sourceInterstitial = adModel.getAdSource();
                if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    if (Strings.equals(sourceInterstitial, "gdt")) {
                        return new GdtInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "ks")) {
                        return new KsInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "ocean_engine") || Strings.equals(sourceInterstitial, "GroMore")) {
                        return new OceanEngineInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "baidu")) {
                        return new BdInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "albevo")) {
                        return new KyInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "qm")) {
                        return new QmInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "sigmob")) {
                        return new SigmobInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "oppo")) {
                        return new OppoInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "vivo")) {
                        return new VivoInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "lx")) {
                        return new LxInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "zhangyu")) {
                        return new ZhangyuInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "xunfei")) {
                        return new XunfeiInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "SplitGroMore")) {
                        return new GroMoreInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "tanx")) {
                        return new TanxInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "Beizi")) {
                        return new BeiziInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else if (Strings.equals(sourceInterstitial, "huawei")) {
                        return new HuaweiInterstitialLoader(this.context, placementId, this.config39, handler);
                    } else {
                        // Same CombineLog call and tag as the type 0 interstitial chain.
                        CombineLog.logTaggedError("AbsWaterfallExecutor", "miss match source type-->" + sourceInterstitial);
                        return null;
                    }
                }
                // Any other ad type under type 2, such as rd_feed_ad or reward_video, gives null
                // without a log entry.
                return null;
            // Default covers every type other than 0, 1 and 2, with the formats reward_video,
            // full_screen and interstitial_ad. Example: type 5, ad type "reward_video" and source
            // "ks" return a KsRewardLoader.
            default:
                String sourceRewardVideo = adModel.getAdSource();
                if (Strings.equals(adModel.getAdType(), "reward_video")) {
                    // As in type 1, a null source throws NullPointerException at this switch, and
                    // a case matches only its exact string.
                    switch (sourceRewardVideo) {
                        // "GroMore" falls through to "ocean_engine", so both build the same reward
                        // loader. "SplitGroMore" has its own case further down.
                        case "GroMore":
                        case "ocean_engine":
                            return new OceanEngineRewardLoader(this.context, placementId, this.config39, handler);
                        case "huawei":
                            return new HuaweiRewardLoader(this.context, placementId, this.config39, handler);
                        case "Mintegral":
                            return new MintegralRewardLoader(this.context, placementId, this.config39, handler);
                        case "qm":
                            return new QmRewardLoader(this.context, placementId, this.config39, handler);
                        case "sigmob":
                            return new SigmobRewardLoader(this.context, placementId, this.config39, handler);
                        case "lx":
                            // The lx and zhangyu reward classes are named Adapter rather than
                            // Loader, but they are returned as ILoader like the rest.
                            return new LxRewardAdapter(this.context, placementId, this.config39, handler);
                        case "zhangyu":
                            return new ZhangyuRewardAdapter(this.context, placementId, this.config39, handler);
                        case "baidu":
                            return new BaiduRewardLoader(this.context, placementId, this.config39, handler);
                        case "ks":
                            return new KsRewardLoader(this.context, placementId, this.config39, handler);
                        case "vivo":
                            return new VivoRewardLoader(this.context, placementId, this.config39, handler);
                        case "tanx":
                            return new TanxRewardLoader(this.context, placementId, this.config39, handler);
                        case "oppo":
                            return new OppoRewardLoader(this.context, placementId, this.config39, handler);
                        case "gdt":
                            return new GdtRewardLoader(this.context, placementId, this.config39, handler);
                        case "SplitGroMore":
                            return new SplitGroMoreRewardLoader(this.context, placementId, this.config39, handler);
                        // Unknown reward source: logged through LoaderLog and null returned.
                        default:
                            LoaderLog.log("miss match source type-->", sourceRewardVideo, "AbsWaterfallExecutor");
                            return null;
                    }
                } else if (Strings.equals(adModel.getAdType(), "full_screen")) {
                    // full_screen accepts only "gdt", "ks" and "ocean_engine", and uses the
                    // loaders from app.ad.oceanengine. "GroMore" is not an alias here, so it goes
                    // to default.
                    switch (sourceRewardVideo) {
                        case "gdt":
                            return new GdtFullScreenLoader(this.context, placementId, this.config39, handler);
                        case "ks":
                            return new KsFullScreenLoader(this.context, placementId, this.config39, handler);
                        case "ocean_engine":
                            return new OceanEngineFullScreenLoader(this.context, placementId, this.config39, handler);
                        default:
                            LoaderLog.log("miss match source type-->", sourceRewardVideo, "AbsWaterfallExecutor");
                            return null;
                    }
                } else if (!Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    return null;
                } else {
                    // This interstitial list differs from the type 0 and type 2 lists: it has
                    // "albevo" but no huawei, xunfei or Beizi.
                    switch (sourceRewardVideo) {
                        // Same fall-through aliasing as the reward switch: "GroMore" and
                        // "ocean_engine" share one loader.
                        case "GroMore":
                        case "ocean_engine":
                            return new OceanEngineInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "SplitGroMore":
                            return new GroMoreInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "baidu":
                            return new BdInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "ks":
                            return new KsInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "lx":
                            return new LxInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "albevo":
                            return new KyInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "qm":
                            return new QmInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "sigmob":
                            return new SigmobInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "vivo":
                            return new VivoInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "zhangyu":
                            return new ZhangyuInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "tanx":
                            return new TanxInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "oppo":
                            return new OppoInterstitialLoader(this.context, placementId, this.config39, handler);
                        case "gdt":
                            return new GdtInterstitialLoader(this.context, placementId, this.config39, handler);
                        // Unlike the type 0 and type 2 interstitial chains, misses here are logged
                        // through LoaderLog rather than CombineLog.
                        default:
                            LoaderLog.log("miss match source type-->", sourceRewardVideo, "AbsWaterfallExecutor");
                            return null;
                    }
                }
        }
    }

    /**
     * Same as the first constructor, but config39 comes before scene. The compiler picks between
     * the two by where the JSONObject and the String sit in the call. Both store the fields the
     * same way, so the resulting object is the same.
     */
    public WaterfallLoaderFactory(Context ctx, List waterfall, AdConfigModel adConfig, JSONObject config39, String scene, IComponentCallback callback, int type) {
        super(waterfall, adConfig, scene, callback);
        this.type = type;
        this.context = ctx;
        this.config39 = config39;
    }
}
