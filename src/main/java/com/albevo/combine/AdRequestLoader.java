/*
 * Takes app requests for ten ad formats and answers each one with either a cached ad or a
 * background fetch of an ad group that is then passed to a loader for that format. Each public
 * request method uses a random UUID as its request id and times everything from
 * SystemClock.elapsedRealtime. It reports code 2001 when ConfigManager has no app id; seven
 * formats then try a PreloadHelper cache before submitting an AdGroupWorkTask to WorkPoolAgent
 * with a result holder and a LoadErrorHandler. The dispatch methods check the fetched group type
 * and start the matching strategy or report 2006, and the reward, splash, splash-callback and
 * TelvaRel dispatchers also refuse (2002) requests that arrive too soon, using the shared
 * lastGroupRequestTimes map. Group-fetch failures are reported as 2003, and exposure and
 * reward-verify reports run on the work pool.
 */
package com.albevo.combine;

import app.ad.nativeloader.AdStringUtils;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.inputmethod.CallbackDispatcher;

import com.google.gson.Gson;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper;
import com.albevo.combine.core.base.feed.wrapper.FeedAdWrapper;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.core.base.zallero.wrapper.ZalleRoWrapper;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.preload.PreloadHelper;
import com.albevo.combine.request.ReportExposureRequest;
import com.albevo.combine.strategy.feed.FeedLoadListener;
import com.albevo.combine.strategy.feed.FeedLoadListenerDelegate;
import com.albevo.combine.strategy.feeddraw.FeedDrawLoadListener;
import com.albevo.combine.strategy.feeddraw.FeedDrawLoadListenerDelegate;
import com.albevo.combine.strategy.mixfeed.MixFeedAdLoadListener;
import com.albevo.combine.strategy.mixfeed.MixFeedLoadListenerDelegate;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialAdLoadListener;
import com.albevo.combine.strategy.mixinterstitial.MixInterstitialLoadListenerDelegate;
import com.albevo.combine.strategy.mixreward.MixRewardAdLoadListener;
import com.albevo.combine.strategy.mixreward.MixRewardLoadListenerDelegate;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListenerDelegate;
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener;
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListenerDelegate;
import com.albevo.combine.strategy.zallero.ZalleRoAdLoadListener;
import com.albevo.combine.strategy.zallero.ZalleRoLoadListenerDelegate;
import com.albevo.combine.strategy.splash.SplashInfoCallback;
import com.albevo.combine.strategy.splash.SplashLoadListener;
import com.albevo.combine.strategy.splash.SplashLoadListenerDelegate;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.albevo.player.services.base.Logs;
import com.lanrenex.base.worker.WorkPoolAgent;
import com.lanrenex.domain.DomainContext;
import com.lanrenex.toolkits.java.Strings;

import app.feed.FeedLoadStrategy;
import feeddraw.FeedDrawLoadStrategy;
import zenreria.MixFeedLoader;
import app.telvarel.fill.TelvaRelStrategy;
import ad.fill.MixInterstitialStrategy;
import zallero.ZalleRoAdLoader;
import app.reward.RewardAdLoader2;
import splash.SplashLoadStrategy;
import ad.rdfeed.bidding.RdFeedBiddingStrategy;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import combine.worker.AdGroupWorkTask;
import combine.worker.FeedResultHold;
import combine.worker.LoadErrorHandler;
import combine.worker.LoadResultHold;
import combine.worker.RewardResultHold;
import combine.worker.SplashResultHold;

/**
 * The only mutable state is lastGroupRequestTimes, which only the four instance dispatchers read
 * and write; the static feed, feed-draw, rd-feed, mix-feed, ZalleRo and mix-interstitial
 * dispatchers keep no state and apply no interval. The map is keyed by group type string, not by
 * position, so two positions whose groups share a type share one interval window.
 */
public final class AdRequestLoader {
    // Last request time per group type, used to enforce the configured request interval.
    public final HashMap<String, Long> lastGroupRequestTimes = new HashMap<>();

    /**
     * Static bridge to the private dispatchSplashCallbackModel that takes the loader explicitly.
     * Code holding a loader reference, such as the LoadResultHold built with this in
     * requestSplashCallbackAd, can reach the dispatcher this way, and the interval state used is
     * that loader's map.
     */
    public static void handleSplashCallback(AdRequestLoader record,long startTime, SplashInfoCallback callback, String requestId, String posId,int position, AdGroupModel adGroupModel) {
        record.dispatchSplashCallbackModel(startTime, callback, requestId, posId, position, adGroupModel);
    }

    /**
     * Static bridge to the private dispatchTelvaRelModel, so the interval check runs against the
     * map of the record passed in; SplashResultHold receives this loader in requestTelvaRelAd.
     */
    public static void handleTelvaRelModel(AdRequestLoader record,long startTime, Activity activity, String requestId, JSONObject extras, int viewWidth, int viewHeight, String posId, TelvaRelAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        record.dispatchTelvaRelModel(startTime, activity, requestId, extras, viewWidth, viewHeight, posId, listener, position, adGroupModel);
    }

