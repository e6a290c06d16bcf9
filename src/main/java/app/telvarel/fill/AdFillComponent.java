/*
 * Builds the ad loader for one ad model in a fill tier. The choice depends on the model's ad
 * source string and, in general mode, on its ad type. createLoader overrides the FillExecutor hook
 * and uses the final mode field to pick one of two lookup tables. In splash-only mode the ad type
 * is ignored. The context, extras, floor, priority and posId captured at construction are passed
 * only to the loader constructors that take them. An unmatched source or type yields null, in most
 * cases after a log line.
 */
package app.telvarel.fill;

import android.content.Context;
import android.os.Handler;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.BdInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GdtInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KsInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KyInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.interstitial.loader.LxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OceanEngineInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OppoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.QmInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.SigmobInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GroMoreInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.TanxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.VivoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.XunfeiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.ZhangyuInterstitialLoader;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.HuaweiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.FengLanRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.FillExecutor;
import com.lanrenex.toolkits.java.Strings;

import ads.splash.BeiziSplashLoader;
import ads.splash.FengLanSplashLoader;
import ads.splash.HuaweiSplashLoader;
import ads.splash.JadSplashLoader;
import ads.splash.KsSplashLoader;
import ads.splash.KySplashLoader;
import ads.splash.LxSplashProvider;
import ads.splash.MintegralSplashLoader;
import ads.splash.OceanEngineSplashLoader;
import ads.splash.OppoSplashLoader;
import ads.splash.QmSplashLoader;
import ads.splash.GroMoreSplashAd;
import ads.splash.TanxSplashLoader;
import ads.splash.VivoSplashLoader;
import ads.splash.XunfeiSplashProvider;
import ads.splash.ZhangyuSplashProvider;
import ads.splash.GdtSplashLoader;
import ads.splash.ZalreVikLoader;

import ad.base.AdLoader;

import app.ad.oceanengine.GdtFullScreenLoader;
import app.ad.oceanengine.KsFullScreenLoader;
import app.ad.oceanengine.OceanEngineFullScreenLoader;

import ad.ks.OceanEngineLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * Every field is final and set once by a constructor, so an instance always uses the same lookup
 * table.
 */
public final class AdFillComponent extends FillExecutor {

    /**
     * The first constructor assigns 0 and the second assigns 1, and nothing else writes this
     * field, so the default branch of the first switch in createLoader runs only for 1.
     */
    public final int mode; // 0: loaders for every ad type, 1: splash loaders only
    public final Context context;
    /**
     * Passed to every feed, interstitial, rd_interstitial and full-screen loader, but among splash
     * loaders only the gdt one receives it.
     */
    public final JSONObject extras;
    /**
     * Holds the groupId constructor argument. It is passed with floor to the splash loaders for
     * GroMore, ocean_engine, albevo, baidu, jad and Beizi, and to the albevo feed loader.
     */
    public final int priority;
    public final int floor;
    /**
     * Given to most splash loaders; the Mintegral, vivo, tanx, oppo and SplitGroMore splash
     * loaders take only context, scene and handler.
     */
    public final String posId;

    /**
     * Creates a general-mode instance; groupId is stored as priority. Both constructors take the
     * same parameter types, so this one is told apart only by config and scene coming before
     * extras, floor and groupId.
     */
    public AdFillComponent(Context context, List<AdFloorModel> adFloorModelList, AdConfigModel adConfigModel, String scene, JSONObject extras, int floor, int groupId, String posId, IComponentCallback componentCallback) {
        super(adFloorModelList, adConfigModel, scene, componentCallback);
        this.mode = 0;
        this.context = context;
        this.extras = extras;
        this.priority = groupId;
        this.floor = floor;
        this.posId = posId;
    }

    /**
     * Creates a splash-only instance, in which createLoader builds a splash loader from the source
     * name alone. The argument order (extras, floor, groupId before config and scene) is what
     * selects this overload.
     */
    public AdFillComponent(Context context, List<AdFloorModel> adFloorModelList, JSONObject extras, int floor, int groupId, AdConfigModel adConfigModel, String scene, String posId, IComponentCallback componentCallback) {
        super(adFloorModelList, adConfigModel, scene, componentCallback);
        this.mode = 1;

        this.context = context;
        this.extras = extras;
        this.priority = groupId;
        this.floor = floor;
        this.posId = posId;
    }

