/*
 * Builds the ad loader that a waterfall should run for one floor, choosing it from the floor's ad
 * type and ad source under one of four fixed modes. Each constructor passes the floor list, config
 * model, scene and callback to the base executor and stores a mode number, a context, a JSON
 * config and a width and height. createLoader reads those fields each time the base executor asks
 * for a loader and hands the matching loader the same context, scene, config and handler. When no
 * loader matches, it returns null, and for an unknown source it first writes a log entry.
 */
package ad.rdfeed.bidding;

import android.content.Context;
import android.os.Handler;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.rdfeed.loader.FengLanRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.GroMoreRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.HuaweiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.QmRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.UmFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.IComponentCallback;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

import app.ad.nativeloader.KsDrawLoader;
import app.ad.nativeloader.OceanEngineDrawLoader;

import ad.feed.loader.BaiduFeedLoader;
import ad.feed.loader.GdtFeedLoader;
import ad.feed.loader.GroMoreFeedLoader;
import ad.feed.loader.JadFeedLoader;
import ad.feed.loader.KsFeedLoader;
import ad.feed.loader.KyFeedLoader;
import ad.feed.loader.LxFeedLoader;
import ad.feed.loader.OceanFeedLoader;
import ad.feed.loader.OppoFeedLoader;
import ad.feed.loader.QmFeedLoader;

import ad.feed.loader.TanxFeedLoader;
import ad.feed.loader.VivoFeedLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * The mode is fixed per instance and is the only thing that sets which ad types createLoader
 * accepts: 0 only "rd_feed_ad", 1 only "feed_draw", 2 only "feed_ad", and 3 both "rd_feed_ad" and
 * "feed_ad" but never "feed_draw".
 */
public final class FeedWaterfallExecutor extends AbsWaterfallExecutor {
    /**
     * Passed to every loader this executor builds, so it must stay valid for as long as those
     * loaders run.
     */
    public final Context context;
    /**
     * The same JSON object reference is handed to every loader, whatever source or mode is chosen.
     */
    public final JSONObject config4;
    /**
     * Width and height are set once in a constructor and then passed to the loaders that take a
     * size; the order of these arguments differs from one loader call to the next.
     */
    public final float width;
    public final float height;
    /**
     * Selects the branch in createLoader: 0, 1 and 2 each have their own case, and any other
     * value, which here means 3, reaches the default branch.
     */
    public final int mode;

    // Render feed ads only, sized from the screen width
    public FeedWaterfallExecutor(Context context,
                                 List<AdFloorModel> modelList,
                                 AdConfigModel adConfigModel,
                                 JSONObject config,
                                 String scene,
                                 IComponentCallback callback) {
        // The four constructors are told apart only by the order of their parameters, so a caller
        // that swaps scene, config, the floats or the callback silently picks a different mode.
        super(modelList, adConfigModel, scene, callback);
        this.mode = 0;
        this.context = context;
        this.config4 = config;
        // The width leaves 24 dp of margin off the screen width. For example, if getWidth returns
        // 1080 and dip2px(24.0f) returns 72, the width is 1008.
        this.width = Screens.getWidth(context) - Screens.dip2px(24.0f);
        // The height is fixed at 82 dp whatever the screen size. This width and height pair is
        // used only by the one mode 0 loader that takes a size.
        this.height = Screens.dip2px(82.0f);
    }

    // Draw
    public FeedWaterfallExecutor(Context context,
                                 List<AdFloorModel> modelList,
                                 AdConfigModel adConfigModel,
                                 String scene,
                                 JSONObject config,
                                 IComponentCallback callback,
                                 float width,
                                 float height) {
        // Here scene comes before config and the callback comes before the two floats; this order
        // is what picks mode 1.
        super(modelList, adConfigModel, scene, callback);
        this.mode = 1;
        this.context = context;
        this.config4 = config;
        this.width = width;
        this.height = height;
    }

    // Feed
    public FeedWaterfallExecutor(Context context,
                                 List<AdFloorModel> modelList,
                                 AdConfigModel adConfigModel,
                                 String scene,
                                 float height,
                                 float width,
                                 JSONObject config,
                                 IComponentCallback callback) {
        // Here the height float comes before the width float and config follows them; this order
        // is what picks mode 2.
        super(modelList, adConfigModel, scene, callback);
        this.mode = 2;
        this.context = context;
        this.config4 = config;
        this.width = width;
        this.height = height;
    }