    /**
     * Fetches the ad group for position from the business layer using the app id read at call
     * time; it blocks and lets any exception propagate to the caller.
     */
    public static AdGroupModel requestZalleRoAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Same server call as the other request...AdGroup methods; the result's group type decides
     * later whether dispatchMixInterstitialModel accepts it.
     */
    public static AdGroupModel requestMixInterstitialAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Static bridge to the private dispatchMixRewardModel; RewardResultHold is built with this
     * loader in requestMixRewardAd, so the rejection window comes from that instance.
     */
    public static void handleMixRewardModel(AdRequestLoader record,long startTime, Activity activity, JSONObject extras, String requestId, MixRewardAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        record.dispatchMixRewardModel(startTime, activity, extras, requestId, listener, position, adGroupModel);
    }

    /**
     * Blocking group fetch for the reward path; an exception here is expected to surface through
     * the error handler chained in requestMixRewardAd rather than to the app.
     */
    public static AdGroupModel requestMixRewardAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Static bridge to the private dispatchSplashModel, taking the loader whose
     * lastGroupRequestTimes decides the interval check.
     */
    public static void handleSplashModel(AdRequestLoader record,long startTime, Activity activity, JSONObject extras, int viewWidth, int viewHeight, String requestId, String posId, SplashLoadListener listener, int position, AdGroupModel adGroupModel) {
        record.dispatchSplashModel(startTime, activity, extras, viewWidth, viewHeight, requestId, posId, listener, position, adGroupModel);
    }

    /**
     * Blocking group fetch for rd-feed positions; the app id is read again here and is not the
     * value checked in requestRdFeedAd.
     */
    public static AdGroupModel requestRdFeedAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Blocking group fetch for TelvaRel; callers pass the position after getReplaceSplashMid
     * remapping.
     */
    public static AdGroupModel requestTelvaRelAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Blocking group fetch for mix-feed positions; it throws on any failure from the business
     * layer.
     */
    public static AdGroupModel requestMixFeedAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Error predicate for reportExposureInBackground: it takes no action on the throwable and
     * answers false for every error.
     */
    public static boolean shouldIgnore(Throwable th) {
        return false;
    }

    /**
     * Blocking group fetch for feed-draw positions, with the same arguments as the other fetch
     * methods.
     */
    public static AdGroupModel requestFeedDrawAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Blocking group fetch for feed positions, with the same arguments as the other fetch methods.
     */
    public static AdGroupModel requestFeedAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Blocking group fetch; identical in body to requestMixRewardAdGroup.
     */
    public static AdGroupModel requestRewardAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Returns at once and leaves the report to the work pool; the dispatcher is built from the ad
     * and the constant 22, and any throwable from it is handed to shouldIgnore.
     */
    public final <T extends ICombineAd<?>> void reportExposureInBackground(T t4) {
        WorkPoolAgent.newInstance().of(new CallbackDispatcher(t4, 22)).catchError(AdRequestLoader::shouldIgnore).apply();
    }

