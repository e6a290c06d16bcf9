/*
 * Builds ad loaders for a FillExecutor by picking a concrete ILoader class from each AdModel's
 * source and ad type strings. The int type given at construction selects one of four lookup tables
 * in createLoader: 0 covers interstitial_ad, rd_feed_ad and rd_interstitial_ad; 1 looks at the
 * source alone; 2 covers interstitial_ad only; any other value covers reward_video, full_screen
 * and interstitial_ad. The Context and extras JSON held by the factory go unchanged into each
 * loader, together with the Handler and posId of the call. A source and type pair with no entry
 * yields null, usually after a log line.
 */
package ad.fill;

import android.content.Context;
import android.os.Handler;

import ad.reward.loader.GdtRewardLoader;
import ad.reward.loader.HuaweiRewardLoader;
import ad.reward.loader.SplitGroMoreRewardLoader;
import ad.reward.loader.KsRewardLoader;
import ad.reward.loader.LxRewardAdapter;
import ad.reward.loader.MintegralRewardLoader;
import ad.reward.loader.OceanEngineRewardLoader;
import ad.reward.loader.OppoRewardLoader;
import ad.reward.loader.QmRewardLoader;
import ad.reward.loader.SigmobRewardLoader;
import ad.reward.loader.TanxRewardLoader;
import ad.reward.loader.ZhangyuRewardAdapter;
import ad.reward.loader.BaiduRewardLoader;

import app.ad.oceanengine.GdtFullScreenLoader;
import app.ad.oceanengine.KsFullScreenLoader;
import app.ad.oceanengine.OceanEngineFullScreenLoader;

import ad.ks.OceanEngineLoader;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.interstitial.loader.BdInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.TanxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GdtInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.BeiziInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.XunfeiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KsInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LxInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.ZhangyuInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.QmInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.SigmobInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.VivoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.GroMoreInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OceanEngineInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.OppoInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.HuaweiInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.KyInterstitialLoader;
import com.albevo.combine.core.base.interstitial.loader.LoaderLog;
import com.albevo.combine.core.base.rdfeed.loader.GdtRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.QmRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.AlbevoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.XunfeiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.BaiduFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.KsRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.TanxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.VivoRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OceanEngineRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.OppoFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.LxRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.ZhangyuRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.HuaweiRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.FengLanRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.MintegralRdFeedLoader;
import com.albevo.combine.core.base.rdfeed.loader.JadFeedLoader;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

import java.util.List;

import org.json.JSONObject;

/**
 * All fields are final and set once in the constructor, so createLoader keeps no state between
 * calls and builds a new loader object each time a pair matches.
 */
public final class LoaderFactory extends FillExecutor {

    // selects which family of ad types this factory creates loaders for
    public final int type;
    /**
     * Every loader built here receives it as its first argument, and the albevo rd_feed_ad branch
     * also reads the screen size from it.
     */
    public final Context context;
    /**
     * The factory never reads this JSON itself; it is handed as-is to every loader constructor.
     */
    public final JSONObject extras;

    /**
     * Only the model list, config, posId and dispatcher go to FillExecutor; context, extras and
     * type stay here for createLoader. Note that posId comes before extras in this parameter list.
     */
    public LoaderFactory(Context context, List<AdFloorModel> modelList, AdConfigModel adConfig, String posId, JSONObject extras, IComponentCallback dispatcher, int type) {
        super(modelList, adConfig, posId, dispatcher);
        this.type = type;
        this.context = context;
        this.extras = extras;
    }

