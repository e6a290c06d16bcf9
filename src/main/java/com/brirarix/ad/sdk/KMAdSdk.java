/*
 * Static entry point for an ad mediation layer that every other call depends on. init stores the
 * context, starts the timer thread, requests server config and strategy, sets up the shared
 * preferences used by AdUtils, and starts the TAKU and KY source SDKs through ObjectRegistry
 * before marking the SDK ready. Each load, get and pool query first checks isInit, then maps an ad
 * slot code to an ad type and to a lazily created singleton AdPool. Load methods validate the
 * parameter, stamp a request id, give both channels of a new loader the chosen pool and start its
 * load stage, while get methods take one ad from the same pool and tag it with slot code and book
 * id. recyclingAd wraps a reusable SDK ad in a new object and returns it to the matching pool.
 */
package com.brirarix.ad.sdk;

import status.SdkInitStatus;

import app.ad.nativeloader.AdStringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import ads.anythink.interstitial.AnythinkInterstitialAd;
import app.ad.rewardvideo.TakuRewardVideo;
import app.topon.splash.TopOnSplashAd;

import ad.cache.AdCollection;
import ad.pool.AdFreeRewardPool;
import ad.pool.AdPool;
import ad.pool.AudioUnlockPool;
import ad.pool.BottomPool;
import ad.pool.HotSplashPool;
import ad.pool.InsertPagePool;
import ad.pool.InterstitialPool;
import ad.pool.PageInterPool;
import ad.pool.PageRewardPool;
import ad.pool.RewardVideoPool;
import ad.pool.SelfRenderPool;
import ad.pool.SplashPool;
import ad.pool.WatchVideoRewardPool;

import ad.loader.InterstitialLoader;
import ad.loader.NativeAdLoader2;
import ad.loader.RewardVideoLoader;
import ad.loader.SplashAdLoader;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.brirarix.ad.common.base.ObjectRegistry;
import com.brirarix.ad.core.base.AdConfigManger;
import com.brirarix.ad.core.base.AdSourceAndTypeMgr;
import com.brirarix.ad.core.base.AdStrategyManger;
import com.brirarix.ad.core.base.AppIdsManager;
import com.brirarix.ad.core.base.CtrManager;
import com.brirarix.ad.core.base.TimerThread;
import com.brirarix.ad.core.base.TrackHelp;
import com.brirarix.ad.mediation.base.AdCombOne;
import com.brirarix.ad.mediation.base.AdCombiner;
import com.brirarix.ad.mediation.base.AdSdk;
import com.brirarix.ad.mediation.base.AdSdkFactory;
import com.brirarix.ad.mediation.base.GetAdParam;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.base.MLoadParam;
import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener;
import com.brirarix.ad.mediation.interstitial.MInterstitial;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoadParam;
import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoLoaderListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideoLoadParam;
import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener;
import com.brirarix.ad.mediation.splash.MSplashAd;
import com.brirarix.ad.mediation.splash.MSplashLoadParam;
import com.brirarix.ad.network.NetworkStateHelp;

import util.AdUtils;

import java.util.ArrayList;

// 广告SDK入口类
public class KMAdSdk {

    /**
     * Holds the context passed to init and is null until then. getContext and getResources read
     * it, and init passes it to NetworkStateHelp and to each source SDK. The annotation silences
     * the lint warning about a Context kept in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static final String TAG = "KMAdSdk";

    /**
     * Moves from INIT_NOT to INIT_ING when init starts and to INIT_SUC when init ends. isInit
     * counts only INIT_SUC as ready, so calls made while init is running are refused.
     */
    private static SdkInitStatus sdkStatus = SdkInitStatus.INIT_NOT;

    /**
     * Checks only two things, a non-null parameter and a non-empty slot code, and returns the
     * first failure with its fixed code and name. A valid result carries null fail code and fail
     * name. The parameter is logged through its toString before the slot code is checked.
     */
    private static CheckParamValidResult checkParamValid(String prefixTag, MLoadParam adParam) {
        if (adParam == null) {
            log(AdStringUtils.concat(prefixTag, ",param:null"));
            return new CheckParamValidResult(false, "无加载参数", "无加载参数");
        } else {
            log(prefixTag + ",param:" + adParam);
            if (TextUtils.isEmpty(adParam.getAdSlotCode())) {
                return new CheckParamValidResult(false, "无广告位编码", "无广告位编码");
            }

            return new CheckParamValidResult(true);
        }
    }

    /**
     * Passes the callback straight to AppIdsManager without checking isInit, so it can run before
     * init.
     */
    public static void fetchAdsAppIds(AppIdsManager.AppIdsRequestCallback appIdsRequestCallback) {
        AppIdsManager.fetchIds(appIdsRequestCallback);
    }