    /**
     * Reward entry point. On a cache hit for position, onLoadSuccess runs synchronously on the
     * caller's thread and no trackStart or network task happens. On a miss, the group fetch runs
     * in the background and RewardResultHold receives this loader, so dispatchMixRewardModel later
     * checks this instance's interval map.
     */
    public final void requestMixRewardAd(@NonNull Activity activity, int position, @Nullable JSONObject extras, @NonNull MixRewardAdLoadListener listener) {
        // One id ties together the delegate, the funnel events, the holder and the error handler
        // for this call.
        String uuid = UUID.randomUUID().toString();
        MixRewardLoadListenerDelegate mixRewardLoadListenerDelegate = new MixRewardLoadListenerDelegate(listener, position, uuid);
        // elapsedRealtime counts milliseconds since boot and is not moved by wall-clock changes,
        // so the durations and intervals computed from it stay non-negative.
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        // Rejects before any cache look-up or tracking, so an uninitialized app id produces no
        // trackStart event for this request.
        if (Strings.isEmpty(appId)) {
            mixRewardLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        // The same value goes to both AdGroupWorkTask and LoadErrorHandler; each request method in
        // this class uses its own distinct value, from 0 to 9.
        int groupArrayPosition = 8;
        // obtain yields null when no ad is ready for position; the cast assumes the reward cache
        // only holds RewardWrapper objects.
        RewardWrapper rewardWrapper = (RewardWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.rewardCache, position);
        if (rewardWrapper != null) {
            CombineLog.logTaggedInfo("CombineAdSdk", "use cache ad");
            mixRewardLoadListenerDelegate.onLoadSuccess(rewardWrapper);
            // Timed from nowTime, so a cache hit reports only the few milliseconds spent in this
            // method.
            TrackFunnel.trackBusinessRequestSuccess(rewardWrapper.getCombineAd(), nowTime);
        } else {
            // Only fetched requests get a start event; cache hits record just the business success
            // above.
            TrackFunnel.trackStart(position, uuid, false, extras, "");
            // The task fetches the group, the holder gets the result, the error handler gets any
            // failure, and apply() submits the chain. The delegate, not the raw listener, is
            // passed along so callbacks keep the position and request id.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, groupArrayPosition)).holdDataInUI(new RewardResultHold(this, nowTime, activity, extras, uuid, mixRewardLoadListenerDelegate, position)).catchError(new LoadErrorHandler(mixRewardLoadListenerDelegate, nowTime, uuid, position, extras, groupArrayPosition)).apply();
        }
    }

    /**
     * Fire-and-forget: the caller gets no result, and failures are only logged through
     * logRequestError under the CombineAdSdk tag.
     */
    public final void reportRewardVerify(@NonNull String requestId, int op, int isReward, boolean isRewardPlayable, String rewardPlayableAPIVersion, String errorInfo) {
        Logs.d("CombineAdSdk", "report verify");
        // The lambda returns null because the work unit must produce a value even though
        // reportVerified gives none.
        WorkPoolAgent.newInstance().of(() -> {
            DomainContext.getInstance().getBusinessManager().getCombineBusiness().reportVerified(requestId, op, isReward, isRewardPlayable, rewardPlayableAPIVersion, errorInfo);
            return null;
        }).catchError(AdRequestLoader::logRequestError).apply();
    }

    /**
     * Logs only the throwable's message, which can be null for exceptions created without one, and
     * answers false.
     */
    public static boolean logRequestError(Throwable th) {
        CombineLog.logTaggedError("CombineAdSdk", th.getMessage());
        return false;
    }

    /**
     * Accepts reward_video, full_screen and mix_ad groups and starts RewardAdLoader2 only when
     * enough time has passed since the last accepted request of the same group type. Rejected and
     * unknown-type requests leave the map unchanged, so they do not extend the waiting window.
     */
    private void dispatchMixRewardModel(long startTime, Activity activity, JSONObject extras, String requestId, MixRewardAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        // A group type with no entry counts as last requested at 0. nInterval then equals
        // startTime, the uptime in milliseconds, which passes unless the configured interval
        // exceeds uptime.
        Long cTime = this.lastGroupRequestTimes.containsKey(groupType) ? this.lastGroupRequestTimes.get(groupType) : 0;
        long nInterval = startTime - cTime;
        // Measured before the loader starts, so the tracked time covers only the wait for the
        // server group.
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        if (Strings.equals(groupType, "reward_video") || Strings.equals(groupType, "full_screen") || Strings.equals(groupType, "mix_ad")) {
            // getInterval() is compared directly with a millisecond difference. Example: stored
            // 10000, startTime 12500, interval 3000 gives 2500 < 3000, so the request is refused
            // with 2002; at startTime 13000 the difference equals 3000 and passes.
            if (nInterval >= config.getInterval()) {
                // The first argument is false in every strategy call here, and startTime is passed
                // through so the loader can time from the original request.
                new RewardAdLoader2(activity, listener, adGroupModel, requestId, extras).load(false, startTime);
                // The stamp is taken after load() returns, not from startTime, so the next window
                // counts from this dispatch.
                this.lastGroupRequestTimes.put(groupType, SystemClock.elapsedRealtime());
                TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
            } else {
                // The message is formatted with the configured interval and the elapsed gap, for
                // example 3000 and 2500.
                String message = Apps.getAppContext().getString(R.string.error_request_interval_illegal, config.getInterval(), nInterval);
                listener.onLoadFailure(new RequestException(2002, message));
                // The failure reason is the code joined to the text, for example "2002|" followed
                // by the formatted message.
                TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), AdStringUtils.concat("2002|", message), extras, "", realtimeSpent);
            }
        } else {
            // A group type outside the three accepted ones fails with 2006 even though the server
            // fetch succeeded.
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
        // Recorded for all three outcomes, keyed by the group hash and group id from the config.
        TrackFunnel.trackTime("stage_p1", requestId, config.getAdGroupHash(), config.getGroupId(), realtimeSpent);
    }

    /**
     * Handles a failed group fetch: there is no config, so the hash and ab id are empty strings
     * and the group id is 0. The listener hears 2003 before tracking runs, and the method answers
     * false.
     */
    public static boolean onMixRewardRequestError(MixRewardAdLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        TrackFunnel.trackTime("stage_p1", requestId, "", 0, realtimeSpent);
        return false;
    }

    /**
     * Feed entry point with the same cache-or-fetch flow as requestMixRewardAd. It uses the feed
     * cache, does not log on a cache hit, and does not give the holder this loader, because
     * dispatchFeedModel is static and keeps no interval state.
     */
    public final void requestFeedAd(@NonNull Activity activity, int position, float viewWidth, float viewHeight, @Nullable JSONObject extras, @NonNull FeedLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        FeedLoadListenerDelegate feedLoadListenerDelegate = new FeedLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            feedLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        // The cast assumes the feed cache holds FeedAdWrapper entries keyed by position.
        FeedAdWrapper feedAdWrapper = (FeedAdWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.feedCache, position);
        if (feedAdWrapper != null) {
            feedLoadListenerDelegate.onLoadSuccess(feedAdWrapper);
            TrackFunnel.trackBusinessRequestSuccess(feedAdWrapper.getCombineAd(), nowTime);
        } else {
            TrackFunnel.trackStart(position, uuid, false, extras, "");
            // FeedResultHold is also used by mix-feed with trailing 2 and by feed-draw through
            // another constructor; here the view size is passed as floats with trailing 1.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 6)).holdDataInUI(new FeedResultHold(nowTime, uuid, extras, activity, viewWidth, viewHeight, feedLoadListenerDelegate, position, 1)).catchError(new LoadErrorHandler(feedLoadListenerDelegate, nowTime, uuid, position, extras, 6)).apply();
        }
    }

