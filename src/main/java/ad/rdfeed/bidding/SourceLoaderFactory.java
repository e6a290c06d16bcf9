/*
 * Builds the per-source ad loader that the bidding executor requests for each AdModel, drawing on
 * one of four catalogs: plain feed, feed draw, self-rendered feed, or a mixed catalog. The
 * constructor chosen fixes the mode and the loader size once, and createLoader then sends every
 * request through that mode's catalog. Each catalog matches the ad type and ad source strings and
 * returns a new loader built from the shared context, scene, config JSON and handler. An unmatched
 * pair yields null, in some cases with a log entry. Width and height reach only those loaders
 * whose constructors take them.
 */
package ad.rdfeed.bidding;

import android.content.Context;
import android.os.Handler;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.GroMoreRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.QmRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.IComponentCallback;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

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
import ad.feed.loader.TtFeedLoader;
import ad.feed.loader.VivoFeedLoader;

import app.ad.nativeloader.KsDrawLoader;
import app.ad.nativeloader.OceanEngineDrawLoader;

import java.util.List;

import org.json.JSONObject;

public final class SourceLoaderFactory extends AbsBiddingExecutor {

    /**
     * Handed to every loader; in mode 0 it is also used to read the screen width.
     */
    public final Context context;
    /**
     * Size given to loaders that accept it. Mode 0 derives it from the screen, and the other modes
     * take it from the caller.
     */
    public final float width;
    public final float height;
    /**
     * Extra configuration JSON, passed as-is to every loader constructor.
     */
    public final JSONObject config3;
    // 加载器分派模式
    public final int mode;

    /**
     * Mode 0 constructor, used by RdFeedBiddingStrategy: it serves self-rendered feed loaders only
     * and takes its size from the screen rather than from arguments.
     */
    public SourceLoaderFactory(Context context, List<AdFloorModel> floors, AdConfigModel request, JSONObject config3, String scene, IComponentCallback ic) {
        super(floors, request, scene, ic);
        this.mode = 0;
        this.context = context;
        this.config3 = config3;
        // The screen width is read once, at construction, less the value Screens.dip2px returns
        // for 24; the height is Screens.dip2px of 82. Neither is recomputed later.
        this.width = Screens.getWidth(context) - Screens.dip2px(24.0F);
        this.height = Screens.dip2px(82.0F);
    }

    /**
     * The three remaining constructors differ only in parameter order, and that order alone
     * selects the mode. This one takes (scene, JSON, callback, width, height) and gives mode 1,
     * feed draw loaders.
     */
    public SourceLoaderFactory(Context context, List<AdFloorModel> floors, AdConfigModel request, String scene, JSONObject config3, IComponentCallback ic, float width, float height) {
        super(floors, request, scene, ic);
        this.mode = 1;
        this.context = context;
        this.config3 = config3;
        this.width = width;
        this.height = height;
    }

    /**
     * (scene, width, height, JSON, callback) gives mode 2, plain feed loaders.
     */
    public SourceLoaderFactory(Context context, List<AdFloorModel> floors, AdConfigModel request, String scene, float width, float height, JSONObject config, IComponentCallback ic) {
        super(floors, request, scene, ic);
        this.mode = 2;
        this.context = context;
        this.width = width;
        this.height = height;
        this.config3 = config;
    }

    /**
     * (scene, JSON, width, height, callback) gives mode 3, the mixed catalog. Passing the same
     * arguments in another overload's order silently changes which loaders are built.
     */
    public SourceLoaderFactory(Context context, List<AdFloorModel> floors, AdConfigModel request, String scene, JSONObject config3, float width, float height, IComponentCallback ic) {
        super(floors, request, scene, ic);
        this.mode = 3;
        this.context = context;
        this.config3 = config3;
        this.height = height;
        this.width = width;
    }

    @Override
    public final ILoader createLoader(Handler handler, AdModel adModel, String scene) {
        ILoader loader = null;
        // Only 0 to 3 are ever assigned to the final mode field, so default is reached only by
        // mode 3. Example: in mode 2, an AdModel of type rd_feed_ad returns null, because
        // createFeedLoader accepts only feed_ad.
        switch (mode) {
            case 0:
                loader = createRdFeedLoader(handler, adModel, scene);
                break;
            case 1:
                loader = createFeedDrawLoader(handler, adModel, scene);
                break;
            case 2:
                loader = createFeedLoader(handler, adModel, scene);
                break;
            default:
                loader = createMixedLoader(handler, adModel, scene);
                break;
        }

        return loader;
    }