    /**
     * Returns null before init, for an empty slot code, and for any code getAdType reports as
     * "unknown". For example, "SCREEN_HOT" maps to "screen" and goes to getSplashAdAdPool, which
     * returns HotSplashPool unless the delivery-way flag is set.
     */
    public static AdPool getAdPool(String adSlotCode) {
        if (!isInit())
            return null;

        if (TextUtils.isEmpty(adSlotCode)) {
            return null;
        }

        String adType = getAdType(adSlotCode);
        AdPool adPool = null;
        if (TextUtils.equals(adType, "native")) {
            adPool = getNativeAdAdPool(adSlotCode);
        } else if (TextUtils.equals(adType, "screen")) {
            adPool = getSplashAdAdPool(adSlotCode);
        } else if (TextUtils.equals(adType, "rewardvideo")) {
            adPool = getRewardVideoPool(adSlotCode);
        } else if (TextUtils.equals(adType, "interstitial")) {
            adPool = getInterstitialAdPool(adSlotCode);
        }

        return adPool;
    }

    /**
     * An empty code returns 0 at once, without the init check or log. Any other code is wrapped in
     * a GetAdParam that carries only the slot code, and the GetAdParam overload does the real
     * work.
     */
    public static int getAdPoolMaxPrice(String adSlotCode) {
        if (TextUtils.isEmpty(adSlotCode)) {
            return 0;
        }
        GetAdParam goodParam = new GetAdParam();
        goodParam.setAdSlotCode(adSlotCode);
        return getAdPoolMaxPrice(goodParam);
    }