    /**
     * Accepts only feed_ad and has no interval check, so feed requests for one position can repeat
     * without limit.
     */
    public static void dispatchFeedModel(long startTime, String requestId, JSONObject extras, Activity activity, float viewWidth, float viewHeight, FeedLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        // Success of the server stage is recorded as soon as a group arrives, before the type is
        // checked; an unmatched type is then also followed by a failure record.
        TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
        if (Strings.equals(groupType, "feed_ad")) {
            // The view size from the caller goes to the strategy, together with the delegate
            // listener and the request id.
            new FeedLoadStrategy(viewWidth, viewHeight, activity, listener, adGroupModel, requestId, extras).load(false, startTime);
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
        // Recorded on both branches with the config's hash and group id.
        TrackFunnel.trackTime("stage_p1", requestId, config.getAdGroupHash(), config.getGroupId(), realtimeSpent);
    }

    /**
     * 2003 with the throwable's message; the tracked duration runs from the original request
     * start, not from when the fetch began.
     */
    public static boolean onFeedRequestError(FeedLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        TrackFunnel.trackTime("stage_p1", requestId, "", 0, realtimeSpent);
        return false;
    }

    /**
     * Same cache-or-fetch flow as requestFeedAd, but the view size comes last in the parameters
     * and is passed to the holder after the listener.
     */
    public final void requestFeedDrawAd(@NonNull Activity activity, int position, @Nullable JSONObject extras, @NonNull FeedDrawLoadListener listener, float viewWidth, float viewHeight) {
        String uuid = UUID.randomUUID().toString();
        FeedDrawLoadListenerDelegate feedDrawLoadListenerDelegate = new FeedDrawLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            feedDrawLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        // The feed-draw cache is separate from the feed cache, so a feed ad preloaded for the same
        // position is not returned here.
        FeedDrawAdWrapper feedDrawAdWrapper = (FeedDrawAdWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.feedDrawCache, position);
        if (feedDrawAdWrapper != null) {
            feedDrawLoadListenerDelegate.onLoadSuccess(feedDrawAdWrapper);
            TrackFunnel.trackBusinessRequestSuccess(feedDrawAdWrapper.getCombineAd(), nowTime);
        } else {
            TrackFunnel.trackStart(position, uuid, false, extras, "");
            // The work task and error handler both receive 2, the value that identifies this
            // format's request within the class.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 2)).holdDataInUI(new FeedResultHold(nowTime, uuid, extras, activity, feedDrawLoadListenerDelegate, viewWidth, viewHeight, position)).catchError(new LoadErrorHandler(feedDrawLoadListenerDelegate, nowTime, uuid, position, extras, 2)).apply();
        }
    }

    /**
     * Accepts only feed_draw and starts FeedDrawLoadStrategy, timed from the original startTime.
     */
    public static void dispatchFeedDrawModel(long startTime, String requestId, JSONObject extras, Activity activity, FeedDrawLoadListener listener, float viewWidth, float viewHeight, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
        if (Strings.equals(groupType, "feed_draw")) {
            new FeedDrawLoadStrategy(viewWidth, viewHeight, activity, listener, adGroupModel, requestId, extras).load(false, startTime);
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
        TrackFunnel.trackTime("stage_p1", requestId, config.getAdGroupHash(), config.getGroupId(), realtimeSpent);
    }

    /**
     * Same reporting as onFeedRequestError, but with a FeedDrawLoadListener.
     */
    public static boolean onFeedDrawRequestError(FeedDrawLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        TrackFunnel.trackTime("stage_p1", requestId, "", 0, realtimeSpent);
        return false;
    }

    /**
     * Rd-feed entry point with no view size; the fetched group goes to LoadResultHold with
     * trailing 3 instead of a feed holder.
     */
    public final void requestRdFeedAd(@NonNull Activity activity, int position, @Nullable JSONObject extras, @NonNull RdFeedLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        RdFeedLoadListenerDelegate rdFeedLoadListenerDelegate = new RdFeedLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            rdFeedLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        RdFeedWrapper rdFeedWrapper = (RdFeedWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.rdFeedCache, position);
        if (rdFeedWrapper != null) {
            rdFeedLoadListenerDelegate.onLoadSuccess(rdFeedWrapper);
            TrackFunnel.trackBusinessRequestSuccess(rdFeedWrapper.getCombineAd(), nowTime);
        } else {
            TrackFunnel.trackStart(position, uuid, false, extras, "");
            // The value 5 is shared by the work task and the error handler, as in the other
            // request methods.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 5)).holdDataInUI(new LoadResultHold(nowTime, uuid, extras, activity, rdFeedLoadListenerDelegate, position, 3)).catchError(new LoadErrorHandler(rdFeedLoadListenerDelegate, nowTime, uuid, position, extras, 5)).apply();
        }
    }

    /**
     * Accepts only rd_feed_ad and starts RdFeedBiddingStrategy; there is no interval check.
     */
    public static void dispatchRdFeedModel(long startTime, String requestId, JSONObject extras, Activity activity, RdFeedLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
        if (Strings.equals(groupType, "rd_feed_ad")) {
            new RdFeedBiddingStrategy(activity, listener, adGroupModel, requestId, extras).load(false, startTime);
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
        TrackFunnel.trackTime("stage_p1", requestId, config.getAdGroupHash(), config.getGroupId(), realtimeSpent);
    }

    /**
     * 2003 and a failure record keyed by position, with empty hash and ab id.
     */
    public static boolean onRdFeedRequestError(RdFeedLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        TrackFunnel.trackTime("stage_p1", requestId, "", 0, realtimeSpent);
        return false;
    }

    /**
     * Splash entry point with no cache look-up, so every call fetches from the server. The
     * position is remapped by the splash boot policy before the app id check, and the remapped
     * value is used for tracking, the task, the holder and the error handler.
     */
    public final void requestSplashAd(@NonNull Activity activity, @Nullable JSONObject extras, int position, int viewWidth, int viewHeight, String posId, @NonNull SplashLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        SplashLoadListenerDelegate splashLoadListenerDelegate = new SplashLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        // Computed even when the app id check then fails, so the boot policy is queried on every
        // call.
        int groupArrayPosition = CombineAdSdk.getInstance().getSplashBootPolicy().getReplaceSplashMid(position);
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            splashLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        // Splash tracking passes null extras and carries posId instead, unlike the feed formats,
        // which pass extras and an empty posId.
        TrackFunnel.trackStart(groupArrayPosition, uuid, false, null, posId);
        // This LoadErrorHandler constructor takes posId and puts the start time after it, an
        // argument order different from the non-splash constructor.
        WorkPoolAgent.newInstance().of(new AdGroupWorkTask(groupArrayPosition, 7)).holdDataInUI(new SplashResultHold(this, nowTime, activity, extras, viewWidth, viewHeight, uuid, posId, splashLoadListenerDelegate, groupArrayPosition)).catchError(new LoadErrorHandler(splashLoadListenerDelegate, uuid, groupArrayPosition, posId, nowTime, 7)).apply();
    }

    /**
     * Accepts only launch_screen; the interval is checked inside the type branch, so unknown types
     * never touch the map. The stamp is stored before the strategy starts, so a request that
     * arrives while this load is running is measured against the new time.
     */
    private void dispatchSplashModel(long startTime, Activity activity, JSONObject extras, int viewWidth, int viewHeight, String requestId, String posId, SplashLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        if (Strings.equals(groupType, "launch_screen")) {
            // A missing entry counts as 0, so the first launch_screen request passes whenever
            // uptime exceeds the interval.
            long cTime = this.lastGroupRequestTimes.containsKey(groupType) ? this.lastGroupRequestTimes.get(groupType) : 0;
            long nInterval = startTime - cTime;
            if (nInterval >= config.getInterval()) {
                // Taken at dispatch time, not from startTime, so the time spent fetching the group
                // does not shorten the next window.
                this.lastGroupRequestTimes.put(groupType, SystemClock.elapsedRealtime());
                new SplashLoadStrategy(viewWidth, viewHeight, activity, listener, adGroupModel, requestId, posId, extras).load(false, startTime);
                // The duration is read after load() returns, so it includes any synchronous work
                // the strategy does.
                TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), null, posId, SystemClock.elapsedRealtime() - startTime);
            } else {
                RequestException e7 = new RequestException(2002, Apps.getAppContext().getString(R.string.error_request_interval_illegal, config.getInterval(), nInterval));
                listener.onLoadFailure(e7);
                // Reason text is the numeric code, a pipe and the message, matching the reward
                // path's format.
                TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), e7.getCode() + "|" + e7.getMessage(), null, posId, SystemClock.elapsedRealtime() - startTime);
            }
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            // For an unknown type the hash is sent empty, although the config is available on this
            // branch.
            TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, null, posId, SystemClock.elapsedRealtime() - startTime);
        }
    }

    /**
     * Its parameter order differs from the other error methods, with posId and startTime placed
     * before the throwable. The listener hears 2003 and a failure record is sent, without stage_p1
     * timing.
     */
    public static boolean onSplashRequestError(SplashLoadListener listener, String requestId, int position, String posId, long startTime, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), null, posId, SystemClock.elapsedRealtime() - startTime);
        return false;
    }

    /**
     * Reports the raw group model as JSON instead of loading an ad. The listener is used directly
     * without a delegate, the position is not remapped, and the request id is created only after
     * the app id passes.
     */
    public final void requestSplashCallbackAd(int position, String posId, @NonNull SplashInfoCallback listener) {
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            listener.onLoadFailed(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        String uuid = UUID.randomUUID().toString();
        TrackFunnel.trackStart(position, uuid, false, null, posId);
        // LoadResultHold gets this loader so the splash-callback interval can use this instance's
        // map.
        WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 3)).holdDataInUI(new LoadResultHold(this, nowTime, listener, uuid, posId, position)).catchError(new LoadErrorHandler(listener, nowTime, uuid, position, posId, 3)).apply();
    }

    /**
     * Blocking group fetch for the splash and splash-callback paths; it throws whatever the
     * business layer throws.
     */
    public static AdGroupModel requestSplashAdGroup(int position) throws Exception {
        return DomainContext.getInstance().getBusinessManager().getCombineBusiness().requestAdGroupV3(ConfigManager.getInstance().getAppId(), position, false);
    }

    /**
     * Accepts launch_screen or launch_ad. It shares map keys with dispatchSplashModel and
     * dispatchTelvaRelModel, so on one loader a splash, TelvaRel or callback request of the same
     * group type within the interval blocks the others with 2002.
     */
    private void dispatchSplashCallbackModel(long startTime, SplashInfoCallback callback, String requestId, String posId, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        if (Strings.equals(groupType, "launch_screen") || Strings.equals(groupType, "launch_ad")) {
            Long cTime = this.lastGroupRequestTimes.containsKey(groupType) ? this.lastGroupRequestTimes.get(groupType) : 0;
            long nInterval = startTime - cTime;
            if (nInterval >= config.getInterval()) {
                this.lastGroupRequestTimes.put(groupType, SystemClock.elapsedRealtime());
                // Gson serializes the whole group model, including its config, into the string
                // given to the callback.
                callback.onLoadSucceed(requestId, new Gson().toJson(adGroupModel));
                TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), null, posId, realtimeSpent);
            } else {
                RequestException e7 = new RequestException(2002, Apps.getAppContext().getString(R.string.error_request_interval_illegal, config.getInterval(), nInterval));
                callback.onLoadFailed(e7);
                TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), e7.getCode() + "|" + e7.getMessage(), null, posId, realtimeSpent);
            }
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            callback.onLoadFailed(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, null, posId, realtimeSpent);
        }
        // Recorded on every branch, including the unknown-type branch.
        TrackFunnel.trackTime("stage_p1", requestId, config.getAdGroupHash(), config.getGroupId(), realtimeSpent);
    }

    /**
     * Reports 2003 through onLoadFailed and times the failure from the original start.
     */
    public static boolean onSplashCallbackError(SplashInfoCallback callback, long startTime, String requestId, int position, String posId, Throwable error) {
        callback.onLoadFailed(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), null, posId, realtimeSpent);
        TrackFunnel.trackTime("stage_p1", requestId, "", 0, realtimeSpent);
        return false;
    }

    /**
     * Builds an exposure request from the ad's model (group, floor, ad id, type) and the ad's own
     * price and hash, then sends it synchronously. It returns null because the declared type is
     * Void, and exceptions propagate to the caller.
     */
    public static Void reportExposure2(ICombineAd iCombineAd) throws Exception {
        AdModel adModel = iCombineAd.getAdModel();
        ReportExposureRequest reportExposureRequest = new ReportExposureRequest();
        reportExposureRequest.setAppId(ConfigManager.getInstance().getAppId());
        reportExposureRequest.setAdGroupId(adModel.getGroupId());
        reportExposureRequest.setFloorId(adModel.getFloorId());
        reportExposureRequest.setAdId(adModel.getAdId());
        reportExposureRequest.setAdType(adModel.getAdType());
        reportExposureRequest.setAdPrice(iCombineAd.getPrice());
        reportExposureRequest.setSingleHash(iCombineAd.getSingleHash());
        JSONObject extras = iCombineAd.getExtras();
        // A null extras object is sent as an empty string instead of being left unset.
        reportExposureRequest.setExtras(extras == null ? "" : extras.toString());
        DomainContext.getInstance().getBusinessManager().getCombineBusiness().reportExposure(reportExposureRequest);
        return null;
    }

    /**
     * TelvaRel entry point. Like splash, it remaps the position first, but then checks the
     * TelvaRel cache under the remapped position, so preloads must be stored under that key.
     */
    public final void requestTelvaRelAd(@NonNull Activity activity, int position, int viewWidth, int viewHeight, String posId, @Nullable JSONObject extras, @NonNull TelvaRelAdLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        TelvaRelAdLoadListenerDelegate telvaRelAdLoadListenerDelegate = new TelvaRelAdLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        // The same boot-policy remapping as requestSplashAd; the original position is kept only
        // for the delegate.
        int groupArrayPosition = CombineAdSdk.getInstance().getSplashBootPolicy().getReplaceSplashMid(position);
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            telvaRelAdLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        // obtain is called with the remapped position; a null result falls through to a server
        // fetch.
        TelvaRelAdWrapper telvaRelAdWrapper = (TelvaRelAdWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.telvaRelCache, groupArrayPosition);
        if (telvaRelAdWrapper != null) {
            telvaRelAdLoadListenerDelegate.onLoadSuccess(telvaRelAdWrapper);
            TrackFunnel.trackBusinessRequestSuccess(telvaRelAdWrapper.getCombineAd(), nowTime);
        } else {
            TrackFunnel.trackStart(groupArrayPosition, uuid, false, extras, "");
            // This SplashResultHold constructor receives uuid before extras and takes the TelvaRel
            // delegate, which is a different argument order from the splash call.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(groupArrayPosition, 4)).holdDataInUI(new SplashResultHold(this, nowTime, activity, uuid, extras, viewWidth, viewHeight, posId, telvaRelAdLoadListenerDelegate, groupArrayPosition)).catchError(new LoadErrorHandler(telvaRelAdLoadListenerDelegate, uuid, groupArrayPosition, extras, nowTime, 4)).apply();
        }
    }

    /**
     * Accepts launch_ad or launch_screen and enforces the interval shared with the splash paths.
     * The gap is computed before the type check, and the stamp is stored after the strategy's
     * load() returns.
     */
    private void dispatchTelvaRelModel(long startTime, Activity activity, String requestId, JSONObject extras, int viewWidth, int viewHeight, String posId, TelvaRelAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long cTime = this.lastGroupRequestTimes.containsKey(groupType) ? this.lastGroupRequestTimes.get(groupType) : 0;
        long nInterval = startTime - cTime;
        if (Strings.equals(groupType, "launch_ad") || Strings.equals(groupType, "launch_screen")) {
            // Example: stored 20000, startTime 21000 and interval 500 give a gap of 1000 ≥ 500, so
            // TelvaRelStrategy starts; with interval 1500 the request fails with 2002.
            if (nInterval >= config.getInterval()) {
                new TelvaRelStrategy(viewWidth, viewHeight, activity, listener, adGroupModel, requestId, posId, extras).load(false, startTime);
                this.lastGroupRequestTimes.put(groupType, SystemClock.elapsedRealtime());
                // The duration is read after load() and the map update, so it includes the
                // strategy's synchronous start.
                TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", SystemClock.elapsedRealtime() - startTime);
            } else {
                RequestException e7 = new RequestException(2002, Apps.getAppContext().getString(R.string.error_request_interval_illegal, config.getInterval(), nInterval));
                listener.onLoadFailure(e7);
                TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), e7.getCode() + "|" + e7.getMessage(), extras, "", SystemClock.elapsedRealtime() - startTime);
            }
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            // Unknown types fail with 2006 and leave the map untouched even though the gap was
            // already computed.
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", SystemClock.elapsedRealtime() - startTime);
        }
    }

    /**
     * Same 2003 reporting as the other handlers, with the start time placed just before the
     * throwable and no stage_p1 timing.
     */
    public static boolean onTelvaRelRequestError(TelvaRelAdLoadListener listener, String requestId, int position, JSONObject extras, long startTime, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", SystemClock.elapsedRealtime() - startTime);
        return false;
    }

    /**
     * Mix-feed entry point with the cache-or-fetch flow of requestFeedAd, using the mix-feed cache
     * and FeedResultHold with trailing 2.
     */
    public final void requestMixFeedAd(@NonNull Activity activity, int position, float viewWidth, float viewHeight, @Nullable JSONObject extras, @NonNull MixFeedAdLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        MixFeedLoadListenerDelegate mixFeedLoadListenerDelegate = new MixFeedLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            mixFeedLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        MixFeedAdWrapper mixFeedAdWrapper = (MixFeedAdWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.mixFeedCache, position);
        if (mixFeedAdWrapper != null) {
            mixFeedLoadListenerDelegate.onLoadSuccess(mixFeedAdWrapper);
            TrackFunnel.trackBusinessRequestSuccess(mixFeedAdWrapper.getCombineAd(), nowTime);
        } else {
            TrackFunnel.trackStart(position, uuid, false, extras, "");
            // 9 goes to both the task and the error handler, distinct from the values used by the
            // other formats.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 9)).holdDataInUI(new FeedResultHold(nowTime, uuid, extras, activity, viewWidth, viewHeight, mixFeedLoadListenerDelegate, position, 2)).catchError(new LoadErrorHandler(mixFeedLoadListenerDelegate, nowTime, uuid, position, extras, 9)).apply();
        }
    }

    /**
     * Accepts only mix_feed_ad and starts MixFeedLoader; success is tracked before the type check,
     * as in dispatchFeedModel.
     */
    public static void dispatchMixFeedModel(long startTime, String requestId, JSONObject extras, Activity activity, float viewWidth, float viewHeight, MixFeedAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
        if (Strings.equals(groupType, "mix_feed_ad")) {
            new MixFeedLoader(viewWidth, viewHeight, activity, listener, adGroupModel, requestId, extras).load(false, startTime);
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
    }

    /**
     * Reports 2003 and a failure record keyed by position, with empty hash and ab id.
     */
    public static boolean onMixFeedRequestError(MixFeedAdLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        return false;
    }

    public final void requestZalleRoAd(@NonNull Activity activity, int position, @Nullable JSONObject extras, ZalleRoAdLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        ZalleRoLoadListenerDelegate zalleRoLoadListenerDelegate = new ZalleRoLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            zalleRoLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        HashMap map = PreloadHelper.rewardCache;
        ZalleRoWrapper zalleRoWrapper = (ZalleRoWrapper) PreloadHelper.CachePool.INSTANCE.obtain(PreloadHelper.zalleRoCache, position);
        if (zalleRoWrapper != null) {
            zalleRoLoadListenerDelegate.onLoadSuccess(zalleRoWrapper);
            TrackFunnel.trackBusinessRequestSuccess(zalleRoWrapper.getCombineAd(), nowTime);
        } else {
            TrackFunnel.trackStart(position, uuid, false, extras, "");
            // LoadResultHold with trailing 0, and the value 0 also goes to the task and the error
            // handler.
            WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 0)).holdDataInUI(new LoadResultHold(nowTime, uuid, extras, activity, zalleRoLoadListenerDelegate, position, 0)).catchError(new LoadErrorHandler(zalleRoLoadListenerDelegate, nowTime, uuid, position, extras, 0)).apply();
        }
    }

    /**
     * Accepts only rd_interstitial_ad and starts ZalleRoAdLoader; there is no interval check.
     */
    public static void dispatchZalleRoModel(long startTime, String requestId, JSONObject extras, Activity activity, ZalleRoAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
        if (Strings.equals(groupType, "rd_interstitial_ad")) {
            new ZalleRoAdLoader(activity, listener, adGroupModel, requestId, extras).load(false, startTime);
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
    }

    /**
     * Reports 2003 with the throwable's message and a failure record timed from startTime.
     */
    public static boolean onZalleRoRequestError(ZalleRoAdLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        return false;
    }

    /**
     * Mix-interstitial entry point with no cache look-up, so every call that passes the app id
     * check starts a server fetch.
     */
    public final void requestMixInterstitialAd(@NonNull Activity activity, int position, @Nullable JSONObject extras, MixInterstitialAdLoadListener listener) {
        String uuid = UUID.randomUUID().toString();
        MixInterstitialLoadListenerDelegate mixInterstitialLoadListenerDelegate = new MixInterstitialLoadListenerDelegate(listener, position, uuid);
        long nowTime = SystemClock.elapsedRealtime();
        String appId = ConfigManager.getInstance().getAppId();
        if (Strings.isEmpty(appId)) {
            mixInterstitialLoadListenerDelegate.onLoadFailure(new RequestException(2001, Apps.getAppContext().getString(R.string.error_init_sdk_exception)));
            return;
        }
        TrackFunnel.trackStart(position, uuid, false, extras, "");
        // LoadResultHold with trailing 1, and 1 also goes to the task and the error handler.
        WorkPoolAgent.newInstance().of(new AdGroupWorkTask(position, 1)).holdDataInUI(new LoadResultHold(nowTime, uuid, extras, activity, mixInterstitialLoadListenerDelegate, position, 1)).catchError(new LoadErrorHandler(mixInterstitialLoadListenerDelegate, nowTime, uuid, position, extras, 1)).apply();
    }

    /**
     * Accepts mix_interstitial_ad or interstitial_ad, and both go to the same
     * MixInterstitialStrategy.
     */
    public static void dispatchMixInterstitialModel(long startTime, String requestId, JSONObject extras, Activity activity, MixInterstitialAdLoadListener listener, int position, AdGroupModel adGroupModel) {
        AdConfigModel config = adGroupModel.getConfig();
        String groupType = config.getGroupType();
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackSuccess(config, requestId, false, Apps.getAppContext().getString(R.string.ad_stage_request_server), extras, "", realtimeSpent);
        if (Strings.equals(groupType, "mix_interstitial_ad") || Strings.equals(groupType, "interstitial_ad")) {
            new MixInterstitialStrategy(activity, listener, adGroupModel, requestId, extras).load(false, startTime);
        } else {
            String message = Apps.getAppContext().getString(R.string.error_unknown_group_type, groupType);
            listener.onLoadFailure(new RequestException(2006, message));
            TrackFunnel.trackFailure(requestId, config.getAdGroupHash(), false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), config.getAbId(), message, extras, "", realtimeSpent);
        }
    }

    /**
     * Reports 2003 and a failure record with empty hash and ab id, timed from the original request
     * start.
     */
    public static boolean onMixInterstitialRequestError(MixInterstitialAdLoadListener listener, long startTime, String requestId, int position, JSONObject extras, Throwable error) {
        listener.onLoadFailure(new RequestException(2003, error.getMessage()));
        long realtimeSpent = SystemClock.elapsedRealtime() - startTime;
        TrackFunnel.trackFailure(requestId, "", false, position, Apps.getAppContext().getString(R.string.ad_stage_request_server), "", error.getMessage(), extras, "", realtimeSpent);
        return false;
    }
}
