/*
 * Builds one ad loader for each bidding candidate: createLoader overrides the base executor's hook
 * and turns a candidate's ad source, and in mode 0 also its ad type, into a concrete loader
 * object. The constructor that was called fixes the mode. The one that sets mode 1 gives
 * splash-only selection by source alone, and the one that sets mode 0 picks by source and then by
 * ad type. Context, slot id, extras and size are stored once at construction and handed to
 * whichever loaders accept them, while the Handler and rInfo come from each createLoader call. A
 * source or type with no match returns null instead of a loader, and most such cases write a
 * LoaderLog entry first.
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
import com.albevo.combine.core.base.interstitial.loader.GdtInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.XunfeiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KsInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.ZhangyuInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.interstitial.loader.QmInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.SigmobInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.VivoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OceanEngineInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KyInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OppoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GroMoreInterstitialLoader;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.lanrenex.toolkits.java.Strings;

import ads.splash.BeiziSplashLoader;
import ads.splash.VivoSplashLoader;
import ads.splash.JadSplashLoader;
import ads.splash.KsSplashLoader;
import ads.splash.XunfeiSplashProvider;
import ads.splash.ZalreVikLoader;
import ads.splash.TanxSplashLoader;
import ads.splash.LxSplashProvider;
import ads.splash.QmSplashLoader;
import ads.splash.GdtSplashLoader;
import ads.splash.OppoSplashLoader;
import ads.splash.KySplashLoader;
import ads.splash.ZhangyuSplashProvider;
import ads.splash.GroMoreSplashAd;
import ads.splash.OceanEngineSplashLoader;

import java.util.List;

import org.json.JSONObject;

import app.ad.oceanengine.GdtFullScreenLoader;
import app.ad.oceanengine.KsFullScreenLoader;
import app.ad.oceanengine.OceanEngineFullScreenLoader;

import ad.ks.OceanEngineLoader;

/**
 * Every field is final and set only in the constructors, so one instance maps the same candidate
 * to the same kind of loader each time it is asked.
 */
public final class AdBiddingComponent extends AbsBiddingExecutor {

    /**
     * Passed as the first argument to every loader this class builds, in both modes.
     */
    public final Context context;
    /**
     * Reaches only splash loaders that take a slot id: Beizi, xunfei, albevo, jad, baidu, gdt, ks,
     * zhangyu, lx, qm and ocean_engine/GroMore. The oppo, vivo, tanx and SplitGroMore splash
     * loaders and all feed, interstitial and full-screen loaders are built without it.
     */
    public final String slotId;
    /**
     * Only 0 or 1 are ever assigned, by the two constructors, and the value never changes
     * afterwards. createLoader treats any value other than 1 as mode 0.
     */
    public final int mode;
    /**
     * width and height reach only loaders that take a size: the splash loaders for Beizi, albevo,
     * jad, baidu and ocean_engine/GroMore, plus HouseRdFeedLoader in mode 0. Other loaders never
     * see them.
     */
    public final int width;
    /**
     * In mode 0 the only non-splash loader given width and height is AlbevoRdFeedLoader, for an
     * albevo candidate of type rd_feed_ad.
     */
    public final int height;
    /**
     * Handed to every feed, interstitial, rd_interstitial and full-screen loader, and among splash
     * loaders only to GdtSplashLoader. It is stored as given, with no null check here.
     */
    public final JSONObject extras;

    /**
     * Sets mode 0. Its parameter list holds the same types as the other constructor in a different
     * order (config and request id before extras and size here), so the order of arguments at the
     * call site is what picks the mode.
     */
    public AdBiddingComponent(Context context,
                              List<AdFloorModel> candidates, AdConfigModel configModel,
                              String requestId, JSONObject extras, int width, int height,
                              String slotId, IComponentCallback callback) {
        // Candidates, config, request id and callback go only to the base executor, and this class
        // keeps no reference of its own to any of them.
        super(candidates, configModel, requestId, callback);
        this.mode = 0;
        this.context = context;
        this.extras = extras;
        this.height = height;
        this.width = width;
        this.slotId = slotId;
    }

    /**
     * Sets mode 1, the splash-only mapping. Apart from parameter order and the mode value it
     * stores, it does the same as the mode-0 constructor.
     */
    public AdBiddingComponent(Context context,
                              List<AdFloorModel> candidates, JSONObject extras, int width, int height,
                              AdConfigModel configModel, String requestId, String slotId,
                              IComponentCallback callback) {
        super(candidates, configModel, requestId, callback);
        this.mode = 1;
        this.context = context;
        this.extras = extras;
        this.height = height;
        this.width = width;
        this.slotId = slotId;
    }

