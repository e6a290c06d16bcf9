/*
 * Starts one ad load for a reward video slot through one of several ad SDKs, choosing the SDK and
 * ad format from the sdkType fixed at construction. loadAd is the entry point. It calls the
 * superclass loadAd, then rejects a null param, a null context or an empty SDK code id through
 * listener.onAdLoadFail. Otherwise it runs doLoadAd inside a try/catch that turns a thrown
 * exception into one failure callback. doLoadAd calls the superclass doLoadAd, builds a fresh
 * callback object, hands it getmAdConfig(), setCommonData and the caller's listener, and then
 * starts the SDK request whose results come back through that object.
 */
package ad.bind;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoader;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.core.slot.KyAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.ad.rewardvideo.TakuRewardVideoLoader;
import reward.RewardVideoLoader;
import ad.reward.baidu.BaiduRewardVideoLoader;
import ad.reward.baidu.BaiduRewardVideoLoaderListener;
import ad.reward.baidu.FullScreenRewardVideoLoader;
import ad.reward.baidu.SdkRewardVideoLoaderListener;
import util.AdUtils;

/**
 * 多SDK激励视频加载类
 *
 */
public final class MultiSdkRewardVideoLoader extends MRewardVideoLoader {

    /**
     * Selects the branch taken by every call to loadAd and doLoadAd, and is final, so one instance
     * always uses the same SDK path. Values 0 to 15 each have their own case. From 12 on, the
     * number passed to MultiSdkLoadListener no longer equals sdkType: 12 passes 6 and 13 passes 7.
     */
    public final int sdkType;

    /**
     * sdkType is stored without a range check. A value outside 0 to 15 is not rejected and lands in the
     * default branch.
     */
    public MultiSdkRewardVideoLoader(AdConfig adConfig,int sdkType) {
        // The AdConfig goes to the superclass. This class reads it back only through
        // getmAdConfig(), once per request, when it builds each callback object.
        super(adConfig);
        this.sdkType = sdkType;
    }