    private ILoader createFeedLoader(Handler handler, AdModel adModel, String scene) {
        ILoader loader = null;
        String adType = adModel.getAdType();
        String adSource = adModel.getAdSource();
        // The type gate runs before the source switch, so a wrong type returns null without any
        // log entry.
        if (!Strings.equals(adType, "feed_ad")) {
            return null;
        }

        // adSource must not be null, because a switch on a null String throws NullPointerException
        // instead of reaching default. Keys are case-sensitive, so "gromore" does not match
        // "GroMore".
        switch (adSource) {
            case "tanx":
                // tanx, gdt and ks receive only the width; baidu, lx and qm receive no size; every
                // other source here gets both.
                loader = new TanxFeedLoader(context, scene, config3, handler, width);
                break;
            case "oppo":
                loader = new OppoFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "vivo":
                loader = new VivoFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "albevo":
                loader = new KyFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "GroMore":
                loader = new GroMoreFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "SplitGroMore":
                // SplitGroMore is served by TtFeedLoader, not by GroMoreFeedLoader.
                loader = new TtFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "ocean_engine":
                loader = new OceanFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "gdt":
                loader = new GdtFeedLoader(context, scene, config3, handler, width);
                break;
            case "ks":
                loader = new KsFeedLoader(context, scene, config3, handler, width);
                break;
            case "jad":
                loader = new JadFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "baidu":
                loader = new BaiduFeedLoader(context, scene, config3, handler);
                break;
            case "lx":
                loader = new LxFeedLoader(context, scene, config3, handler);
                break;
            case "qm":
                loader = new QmFeedLoader(context, scene, config3, handler);
                break;
            default:
                // An unknown source is logged, and loader stays null.
                LoaderLog.log("miss match source type-->", adSource, "AbsBiddingExecutor");
                break;
        }

        return loader;
    }

    private ILoader createFeedDrawLoader(Handler handler, AdModel adModel, String scene) {
        ILoader loader = null;
        String adType = adModel.getAdType();
        String adSource = adModel.getAdSource();
        // Only feed_draw requests pass. Just two sources are supported, and both get width and
        // height.
        if (!Strings.equals(adType, "feed_draw")) {
            return null;
        }

        switch (adSource) {
            case "ocean_engine":
                // The draw loaders come from app.ad.nativeloader rather than from either feed
                // loader package.
                loader = new OceanEngineDrawLoader(context, scene, config3, handler, width, height);
                break;
            case "ks":
                loader = new KsDrawLoader(context, scene, config3, handler, width, height);
                break;
            default:
                LoaderLog.log("miss match source type-->", adSource, "AbsBiddingExecutor");
                break;
        }

        return loader;
    }

    /**
     * Of the rd_feed_ad loaders, only albevo receives the width and height.
     */
    private ILoader createRdFeedLoader(Handler handler, AdModel adModel, String scene) {
        ILoader loader = null;
        String adType = adModel.getAdType();
        String adSource = adModel.getAdSource();
        // As in the feed catalog, a wrong type returns null before any source is examined and
        // without logging.
        if (!Strings.equals(adType, "rd_feed_ad")) {
            return null;
        }

        switch (adSource) {
            case "baidu":
                // The fully qualified names pick the self-rendered classes that share simple names
                // with the imported ad.feed.loader BaiduFeedLoader, OppoFeedLoader and
                // JadFeedLoader; the same holds for the oppo and jad cases below.
                loader = new com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader(context, scene, config3, handler);
                break;
            case "tanx":
                loader = new TanxRdFeedLoader(context, scene, config3, handler);
                break;
            case "oppo":
                loader = new com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader(context, scene, config3, handler);
                break;
            case "ks":
                loader = new KsRdFeedLoader(context, scene, config3, handler);
                break;
            case "albevo":
                loader = new AlbevoRdFeedLoader(context, scene, config3, handler, width, height);
                break;
            case "ocean_engine":
                loader = new OceanEngineRdFeedLoader(context, scene, config3, handler);
                break;
            case "GroMore":
                loader = new GroMoreRdFeedLoader(context, scene, config3, handler);
                break;
            case "lx":
                loader = new LxRdFeedLoader(context, scene, config3, handler);
                break;
            case "qm":
                loader = new QmRdFeedLoader(context, scene, config3, handler);
                break;
            case "gdt":
                loader = new GdtRdFeedLoader(context, scene, config3, handler);
                break;
            case "vivo":
                loader = new VivoRdFeedLoader(context, scene, config3, handler);
                break;
            case "jad":
                loader = new com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader(context, scene, config3, handler);
                break;
            case "xunfei":
                loader = new XunfeiRdFeedLoader(context, scene, config3, handler);
                break;
            case "zhangyu":
                loader = new ZhangyuRdFeedLoader(context, scene, config3, handler);
                break;
            default:
                // Sources such as SplitGroMore that the feed catalog knows but this one does not
                // end here, logged and returning null.
                LoaderLog.log("miss match source type-->", adSource, "AbsBiddingExecutor");
                break;
        }

        return loader;
    }