    /**
     * Each loader gets the posId passed to this call, not the one given to the constructor, plus
     * the stored context and extras and the given handler. The switch on type runs on every call;
     * a match returns a new loader, and every path with no match ends in a null return.
     */
    @Override
    public final ILoader createLoader(Handler handler, AdModel adModel, String posId) {
        switch (type) {
            // Type 0 tests three ad types in turn. A model whose ad type is none of
            // interstitial_ad, rd_feed_ad or rd_interstitial_ad skips every chain and every log
            // and reaches the return null below.
            case 0:
                String source = adModel.getAdSource();
                String adType = adModel.getAdType();
                if (Strings.equals(adType, "interstitial_ad")) {
                    if (Strings.equals(source, "gdt")) {
                        return new GdtInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "ks")) {
                        return new KsInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "ocean_engine")
                            || Strings.equals(source, "GroMore")) {
                        // Both ocean_engine and GroMore map to the same OceanEngine loader, while
                        // SplitGroMore further down is the source that gets
                        // GroMoreInterstitialLoader.
                        return new OceanEngineInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "baidu")) {
                        return new BdInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "qm")) {
                        return new QmInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "sigmob")) {
                        return new SigmobInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "oppo")) {
                        return new OppoInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "vivo")) {
                        return new VivoInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "lx")) {
                        return new LxInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "SplitGroMore")) {
                        return new GroMoreInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "zhangyu")) {
                        return new ZhangyuInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "xunfei")) {
                        return new XunfeiInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "tanx")) {
                        return new TanxInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "Beizi")) {
                        return new BeiziInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "huawei")) {
                        return new HuaweiInterstitialLoader(context, posId, extras, handler);
                    }
                    // An unmatched interstitial source is logged through CombineLog as an error,
                    // while the other branches use LoaderLog. Type 0 has no "albevo" interstitial
                    // entry, so that source ends here, whereas type 2 and the default branch build
                    // KyInterstitialLoader for it.
                    CombineLog.logTaggedError("AbsFillExecutor", "miss match source type-->" + source);
                } else if (Strings.equals(adType, "rd_feed_ad")) {
                    // The rd_feed_ad table is not a copy of the interstitial one: it adds FengLan,
                    // Mintegral, jad and albevo, and has no sigmob, SplitGroMore or Beizi entry,
                    // so those three sources reach the log below and return null.
                    if (Strings.equals(source, "gdt")) {
                        return new GdtRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "ocean_engine")
                            || Strings.equals(source, "GroMore")) {
                        return new OceanEngineRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "ks")) {
                        return new KsRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "baidu")) {
                        return new BaiduFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "qm")) {
                        return new QmRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "tanx")) {
                        return new TanxRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "oppo")) {
                        return new OppoFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "vivo")) {
                        return new VivoRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "lx")) {
                        return new LxRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "zhangyu")) {
                        return new ZhangyuRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "xunfei")) {
                        return new XunfeiRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "huawei")) {
                        return new HuaweiRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "ks")) {
                        return new KsRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "FengLan")) {
                        return new FengLanRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "Mintegral")) {
                        return new MintegralRdFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "jad")) {
                        return new JadFeedLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "albevo")) {
                        // Only this loader takes extra size arguments: the full value from
                        // Screens.getWidth and half of Screens.getHeight as a float. For example,
                        // a width of 1080 and a height of 2340 give 1080 and 1170.0f.
                        return new AlbevoRdFeedLoader(context, posId, extras, handler, Screens.getWidth(context), Screens.getHeight(context) / 2.0f);
                    }
                    // After logging, control leaves the if chain and reaches the shared return
                    // null of type 0.
                    LoaderLog.log("miss match source type-->", source, "AbsFillExecutor");
                } else if (Strings.equals(adModel.getAdType(), "rd_interstitial_ad")) {
                    if (Strings.equals(source, "ocean_engine")) {
                        return new OceanEngineLoader(context, posId, extras, handler);
                    } else if (Strings.equals(source, "ks")) {
                        // The fully qualified name is needed because the imported combine-core
                        // KsInterstitialLoader has the same simple name; this branch must build
                        // the ad.ks class instead.
                        return new ad.ks.KsInterstitialLoader(context, posId, extras, handler);
                    }
                    // A miss here is logged the same way as a rd_feed_ad miss before falling
                    // through to return null.
                    LoaderLog.log("miss match source type-->", source, "AbsFillExecutor");
                }
                return null;
            // Type 1 never looks at the ad type. A Java switch on a String throws
            // NullPointerException when getAdSource() returns null, so a null source never reaches
            // the default log here.
            case 1:
                switch (adModel.getAdSource()) {
                    case "ocean_engine":
                        return new OceanEngineLoader(context, posId, extras, handler);
                    case "ks":
                        return new ad.ks.KsInterstitialLoader(context, posId, extras, handler);
                    default:
                        // The source is read a second time for the message because this branch
                        // keeps no local copy of it.
                        LoaderLog.log("miss match source type-->", adModel.getAdSource(), "AbsFillExecutor");
                        return null;
                }
            // Type 2 handles only "interstitial_ad". Every other ad type returns null with no log.
            // Its source list is type 0's interstitial list plus "albevo".
            case 2:
                // The source is read before the ad type test, but it is used only when the type is
                // interstitial_ad.
                String interstitialSource = adModel.getAdSource();
                if (Strings.equals(adModel.getAdType(), "interstitial_ad")) {
                    if (Strings.equals(interstitialSource, "gdt")) {
                        return new GdtInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "ks")) {
                        return new KsInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "ocean_engine")
                            || Strings.equals(interstitialSource, "GroMore")) {
                        return new OceanEngineInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "baidu")) {
                        return new BdInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "albevo")) {
                        // This albevo entry builds the Ky loader; the same source under type 0
                        // interstitial is logged as a miss instead.
                        return new KyInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "qm")) {
                        return new QmInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "sigmob")) {
                        return new SigmobInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "oppo")) {
                        return new OppoInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "vivo")) {
                        return new VivoInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "lx")) {
                        return new LxInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "zhangyu")) {
                        return new ZhangyuInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "xunfei")) {
                        return new XunfeiInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "SplitGroMore")) {
                        return new GroMoreInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "tanx")) {
                        return new TanxInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "Beizi")) {
                        return new BeiziInterstitialLoader(context, posId, extras, handler);
                    } else if (Strings.equals(interstitialSource, "huawei")) {
                        return new HuaweiInterstitialLoader(context, posId, extras, handler);
                    }
                    // The miss is logged as a tagged error, the same way as in type 0, then the
                    // switch case ends in return null.
                    CombineLog.logTaggedError("AbsFillExecutor", "miss match source type-->" + interstitialSource);
                }
                return null;
            // Any type value other than 0, 1 or 2 lands here, negatives included. The ad type is
            // tested first with Strings.equals, and only then is the source switched on, so a null
            // source throws NullPointerException only when the ad type matched one of the three
            // tables.
            default:
                String source1 = adModel.getAdSource();
                String adType1 = adModel.getAdType();
                // In each table a matching source returns at once; the default case only logs, and
                // with nothing after the switch in this branch, control falls to the return null
                // at the end.
                if (Strings.equals(adType1, "reward_video")) {
                    switch (adModel.getAdSource()) {
                        // The case labels are compared exactly as written, so Mintegral and
                        // GroMore must arrive with that capitalisation to match.
                        case "huawei":
                            return new HuaweiRewardLoader(context, posId, extras, handler);
                        case "Mintegral":
                            return new MintegralRewardLoader(context, posId, extras, handler);
                        case "sigmob":
                            return new SigmobRewardLoader(context, posId, extras, handler);
                        case "zhangyu":
                            return new ZhangyuRewardAdapter(context, posId, extras, handler);
                        case "ks":
                            return new KsRewardLoader(context, posId, extras, handler);
                        case "lx":
                            return new LxRewardAdapter(context, posId, extras, handler);
                        case "qm":
                            return new QmRewardLoader(context, posId, extras, handler);
                        case "gdt":
                            return new GdtRewardLoader(context, posId, extras, handler);
                        case "oppo":
                            return new OppoRewardLoader(context, posId, extras, handler);
                        case "tanx":
                            return new TanxRewardLoader(context, posId, extras, handler);
                        case "baidu":
                            return new BaiduRewardLoader(context, posId, extras, handler);
                        case "SplitGroMore":
                            return new SplitGroMoreRewardLoader(context, posId, extras, handler);
                        case "ocean_engine":
                        case "GroMore":
                            // GroMore shares the ocean_engine loader by falling through from the
                            // case above, while SplitGroMore has its own reward loader.
                            return new OceanEngineRewardLoader(context, posId, extras, handler);
                        default:
                            LoaderLog.log("miss match source type-->", source1, "AbsFillExecutor");
                    }
                } else if (Strings.equals(adType1, "full_screen")) {
                    // Only three sources support full_screen; any other, such as baidu, is logged
                    // and returns null.
                    switch (adModel.getAdSource()) {
                        case "ks":
                            return new KsFullScreenLoader(context, posId, extras, handler);
                        case "gdt":
                            return new GdtFullScreenLoader(context, posId, extras, handler);
                        case "ocean_engine":
                            return new OceanEngineFullScreenLoader(context, posId, extras, handler);
                        default:
                            LoaderLog.log("miss match source type-->", source1, "AbsFillExecutor");
                    }
                } else if (Strings.equals(adType1, "interstitial_ad")) {
                    // This interstitial table has no xunfei, Beizi or huawei case, so those
                    // sources return null here even though types 0 and 2 build loaders for them.
                    switch (adModel.getAdSource()) {
                        case "sigmob":
                            return new SigmobInterstitialLoader(context, posId, extras, handler);
                        case "zhangyu":
                            return new ZhangyuInterstitialLoader(context, posId, extras, handler);
                        case "ks":
                            return new KsInterstitialLoader(context, posId, extras, handler);
                        case "lx":
                            return new LxInterstitialLoader(context, posId, extras, handler);
                        case "qm":
                            return new QmInterstitialLoader(context, posId, extras, handler);
                        case "gdt":
                            return new GdtInterstitialLoader(context, posId, extras, handler);
                        case "oppo":
                            return new OppoInterstitialLoader(context, posId, extras, handler);
                        case "tanx":
                            return new TanxInterstitialLoader(context, posId, extras, handler);
                        case "vivo":
                            return new VivoInterstitialLoader(context, posId, extras, handler);
                        case "baidu":
                            return new BdInterstitialLoader(context, posId, extras, handler);
                        case "SplitGroMore":
                            return new GroMoreInterstitialLoader(context, posId, extras, handler);
                        case "ocean_engine":
                        case "GroMore":
                            return new OceanEngineInterstitialLoader(context, posId, extras, handler);
                        case "albevo":
                            // As in type 2, albevo maps to the Ky interstitial loader here.
                            return new KyInterstitialLoader(context, posId, extras, handler);
                        default:
                            LoaderLog.log("miss match source type-->", source1, "AbsFillExecutor");
                    }
                }
                // Reached after any logged miss, and for any ad type other than reward_video,
                // full_screen and interstitial_ad, which returns null with no log at all.
                return null;
        }
    }
}
