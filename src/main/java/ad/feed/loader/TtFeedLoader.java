/*
 * Loads one feed ad through TTAdSdk for an AdLoader scene, sized by the express width and height.
 * doLoad wraps the request in a ToutiaoFeedAd. If the SDK is not initialised yet, doLoad waits for
 * an AdManager notification before calling requestFeedAd, and an AtomicBoolean lets only one of
 * the observer and the post-registration check start the request. Every result sets succeed, sends
 * the ToutiaoFeedAd to the handler as message 3 and tracks the request stage.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.FileAndTextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.analysis.KyPluginHelper;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkVersionTool;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import ad.base.AdLoader;
import ad.feed2.ToutiaoFeedAd;
import text.TextBuilder;

import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class TtFeedLoader extends AdLoader {

    /**
     * Passed unchanged to setExpressViewAcceptedSize for every request.
     */
    public final float expressWidth;
    public final float expressHeight;

    public TtFeedLoader(Context context, String scene, JSONObject config, Handler handler, float expressWidth, float expressHeight) {
        super(context, scene, config, handler);
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }


    @Override
    public final void initSdkIfNeeded() {
        // Reads the third-party config entry stored under the getSdkName key; its first element is
        // the app id. A missing entry makes requireNonNull throw NullPointerException.
        if (!AdSdkVersionTool.isTTSdkInit()) {
            Pair<?, ?> ttConfig = (Pair<?, ?>) ConfigManager.getInstance().getThirdSdk().get("ocean_engine");
            Objects.requireNonNull(ttConfig);
            String appId = (String) ttConfig.first;
            AdManager.getInstance().initTT(context.getApplicationContext(), appId);
        }
    }

    @Override
    public final String getSdkName() {
        return "ocean_engine";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, boolean force2Remote, final boolean useEcpm, AdConfigModel config) {
        final ToutiaoFeedAd feedAd = new ToutiaoFeedAd(adModel, slotId, requestId, force2Remote, extra, startTime, useEcpm);
        feedAd.config = config;
        // The call-request stage is tracked only when the config enables collection; the request
        // itself runs either way.
        if (config.isCollectionEnable()) {
            TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        if (!AdSdkVersionTool.isTTSdkInit()) {
            AtomicBoolean handled = new AtomicBoolean(false);
            Observer observer = new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // A null argument is skipped. Any other argument is cast to String, and
                    // actions that do not start with the SDK name are skipped, leaving the
                    // observer registered.
                    if (null == arg) {
                        return;
                    }
                    String action = (String) arg;
                    if (!action.startsWith("ocean_engine")) {
                        return;
                    }
                    // Only the first caller to flip handled from false to true goes on, so a
                    // notification that races with the check after addObserver cannot start a
                    // second request.
                    if (!handled.compareAndSet(false, true)) {
                        return;
                    }
                    // The observer removes itself before acting, then checks whether
                    // initialisation actually succeeded.
                    AdManager.getInstance().deleteObserver(this);
                    if (AdSdkVersionTool.isTTSdkInit()) {
                        requestFeedAd(feedAd, adModel, force2Remote, useEcpm, config.getFilterType());
                    } else {
                        // The failure is logged, sent as message 3 and tracked with the detail
                        // "2007|" + message + "|" + action.
                        String message = Apps.getAppContext().getString(R.string.error_init_tt_exception);
                        CombineLog.logTaggedError("TtFeedLoader", "error message -->" + message);
                        feedAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, feedAd));
                        String detail = FileAndTextUtils.concat("2007|", message, "|", action);
                        TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), detail, "");
                    }
                }
            };
            // Registered before the init check below, so a notification arriving in between is not
            // missed.
            AdManager.getInstance().addObserver(observer);
            // Init may have finished before the observer was registered.
            if (AdSdkVersionTool.isTTSdkInit() && handled.compareAndSet(false, true)) {
                // Winning the flag here makes any later notification return early; the observer is
                // removed and the request starts at once.
                AdManager.getInstance().deleteObserver(observer);
                requestFeedAd(feedAd, adModel, force2Remote, useEcpm, config.getFilterType());
            }
        } else {
            requestFeedAd(feedAd, adModel, force2Remote, useEcpm, config.getFilterType());
        }
    }

    public final void requestFeedAd(final ToutiaoFeedAd feedAd, final AdModel adModel, boolean force2Remote, final boolean useEcpm, final int filterType) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        final String adId = adModel.getAdId();
        // Asks for one ad with deep links allowed; force2Remote selects PRELOAD, otherwise LOAD is
        // used.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(force2Remote ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD);

        adSlotBuilder.setExpressViewAcceptedSize(expressWidth, expressHeight);
        adNative.loadFeedAd(adSlotBuilder.build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                StringBuilder info = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", message, "\tadId:");
                TextBuilder.logWithAdId(adModel, info, "TtFeedLoader");
                // An error is logged with the ad id, marked failed, sent as message 3 and tracked
                // with AppHelpers.errorDetail as the detail.
                feedAd.succeed = false;
                handler.sendMessage(handler.obtainMessage(3, feedAd));
                String detail = AppHelpers.errorDetail(code, message);
                TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), detail, "");
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // An empty result is handled like an error, using the empty-data string resource
                // as the log text and the detail.
                if (Collections.isEmpty(ads)) {
                    String message = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
                    StringBuilder messageDesc = TextBuilder.concat("load error-->\tmessage:", message, "\tadId:");
                    TextBuilder.logWithAdId(adModel, messageDesc, "TtFeedLoader");
                    feedAd.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, feedAd));
                    TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), message, "");
                } else {
                    StringBuilder succeedDesc = TextBuilder.create("load succeed-->\tadId:");
                    TextBuilder.appendAdId(adModel, succeedDesc, "\tspendTime->");
                    // Spend time is elapsedRealtime minus startTime, e.g. 1350 - 1000 = 350 is
                    // appended to the log.
                    CombineLog.logTaggedInfo("TtFeedLoader", succeedDesc.append(SystemClock.elapsedRealtime() - startTime).toString());
                    TTFeedAd ttFeedAd = ads.get(0);
                    feedAd.ad = ttFeedAd;
                    String detail;
                    if (useEcpm) {
                        // The eCPM is looked up with the "interstitial_ad" key. A result of -1
                        // sets the detail to "get ecpm failed" but is still stored as the price.
                        float ttEcpm = KyPluginHelper.getInstance().getTtEcpm(ttFeedAd, "interstitial_ad");
                        detail = -1 == ttEcpm ? "get ecpm failed" : "";
                        feedAd.price = ttEcpm;
                    } else {
                        detail = "";
                        feedAd.price = adModel.getPrice();
                    }
                    // adId is the interaction type as text, e.g. 4 gives "4".
                    feedAd.adId = Integer.toString(ttFeedAd.getInteractionType());

                    // 按交互类型映射过滤类别
                    int imageType = 0;
                    // Types 2 and 3 map to image type 2, type 4 maps to 1, and anything else maps
                    // to 0, e.g. 5 gives 0.
                    switch (ttFeedAd.getInteractionType()) {
                        case 2:
                        case 3:
                            imageType = 2;
                            break;
                        case 4:
                            imageType = 1;
                            break;
                    }
                    // isChanged against filterType can drop a loaded ad. It is marked failed, sent
                    // as message 3 and tracked as "filter drop", without the eCPM detail.
                    if (isChanged(imageType, filterType)) {
                        feedAd.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, feedAd));
                        TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
                        return;
                    }

                    // The success message is sent before tracking, and the eCPM detail from above
                    // goes into the funnel record.
                    feedAd.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, feedAd));
                    String other = "";
                    // For the one ad source compared here, the extra funnel field records the
                    // plugin version after "kyadsdk:"; for any other source it stays empty.
                    if ("GroMore".equals(adModel.getAdSource())) {
                        other = TextBuilder.create("kyadsdk:").append(KyPluginHelper.getInstance().getVersion()).toString();
                    }
                    TrackFunnel.track(feedAd, Apps.getAppContext().getString(R.string.ad_stage_request), detail, other);
                }
            }
        });
    }
}