    @Override
    public final ILoader createLoader(Handler handler, AdModel adModel, String scene) {
        // This switch handles only splash-only mode; for mode 0 the case breaks out and control
        // falls through to the type-aware table below.
        switch (mode) {
            case 0:
                break;
            default: {
                // A String switch calls hashCode on its selector, so a null source throws
                // NullPointerException here instead of reaching the default branch.
                String source = adModel.getAdSource();
                AdLoader splashLoader = null;
                // Matching is exact and case-sensitive, and the ad type is never read here. For
                // example, a gdt model whose type is rd_feed_ad still gets a GdtSplashLoader,
                // while "gromore" in lower case goes to default.
                switch (source) {
                    case "GroMore":
                        // GroMore and ocean_engine map to the same OceanEngineSplashLoader call
                        // with identical arguments.
                        splashLoader = new OceanEngineSplashLoader(context, scene, handler, floor, priority, posId);
                        break;
                    case "albevo":
                        splashLoader = new KySplashLoader(context, scene, handler, floor, priority, posId);
                        break;
                    case "zhangyu":
                        splashLoader = new ZhangyuSplashProvider(context, scene, handler, posId);
                        break;
                    case "xunfei":
                        splashLoader = new XunfeiSplashProvider(context, scene, handler, posId);
                        break;
                    case "Mintegral":
                        splashLoader = new MintegralSplashLoader(context, scene, handler);
                        break;
                    case "huawei":
                        splashLoader = new HuaweiSplashLoader(context, scene, handler, posId);
                        break;
                    case "baidu":
                        // The baidu source maps to ZalreVikLoader in both tables.
                        splashLoader = new ZalreVikLoader(context, scene, handler, floor, priority, posId);
                        break;
                    case "jad":
                        splashLoader = new JadSplashLoader(context, scene, handler, floor, priority, posId);
                        break;
                    case "gdt":
                        // The gdt splash loader is the only one given extras, and in its
                        // constructor posId comes before extras.
                        splashLoader = new GdtSplashLoader(context, scene, handler, posId, extras);
                        break;
                    case "qm":
                        splashLoader = new QmSplashLoader(context, scene, handler, posId);
                        break;
                    case "lx":
                        splashLoader = new LxSplashProvider(context, scene, handler, posId);
                        break;
                    case "ks":
                        splashLoader = new KsSplashLoader(context, scene, handler, posId);
                        break;
                    case "vivo":
                        splashLoader = new VivoSplashLoader(context, scene, handler);
                        break;
                    case "tanx":
                        splashLoader = new TanxSplashLoader(context, scene, handler);
                        break;
                    case "oppo":
                        splashLoader = new OppoSplashLoader(context, scene, handler);
                        break;
                    case "Beizi":
                        splashLoader = new BeiziSplashLoader(context, scene, handler, floor, priority, posId);
                        break;
                    case "SplitGroMore":
                        // SplitGroMore is a separate source from GroMore and uses GroMoreSplashAd
                        // with only context, scene and handler.
                        splashLoader = new GroMoreSplashAd(context, scene, handler);
                        break;
                    case "FengLan":
                        splashLoader = new FengLanSplashLoader(context, scene, handler, posId);
                        break;
                    case "ocean_engine":
                        splashLoader = new OceanEngineSplashLoader(context, scene, handler, floor, priority, posId);
                        break;
                    // sigmob has no case in this table, so a sigmob model, like any unknown
                    // source, is logged with the SplashFillComponent tag and yields null.
                    default:
                        LoaderLog.log("miss match source type-->", source, "SplashFillComponent");
                        break;
                }
                // Returning here means splash-only mode never reaches the second switch.
                return splashLoader;
            }
        }
        // Reached only in mode 0. A null source throws NullPointerException at the switch below,
        // as above.
        String sourceName = adModel.getAdSource();
        ILoader adLoader = null;
        // This switch has only case 0, and since mode 1 has already returned, that case is always
        // taken.
        switch (mode) {
            case 0: {
                switch (sourceName) {
                    // GroMore and ocean_engine build the same five loader types with identical
                    // arguments, so a model gets the same loader under either name.
                    case "GroMore":
                        // For each source the ad type is compared against fixed strings, and an
                        // unsupported type logs and leaves adLoader null. For example, albevo
                        // with full_screen gives null.
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new OceanEngineSplashLoader(context, scene, handler, floor, priority, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new OceanEngineRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new OceanEngineInterstitialLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                            // rd_interstitial_ad is accepted only by GroMore, ocean_engine and ks.
                            adLoader = new OceanEngineLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "full_screen")) {
                            // full_screen is accepted only by GroMore, ocean_engine, gdt and ks;
                            // every other source yields null for it.
                            adLoader = new OceanEngineFullScreenLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "albevo":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new KySplashLoader(context, scene, handler, floor, priority, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            // The albevo feed loader is the only non-splash loader that receives
                            // floor and priority, and it gets no posId.
                            adLoader = new AlbevoRdFeedLoader(context, scene, extras, handler, floor, priority);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new KyInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "zhangyu":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new ZhangyuSplashProvider(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new ZhangyuRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new ZhangyuInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "xunfei":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new XunfeiSplashProvider(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new XunfeiRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new XunfeiInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "Mintegral":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new MintegralSplashLoader(context, scene, handler);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new MintegralRdFeedLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "huawei":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new HuaweiSplashLoader(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new HuaweiRdFeedLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    // baidu supports only splash and interstitial, so rd_feed_ad from baidu is
                    // logged and yields null.
                    case "baidu":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new ZalreVikLoader(context, scene, handler, floor, priority, posId);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new BdInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "jad":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new JadSplashLoader(context, scene, handler, floor, priority, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new JadFeedLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    // gdt passes extras to its splash loader too, and its four supported types
                    // cover splash, feed, interstitial and full-screen.
                    case "gdt":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new GdtSplashLoader(context, scene, handler, posId, extras);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new GdtRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new GdtInterstitialLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "full_screen")) {
                            adLoader = new GdtFullScreenLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "qm":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new QmSplashLoader(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new QmInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "lx":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new LxSplashProvider(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new LxRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new LxInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    // ks supports all five ad types, the most along with GroMore and ocean_engine.
                    case "ks":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new KsSplashLoader(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new KsRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new KsInterstitialLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                            // Fully qualified because the imported KsInterstitialLoader, used for
                            // interstitial_ad, has the same simple name. rd_interstitial_ad for ks
                            // therefore gets the class from the ad.ks package.
                            adLoader = new ad.ks.KsInterstitialLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "full_screen")) {
                            adLoader = new KsFullScreenLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "vivo":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new VivoSplashLoader(context, scene, handler);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new VivoRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new VivoInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "tanx":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new TanxSplashLoader(context, scene, handler);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new TanxRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new TanxInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "oppo":
                        // oppo tests rd_feed_ad before launch_screen. The checks are mutually
                        // exclusive, so the order does not change the result.
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new OppoFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new OppoSplashLoader(context, scene, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new OppoInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "sigmob":
                        // sigmob, FengLan and Beizi have no else branch, so an unsupported type
                        // from them yields null without any log line. For example, sigmob with
                        // launch_screen returns null silently.
                        if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new SigmobInterstitialLoader(context, scene, extras, handler);
                        }
                        break;
                    case "SplitGroMore":
                        // SplitGroMore supports only splash and interstitial, not feed.
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new GroMoreSplashAd(context, scene, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new GroMoreInterstitialLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "FengLan":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new FengLanSplashLoader(context, scene, handler, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new FengLanRdFeedLoader(context, scene, extras, handler);
                        }
                        break;
                    case "ocean_engine":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            adLoader = new OceanEngineSplashLoader(context, scene, handler, floor, priority, posId);
                        } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            adLoader = new OceanEngineRdFeedLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                            adLoader = new OceanEngineInterstitialLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                            adLoader = new OceanEngineLoader(context, scene, extras, handler);
                        } else if (Strings.equals(adModel.getAdType(), "full_screen")) {
                            adLoader = new OceanEngineFullScreenLoader(context, scene, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", sourceName, "AbsFillExecutor");
                        }
                        break;
                    case "Beizi":
                        if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                            // Beizi supports only launch_screen in this table.
                            adLoader = new BeiziSplashLoader(context, scene, handler, floor, priority, posId);
                        }
                        break;
                    default:
                        // Unknown sources are logged with the AbsFillExecutor tag, unlike the
                        // SplashFillComponent tag used in splash-only mode.
                        LoaderLog.log("miss match source type-->", sourceName, "AbsFillExecutor");
                        break;
                }
            }
            break;
        }
        // Null whenever no branch matched, whether by source or by ad type.
        return adLoader;
    }
}
