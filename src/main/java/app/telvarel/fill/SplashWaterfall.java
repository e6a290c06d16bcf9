/*
 * Chooses, for each ad floor of a splash waterfall, the concrete loader object that will request
 * an ad from a given network. The base executor receives the floor list, config, scene and
 * callback. This class's constructors add the context, extras, count, timeout and slot id, and fix
 * a mode that never changes afterwards. createLoader is the override through which a Handler and
 * an AdModel become a loader. It dispatches on the model's source, and in mode 0 also on its ad
 * type, and yields null for any combination it does not recognise.
 */
package app.telvarel.fill;

import android.content.Context;
import android.os.Handler;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.BdInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.TanxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.XunfeiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.interstitial.loader.QmInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.SigmobInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.VivoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GroMoreInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OceanEngineInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OppoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KsInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.ZhangyuInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GdtInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KyInterstitialLoader;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.HuaweiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.FengLanRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.java.Strings;

import ads.splash.HuaweiSplashLoader;
import ads.splash.MintegralSplashLoader;
import ads.splash.XunfeiSplashProvider;
import ads.splash.KySplashLoader;
import ads.splash.ZhangyuSplashProvider;
import ads.splash.KsSplashLoader;
import ads.splash.LxSplashProvider;
import ads.splash.QmSplashLoader;
import ads.splash.GdtSplashLoader;
import ads.splash.OppoSplashLoader;
import ads.splash.TanxSplashLoader;
import ads.splash.VivoSplashLoader;
import ads.splash.BeiziSplashLoader;
import ads.splash.ZalreVikLoader;
import ads.splash.FengLanSplashLoader;
import ads.splash.OceanEngineSplashLoader;
import ads.splash.JadSplashLoader;
import ads.splash.GroMoreSplashAd;
import app.ad.oceanengine.KsFullScreenLoader;
import app.ad.oceanengine.GdtFullScreenLoader;
import app.ad.oceanengine.OceanEngineFullScreenLoader;
import ad.ks.OceanEngineLoader;
import ad.base.AdLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * 开屏瀑布流执行器.
 */
public final class SplashWaterfall extends AbsWaterfallExecutor {

    /** 0: loaders for every ad type of a source; otherwise splash loaders only. */
    public final int mode;
    /**
     * Handed as the first argument to every loader either switch creates, so it must be set before
     * any createLoader call; the constructors guarantee this by assigning it once.
     */
    public final Context context;
    /**
     * In mode 0 passed to every feed, interstitial and full-screen loader; among splash loaders
     * only the gdt one receives it, in both modes.
     */
    public final JSONObject extras;
    /**
     * Only some loaders receive timeout and count: the Beizi, baidu, jad, albevo and
     * ocean_engine/GroMore splash loaders, plus the albevo feed loader. Other sources are
     * unaffected by these values.
     */
    public final int timeout;
    public final int count;
    /**
     * Reaches the splash loaders of huawei, xunfei, Beizi, ocean_engine/GroMore, gdt, baidu, jad,
     * albevo, lx, ks, FengLan, zhangyu and qm. The Mintegral, SplitGroMore, tanx, oppo and vivo
     * splash loaders never see it, and no non-splash loader gets it.
     */
    public final String slotId;

    /**
     * Both constructors take the same nine values and differ only in parameter order, and that
     * order is what selects the mode. Here configModel and scene follow requestList, which yields
     * mode 0. Putting extras, count and timeout right after requestList selects the other overload
     * and mode 1.
     */
    public SplashWaterfall(Context context,
                           List<AdFloorModel> requestList,
                           AdConfigModel configModel,
                           String scene,
                           JSONObject extras,
                           int count,
                           int timeout,
                           String slotId,
                           IComponentCallback callback) {
        // Java requires the super call first; the list, config, scene and callback are kept by the
        // base executor, not by fields here.
        super(requestList, configModel, scene, callback);
        this.mode = 0;
        this.context = context;
        this.extras = extras;
        this.timeout = timeout;
        this.count = count;
        this.slotId = slotId;
    }

    /**
     * Identical to the first constructor except for argument order and mode 1, so callers that
     * pass extras before the config get the splash-only factory.
     */
    public SplashWaterfall(Context context,
                           List<AdFloorModel> requestList,
                           JSONObject extras,
                           int count,
                           int timeout,
                           AdConfigModel configModel,
                           String scene,
                           String slotId,
                           IComponentCallback callback) {
        super(requestList, configModel, scene, callback);
        this.mode = 1;
        this.context = context;
        this.extras = extras;
        this.timeout = timeout;
        this.count = count;
        this.slotId = slotId;
    }

