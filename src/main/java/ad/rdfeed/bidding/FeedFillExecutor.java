/*
 * Builds the ad loader for one candidate ad in a feed-filling strategy. The loader class is chosen
 * from the ad model's source string and its ad type string. The constructor that is called fixes
 * the executor type together with the context, the JSON config and the target size, and these stay
 * the same for every loader built later. createLoader, the FillExecutor factory override, takes a
 * handler, an ad model and a strategy id and returns a new loader; each loader gets this
 * executor's context and config, and some also get its width and height. Any combination it does
 * not map yields null, and most of those misses are written to LoaderLog.
 */
package ad.rdfeed.bidding;

import app.ad.nativeloader.KsDrawLoader;
import app.ad.nativeloader.OceanEngineDrawLoader;

import android.content.Context;
import android.os.Handler;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.QmRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.HuaweiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.FengLanRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.UmFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.GroMoreRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.strategy.IComponentCallback;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

import ad.feed.loader.KyFeedLoader;
import ad.feed.loader.GroMoreFeedLoader;
import ad.feed.loader.GdtFeedLoader;
import ad.feed.loader.LxFeedLoader;
import ad.feed.loader.TanxFeedLoader;
import ad.feed.loader.VivoFeedLoader;
import ad.feed.loader.KsFeedLoader;
import ad.feed.loader.QmFeedLoader;

import ad.feed.loader.OceanFeedLoader;
import ad.feed.loader.JadFeedLoader;
import ad.feed.loader.OppoFeedLoader;
import ad.feed.loader.BaiduFeedLoader;

import java.util.List;

import org.json.JSONObject;

public final class FeedFillExecutor extends FillExecutor {
    /**
     * Passed unchanged as the first argument to every loader this executor builds.
     */
    public final Context context;
    /**
     * Shared by every loader built by this executor; the executor itself never reads from it, it
     * only hands it on.
     */
    public final JSONObject config;
    /**
     * Target width handed to loaders that take a size. The first constructor derives it from the
     * screen; the other three store the caller's value as given. Being final, it is fixed for the
     * executor's lifetime.
     */
    public final float width;
    /**
     * Target height, set like width. Fewer loaders take it than take width, since some feed
     * loaders receive only the width.
     */
    public final float height;
    // 0: rd feed, 1: draw feed, 2: feed, otherwise mixed rd feed / feed
    public final int executorType;

    /**
     * Rd feed executor, type 0: only models whose ad type is rd_feed_ad get a loader. This is the
     * only constructor without size parameters, so the size is derived from the screen instead of
     * being supplied.
     */
    public FeedFillExecutor(Context context,
                            List<AdFloorModel> sources,
                            AdConfigModel adConfig,
                            JSONObject config,
                            String strategyId,
                            IComponentCallback callback) {
        super(sources, adConfig, strategyId, callback);
        this.executorType = 0;
        this.context = context;
        this.config = config;
        // Screen width minus a 24-dip margin, in whatever unit Screens returns. For example, if
        // dip2px(24.0F) returns 72 and getWidth returns 1080, width is 1008. It is computed once,
        // so a later screen or rotation change is not reflected in loaders built afterwards.
        this.width = Screens.getWidth(context) - Screens.dip2px(24.0F);
        // Fixed height, independent of the screen width. Among the rd feed loaders only
        // AlbevoRdFeedLoader receives width and height, so this value only matters for that
        // source.
        this.height = Screens.dip2px(82.0F);
    }

    /**
     * Draw executor, type 1: only feed_draw models get a loader. The three sized constructors take
     * the same parameter types and differ only in their order, so the argument order in the call
     * decides the executor type. Moving the callback or config to another position silently
     * selects a different type.
     */
    public FeedFillExecutor(Context context,
                            List<AdFloorModel> sources,
                            AdConfigModel adConfig,
                            String strategyId,
                            JSONObject config,
                            IComponentCallback callback,
                            float width,
                            float height) {
        super(sources, adConfig, strategyId, callback);
        // Type 1 routes createLoader to the draw branch, which knows only the ocean_engine and ks
        // sources.
        this.executorType = 1;
        this.context = context;
        this.config = config;
        this.width = width;
        this.height = height;
    }

    /**
     * Mixed executor, type 3: here width and height come just before the callback. createLoader
     * has no case 3, so this type always takes the default branch. That branch matches the source
     * first and then accepts rd_feed_ad, feed_ad or both, depending on the source.
     */
    public FeedFillExecutor(Context context,
                            List<AdFloorModel> sources,
                            AdConfigModel adConfig,
                            String strategyId,
                            JSONObject config,
                            float width,
                            float height,
                            IComponentCallback callback) {
        super(sources, adConfig, strategyId, callback);
        this.executorType = 3;
        this.context = context;
        this.config = config;
        this.width = width;
        this.height = height;
    }