    /**
     * Returns null for any source, or source and type pair, it cannot map. The handler and rInfo
     * are passed through unchanged to whichever loader is built.
     */
    @Override
    public final ILoader createLoader(Handler handler, AdModel candidate, String rInfo) {
        // mode 1 only builds splash loaders; mode 0 picks by ad type
        switch (mode) {
            // Each branch of the inner switch returns, so control never falls through into the
            // mode-0 cases.
            case 1:
                // A switch on a String throws NullPointerException when the value is null, so a
                // candidate with no ad source fails here instead of reaching the default branch.
                // Matching is case-sensitive: "Beizi", "SplitGroMore" and "GroMore" must keep
                // their capitals.
                switch (candidate.getAdSource()) {
                    case "Beizi": {
                        return new BeiziSplashLoader(context, rInfo, handler, width, height, slotId);
                    }
                    case "xunfei": {
                        // Unlike Beizi, jad or baidu, the xunfei splash loader gets the slot id
                        // but no width or height.
                        return new XunfeiSplashProvider(context, rInfo, handler, slotId);
                    }
                    // Maps to KySplashLoader with the full size and slot id, the same loader mode
                    // 0 builds for an albevo launch_screen candidate.
                    case "albevo":
                        return new KySplashLoader(context, rInfo, handler, width, height, slotId);
                    case "jad": {
                        return new JadSplashLoader(context, rInfo, handler, width, height, slotId);
                    }
                    // baidu splash uses ZalreVikLoader in both modes, always with width, height
                    // and slot id.
                    case "baidu": {
                        return new ZalreVikLoader(context, rInfo, handler, width, height, slotId);
                    }
                    case "oppo":
                        return new OppoSplashLoader(context, rInfo, handler);
                    case "vivo":
                        return new VivoSplashLoader(context, rInfo, handler);
                    // The only splash loader in either mode that also receives extras.
                    case "gdt":
                        return new GdtSplashLoader(context, rInfo, handler, slotId, extras);
                    case "ks":
                        return new KsSplashLoader(context, rInfo, handler, slotId);
                    case "zhangyu":
                        return new ZhangyuSplashProvider(context, rInfo, handler, slotId);
                    case "lx":
                        return new LxSplashProvider(context, rInfo, handler, slotId);
                    case "qm":
                        return new QmSplashLoader(context, rInfo, handler, slotId);
                    case "tanx":
                        return new TanxSplashLoader(context, rInfo, handler);
                    // SplitGroMore and GroMore lead to different loaders. SplitGroMore builds
                    // GroMoreSplashAd with neither size nor slot id, while GroMore shares
                    // OceanEngineSplashLoader with ocean_engine.
                    case "SplitGroMore":
                        return new GroMoreSplashAd(context, rInfo, handler);
                    case "ocean_engine":
                    case "GroMore":
                        return new OceanEngineSplashLoader(context, rInfo, handler, width, height, slotId);
                    // Logs under the tag "SplashBiddingComponent" and returns null. Because mode 1
                    // never reads the ad type, a gdt candidate typed rd_feed_ad still gets a
                    // GdtSplashLoader, and sigmob, which has no splash loader, always lands here.
                    default:
                        LoaderLog.log("miss match source type-->", candidate.getAdSource(),
                                "SplashBiddingComponent");
                        return null;
                }
            // Reached for mode 0 and for any mode value other than 1.
            case 0:
            default:
                // Each source case compares the ad type against the fixed strings launch_screen,
                // rd_feed_ad, interstitial_ad, rd_interstitial_ad and full_screen. A source
                // supports only the types it lists, and every other type gives null.
                switch (candidate.getAdSource()) {
                    case "xunfei": {
                        // Example: xunfei with interstitial_ad returns XunfeiInterstitialLoader,
                        // while xunfei with full_screen matches no branch, logs under
                        // "AbsBiddingExecutor" and returns null.
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new XunfeiSplashProvider(context, rInfo, handler, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new XunfeiRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new XunfeiInterstitialLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    }
                    // This case has no braces, but every branch returns, so nothing falls through
                    // into the ks case.
                    case "albevo":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new KySplashLoader(context, rInfo, handler, width, height, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            // Besides the albevo splash loader, this is the only loader in mode 0
                            // that is given width and height.
                            return new AlbevoRdFeedLoader(context, rInfo, extras, handler, width, height);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new KyInterstitialLoader(
                                    context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    case "ks": {
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new KsSplashLoader(context, rInfo, handler, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new KsRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new KsInterstitialLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "rd_interstitial_ad")) {
                            // Written with its package name because the simple name
                            // KsInterstitialLoader is already imported from the interstitial
                            // loader package. interstitial_ad and rd_interstitial_ad therefore
                            // build two distinct classes.
                            return new ad.ks.KsInterstitialLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "full_screen")) {
                            // full_screen is accepted only for ks, gdt and ocean_engine/GroMore,
                            // and any other source returns null for it.
                            return new KsFullScreenLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    }
                    case "gdt": {
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new GdtSplashLoader(context, rInfo, handler, slotId, extras);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new GdtRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new GdtInterstitialLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "full_screen")) {
                            return new GdtFullScreenLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    }
                    case "zhangyu": {
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new ZhangyuSplashProvider(context, rInfo, handler, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new ZhangyuRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new ZhangyuInterstitialLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    }
                    case "lx":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new LxSplashProvider(context, rInfo, handler, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new LxRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new LxInterstitialLoader(
                                    context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    case "oppo":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new OppoSplashLoader(context, rInfo, handler);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new OppoFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new OppoInterstitialLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    // qm has no feed loader, so a qm rd_feed_ad candidate logs and returns null.
                    case "qm":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new QmSplashLoader(context, rInfo, handler, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new QmInterstitialLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    // jad supports only splash and feed, and the splash loader is given the size
                    // and slot id.
                    case "jad": {
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new JadSplashLoader(context, rInfo, handler, width, height, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new JadFeedLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    }
                    case "tanx":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new TanxSplashLoader(context, rInfo, handler);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new TanxRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new TanxInterstitialLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    case "vivo":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new VivoSplashLoader(context, rInfo, handler);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new VivoRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new VivoInterstitialLoader(
                                    context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    // As in mode 1, baidu splash goes to ZalreVikLoader with width, height and
                    // slot id, while its feed and interstitial loaders get extras instead.
                    case "baidu":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new ZalreVikLoader(context, rInfo, handler, width, height, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new BaiduFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new BdInterstitialLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    // SplitGroMore supports only splash and interstitial. Its interstitial loader
                    // is GroMoreInterstitialLoader, not the ocean_engine one used by "GroMore".
                    case "SplitGroMore":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new GroMoreSplashAd(context, rInfo, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new GroMoreInterstitialLoader(
                                    context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    // ocean_engine and GroMore share the widest mapping, covering all five ad
                    // types. Their rd_interstitial_ad goes to OceanEngineLoader from the ad.ks
                    // package.
                    case "ocean_engine":
                    case "GroMore":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new OceanEngineSplashLoader(context, rInfo, handler, width, height, slotId);
                        } else if (Strings.equals(candidate.getAdType(), "rd_feed_ad")) {
                            return new OceanEngineRdFeedLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new OceanEngineInterstitialLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "rd_interstitial_ad")) {
                            return new OceanEngineLoader(context, rInfo, extras, handler);
                        } else if (Strings.equals(candidate.getAdType(), "full_screen")) {
                            return new OceanEngineFullScreenLoader(context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    // For any type other than launch_screen this returns null without writing a
                    // log entry, unlike the other sources.
                    case "Beizi":
                        if (Strings.equals(candidate.getAdType(), "launch_screen")) {
                            return new BeiziSplashLoader(this.context, rInfo, handler, width, height, slotId);
                        } else {
                            // 只实现了开屏
                            return null;
                        }
                    // sigmob appears only in mode 0 and only for interstitial_ad. In mode 1 it has
                    // no case and falls to that switch's default.
                    case "sigmob": {
                        if (Strings.equals(candidate.getAdType(), "interstitial_ad")) {
                            return new SigmobInterstitialLoader(
                                    context, rInfo, extras, handler);
                        } else {
                            LoaderLog.log("miss match ad type-->", candidate.getAdSource(),
                                    "AbsBiddingExecutor");
                            return null;
                        }
                    }

                    // Any source not listed above, including a differently cased spelling such as
                    // "beizi", is logged with its source value and gives null.
                    default:
                        LoaderLog.log("miss match source type-->", candidate.getAdSource(),
                                "AbsBiddingExecutor");
                        return null;
                }
        }
    }
}