    /**
     * A fixed, case-sensitive lookup table. "screen" in lower case and null both give "unknown".
     * The slot codes listed here decide which typed pool getter getAdPool and recyclingAd reach.
     * VIDEOSIGNIN, VIDEOMORE and VIDEODOWNLOAD are reward video codes with no pool of their own,
     * so they end in RewardVideoPool.
     */
    public static String getAdType(String adSlotCode) {
        if (TextUtils.equals(adSlotCode, "PAGES")
                || TextUtils.equals(adSlotCode, "READERROOT")) {
            return "native";
        }
        if (TextUtils.equals(adSlotCode, "SCREEN")
                || TextUtils.equals(adSlotCode, "SCREEN_HOT")) {
            return "screen";
        }
        if (TextUtils.equals(adSlotCode, "VIDEOTEXT")
                || TextUtils.equals(adSlotCode, "VIDEOLOOK")
                || TextUtils.equals(adSlotCode, "VIDEOSIGNIN")
                || TextUtils.equals(adSlotCode, "VIDEOMORE")
                || TextUtils.equals(adSlotCode, "VIDEODOWNLOAD")
                || TextUtils.equals(adSlotCode, "VIDEOHEAR")
                || TextUtils.equals(adSlotCode, "PAGES_REWARD")) {
            return "rewardvideo";
        }
        if (TextUtils.equals(adSlotCode, "INTER_BOOK_CLOSE")
                || TextUtils.equals(adSlotCode, "PAGES_INTERAD")) {
            return "interstitial";
        }
        return "unknown";
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reads "stayTime" as seconds and converts it to milliseconds. A missing key reads as 0
     * through Bundle.getInt, so the result is 0. For example, 5 gives 5000. Values above 2147483
     * seconds go past the int range in the multiplication.
     */
    public static int getCtrStayTimeMS(Bundle bundle) {
        if (bundle == null)
            return 0;

        int msStayTime = bundle.getInt("stayTime") * 1000;
        return msStayTime;
    }

    /**
     * Reports the get to tracking before touching the pool, so the report is sent even if the pool
     * has nothing to give. AdCombOne is the combiner passed to the pool. setDataTrackInfo ignores
     * a null result, so the method can return null without error.
     */
    public static MInterstitial getInterstitial(GetAdParam goodParam) {
        if (!isInit()) {
            log("getInterstitial:SDK状态:" + sdkStatus);
            return null;
        }

        if (goodParam == null) {
            log("getInterstitial:param:null");
            return null;
        }

        TrackHelp.reportAdGet(goodParam);

        AdPool adPool = getInterstitialAdPool(goodParam.getAdSlotCode());
        MInterstitial mInterstitial = (MInterstitial) adPool.getAd(goodParam, new AdCombOne<>());
        setDataTrackInfo(mInterstitial, goodParam);
        return mInterstitial;
    }

    /**
     * Ignores the delivery-way flag, unlike the other pool getters. PAGES_INTERAD uses
     * PageInterPool and every other code, null included, shares InterstitialPool. The outer null
     * check skips the lock once the pool exists. The inner check under the class lock stops two
     * racing threads from each building a pool.
     */
    private static AdPool getInterstitialAdPool(String adSlotCode) {
        if (TextUtils.equals(adSlotCode, "PAGES_INTERAD")) {
            if (PageInterPool.instance == null) {
                synchronized (PageInterPool.class) {
                    if (PageInterPool.instance == null) {
                        PageInterPool.instance = new PageInterPool();
                    }
                }
            }
            return PageInterPool.instance;
        } else {
            if (InterstitialPool.instance == null) {
                synchronized (InterstitialPool.class) {
                    if (InterstitialPool.instance == null) {
                        InterstitialPool.instance = new InterstitialPool();
                    }
                }
            }
            return InterstitialPool.instance;
        }
    }

    /**
     * Follows the same steps as getInterstitial but uses the native pool and has no null check on
     * the parameter. The two-argument overload lets the caller supply the combiner instead.
     */
    public static MNativeAd getNativeAd(GetAdParam goodParam) {
        if (!isInit()) {
            log("getNativeAd:SDK状态:" + sdkStatus);
            return null;
        }

        TrackHelp.reportAdGet(goodParam);

        AdPool adPool = getNativeAdAdPool(goodParam.getAdSlotCode());
        MNativeAd mNativeAd = (MNativeAd) adPool.getAd(goodParam, new AdCombOne<>());
        setDataTrackInfo(mNativeAd, goodParam);
        return mNativeAd;
    }

    /**
     * When the config's delivery-way flag is on, every native slot shares SelfRenderPool.
     * Otherwise READERROOT uses BottomPool, PAGES uses InsertPagePool, and any other code falls
     * back to SelfRenderPool.
     */
    private static AdPool getNativeAdAdPool(String adSlotCode) {
        if (AdConfigManger.getInstance().isAdTypeDeliveryWay()) {
            if (SelfRenderPool.instance == null) {
                synchronized (SelfRenderPool.class) {
                    if (SelfRenderPool.instance == null) {
                        SelfRenderPool.instance = new SelfRenderPool();
                    }
                }
            }
            return SelfRenderPool.instance;
        }
        if (TextUtils.equals(adSlotCode, "READERROOT")) {
            if (BottomPool.instance == null) {
                synchronized (BottomPool.class) {
                    if (BottomPool.instance == null) {
                        BottomPool.instance = new BottomPool();
                    }
                }
            }
            return BottomPool.instance;
        } else if (TextUtils.equals(adSlotCode, "PAGES")) {
            if (InsertPagePool.instance == null) {
                synchronized (InsertPagePool.class) {
                    if (InsertPagePool.instance == null) {
                        InsertPagePool.instance = new InsertPagePool();
                    }
                }
            }
            return InsertPagePool.instance;
        }
        else {
            if (SelfRenderPool.instance == null) {
                synchronized (SelfRenderPool.class) {
                    if (SelfRenderPool.instance == null) {
                        SelfRenderPool.instance = new SelfRenderPool();
                    }
                }
            }
            return SelfRenderPool.instance;
        }
    }

    /**
     * Gives the same result as getPoolSizeAllAd(String). It unboxes the Integer from the
     * GetAdParam overload, which is 0 before init or for an unknown slot.
     */
    public static int getPoolAdSize(String adSlotCode) {
        if (TextUtils.isEmpty(adSlotCode)) {
            return 0;
        }
        GetAdParam goodParam = new GetAdParam();
        goodParam.setAdSlotCode(adSlotCode);
        return getPoolSizeAllAd(goodParam).intValue();
    }

    /**
     * Returns 0 at once for an empty code, without logging. Otherwise it counts the ads in the
     * pool that getAdPool picks for this slot.
     */
    public static int getPoolSizeAllAd(String adSlotCode) {
        if (TextUtils.isEmpty(adSlotCode)) {
            return 0;
        }
        GetAdParam goodParam = new GetAdParam();
        goodParam.setAdSlotCode(adSlotCode);
        return getPoolSizeAllAd(goodParam).intValue();
    }

    /**
     * Returns null until init has stored a context.
     */
    public static Resources getResources() {
        if (getContext() != null) {
            return getContext().getResources();
        }
        return null;
    }

    /**
     * Same steps as getInterstitial: init check, null-parameter check, tracking report, a pool
     * read with AdCombOne, then tagging the ad with slot code and book id.
     */
    public static MRewardVideo getRewardVideo(GetAdParam goodParam) {
        if (!isInit()) {
            log("getRewardVideo:SDK状态:" + sdkStatus);
            return null;
        }

        if (goodParam == null) {
            log("getRewardVideo:param:null");
            return null;
        }

        TrackHelp.reportAdGet(goodParam);

        AdPool adPool = getRewardVideoPool(goodParam.getAdSlotCode());
        MRewardVideo mRewardVideo = (MRewardVideo) adPool.getAd(goodParam, new AdCombOne<>());
        setDataTrackInfo(mRewardVideo, goodParam);
        return mRewardVideo;
    }

    /**
     * With the delivery-way flag on, every reward slot shares RewardVideoPool. Otherwise
     * VIDEOTEXT, VIDEOLOOK, VIDEOHEAR and PAGES_REWARD each get a dedicated pool, and any other
     * code, such as VIDEOSIGNIN, falls back to RewardVideoPool.
     */
    private static AdPool getRewardVideoPool(String adSlotCode) {
        if (AdConfigManger.getInstance().isAdTypeDeliveryWay()) {
            if (RewardVideoPool.instance == null) {
                synchronized (RewardVideoPool.class) {
                    if (RewardVideoPool.instance == null) {
                        RewardVideoPool.instance = new RewardVideoPool();
                    }
                }
            }
            return RewardVideoPool.instance;
        }
        if (TextUtils.equals(adSlotCode, "VIDEOTEXT")) {
            if (AdFreeRewardPool.instance == null) {
                synchronized (AdFreeRewardPool.class) {
                    if (AdFreeRewardPool.instance == null) {
                        AdFreeRewardPool.instance = new AdFreeRewardPool();
                    }
                }
            }
            return AdFreeRewardPool.instance;
        } else if (TextUtils.equals(adSlotCode, "VIDEOLOOK")) {
            if (WatchVideoRewardPool.instance == null) {
                synchronized (WatchVideoRewardPool.class) {
                    if (WatchVideoRewardPool.instance == null) {
                        WatchVideoRewardPool.instance = new WatchVideoRewardPool();
                    }
                }
            }
            return WatchVideoRewardPool.instance;
        } else if (TextUtils.equals(adSlotCode, "VIDEOHEAR")) {
            if (AudioUnlockPool.instance == null) {
                synchronized (AudioUnlockPool.class) {
                    if (AudioUnlockPool.instance == null) {
                        AudioUnlockPool.instance = new AudioUnlockPool();
                    }
                }
            }
            return AudioUnlockPool.instance;
        } else if (TextUtils.equals(adSlotCode, "PAGES_REWARD")) {
            if (PageRewardPool.instance == null) {
                synchronized (PageRewardPool.class) {
                    if (PageRewardPool.instance == null) {
                        PageRewardPool.instance = new PageRewardPool();
                    }
                }
            }
            return PageRewardPool.instance;
        } else {
            if (RewardVideoPool.instance == null) {
                synchronized (RewardVideoPool.class) {
                    if (RewardVideoPool.instance == null) {
                        RewardVideoPool.instance = new RewardVideoPool();
                    }
                }
            }
            return RewardVideoPool.instance;
        }
    }

    /**
     * Has no null check on the parameter before reading its slot code. Apart from that it follows
     * the same get steps as getInterstitial, using the splash pool.
     */
    public static MSplashAd getSplashAd(GetAdParam goodParam) {
        if (!isInit()) {
            log("getSplashAd:SDK状态:" + sdkStatus);
            return null;
        }

        TrackHelp.reportAdGet(goodParam);

        AdPool adPool = getSplashAdAdPool(goodParam.getAdSlotCode());
        MSplashAd mSplashAd = (MSplashAd) adPool.getAd(goodParam, new AdCombOne<>());
        setDataTrackInfo(mSplashAd, goodParam);
        return mSplashAd;
    }

    /**
     * SplashPool is reached through its own getInstance instead of the inline lazy creation used
     * elsewhere. Only SCREEN_HOT with the delivery-way flag off goes to HotSplashPool.
     */
    private static AdPool getSplashAdAdPool(String adSlotCodexx) {
        if (AdConfigManger.getInstance().isAdTypeDeliveryWay()) {
            return SplashPool.getInstance();
        }
        if (TextUtils.equals(adSlotCodexx, "SCREEN")) {
            return SplashPool.getInstance();
        }
        else if (TextUtils.equals(adSlotCodexx, "SCREEN_HOT")) {
            if (HotSplashPool.instance == null) {
                synchronized (HotSplashPool.class) {
                    if (HotSplashPool.instance == null) {
                        HotSplashPool.instance = new HotSplashPool();
                    }
                }
            }
            return HotSplashPool.instance;
        } else {
            return SplashPool.getInstance();
        }
    }

    public static float getVersion() {
        return 9.0F;
    }

    /**
     * Must finish before any load or get call works, because those calls check isInit. A null
     * context throws before any state changes. Calling init again repeats every step and reuses
     * the cached TAKU instance.
     */
    public static void init(Context context, final OnInitListener onInitListener) {
        if (context == null) {
            throw new IllegalArgumentException("context 不能为空");
        }
        // Set before any other work so that isInit returns false for the whole time init is
        // running.
        sdkStatus = SdkInitStatus.INIT_ING;
        KMAdSdk.context = context;
        NetworkStateHelp.registerReceiver(context);

        TimerThread.getInstance().start();
        // Starts the config and strategy requests with an "init" label. They run before the source
        // check below, which reads AdSourceAndTypeMgr.
        AdConfigManger.getInstance().loadAdConfigFromServer("初始化");
        AdStrategyManger.getInstance().loadAdStrategyFromServer("初始化");

        // Lazily creates the registry that caches source SDK instances by key, using the same
        // double-checked pattern as the pool getters.
        if (ObjectRegistry.instance == null) {
            synchronized (ObjectRegistry.class) {
                if (ObjectRegistry.instance == null) {
                    ObjectRegistry.instance = new ObjectRegistry();
                }
            }
        }
        ObjectRegistry objectRegistry = ObjectRegistry.instance;
        // The editor is created once here and shared through AdUtils.
        AdUtils.sharedPreferences = context.getSharedPreferences("brirarix_sdk_ad_sp", Context.MODE_PRIVATE);
        AdUtils.editor = AdUtils.sharedPreferences.edit();
        // An empty TAKU app id skips that source and calls fail with "TAKU", the id and a fixed
        // message. A supported source with an id is created once and cached. An unsupported source
        // is logged and reported through fail.
        String appIdTAKU = KMAdConfig.getAppIdTAKU();
        if (!TextUtils.isEmpty(appIdTAKU)) {
            if (AdSourceAndTypeMgr.getInstance().isSupportAdSource("TAKU")) {
                // An AdSdk cached in ObjectRegistry.entries is reused. Calling init again calls
                // init on that same instance again.
                AdSdk adSdk = (AdSdk) objectRegistry.entries.get("TAKU");
                // When the factory returns null, nothing is cached and the listener gets no
                // callback for TAKU.
                if (adSdk == null) {
                    adSdk = AdSdkFactory.createAdSdk("TAKU");
                    if (adSdk != null) {
                        objectRegistry.entries.put("TAKU", adSdk);
                    }
                }
                if (adSdk != null) {
                    // The listener is passed on to the source SDK, so its success or fail callback
                    // depends on that SDK.
                    adSdk.init(context, onInitListener);
                }
            } else {
                AdUtils.log(true, "[初始化]", "AdSdk", AdUtils.tag("TAKU") + AdUtils.tag(appIdTAKU) + "不初始化:不支持");
                if (onInitListener != null) {
                    onInitListener.fail("TAKU", appIdTAKU, "不支持");
                }
            }

        } else if (onInitListener != null) {
            onInitListener.fail("TAKU", appIdTAKU, "appid空");
        }
        // The in-house KY source starts like TAKU when it has an app id and is supported (the
        // debug page's source switches).
        String appIdKY = KMAdConfig.getAppIdKY();
        // Unlike TAKU, KY is built fresh on every init call and replaces any cached entry. A
        // missing id, an unsupported source or a null factory result all skip KY without calling
        // the listener.
        if (!TextUtils.isEmpty(appIdKY) && AdSourceAndTypeMgr.getInstance().isSupportAdSource("KY")) {
            AdSdk kySdk = AdSdkFactory.createAdSdk("KY");
            if (kySdk != null) {
                objectRegistry.entries.put("KY", kySdk);
                kySdk.init(context, onInitListener);
            }
        }
        // Set after all source init calls return, whatever the listener was told, so isInit
        // becomes true even when TAKU reported fail.
        sdkStatus = SdkInitStatus.INIT_SUC;
    }

    /**
     * Gives a negative answer with null data at once for an empty source or a null ad, and checks
     * for a null listener first. Other cases go to CtrManager with the time the ad entered the
     * pool.
     */
    public static void isCtrAd(String source, KMAd mAd, long putInAdPoolTime, AdCtrListener listener) {
        if (TextUtils.isEmpty(source)) {
            if (listener != null)
                listener.onAdCtr(false, null);
            return;
        }

        if (mAd == null) {
            if (listener != null)
                listener.onAdCtr(false, null);

            return;
        }

        CtrManager.getInstance().loadCtrInfo(source, mAd, putInAdPoolTime, listener);
    }

    public static boolean isInit() {
        return sdkStatus == SdkInitStatus.INIT_SUC;
    }

    /**
     * The request id is set before the loader is built, so the constructor already sees it. Both
     * the bidding and fixed channels get the same slot pool. When the new loader reports inited,
     * the listener gets a fixed "loading" failure and no load starts. Otherwise the param and
     * listener are stored and loadStage starts the load.
     */
    public static void loadInterstitial(MInterstitialLoadParam mInterstitialLoadParam, final IMInterstitialLoaderListener<MInterstitial> mInterstitialLoaderListener) {
        if (!isInit()) {
            log("loadInterstitial:SDK状态:" + sdkStatus);
            if (mInterstitialLoaderListener != null)
                mInterstitialLoaderListener.onAdLoadFail("SDK未初始化", "SDK未初始化");

            return;
        }

        CheckParamValidResult checkParamValidResult = checkParamValid("loadInterstitial", mInterstitialLoadParam);
        if (!checkParamValidResult.isValid()) {
            if (mInterstitialLoaderListener != null)
                mInterstitialLoaderListener.onAdLoadFail(checkParamValidResult.getFailCode(), checkParamValidResult.getFailName());
            return;
        }
        // Comes after validation, so a rejected request uses no request id.
        mInterstitialLoadParam.setRequestId(TrackHelp.getRequestId());
        InterstitialLoader mInterstitialLoader = new InterstitialLoader(mInterstitialLoadParam);

        AdPool adPool = getInterstitialAdPool(mInterstitialLoadParam.getAdSlotCode());
        mInterstitialLoader.biddingLoader.adPool = adPool;
        mInterstitialLoader.fixLoader.adPool = adPool;
        if (mInterstitialLoader.inited) {
            mInterstitialLoaderListener.onAdLoadFail("加载中", "加载中");
        } else {
            TrackHelp.reportApp(mInterstitialLoader.tag, mInterstitialLoadParam);
            mInterstitialLoader.loadParam = mInterstitialLoadParam;
            mInterstitialLoader.listener = mInterstitialLoaderListener;
            mInterstitialLoader.loadStage(true, mInterstitialLoadParam);
        }
    }

    /**
     * Follows the same steps as loadInterstitial. The native loader's fixChannel and
     * biddingChannel share the pool chosen by getNativeAdAdPool.
     */
    public static void loadNativeAd(MNativeAdLoadParam adParam, final IMNativeAdLoaderListener<MNativeAd> mNativeAdLoaderListener) {
        if (!isInit()) {
            log("loadNativeAd:SDK状态:" + sdkStatus);
            if (mNativeAdLoaderListener != null)
                mNativeAdLoaderListener.onAdLoadFail("SDK未初始化", "SDK未初始化");

            return;
        }

        CheckParamValidResult checkParamValidResult = checkParamValid("loadNativeAd", adParam);
        if (!checkParamValidResult.isValid()) {
            if (mNativeAdLoaderListener != null)
                mNativeAdLoaderListener.onAdLoadFail(checkParamValidResult.getFailCode(), checkParamValidResult.getFailName());
            return;
        }
        adParam.setRequestId(TrackHelp.getRequestId());
        NativeAdLoader2 mAdLoaderNativeAd = new NativeAdLoader2(adParam);
        AdPool nativeAdAdPool = getNativeAdAdPool(adParam.getAdSlotCode());
        // Both channels must point at the same pool, because getNativeAd later reads ads for this
        // slot from that pool.
        mAdLoaderNativeAd.fixChannel.adPool = nativeAdAdPool;
        mAdLoaderNativeAd.biddingChannel.adPool = nativeAdAdPool;
        if (mAdLoaderNativeAd.inited) {
            mNativeAdLoaderListener.onAdLoadFail("加载中", "加载中");
        } else {
            TrackHelp.reportApp(mAdLoaderNativeAd.tag, adParam);
            mAdLoaderNativeAd.adParam = adParam;
            mAdLoaderNativeAd.listener = mNativeAdLoaderListener;
            mAdLoaderNativeAd.loadStage(true, adParam);
        }
    }

    /**
     * Follows the same steps as loadInterstitial, with RewardVideoLoader and the pool chosen by
     * getRewardVideoPool.
     */
    public static void loadRewardVideo(MRewardVideoLoadParam adParam, final IMRewardVideoLoaderListener<MRewardVideo> mRewardVideoLoaderListener) {
        if (!isInit()) {
            log("loadRewardVideo:SDK状态:" + sdkStatus);
            if (mRewardVideoLoaderListener != null)
                mRewardVideoLoaderListener.onAdLoadFail("SDK未初始化", "SDK未初始化");

            return;
        }

        CheckParamValidResult checkParamValidResult = checkParamValid("loadRewardVideo", adParam);
        if (!checkParamValidResult.isValid()) {
            if (mRewardVideoLoaderListener != null)
                mRewardVideoLoaderListener.onAdLoadFail(checkParamValidResult.getFailCode(), checkParamValidResult.getFailName());
            return;
        }
        adParam.setRequestId(TrackHelp.getRequestId());
        RewardVideoLoader mRewardVideoLoader = new RewardVideoLoader(adParam);

        AdPool adPool = getRewardVideoPool(adParam.getAdSlotCode());
        mRewardVideoLoader.biddingLoader.adPool = adPool;
        mRewardVideoLoader.fixLoader.adPool = adPool;
        if (mRewardVideoLoader.inited) {
            mRewardVideoLoaderListener.onAdLoadFail("加载中", "加载中");
        } else {
            TrackHelp.reportApp(mRewardVideoLoader.tag, adParam);
            mRewardVideoLoader.loadParam = adParam;
            mRewardVideoLoader.listener = mRewardVideoLoaderListener;
            mRewardVideoLoader.loadStage(true, adParam);
        }
    }

    // 刷新广告sdk配置
    public static void loadSDKConfig() {
        // Has no init check and leaves sdkStatus unchanged. It only sends the two server requests
        // again with a "loadSDKConfig" label.
        AdConfigManger.getInstance().loadAdConfigFromServer("loadSDKConfig");
        AdStrategyManger.getInstance().loadAdStrategyFromServer("loadSDKConfig");
    }

    /**
     * Follows the same steps as loadInterstitial, but the splash loader stores its param and
     * listener in splashParam and splashListener.
     */
    public static void loadSplashAd(MSplashLoadParam adParam, final IMSplashAdLoaderListener<MSplashAd> iMSplashAdLoaderListener) {
        if (!isInit()) {
            log("loadSplashAd:SDK状态:" + sdkStatus);
            if (iMSplashAdLoaderListener != null)
                iMSplashAdLoaderListener.onAdLoadFail("SDK未初始化", "SDK未初始化");

            return;
        }

        CheckParamValidResult checkParamValidResult = checkParamValid("loadSplashAd", adParam);
        if (!checkParamValidResult.isValid()) {
            if (iMSplashAdLoaderListener != null)
                iMSplashAdLoaderListener.onAdLoadFail(checkParamValidResult.getFailCode(), checkParamValidResult.getFailName());
            return;
        }
        adParam.setRequestId(TrackHelp.getRequestId());
        SplashAdLoader mSplashAdLoader = new SplashAdLoader(adParam);

        AdPool adPool = getSplashAdAdPool(adParam.getAdSlotCode());
        mSplashAdLoader.biddingChannel.adPool = adPool;
        mSplashAdLoader.fixChannel.adPool = adPool;
        if (mSplashAdLoader.inited) {
            iMSplashAdLoaderListener.onAdLoadFail("加载中", "加载中");
        } else {
            TrackHelp.reportApp(mSplashAdLoader.tag, adParam);
            mSplashAdLoader.splashParam = adParam;
            mSplashAdLoader.splashListener = iMSplashAdLoaderListener;
            mSplashAdLoader.loadStage(true, adParam);
        }
    }

    /**
     * Always prints, while recyclingAd uses the two-argument form with printing turned off.
     */
    private static void log(String log) {
        log(true, log);
    }

    // 回收广告KMAd对象
    public static void recyclingAd(String adSlotCode, KMAd mAd) {
        // The log is written before the null check, so even a null ad is logged.
        log(false, AdStringUtils.concat("recyclingAd:adSlotCode:", adSlotCode));

        if (mAd == null) {
            return;
        }

        String adType = getAdType(adSlotCode);
        KMAd adcopy = null;
        // Only ads that report more ads are reused. The new object is the same wrapper class
        // around the same underlying SDK object and keeps its config, load time and request id.
        // Any other ad class leaves adcopy null.
        if (mAd.isHaveMoreAd()) {
            Object junit = mAd.getSDKAd();
            if (mAd instanceof AnythinkInterstitialAd) {
                if (junit instanceof ATInterstitial) {
                    adcopy = new AnythinkInterstitialAd(mAd.getAdConfig(), mAd.getLoadSucTime(), mAd.getRequestId(), (ATInterstitial) junit);
                }
            } else if (mAd instanceof TakuRewardVideo) {
                if (junit instanceof ATRewardVideoAd) {
                    adcopy = new TakuRewardVideo(mAd.getAdConfig(), mAd.getLoadSucTime(), mAd.getRequestId(), (ATRewardVideoAd) junit);
                }
            } else if (mAd instanceof TopOnSplashAd) {
                if (junit instanceof ATSplashAd) {
                    adcopy = new TopOnSplashAd(mAd.getAdConfig(), mAd.getLoadSucTime(), mAd.getRequestId(), (ATSplashAd) junit);
                }
            }
        }

        // The slot's type decides the target pool. An "unknown" type adds nothing.
        if (TextUtils.equals(adType, "native")) {
            AdPool nativeAdAdPool = getNativeAdAdPool(adSlotCode);
            if (nativeAdAdPool == null) {
                return;
            }

            if (adcopy instanceof MNativeAd) {
                nativeAdAdPool.addAd((MNativeAd) adcopy);
            }
        } else if (TextUtils.equals(adType, "screen")) {
            AdPool splashAdAdPool = getSplashAdAdPool(adSlotCode);
            if (splashAdAdPool == null) {
                return;
            }

            if (mAd instanceof MSplashAd) {
                splashAdAdPool.addAd((MSplashAd) adcopy);
            }
        } else if (TextUtils.equals(adType, "rewardvideo")) {
            AdPool rewardVideoPool = getRewardVideoPool(adSlotCode);
            if (rewardVideoPool == null) {
                return;
            }

            if (mAd instanceof MRewardVideo) {
                rewardVideoPool.addAd((MRewardVideo) adcopy);
            }
        } else if (TextUtils.equals(adType, "interstitial")) {
            AdPool interstitialAdPool = getInterstitialAdPool(adSlotCode);
            if (interstitialAdPool == null) {
                return;
            }

            if (mAd instanceof MInterstitial) {
                interstitialAdPool.addAd((MInterstitial) adcopy);
            }
        }
    }

    /**
     * Records a "txtclick" event for the slot and book id, and only after init.
     */
    public static void reportVideoTxtClick(String adSlotCode, String bookId) {
        if (!isInit()) {
            log("reportVideoTxtClick:SDK状态:" + sdkStatus);
            return;
        }

        TrackHelp.reportVideo("txtclick", adSlotCode, bookId);
    }

    /**
     * Records a "txtshow" event for the slot and book id, and only after init.
     */
    public static void reportVideoTxtShow(String adSlotCode, String bookId) {
        if (!isInit()) {
            log("reportVideoTxtShow:SDK状态:" + sdkStatus);
            return;
        }

        TrackHelp.reportVideo("txtshow", adSlotCode, bookId);
    }

    /**
     * Copies the slot code and book id through GetAdParam's static getters, so callers can read
     * them from the ad later. A null ad returns at once.
     */
    private static void setDataTrackInfo(KMAd kMAd, GetAdParam adParam) {
        if (kMAd == null) {
            return;
        }
        kMAd.setAdSlotCode(GetAdParam.getAdSlotCode(adParam));
        kMAd.setBookId(GetAdParam.getBookId(adParam));
    }

    private static void log(boolean printLogs, String log) {
        AdUtils.log(printLogs, "KMAdSdk", "", log);
    }

    /**
     * Treats the first ad in the pool's cache list as the highest price. For example, a cache
     * holding ads priced 300 and 120, in that order, returns 300. Returns 0 before init, for a
     * null parameter, for a slot with no pool and for an empty cache.
     */
    public static int getAdPoolMaxPrice(GetAdParam goodParam) {
        if (!isInit()) {
            log("getAdPoolMaxPrice:SDK状态:" + sdkStatus);
            return 0;
        }

        if (goodParam == null) {
            return 0;
        }

        AdPool adPool = getAdPool(goodParam.getAdSlotCode());
        if (adPool == null) {
            return 0;
        }

        AdCollection adCollection = adPool.cache;
        if (AdUtils.isEmpty((ArrayList) adCollection.ads)) {
            return 0;
        }

        KMAd kzAd = (KMAd) ((ArrayList) adCollection.ads).get(0);
        return kzAd.getPrice();
    }

    /**
     * Returns a boxed count from the pool, or 0 before init, for a null parameter and for a slot
     * getAdPool cannot map. The log text uses the getPoolAdSize name.
     */
    public static Integer getPoolSizeAllAd(GetAdParam goodParam) {
        if (!isInit()) {
            log("getPoolAdSize:SDK状态:" + sdkStatus);
            return 0;
        }

        if (goodParam == null) {
            return 0;
        }

        AdPool adPool = getAdPool(goodParam.getAdSlotCode());
        if (adPool == null) {
            return 0;
        }

        return adPool.countAds();
    }

    /**
     * Same as the one-argument getNativeAd except that the caller's combiner replaces AdCombOne
     * when the pool builds the result.
     */
    public static MNativeAd getNativeAd(GetAdParam goodParam, AdCombiner<MNativeAd> combiner) {
        if (!isInit()) {
            log("getNativeAd:SDK状态:" + sdkStatus);
            return null;
        }

        TrackHelp.reportAdGet(goodParam);

        AdPool adPool = getNativeAdAdPool(goodParam.getAdSlotCode());
        MNativeAd mNativeAd = (MNativeAd) adPool.getAd(goodParam, combiner);
        setDataTrackInfo(mNativeAd, goodParam);
        return mNativeAd;
    }

    /**
     * Callbacks passed through init to each source SDK. In init itself, fail gets the source key,
     * the app id that was read and a reason text.
     */
    public interface OnInitListener {
        void fail(String adTypeTaku, String appConfig, String message);

        void success(String adTypeTaku, String appConfig);
    }

    /**
     * The result of checkParamValid. The one-argument constructor leaves failCode and failName
     * null and is used here only for a valid result.
     */
    public static class CheckParamValidResult {
        private String failCode;
        private String failName;
        private boolean isValid;

        public CheckParamValidResult(boolean isValid, String failCode, String failName) {
            this.isValid = isValid;
            this.failCode = failCode;
            this.failName = failName;
        }

        public CheckParamValidResult(boolean isValid) {
            this.isValid = isValid;
        }

        public String getFailCode() {
            return failCode;
        }

        public String getFailName() {
            return failName;
        }

        public boolean isValid() {
            return isValid;
        }
    }
}