    // Render feed and feed ads
    public FeedWaterfallExecutor(Context context,
                                 List<AdFloorModel> modelList,
                                 AdConfigModel adConfigModel,
                                 String scene,
                                 JSONObject config,
                                 float width,
                                 float height,
                                 IComponentCallback callback) {
        super(modelList, adConfigModel, scene, callback);
        // Mode 3 takes width before height, with config before them and the callback last. The
        // values land in the same fields as in the other modes.
        this.mode = 3;
        this.context = context;
        this.config4 = config;
        this.height = height;
        this.width = width;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final ILoader createLoader(Handler handler, AdModel adModel, String scene) {
        // The source string is used as a switch key below. A null source makes a Java string
        // switch throw NullPointerException, so in mode 3 every floor must carry a source, and in
        // the other modes only floors whose ad type matches.
        String sourceType = adModel.getAdSource();
        switch (mode) {
            case 0:
                // A floor with any other ad type skips the switch and gets null with no log entry;
                // only an unknown source is logged.
                if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                    switch (sourceType) {
                        case "albevo":
                            return new AlbevoRdFeedLoader(context, scene, config4, handler, width, height);
                        case "jad":
                            // Fully qualified because the simple name JadFeedLoader is already
                            // imported from ad.feed.loader for the mode 2 feed loader; the same
                            // holds for the two other qualified names in this file.
                            return new com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader(context, scene, config4, handler);
                        case "gdt":
                            return new GdtRdFeedLoader(context, scene, config4, handler);
                        case "GroMore":
                            return new GroMoreRdFeedLoader(context, scene, config4, handler);
                        case "ocean_engine":
                            return new OceanEngineRdFeedLoader(context, scene, config4, handler);
                        case "ks":
                            return new KsRdFeedLoader(context, scene, config4, handler);
                        case "baidu":
                            return new com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader(context, scene, config4, handler);
                        case "zhangyu":
                            return new ZhangyuRdFeedLoader(context, scene, config4, handler);
                        case "lx":
                            return new LxRdFeedLoader(context, scene, config4, handler);
                        case "um":
                            return new UmFeedLoader(context, scene, config4, handler);
                        case "xunfei":
                            return new XunfeiRdFeedLoader(context, scene, config4, handler);
                        case "tanx":
                            return new TanxRdFeedLoader(context, scene, config4, handler);
                        case "huawei":
                            return new HuaweiRdFeedLoader(context, scene, config4, handler);
                        case "vivo":
                            return new VivoRdFeedLoader(context, scene, config4, handler);
                        case "oppo":
                            return new com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader(context, scene, config4, handler);
                        case "FengLan":
                            return new FengLanRdFeedLoader(context, scene, config4, handler);
                        case "qm":
                            return new QmRdFeedLoader(context, scene, config4, handler);
                        case "Mintegral":
                            return new MintegralRdFeedLoader(context, scene, config4, handler);
                        default:
                            // The tag is the base class name rather than this class, so log
                            // searches for these misses should use that string.
                            LoaderLog.log("miss match source type-->", sourceType,
                                    "AbsWaterfallExecutor");
                            break;
                    }
                }
                // Without this break, control would fall into case 1 and run its ad type check as
                // well.
                break;
            case 1:
                // Only two sources are handled for this type, and both receive the stored width
                // and height, which mode 1 takes straight from its caller.
                if (Strings.equals(adModel.getAdType(), "feed_draw")) {
                    switch (sourceType) {
                        case "ocean_engine":
                            return new OceanEngineDrawLoader(context, scene, config4, handler, width, height);
                        case "ks":
                            return new KsDrawLoader(context, scene, config4, handler, width, height);
                        default:
                            LoaderLog.log("miss match source type-->", sourceType,
                                    "AbsWaterfallExecutor");
                            break;
                    }
                }
                break;
            case 2:
                // Most feed loaders in this branch are given a size, some as one float and some as
                // two. The others take only context, scene, config and handler.
                if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                    switch (sourceType) {
                        case "gdt":
                            return new GdtFeedLoader(context, scene, config4, handler, height);
                        // This key and "GroMore" below build the same loader class with the same
                        // arguments in this mode.
                        case "SplitGroMore":
                            return new GroMoreFeedLoader(context, scene, config4, handler, height, width);
                        case "ocean_engine":
                            return new OceanFeedLoader(context, scene, config4, handler, height, width);
                        case "ks":
                            return new KsFeedLoader(context, scene, config4, handler, height);
                        case "baidu":
                            return new BaiduFeedLoader(context, scene, config4, handler);
                        case "qm":
                            return new QmFeedLoader(context, scene, config4, handler);
                        case "lx":
                            return new LxFeedLoader(context, scene, config4, handler);
                        case "jad":
                            return new JadFeedLoader(context, scene, config4, handler, height, width);
                        case "albevo":
                            // The "albevo" source maps to the KyFeedLoader class for this ad type,
                            // not to a class with the source name.
                            return new KyFeedLoader(context, scene, config4, handler, height, width);
                        case "tanx":
                            return new TanxFeedLoader(context, scene, config4, handler, height);
                        case "vivo":
                            return new VivoFeedLoader(context, scene, config4, handler, height, width);
                        case "oppo":
                            return new OppoFeedLoader(context, scene, config4, handler, height, width);
                        case "GroMore":
                            return new GroMoreFeedLoader(context, scene, config4, handler, height, width);
                        default:
                            LoaderLog.log("miss match source type-->", sourceType,
                                    "AbsWaterfallExecutor");
                            break;
                    }
                }
                break;
            // Reached for mode 3, or for any mode value outside 0 to 2. Here the source is matched
            // first and the ad type second, the reverse of the other modes.
            default:
                switch (sourceType) {
                    case "albevo":
                        // Checking rd_feed_ad first does not change the result, because a single
                        // floor has only one ad type and the two checks cannot both hold.
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new AlbevoRdFeedLoader(context, scene, config4, handler, width, height);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new KyFeedLoader(context, scene, config4, handler, width, height);
                        }
                        // Reached only when this source's floor has an ad type other than the ones
                        // checked above, such as "feed_draw". The break then leads to the null
                        // return.
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "ks":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new KsRdFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new KsFeedLoader(context, scene, config4, handler, width);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "baidu":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new BaiduFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "gdt":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new GdtRdFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new GdtFeedLoader(context, scene, config4, handler, width);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "xunfei":
                        // Unlike most sources in this branch, a type other than rd_feed_ad here
                        // breaks with no log entry, so such floors fail without a log line.
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new XunfeiRdFeedLoader(context, scene, config4, handler);
                        }
                        break;
                    case "zhangyu":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new ZhangyuRdFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "lx":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new LxRdFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new LxFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "qm":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new QmRdFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "jad":
                        // In this mode this source has only the feed_ad loader; an rd_feed_ad
                        // floor for it is logged and gets null, even though mode 0 builds a loader
                        // for it.
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new JadFeedLoader(context, scene, config4, handler, width, height);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "huawei":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new HuaweiRdFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    // Tanx serves both rd_feed_ad and feed_ad. Any other type is logged and
                    // yields null.
                    case "tanx":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new TanxRdFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new TanxFeedLoader(context, scene, config4, handler, width);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "vivo":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new VivoRdFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new VivoFeedLoader(context, scene, config4, handler, width, height);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "ocean_engine":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new OceanEngineRdFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new OceanFeedLoader(context, scene, config4, handler, width, height);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    // Accepts only feed_ad. The next case builds the same feed loader for feed_ad
                    // and also accepts rd_feed_ad.
                    case "SplitGroMore":
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new GroMoreFeedLoader(context, scene, config4, handler, width, height);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "GroMore":
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            // Here feed_ad is checked before rd_feed_ad, the reverse of most
                            // cases. Either order gives the same result, because only one type can
                            // match.
                            return new GroMoreFeedLoader(context, scene, config4, handler, width, height);
                        }
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new GroMoreRdFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "Mintegral":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new MintegralRdFeedLoader(context, scene, config4, handler);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "oppo":
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader(context, scene, config4, handler);
                        }
                        if (Strings.equals(adModel.getAdType(), "feed_ad")) {
                            return new OppoFeedLoader(context, scene, config4, handler, width, height);
                        }
                        LoaderLog.log("miss match ad type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                    case "FengLan":
                        // Like the other unlogged case above, this branch breaks with no log entry
                        // when the ad type is not rd_feed_ad.
                        if (Strings.equals(adModel.getAdType(), "rd_feed_ad")) {
                            return new FengLanRdFeedLoader(context, scene, config4, handler);
                        }
                        break;
                    default:
                        // An unknown source in mode 3 is logged once here, whatever the ad type.
                        LoaderLog.log("miss match source type-->", sourceType,
                                "AbsWaterfallExecutor");
                        break;
                }
                break;
        }
        // Reached for every unmatched ad type or source in every mode. The caller gets null, never
        // an exception from this method, except for the null-source case noted above.
        return null;
    }
}