    // 先按广告源分派，再按广告类型选择加载器
    private ILoader createMixedLoader(Handler handler, AdModel adModel, String scene) {
        ILoader loader = null;
        String adType = adModel.getAdType();
        String adSource = adModel.getAdSource();

        // No type is checked up front, so each source branch accepts only the types it tests and
        // feed_draw is never served here. Example: source ks with type feed_ad gives KsFeedLoader
        // with the width, while rd_feed_ad gives KsRdFeedLoader with no size.
        switch (adSource) {
            case "xunfei":
                // xunfei serves only rd_feed_ad. Unlike most branches, it returns null for any
                // other type without logging.
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new XunfeiRdFeedLoader(context, scene, config3, handler);
                }
                break;
            case "albevo":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new AlbevoRdFeedLoader(context, scene, config3, handler, width, height);
                } else if (Strings.equals(adType, "feed_ad")) {
                    // albevo feed_ad uses KyFeedLoader, the same class the plain feed catalog
                    // picks for this source.
                    loader = new KyFeedLoader(context, scene, config3, handler, width, height);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            // zhangyu and qm accept only rd_feed_ad, while SplitGroMore further down accepts only
            // feed_ad.
            case "zhangyu":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new ZhangyuRdFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "ks":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new KsRdFeedLoader(context, scene, config3, handler);
                } else if (Strings.equals(adType, "feed_ad")) {
                    loader = new KsFeedLoader(context, scene, config3, handler, width);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "lx":
                if (Strings.equals(adType, "feed_ad")) {
                    loader = new LxFeedLoader(context, scene, config3, handler);
                } else if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new LxRdFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "qm":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new QmRdFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            // Every two-type branch builds the same classes, with the same size arguments, that
            // createFeedLoader and createRdFeedLoader build for that source.
            case "gdt":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new GdtRdFeedLoader(context, scene, config3, handler);
                } else if (Strings.equals(adType, "feed_ad")) {
                    loader = new GdtFeedLoader(context, scene, config3, handler, width);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "jad":
                if (Strings.equals(adType, "feed_ad")) {
                    loader = new JadFeedLoader(context, scene, config3, handler, width, height);
                } else if (Strings.equals(adType, "rd_feed_ad")) {
                    // Both jad branches build a class named JadFeedLoader; the fully qualified one
                    // is the self-rendered variant.
                    loader = new com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "oppo":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader(context, scene, config3, handler);
                } else if (Strings.equals(adType, "feed_ad")) {
                    loader = new OppoFeedLoader(context, scene, config3, handler, width, height);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "tanx":
                // Because tanx tests only for feed_ad, this branch never returns null, whatever
                // the type.
                if (Strings.equals(adType, "feed_ad")) {
                    loader = new TanxFeedLoader(context, scene, config3, handler, width);
                } else {
                    // 非 feed_ad 时仍创建自渲染加载器，同时记录类型不匹配
                    TanxRdFeedLoader tanxLoader = new TanxRdFeedLoader(context, scene, config3, handler);
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                    loader = tanxLoader;
                }
                break;
            case "vivo":
                if (Strings.equals(adType, "feed_ad")) {
                    loader = new VivoFeedLoader(context, scene, config3, handler, width, height);
                } else if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new VivoRdFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "baidu":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader(context, scene, config3, handler);
                } else if (Strings.equals(adType, "feed_ad")) {
                    loader = new BaiduFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "SplitGroMore":
                if (Strings.equals(adType, "feed_ad")) {
                    loader = new TtFeedLoader(context, scene, config3, handler, width, height);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "ocean_engine":
                if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new OceanEngineRdFeedLoader(context, scene, config3, handler);
                } else if (Strings.equals(adType, "feed_ad")) {
                    loader = new OceanFeedLoader(context, scene, config3, handler, width, height);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            case "GroMore":
                if (Strings.equals(adType, "feed_ad")) {
                    loader = new GroMoreFeedLoader(context, scene, config3, handler, width, height);
                } else if (Strings.equals(adType, "rd_feed_ad")) {
                    loader = new GroMoreRdFeedLoader(context, scene, config3, handler);
                } else {
                    LoaderLog.log("miss match ad type-->", adSource, "AbsBiddingExecutor");
                }
                break;
            default:
                // Sources outside this list are logged and yield null, and the type is never
                // looked at.
                LoaderLog.log("miss match source type-->", adSource, "AbsBiddingExecutor");
                break;
        }

        // loader is null for every unmatched source or type, except under tanx.
        return loader;
    }
}