    /**
     * Feed executor, type 2: only feed_ad models get a loader. Here width and height sit between
     * strategyId and config, which is what tells this overload apart from the draw and mixed ones.
     */
    public FeedFillExecutor(Context context,
                            List<AdFloorModel> sources,
                            AdConfigModel adConfig,
                            String strategyId,
                            float width,
                            float height,
                            JSONObject config,
                            IComponentCallback callback) {
        super(sources, adConfig, strategyId, callback);
        this.executorType = 2;
        this.context = context;
        this.config = config;
        this.height = height;
        this.width = width;
    }

    @Override
    public final ILoader createLoader(Handler __handler, AdModel adModel, String adStrategyId) {
        // A switch on a String throws NullPointerException when the value is null. A model with no
        // source therefore fails in the mixed branch, and in types 0 to 2 whenever its ad type
        // matches.
        String adSource = adModel.getAdSource();
        switch (executorType) {
            case 0:
                ILoader loader = null;
                // Type 0 accepts only rd_feed_ad; for any other type the source is not examined at
                // all and the result is null.
                if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                    // Source names match exactly and case-sensitively as written, so mixed-case
                    // keys such as FengLan, Mintegral and GroMore must arrive with exactly that
                    // casing.
                    switch (adSource) {
                        case "xunfei":
                            loader = new XunfeiRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "qm":
                            loader = new QmRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "gdt":
                            loader = new GdtRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "huawei":
                            loader = new HuaweiRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "FengLan":
                            loader = new FengLanRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "albevo":
                            // Of the rd feed loaders, only the albevo one receives the size. The
                            // others get context, strategy id, config and handler only.
                            loader = new AlbevoRdFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "jad":
                            // Fully qualified because the ad.feed.loader JadFeedLoader is imported
                            // under the same simple name; this is the rd feed class. The same
                            // applies to the baidu and oppo cases below.
                            loader = new com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "baidu":
                            loader = new com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "Mintegral":
                            loader = new MintegralRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "lx":
                            loader = new LxRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "zhangyu":
                            loader = new ZhangyuRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "ocean_engine":
                            loader = new OceanEngineRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "um":
                            // um is mapped only in this rd branch. The mixed branch has no um
                            // case, so a type 3 executor logs um as a source miss.
                            loader = new UmFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "oppo":
                            loader = new com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "vivo":
                            loader = new VivoRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "ks":
                            loader = new KsRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "tanx":
                            loader = new TanxRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "GroMore":
                            loader = new GroMoreRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        default:
                            LoaderLog.log("miss match source type-->", adSource, "AbsFillExecutor");
                            break;
                    }
                }
                // Null when the ad type is not rd_feed_ad, or when the source has no case above.
                return loader;
            case 2:
                ILoader loader1 = null;
                // Type 2 accepts only feed_ad; rd_feed_ad and feed_draw models return null here
                // without logging.
                if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                    switch (adSource) {
                        case "ks":
                            // The ks, tanx and gdt feed loaders receive the width only; lx, qm and
                            // baidu receive no size; the remaining feed loaders get both width and
                            // height.
                            loader1 = new KsFeedLoader(context, adStrategyId, config, __handler, width);
                            break;
                        case "albevo":
                            // In the feed branch the albevo source maps to KyFeedLoader, not to
                            // the albevo rd feed class used in type 0.
                            loader1 = new KyFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "tanx":
                            loader1 = new TanxFeedLoader(context, adStrategyId, config, __handler, width);
                            break;
                        case "gdt":
                            loader1 = new GdtFeedLoader(context, adStrategyId, config, __handler, width);
                            break;
                        case "lx":
                            loader1 = new LxFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "GroMore":
                            loader1 = new GroMoreFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "ocean_engine":
                            loader1 = new OceanFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "SplitGroMore":
                            // SplitGroMore and GroMore build the same GroMoreFeedLoader class with
                            // identical arguments, so they differ only in the source key.
                            loader1 = new GroMoreFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "jad":
                            loader1 = new JadFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "oppo":
                            // The unqualified name resolves to the imported ad.feed.loader
                            // OppoFeedLoader, which takes a size, unlike the rd variant in type 0,
                            // which takes none.
                            loader1 = new OppoFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "vivo":
                            loader1 = new VivoFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "qm":
                            loader1 = new QmFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        case "baidu":
                            loader1 = new BaiduFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        default:
                            LoaderLog.log("miss match source type-->", adSource, "AbsFillExecutor");
                            break;
                    }
                }
                // Null for a non-feed_ad model or an unmapped source.
                return loader1;
            case 1:
                ILoader loader2 = null;
                // Type 1 accepts only feed_draw, and only two sources serve it. Both draw loaders
                // get the width and height given to the draw constructor.
                if (Strings.equals(adModel.getAdType(), "feed_draw")) {
                    switch (adSource) {
                        case "ocean_engine":
                            loader2 = new OceanEngineDrawLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        case "ks":
                            loader2 = new KsDrawLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        default:
                            LoaderLog.log("miss match source type-->", adSource, "AbsFillExecutor");
                            break;
                    }
                }
                // Null for a non-feed_draw model or any source other than ocean_engine and ks.
                return loader2;
            default:
                ILoader loader3 = null;
                // The mixed branch reverses the order: the source is matched first and each case
                // then tests the ad type. An unknown source logs a source miss, while a known
                // source with a type it does not serve logs a type miss.
                switch (adSource) {
                    case "huawei":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new HuaweiRdFeedLoader(context, adStrategyId, config, __handler);
                            // The break inside the if is what skips the type-miss log below;
                            // without it, a successfully built loader would still be followed by a
                            // mismatch log line.
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "Mintegral":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new MintegralRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "xunfei":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            // For xunfei there is no type-miss log, so a non-rd type leaves
                            // loader3 null and falls to the shared break without a log entry.
                            loader3 = new XunfeiRdFeedLoader(context, adStrategyId, config, __handler);
                        }
                        break;
                    case "albevo":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            // Both albevo branches pass width and height, which for a type 3
                            // executor are the caller's values rather than the screen-derived
                            // ones.
                            loader3 = new AlbevoRdFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            // The feed_ad case is reached only when the rd_feed_ad test fails; it
                            // uses the same KyFeedLoader as type 2.
                            loader3 = new KyFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "zhangyu":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new ZhangyuRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "ks":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new KsRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            // Same width-only constructor as the ks case of the feed branch.
                            loader3 = new KsFeedLoader(context, adStrategyId, config, __handler, width);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "lx":
                        // feed_ad is tested before rd_feed_ad. The two are distinct strings, so
                        // this order does not change which loader is chosen.
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            loader3 = new LxFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new LxRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "qm":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new QmRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "gdt":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new GdtRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            // The gdt feed loader takes the width only, matching the feed branch.
                            loader3 = new GdtFeedLoader(context, adStrategyId, config, __handler, width);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "jad":
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            // The first jad test uses the imported feed class with a size; the
                            // second uses the fully qualified rd class without one.
                            loader3 = new JadFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "oppo":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            // The rd variant is tried first here, but since each model has a
                            // single ad type, at most one of these two tests can succeed.
                            loader3 = new OppoFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "tanx":
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            loader3 = new TanxFeedLoader(context, adStrategyId, config, __handler, width);
                            break;
                        }
                        // The rd_feed_ad type gets the Tanx rd feed loader; any other type is logged as a mismatch
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            TanxRdFeedLoader tanxLoader = new TanxRdFeedLoader(context, adStrategyId, config, __handler);
                            loader3 = tanxLoader;
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "vivo":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new VivoRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    // Neither baidu loader takes a size, so width and height have no effect for
                    // this source.
                    case "baidu":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            loader3 = new BaiduFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "SplitGroMore":
                        // SplitGroMore is served only as feed_ad in this branch; an rd_feed_ad
                        // model logs a type miss and returns null.
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            loader3 = new GroMoreFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "FengLan":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            // FengLan, like xunfei, has no type-miss log: a non-rd type returns
                            // null silently.
                            loader3 = new FengLanRdFeedLoader(context, adStrategyId, config, __handler);
                        }
                        break;
                    case "ocean_engine":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new OceanEngineRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            loader3 = new OceanFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    case "GroMore":
                        // GroMore serves both types: feed_ad gets the sized feed loader and
                        // rd_feed_ad gets the rd loader, which takes no size.
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            loader3 = new GroMoreFeedLoader(context, adStrategyId, config, __handler, width, height);
                            break;
                        }
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            loader3 = new GroMoreRdFeedLoader(context, adStrategyId, config, __handler);
                            break;
                        }
                        LoaderLog.log("miss match ad type-->", adSource, "AbsFillExecutor");
                        break;
                    default:
                        // Sources with no case in this branch, um among them, reach this log and
                        // leave loader3 null.
                        LoaderLog.log("miss match source type-->", adSource, "AbsFillExecutor");
                        break;
                }
                // This is null on any source or type miss.
                return loader3;
        }
    }
}