    /**
     * Called with a Handler that is passed unchanged into every loader; the scene argument, not a
     * field, is what each loader receives.
     */
    @Override
    public final ILoader createLoader(Handler handler, AdModel adModel, String scene) {
        // Mode 0 returns from inside this block, so the splash-only switch below runs only when
        // mode is not 0.
        if (mode == 0) {
            String adType = adModel.getAdType();
            // Stays null whenever the source matches but its type does not. For example, source
            // "oppo" with type "full_screen" reaches the else branch, is logged, and returns null.
            ILoader loader = null;
            // A String switch compares with equals, so matching is case-sensitive: "GroMore" and
            // "Mintegral" must arrive with exactly this capitalisation. A null source makes the
            // switch itself throw a NullPointerException before any case is tried.
            switch (adModel.getAdSource()) {
                case "huawei":
                    // Each source branch tests the type against fixed strings in order, and only
                    // the first match creates a loader. Huawei supports just splash and feed
                    // types.
                    if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                        loader = new HuaweiSplashLoader(context, scene, handler, slotId);
                    } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                        loader = new HuaweiRdFeedLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "Mintegral":
                    if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                        loader = new MintegralSplashLoader(context, scene, handler);
                    } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                        loader = new MintegralRdFeedLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "xunfei":
                    if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                        loader = new XunfeiSplashProvider(context, scene, handler, slotId);
                    } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                        loader = new XunfeiRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                        loader = new XunfeiInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                // Beizi only ever yields a splash loader, and has no else branch. Any other type
                // returns null without a log line, unlike most sources.
                case "Beizi":
                    if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                        loader = new BeiziSplashLoader(context, scene, handler, count, timeout, slotId);
                    }
                    break;
                // These two labels fall through to one branch, so "ocean_engine" and "GroMore"
                // produce identical loaders. "SplitGroMore" below is a separate case with its own
                // classes.
                case "ocean_engine":
                case "GroMore":
                    if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                        // The splash loader for this pair takes count, timeout and slotId
                        // together, in that order after the handler.
                        loader = new OceanEngineSplashLoader(context, scene, handler, count, timeout, slotId);
                    } else if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                        loader = new OceanEngineRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                        loader = new OceanEngineInterstitialLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                        // "rd_interstitial_ad" is a type distinct from "interstitial_ad" and maps
                        // to a different class. This branch recognises five types in total.
                        loader = new OceanEngineLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adModel.getAdType(), "full_screen")) {
                        loader = new OceanEngineFullScreenLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "gdt":
                    // This branch and those after it test the cached adType instead of calling
                    // getAdType again; both read the same model.
                    if (Strings.equals(adType, "launch_screen")) {
                        // The gdt splash loader is the one splash loader that is given extras,
                        // appended after slotId.
                        loader = new GdtSplashLoader(context, scene, handler, slotId, extras);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new GdtRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new GdtInterstitialLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "full_screen")) {
                        loader = new GdtFullScreenLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "baidu":
                    if (Strings.equals(adModel.getAdType(), "launch_screen")) {
                        // Baidu's splash loader is ZalreVikLoader, constructed with the same
                        // count, timeout and slotId signature as the Beizi and jad splash loaders.
                        loader = new ZalreVikLoader(context, scene, handler, count, timeout, slotId);
                    } else if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                        loader = new BdInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "SplitGroMore":
                    if (Strings.equals(adType, "launch_screen")) {
                        // Unlike the ocean_engine/GroMore splash loader, this one takes neither
                        // count, timeout nor slotId.
                        loader = new GroMoreSplashAd(context, scene, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new GroMoreInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "jad":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new JadSplashLoader(context, scene, handler, count, timeout, slotId);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new JadFeedLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "tanx":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new TanxSplashLoader(context, scene, handler);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new TanxRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new TanxInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "albevo":
                    if (Strings.equals(adType, "launch_screen")) {
                        // The albevo splash loader is KySplashLoader, while its interstitial
                        // loader is KyInterstitialLoader, so class names do not follow the source
                        // string here.
                        loader = new KySplashLoader(context, scene, handler, count, timeout, slotId);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        // The albevo feed loader is the only non-splash loader that takes count
                        // and timeout.
                        loader = new AlbevoRdFeedLoader(context, scene, extras, handler, count, timeout);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new KyInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "oppo":
                    // The oppo branch checks the feed type first. The order of these tests does
                    // not change the result, because each type string can match only one of them.
                    if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new OppoFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "launch_screen")) {
                        loader = new OppoSplashLoader(context, scene, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new OppoInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "lx":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new LxSplashProvider(context, scene, handler, slotId);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new LxRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new LxInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "vivo":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new VivoSplashLoader(context, scene, handler);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new VivoRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new VivoInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "ks":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new KsSplashLoader(context, scene, handler, slotId);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new KsRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new KsInterstitialLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "rd_interstitial_ad")) {
                        // The fully qualified name is needed because the simple name
                        // KsInterstitialLoader already refers to the imported com.albevo class
                        // used for "interstitial_ad" two lines above.
                        loader = new ad.ks.KsInterstitialLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "full_screen")) {
                        // Ks is one of only two sources, with ocean_engine/GroMore, that handle
                        // "rd_interstitial_ad" and "full_screen". Gdt handles "full_screen" but
                        // not "rd_interstitial_ad".
                        loader = new KsFullScreenLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "FengLan":
                    if (Strings.equals(adType, "launch_screen")) {
                        // FengLan handles splash and feed only. Other types leave loader null with
                        // no log, because this branch has no else.
                        loader = new FengLanSplashLoader(context, scene, handler, slotId);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new FengLanRdFeedLoader(context, scene, extras, handler);
                    }
                    break;
                case "zhangyu":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new ZhangyuSplashProvider(context, scene, handler, slotId);
                    } else if (Strings.equals(adType, "rd_feed_ad")) {
                        loader = new ZhangyuRdFeedLoader(context, scene, extras, handler);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new ZhangyuInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "qm":
                    if (Strings.equals(adType, "launch_screen")) {
                        loader = new QmSplashLoader(context, scene, handler, slotId);
                    } else if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new QmInterstitialLoader(context, scene, extras, handler);
                    } else {
                        LoaderLog.log("miss match ad type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
                    }
                    break;
                case "sigmob":
                    // Sigmob is interstitial-only and has no else branch. In mode 1 it has no case
                    // at all and falls to the default, returning null.
                    if (Strings.equals(adType, "interstitial_ad")) {
                        loader = new SigmobInterstitialLoader(context, scene, extras, handler);
                    }
                    break;
                default:
                    // An unknown source is logged with the source value, and loader keeps its
                    // initial null.
                    LoaderLog.log("miss match source type-->", adModel.getAdSource(), "AbsWaterfallExecutor");
            }
            // Callers of createLoader must therefore handle null for any unmatched source or type
            // in this mode.
            return loader;
        }

        // Splash-only waterfall: every known source maps to its splash loader.
        String adSource = adModel.getAdSource();
        // Declared as AdLoader because every splash class below is assigned to it; the return type
        // ILoader then requires AdLoader to be an ILoader.
        AdLoader splashLoader;
        // The ad type is never read in this switch. For example, a floor with source "gdt" and
        // type "rd_feed_ad" gets a GdtSplashLoader here, whereas mode 0 would build a
        // GdtRdFeedLoader.
        switch (adSource) {
            case "huawei":
                splashLoader = new HuaweiSplashLoader(context, scene, handler, slotId);
                break;
            case "Mintegral":
                splashLoader = new MintegralSplashLoader(context, scene, handler);
                break;
            case "xunfei":
                splashLoader = new XunfeiSplashProvider(context, scene, handler, slotId);
                break;
            case "albevo":
                // Albevo, jad, Beizi, baidu and ocean_engine/GroMore are the splash loaders here
                // that receive count and timeout, matching mode 0.
                splashLoader = new KySplashLoader(context, scene, handler, count, timeout, slotId);
                break;
            case "zhangyu":
                splashLoader = new ZhangyuSplashProvider(context, scene, handler, slotId);
                break;
            case "ks":
                splashLoader = new KsSplashLoader(context, scene, handler, slotId);
                break;
            case "lx":
                splashLoader = new LxSplashProvider(context, scene, handler, slotId);
                break;
            case "qm":
                splashLoader = new QmSplashLoader(context, scene, handler, slotId);
                break;
            case "gdt":
                // As in mode 0, gdt is the only splash loader given extras.
                splashLoader = new GdtSplashLoader(context, scene, handler, slotId, extras);
                break;
            case "jad":
                splashLoader = new JadSplashLoader(context, scene, handler, count, timeout, slotId);
                break;
            case "oppo":
                splashLoader = new OppoSplashLoader(context, scene, handler);
                break;
            case "tanx":
                splashLoader = new TanxSplashLoader(context, scene, handler);
                break;
            case "vivo":
                splashLoader = new VivoSplashLoader(context, scene, handler);
                break;
            case "Beizi":
                splashLoader = new BeiziSplashLoader(context, scene, handler, count, timeout, slotId);
                break;
            case "baidu":
                splashLoader = new ZalreVikLoader(context, scene, handler, count, timeout, slotId);
                break;
            case "SplitGroMore":
                splashLoader = new GroMoreSplashAd(context, scene, handler);
                break;
            case "FengLan":
                splashLoader = new FengLanSplashLoader(context, scene, handler, slotId);
                break;
            case "ocean_engine":
            // Same fall-through pairing as in mode 0: both source strings yield an
            // OceanEngineSplashLoader.
            case "GroMore":
                splashLoader = new OceanEngineSplashLoader(context, scene, handler, count, timeout, slotId);
                break;
            default:
                // Logs through CombineLog under a different tag from the mode 0 branch, so
                // unmatched sources in the two modes appear under separate log tags.
                CombineLog.logTaggedDebug("SplashWaterfallComponent", "miss match source type-->".concat(adSource));
                // Assigned explicitly so the variable is definitely assigned on every path before
                // the return.
                splashLoader = null;
                break;
        }
        // Returns null for any source without a case, including sigmob and any mis-capitalised
        // source string.
        return splashLoader;
    }
}