    /**
     * Runs one SDK request for the current sdkType and checks none of its inputs; loadAd does the
     * null and empty checks and catches exceptions. Called directly, a null param throws on its
     * first use, and a non-numeric code id throws in branches 2 to 6. Every branch calls
     * super.doLoadAd first, reads getSDKCodeId() after it, and wires the callback object with
     * setLoaderListener before the load call, so the callback already knows the caller's listener
     * when the SDK answers.
     */
    @Override
    public final void doLoadAd(MRewardVideoLoadParam param, IMRewardVideoLoaderListener listener) {
        // Branches 0 and 1 use AiClkAdManager, 2 to 5 KsLoadManager, 6 CombineAdSdk, and 7 to 10
        // classes from com.baidu.mobads.sdk.api. 11 uses ATRewardVideoAd, 12 and 13 TTAdSdk, 14
        // the com.galtedor RewardVideoAd, 15 UnifiedInterstitialAD and default RewardVideoAD.
        // Branches 0 to 5 are the only ones that check for a missing loader.
        switch (sdkType){
            case 0:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                // When this method is reached through loadAd, this value is known to be non-empty,
                // because loadAd rejects an empty code id first.
                String sdkCodeId = getSDKCodeId();
                // The listener gets the value from getCloneNoActivity() rather than param.
                // Branches 2 to 6 and 11 to 14 pass param itself instead.
                MRewardVideoLoadParam apiParam = param.getCloneNoActivity();

                // 1.创建AdRequest
                IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
                // The third argument is 0 here. Branch 1 builds the same listener with 1 and the
                // value from its own getCloneNoActivity() call.
                MultiSdkLoadListener adLoadListener = new MultiSdkLoadListener(getmAdConfig(), apiParam, 0);
                // Both setters run before the AdRequestParam is built, so the listener is fully
                // wired before invokeADV can deliver any result to it.
                setCommonData(adLoadListener);
                adLoadListener.setLoaderListener(listener);

                // 2.创建AdRequestParam
                AdRequestParam requestParam = new AdRequestParam.Builder()
                        .adslotID(sdkCodeId)
                        .adType(2)
                        .adLoadListener(adLoadListener).build();
                // When createAdRequest returns null, no request is sent and the failure is
                // reported through onAdLoadFail and logged.
                if (adRequest != null) {
                    adRequest.invokeADV(requestParam);
                } else {
                    // A caller that passed no listener gets no callback; the log line alone
                    // records the failure.
                    if (listener != null) {
                        listener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                break;
            // Follows branch 0's flow exactly, except that the listener is built with 1 and the
            // request uses adType 4 instead of 2.
            case 1:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId1 = getSDKCodeId();
                MRewardVideoLoadParam apiParam1 = param.getCloneNoActivity();

                // 1.创建AdRequest
                IMultiAdRequest adRequest1 = AiClkAdManager.getInstance().createAdRequest();
                MultiSdkLoadListener adLoadListener1 = new MultiSdkLoadListener(getmAdConfig(), apiParam1, 1);
                setCommonData(adLoadListener1);
                adLoadListener1.setLoaderListener(listener);

                // 2.创建AdRequestParam
                AdRequestParam requestParam1 = new AdRequestParam.Builder()
                        .adslotID(sdkCodeId1)
                        .adType(4)
                        .adLoadListener(adLoadListener1).build();
                // Mirrors branch 0: without a request object nothing is sent, and the caller hears
                // onAdLoadFail instead.
                if (adRequest1 != null) {
                    adRequest1.invokeADV(requestParam1);
                } else {
                    if (listener != null) {
                        listener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                break;
            // Branches 2 to 5 share one shape. Each builds a MultiSdkLoadListener from the
            // original param and a number equal to sdkType, and a KsScene keyed by the code id
            // parsed as a long. Each then makes one KsLoadManager call, which is the only thing
            // that differs between them.
            case 2:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId2 = getSDKCodeId();
                MultiSdkLoadListener sdkLoadListener3 = new MultiSdkLoadListener(getmAdConfig(), param, 2);
                setCommonData(sdkLoadListener3);
                sdkLoadListener3.setLoaderListener(listener);

                // The code id must be a decimal number that fits in a long. "123456" becomes
                // 123456L, while "12a", or any value above 9223372036854775807, throws
                // NumberFormatException. loadAd reports that exception as the crash failure.
                long nSDKPosId2 = Long.parseLong(sdkCodeId2);
                KsScene scene2 = new KsScene.Builder(nSDKPosId2).build();

                // When KsAdSDK hands back no load manager, no request is made and the caller gets
                // onAdLoadFail.
                KsLoadManager manager2 = KsAdSDK.getLoadManager();
                if (manager2 != null) {
                    // Starts a draw ad load; sdkLoadListener3 receives the outcome.
                    manager2.loadDrawAd(scene2, sdkLoadListener3);
                } else {
                    if (listener != null) {
                        listener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                break;
            // Same as branch 2, except the manager call is loadFullScreenVideoAd and the listener
            // number is 3.
            case 3:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId3 = getSDKCodeId();
                MultiSdkLoadListener sdkLoadListener4 = new MultiSdkLoadListener(getmAdConfig(), param, 3);
                setCommonData(sdkLoadListener4);
                sdkLoadListener4.setLoaderListener(listener);

                long nSDKPosId3 = Long.parseLong(sdkCodeId3);
                KsScene scene3 = new KsScene.Builder(nSDKPosId3).build();

                KsLoadManager manager3 = KsAdSDK.getLoadManager();
                if (manager3 != null) {
                    manager3.loadFullScreenVideoAd(scene3, sdkLoadListener4);
                } else {
                    if (listener != null) {
                        listener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                break;
            // Same as branch 2, except the manager call is loadInterstitialAd and the listener
            // number is 4.
            case 4:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId4 = getSDKCodeId();
                MultiSdkLoadListener sdkLoadListener5 = new MultiSdkLoadListener(getmAdConfig(), param, 4);
                setCommonData(sdkLoadListener5);
                sdkLoadListener5.setLoaderListener(listener);

                long nSDKPosId4 = Long.parseLong(sdkCodeId4);
                KsScene scene4 = new KsScene.Builder(nSDKPosId4).build();

                KsLoadManager manager4 = KsAdSDK.getLoadManager();
                if (manager4 != null) {
                    manager4.loadInterstitialAd(scene4, sdkLoadListener5);
                } else {
                    if (listener != null) {
                        listener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                break;
            // Same as branch 2, except the manager call is loadRewardVideoAd and the listener
            // number is 5.
            case 5:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId5 = getSDKCodeId();
                MultiSdkLoadListener sdkLoadListener6 = new MultiSdkLoadListener(getmAdConfig(), param, 5);
                setCommonData(sdkLoadListener6);
                sdkLoadListener6.setLoaderListener(listener);

                long nSDKPosId5 = Long.parseLong(sdkCodeId5);
                KsScene scene5 = new KsScene.Builder(nSDKPosId5).build();

                KsLoadManager manager5 = KsAdSDK.getLoadManager();
                if (manager5 != null) {
                    manager5.loadRewardVideoAd(scene5, sdkLoadListener6);
                } else {
                    if (listener != null) {
                        listener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                break;
            // Passes the Activity from param.getContext() straight to CombineAdSdk, with a
            // RewardVideoLoader as the callback. This branch has no failure path of its own:
            // problems reach the caller either as exceptions that loadAd catches or through
            // adLoadListener6.
            case 6:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId6 = getSDKCodeId();

                Activity context6 = param.getContext();
                RewardVideoLoader adLoadListener6 = new RewardVideoLoader(getmAdConfig(), param);
                setCommonData(adLoadListener6);
                adLoadListener6.setLoaderListener(listener);

                KyAdSlot.Builder builder6 = new KyAdSlot.Builder();
                // The group id must fit in an int. "42" gives 42, but "3000000000" is above
                // 2147483647 and throws NumberFormatException, even though it would pass a long
                // parse. loadAd reports the exception as the crash failure.
                builder6.setGroupId(Integer.parseInt(sdkCodeId6));
                // The slot carries both values: the SDK code id as the group id, and the caller's
                // slot code from param.getAdSlotCode() as the app position.
                builder6.setAppPosition(param.getAdSlotCode());
                KyAdSlot slot6 = builder6.build();
                CombineAdSdk.getInstance().requestRewardAd(context6, slot6, adLoadListener6);
                break;
            // Branches 7 to 10 hand the SDK getApplicationContext() of the param's context.
            // Through loadAd that context is already checked to be non-null, so these calls have a
            // receiver.
            case 7:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId7 = getSDKCodeId();

                Context context7 = param.getContext();
                MRewardVideoLoadParam loadParam7 = param.getCloneNoActivity();
                BaiduRewardVideoLoader listener7 = new BaiduRewardVideoLoader(getmAdConfig(), loadParam7);
                setCommonData(listener7);
                listener7.setLoaderListener(listener);

                BaiduNativeManager baiduNativeManager7 = new BaiduNativeManager(context7.getApplicationContext(), sdkCodeId7);
                // Built by the default builder with no options set, so the request carries default
                // parameters.
                RequestParameters requestParameters7 = new RequestParameters.Builder().build();

                // Starts a portrait video load; listener7 receives the outcome.
                baiduNativeManager7.loadPortraitVideoAd(requestParameters7, listener7);
                break;
            case 8:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId8 = getSDKCodeId();

                Context context8 = param.getContext();
                MRewardVideoLoadParam loadParam8 = param.getCloneNoActivity();

                FullScreenRewardVideoLoader loader8 = new FullScreenRewardVideoLoader(getmAdConfig(), loadParam8);
                setCommonData(loader8);
                loader8.setLoaderListener(listener);

                // The loader is given to the FullScreenVideoAd constructor as its callback, so no
                // separate listener setter is needed.
                FullScreenVideoAd fullScreenVideoAd8 = new FullScreenVideoAd(context8.getApplicationContext(), sdkCodeId8, loader8);
                // Stored before load(), so the callback object already holds the ad it belongs to
                // when load results arrive.
                loader8.fullScreenVideoAd = fullScreenVideoAd8;

                fullScreenVideoAd8.load();
                break;

            case 9:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId9 = getSDKCodeId();

                Context context9 = param.getContext();
                MRewardVideoLoadParam loadParam9 = param.getCloneNoActivity();
                // The third argument is 0 here. Branches 14, 15 and default build the same class
                // with 1, 2 and 3.
                SdkRewardVideoLoaderListener adLoadListener9 = new SdkRewardVideoLoaderListener(getmAdConfig(), loadParam9, 0);
                setCommonData(adLoadListener9);
                adLoadListener9.setLoaderListener(listener);

                ExpressInterstitialAd baiduAd9 = new ExpressInterstitialAd(context9.getApplicationContext(), sdkCodeId9);
                // The listener is registered and the ad is stored on it before load(), for the
                // same ordering reason as branch 8.
                baiduAd9.setLoadListener(adLoadListener9);
                adLoadListener9.sdkAd = baiduAd9;
                baiduAd9.load();
                break;
            case 10:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId10 = getSDKCodeId();

                Context context10 = param.getContext();
                MRewardVideoLoadParam loadParam10 = param.getCloneNoActivity();
                BaiduRewardVideoLoaderListener adLoadListener10 = new BaiduRewardVideoLoaderListener(getmAdConfig(), loadParam10);
                setCommonData(adLoadListener10);
                adLoadListener10.setLoaderListener(listener);

                RewardVideoAd baiduAd10 = new RewardVideoAd(context10.getApplicationContext(), sdkCodeId10, adLoadListener10);
                // Set before load(), so the policy value 1 is already in place on this ad object
                // when the request starts.
                baiduAd10.setDownloadAppConfirmPolicy(1);
                adLoadListener10.baiduAd = baiduAd10;
                baiduAd10.load();
                break;
            // Branches 11 to 13 log in a different format: for a code id "abc" the line reads
            // 调SDK加载:,sdkCodeId:abc, and it comes after the context is read.
            case 11:
                super.doLoadAd(param, listener);
                String sdkCodeId11 = getSDKCodeId();
                Activity context11 = param.getContext();
                log("调SDK加载:"+",sdkCodeId:"+sdkCodeId11);
                TakuRewardVideoLoader adLoadListener11 = new TakuRewardVideoLoader(getmAdConfig(), param);
                setCommonData(adLoadListener11);
                adLoadListener11.setLoaderListener(listener);

                // Receives the Activity itself rather than the application context.
                ATRewardVideoAd rewardVideoAd11 = new ATRewardVideoAd(context11, sdkCodeId11);
                // The same adLoadListener11 is registered for all three listener kinds, so every
                // callback from this ad object reaches one place.
                rewardVideoAd11.setAdListener(adLoadListener11);
                rewardVideoAd11.setAdSourceStatusListener(adLoadListener11);
                rewardVideoAd11.setAdMultipleLoadedListener(adLoadListener11);
                // Set before load(), like the other branches that keep a reference to their ad
                // object.
                adLoadListener11.rewardVideoAd = rewardVideoAd11;

                //然后加载数据
                rewardVideoAd11.load();
                break;
            // Branches 12 and 13 each build an AdSlot and load through createAdNative with the
            // Activity. Branch 12 uses TTAdLoadType.PRELOAD with loadFullScreenVideoAd; branch 13
            // uses TTAdLoadType.LOAD with loadRewardVideoAd.
            case 12:
                super.doLoadAd(param, listener);
                String sdkCodeId12 = getSDKCodeId();
                Activity context12 = param.getContext();
                log("调SDK加载:"+",sdkCodeId:"+sdkCodeId12);

                //创建全屏视频广告位参数 预载模式
                AdSlot adSlot12 = new AdSlot.Builder().setCodeId(sdkCodeId12)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build();

                // Passes 6, not 12. Across this method the numbers given to MultiSdkLoadListener
                // run from 0 to 7.
                MultiSdkLoadListener sdkLoadListener12 = new MultiSdkLoadListener(getmAdConfig(), param, 6);
                setCommonData(sdkLoadListener12);
                sdkLoadListener12.setLoaderListener(listener);

                TTAdSdk.getAdManager().createAdNative(context12).loadFullScreenVideoAd(adSlot12, sdkLoadListener12);
                break;
            case 13:
                super.doLoadAd(param, listener);
                String sdkCodeId13 = getSDKCodeId();
                Activity context13 = param.getContext();
                log("调SDK加载:"+",sdkCodeId:"+sdkCodeId13);

                //创建激励视频广告位参数  单发模式
                AdSlot adSlot13 = new AdSlot.Builder().setCodeId(sdkCodeId13)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();

                // Passes 7, the highest MultiSdkLoadListener number used here. The listener is
                // wired before createAdNative starts the request.
                MultiSdkLoadListener sdkLoadListener13 = new MultiSdkLoadListener(getmAdConfig(), param, 7);
                setCommonData(sdkLoadListener13);
                sdkLoadListener13.setLoaderListener(listener);

                TTAdSdk.getAdManager().createAdNative(context13).loadRewardVideoAd(adSlot13, sdkLoadListener13);
                break;
            // Gives the original param, not a clone, to SdkRewardVideoLoaderListener with 1, and
            // passes the Activity itself to the ad constructor.
            case 14:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId14 = getSDKCodeId();

                Activity context14 = param.getContext();
                SdkRewardVideoLoaderListener loaderListener14 = new SdkRewardVideoLoaderListener(getmAdConfig(), param, 1);
                setCommonData(loaderListener14);
                loaderListener14.setLoaderListener(listener);

                // The fully qualified name is needed because the simple name RewardVideoAd is
                // already imported from com.baidu.mobads.sdk.api and is used in branch 10.
                com.galtedor.adsdk.video.RewardVideoAd rewardVideoAd14 = new com.galtedor.adsdk.video.RewardVideoAd(context14,
                        sdkCodeId14, 1, loaderListener14);
                // Stored before loadAd(), so the callback already holds the ad object when results
                // arrive.
                loaderListener14.sdkAd = rewardVideoAd14;

                rewardVideoAd14.loadAd();
                break;
            // Gives the listener the value from getCloneNoActivity(), yet still passes the
            // original Activity from param to UnifiedInterstitialAD.
            case 15:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId15 = getSDKCodeId();

                Activity context15 = param.getContext();
                MRewardVideoLoadParam loadParam15 = param.getCloneNoActivity();
                SdkRewardVideoLoaderListener loaderListener15 = new SdkRewardVideoLoaderListener(getmAdConfig(), loadParam15, 2);
                setCommonData(loaderListener15);
                loaderListener15.setLoaderListener(listener);

                UnifiedInterstitialAD sdkAdR = new UnifiedInterstitialAD(context15, sdkCodeId15, loaderListener15);
                // Stored before loadFullScreenAD(), matching the ordering of the other branches
                // that keep their ad object.
                loaderListener15.sdkAd = sdkAdR;

                sdkAdR.loadFullScreenAD();
                break;
            // Handles every sdkType that has no case of its own, including negative ones, and
            // passes 3 as the listener's third argument.
            default:
                super.doLoadAd(param, listener);
                log("调用SDK加载广告");
                String sdkCodeId16 = getSDKCodeId();

                Context context16 = param.getContext();
                MRewardVideoLoadParam loadParam16 = param.getCloneNoActivity();
                SdkRewardVideoLoaderListener loaderListener16 = new SdkRewardVideoLoaderListener(getmAdConfig(), loadParam16, 3);
                setCommonData(loaderListener16);
                loaderListener16.setLoaderListener(listener);

                // Built with the application context and loaderListener16 as callback, then stored
                // on that listener before loadAD() runs.
                RewardVideoAD sdkAdR16 = new RewardVideoAD(context16.getApplicationContext(), sdkCodeId16, loaderListener16, true);
                loaderListener16.sdkAd = sdkAdR16;

                sdkAdR16.loadAD();
                break;
        }

    }

    /**
     * Validates the request, then runs doLoadAd, turning each failure into one onAdLoadFail call
     * when a listener is present. Every case body here is identical, so sdkType changes only what
     * doLoadAd does. The checks run in the order param, context, code id, and the first failure
     * wins; with a null param, the context and code id are never read. super.loadAd runs before
     * any check, so it runs even when param is null.
     */
    @Override
    public final void loadAd(MRewardVideoLoadParam param, IMRewardVideoLoaderListener listener) {
        switch (sdkType){
            case 0:
                super.loadAd(param,listener);
                // A null param ends the call with Param是null; no later check and no SDK call runs.
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    // This check protects the doLoadAd branches that dereference the context, such
                    // as the getApplicationContext() calls in branches 7 to 10.
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        // TextUtils.isEmpty is true for both null and "", so an empty code id also
                        // gets the sdkCodeId是null message.
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        // The catch covers only exceptions thrown while doLoadAd runs, such as
                        // NumberFormatException from parsing the code id. Failures the SDK reports
                        // later arrive through the callback objects instead.
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                // The listener hears a fixed message, while the exception itself
                                // goes to log and to AdUtils.logError under TAG.
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks as case 0. When they pass, doLoadAd sends an AiClkAdManager request with
            // adType 4.
            case 1:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. A code id that is not a decimal long fails in doLoadAd's Long.parseLong
            // and comes back through this case's catch.
            case 2:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, the request is KsLoadManager.loadFullScreenVideoAd, or
            // onAdLoadFail if there is no manager.
            case 3:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, the request is KsLoadManager.loadInterstitialAd, or
            // onAdLoadFail if there is no manager.
            case 4:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, the request is KsLoadManager.loadRewardVideoAd, or
            // onAdLoadFail if there is no manager.
            case 5:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. A code id that is a valid long but not an int, such as "3000000000",
            // still fails in doLoadAd's Integer.parseInt and is caught here.
            case 6:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. The non-null context verified here is what doLoadAd turns into an
            // application context for BaiduNativeManager.
            case 7:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd builds a FullScreenVideoAd with the
            // application context and calls load().
            case 8:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd builds an ExpressInterstitialAd with the
            // application context.
            case 9:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd loads a RewardVideoAd with policy 1 set before
            // load.
            case 10:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd wires ATRewardVideoAd with one listener object
            // for three callback kinds.
            case 11:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd makes a PRELOAD full-screen video request with
            // the Activity.
            case 12:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd makes a LOAD reward video request with the
            // Activity.
            case 13:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd builds the com.galtedor RewardVideoAd with the
            // Activity and calls loadAd().
            case 14:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Same checks. When they pass, doLoadAd calls loadFullScreenAD on a
            // UnifiedInterstitialAD.
            case 15:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
            // Reached by every sdkType outside 0 to 15. When the checks pass, doLoadAd loads a
            // RewardVideoAD built with the application context.
            default:
                super.loadAd(param,listener);
                if (param == null) {
                    if (listener != null) {
                        listener.onAdLoadFail("Param是null", "Param是null");
                    }
                } else {
                    if (param.getContext() == null) {
                        if (listener != null) {
                            listener.onAdLoadFail("context是null", "context是null");
                        }
                    } else if(TextUtils.isEmpty(getSDKCodeId())){
                        if (listener != null) {
                            listener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                        }
                    }else {
                        // Exceptions from the default branch of doLoadAd are caught and reported
                        // here just as in the numbered cases.
                        try {
                            doLoadAd(param,listener);
                        }catch (Exception e){
                            if (listener != null) {
                                listener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                            }
                            log("SDK加载广告崩溃崩溃");
                            AdUtils.logError("",TAG,e);
                        }
                    }
                }
                break;
        }
    }

}
