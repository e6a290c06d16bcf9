/*
 * Loads a splash ad through one of several ad SDKs, picked by the platform number fixed at
 * construction. loadAd is the entry point. It checks the parameter, the context and the SDK code
 * id, then calls doLoadAd inside a try block, so an exception thrown during the request becomes an
 * onAdLoadFail callback. doLoadAd builds a listener object for the chosen SDK, passes it to
 * setCommonData, attaches the caller's IMSplashAdLoaderListener to it and hands it to the SDK's
 * load call. Results therefore arrive later through that object. Cases 4, 6 and the default branch
 * also store the created ad object on the listener, and cases 6 and default only fetch the ad
 * without showing it.
 */
package ad.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import vendor.SplashVendorLoadListener;
import app.topon.splash.TopOnSplashLoader;
import util.AdUtils;
import zalrevik.ZalreVikLoader;

import com.anythink.splashad.api.ATSplashAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.splash.IMSplashAdLoaderListener;
import com.brirarix.ad.mediation.splash.MSplashAdLoader;
import com.brirarix.ad.mediation.splash.MSplashLoadParam;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.core.slot.KyAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;

/**
 * The class is final, so the doLoadAd call made inside loadAd always reaches the switch below.
 * Platform values 0 to 6 each have their own branch. Any other value falls into the default
 * branch, which uses SplashAD.
 */
public final class MultiSdkSplashLoader extends MSplashAdLoader {

    /**
     * Selects the SDK branch in both doLoadAd and loadAd. It is set once in the constructor and is
     * final, so one instance always talks to the same SDK.
     */
    public final int platform;

    /**
     * The AdConfig goes to MSplashAdLoader. getSDKCodeId and getmAdConfig, used below, are members
     * inherited from it.
     */
    public MultiSdkSplashLoader(AdConfig config, int platform) {
        super(config);
        this.platform = platform;
    }

    /**
     * Starts the SDK request and returns without waiting. Success or failure is reported later
     * through the listener object given to the SDK. The exception is a missing SDK loader in cases
     * 1 and 0, which is reported at once. This method expects loadAd's checks to have passed. A
     * non-numeric code id makes cases 1 and 2 throw NumberFormatException, which loadAd turns into
     * a load failure.
     */
    @Override
    public final void doLoadAd(MSplashLoadParam loadParam, IMSplashAdLoaderListener loaderListener) {
        // Every branch calls super.doLoadAd before anything else and then ends, so each call makes
        // at most one SDK request.
        switch (platform) {
            case 1: {
                super.doLoadAd(loadParam, loaderListener);
                log("调用SDK加载广告");
                String sdkCodeId = getSDKCodeId();
                // SplashLoadListener2 serves cases 1, 5, 0 and 2. Here it receives the original
                // loadParam, and after setLoaderListener it carries the caller's listener for when
                // the SDK calls back.
                SplashLoadListener2 tAloadlistener = new SplashLoadListener2(getmAdConfig(), loadParam);
                setCommonData(tAloadlistener);
                tAloadlistener.setLoaderListener(loaderListener);
                // KsScene takes a numeric position id. A code id such as "abc" throws
                // NumberFormatException here, before any SDK call.
                long posId = Long.parseLong(sdkCodeId);
                KsScene scene = new KsScene.Builder(posId).build();
                KsLoadManager loadManager = KsAdSDK.getLoadManager();
                // The load manager may be null. In that case no request is made and the failure
                // goes straight to the caller, with a guard against a null caller listener.
                if (loadManager != null) {
                    loadManager.loadSplashScreenAd(scene, tAloadlistener);
                } else {
                    if (loaderListener != null) {
                        loaderListener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                return;
            }
            case 5: {
                super.doLoadAd(loadParam, loaderListener);
                String sdkCodeId = getSDKCodeId();
                Activity activity = loadParam.getContext();
                // The caller's timeout is passed unchanged to loadSplashAd below. Case 3 uses a
                // fixed value instead.
                int tmieOut = loadParam.getTimeOut();
                int width = loadParam.getSplashWidthPx();
                // A width or height of zero or less counts as not given and is replaced by the
                // full screen size in pixels.
                if (width <= 0) {
                    width = AdUtils.getScreenWidth();
                }
                int height = loadParam.getSplashHeightPx();
                if (height <= 0) {
                    height = AdUtils.getScreenHeight();
                }
                // Converts pixels to dp and rounds the result. For example, 1080 px at density
                // 2.75 gives 392.73; adding 0.5 makes 393.23, the int cast makes 393, and the
                // stored value is 393.0f. Because the values are positive, the truncating cast
                // plus 0.5 rounds half up.
                float deviceIndependentPixelsWidth = (int) ((width / (Resources.getSystem().getDisplayMetrics().density)) + 0.5f);
                float deviceIndependentPixelsHeightLogo = (int) ((height / (Resources.getSystem().getDisplayMetrics().density)) + 0.5f);
                log("调SDK加载:,sdkCodeId:" + sdkCodeId + ",timeOut:" + tmieOut);
                // The same area is sent twice: the express view size in dp and the image size in
                // raw pixels.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(sdkCodeId)
                        .setExpressViewAcceptedSize(deviceIndependentPixelsWidth, deviceIndependentPixelsHeightLogo)
                        .setImageAcceptedSize(width, height)
                        .build();

                SplashLoadListener2 splashLoadListener = new SplashLoadListener2(getmAdConfig(), loadParam);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);

                // The native ad object is created from the Activity. tmieOut is passed as the
                // SDK's timeout argument for this load.
                TTAdNative sdkAd = TTAdSdk.getAdManager().createAdNative(activity);
                sdkAd.loadSplashAd(adSlot, splashLoadListener, tmieOut);
                return;
            }
            case 3: {
                super.doLoadAd(loadParam, loaderListener);
                log("调用SDK加载广告");
                String sdkCodeId = getSDKCodeId();
                Context activity = loadParam.getContext();
                // The listener gets the copy from getCloneNoActivity rather than loadParam itself.
                // The SDK object below is built from the application context of the param's
                // context.
                MSplashLoadParam cloneParam = loadParam.getCloneNoActivity();
                ZalreVikLoader splashLoadListener = new ZalreVikLoader(getmAdConfig(), cloneParam);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);
                // All request extras are fixed strings. The timeout here is the constant "4200"
                // and not loadParam.getTimeOut(), so the caller's timeout does not affect this
                // branch.
                RequestParameters.Builder builder = new RequestParameters.Builder();
                builder.addExtra("timeout", "4200");
                builder.addExtra("displayDownloadInfo", "true");
                builder.addExtra("use_dialog_frame", "true");
                // The SplashAd is stored on the listener's sdkAd field before load() is called.
                // The field is therefore already set if the SDK calls back during load().
                splashLoadListener.sdkAd = new SplashAd(activity.getApplicationContext(), sdkCodeId, builder.build(),splashLoadListener);
                splashLoadListener.sdkAd.load();
                return;
            }
            case 6: {
                super.doLoadAd(loadParam, loaderListener);
                log("调用SDK加载广告");
                String sdkCodeId = getSDKCodeId();
                Activity activity = loadParam.getContext();
                // Passes the original loadParam and the flag 0. The default branch builds the same
                // listener class with the cloned param and 1.
                SplashVendorLoadListener splashLoadListener = new SplashVendorLoadListener(getmAdConfig(), loadParam, 0);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);
                final com.galtedor.adsdk.splash.SplashAd splashAd = new com.galtedor.adsdk.splash.SplashAd(activity, sdkCodeId, splashLoadListener);
                // The reference is assigned before loadAdOnly, so it is present on the listener
                // when the load callbacks arrive.
                splashLoadListener.splashAd = splashAd;
                // load only, shown later
                splashAd.loadAdOnly();
                return;
            }
            // Uses the same size fallback as case 5, but keeps the sizes in pixels and does no dp
            // conversion.
            case 4: {
                super.doLoadAd(loadParam, loaderListener);
                String sdkCodeId = getSDKCodeId();
                Activity activity = loadParam.getContext();
                int tmieOut = loadParam.getTimeOut();

                int width = loadParam.getSplashWidthPx();
                if (width <= 0) {
                    width = AdUtils.getScreenWidth();
                }
                int height = loadParam.getSplashHeightPx();
                if (height <= 0) {
                    height = AdUtils.getScreenHeight();
                }

                log("调SDK加载:,sdkCodeId:" + sdkCodeId);
                // The sizes reach the SDK as local extras under key_width and key_height, boxed as
                // Integer pixel values.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("key_width", width);
                hashMap.put("key_height", height);

                TopOnSplashLoader splashLoadListener = new TopOnSplashLoader(getmAdConfig(), loadParam);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);

                // One TopOnSplashLoader object serves as the load listener, the ad source status
                // listener and the multiple-loaded listener. All three are registered, and the
                // extras set, before loadAd runs.
                ATSplashAd splashAd = new ATSplashAd(activity, sdkCodeId, splashLoadListener, tmieOut);
                splashAd.setAdSourceStatusListener(splashLoadListener);
                splashAd.setLocalExtra(hashMap);
                splashAd.setAdMultipleLoadedListener(splashLoadListener);
                // The ad is kept on the listener and assigned before loadAd, so the listener holds
                // it from the first callback onward.
                splashLoadListener.splashAd = splashAd;
                splashAd.loadAd();
                return;
            }

            case 0: {
                super.doLoadAd(loadParam, loaderListener);
                log("调用SDK加载广告");
                String sdkCodeId = getSDKCodeId();
                // Only the cloned param reaches the listener. Nothing in this branch reads the
                // Activity.
                MSplashLoadParam cloneParam = loadParam.getCloneNoActivity();
                // createAdRequest may return null, which is checked below before any use.
                IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
                SplashLoadListener2 splashLoadListener = new SplashLoadListener2(getmAdConfig(), cloneParam);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);
                // The slot id is passed as the raw code id string, so this branch cannot throw
                // NumberFormatException. adType 6 is passed exactly as written.
                AdRequestParam builder = new AdRequestParam.Builder()
                        .adslotID(sdkCodeId)
                        .adType(6)
                        .adLoadListener(splashLoadListener)
                        .build();
                // Without a request object, the failure goes to the caller at once and no SDK call
                // is made.
                if (multiAdRequest != null) {
                    multiAdRequest.invokeADV(builder);
                } else {
                    if (loaderListener != null) {
                        loaderListener.onAdLoadFail("SDK中未获取到加载器", "SDK中未获取到加载器");
                    }
                    log("SDK中未获取到加载器");
                }
                return;
            }

            case 2: {
                super.doLoadAd(loadParam, loaderListener);
                log("调用SDK加载广告");
                String sdkCodeId = getSDKCodeId();
                Activity activity = loadParam.getContext();
                int width = loadParam.getSplashWidthPx();
                if (width <= 0) {
                    width = AdUtils.getScreenWidth();
                }
                int height = loadParam.getSplashHeightPx();
                if (height <= 0) {
                    height = AdUtils.getScreenHeight();
                }
                // Uses the same dp rounding as case 5, and the float results are cast back to int
                // for the slot. For example, 2340 px at density 3.0 gives 780.0; adding 0.5 makes
                // 780.5, which truncates to 780.
                float deviceIndependentPixelsWidth = (int) ((width / (Resources.getSystem().getDisplayMetrics().density)) + 0.5f);
                float deviceIndependentPixelsHeightLogo = (int) ((height / (Resources.getSystem().getDisplayMetrics().density)) + 0.5f);
                KyAdSlot.Builder builder = new KyAdSlot.Builder();
                // The group id must parse as an int. A code id such as "12345678901" exceeds the
                // int range and throws NumberFormatException, which loadAd catches.
                builder.setGroupId(Integer.parseInt(sdkCodeId));
                builder.setWidthDp((int) deviceIndependentPixelsWidth);
                builder.setHeightDp((int) deviceIndependentPixelsHeightLogo);
                // The slot code and boot type from the param are forwarded unchanged to the slot.
                builder.setAppPosition(loadParam.getAdSlotCode());
                builder.setBootState(loadParam.getBootType());
                KyAdSlot adSlot = builder.build();
                SplashLoadListener2 splashLoadListener = new SplashLoadListener2(getmAdConfig(), loadParam);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);
                // The request goes through the CombineAdSdk singleton, with the Activity and the
                // listener built above.
                CombineAdSdk.getInstance().requestSplashAd(activity, adSlot, splashLoadListener);
                return;
            }
            // Reached for any platform value not listed above. It builds the same listener class
            // as case 6, but with the cloned param and the flag 1.
            default: {
                super.doLoadAd(loadParam, loaderListener);
                log("调用SDK方法请求");
                String sdkCodeId = getSDKCodeId();
                Activity activity = loadParam.getContext();
                MSplashLoadParam cloneParam = loadParam.getCloneNoActivity();
                SplashVendorLoadListener splashLoadListener = new SplashVendorLoadListener(getmAdConfig(), cloneParam, 1);
                setCommonData(splashLoadListener);
                splashLoadListener.setLoaderListener(loaderListener);
                final SplashAD splashAD = new SplashAD(activity, sdkCodeId, splashLoadListener);
                // Assigned before fetchAdOnly for the same reason as in case 6. As the last
                // branch, it needs no return.
                splashLoadListener.splashAd = splashAD;
                // fetch only, shown later
                splashAD.fetchAdOnly();
            }
        }


    }

    /**
     * Calls super.loadAd first, then rejects a null param, a null context or an empty code id, in
     * that order. Each rejection sends the same text as both onAdLoadFail arguments, logs it and
     * returns. Otherwise it runs doLoadAd. All eight branches below hold identical code, so
     * platform only decides which doLoadAd branch runs.
     */
    @Override
    public final void loadAd(MSplashLoadParam editParam, IMSplashAdLoaderListener mLoaderListener) {
        switch (platform) {
            case 1: {
                // super.loadAd runs before the null check below, so it also receives a null
                // editParam.
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                // doLoadAd dereferences the context, for example calling getApplicationContext in
                // case 3, so this check stops that from throwing.
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                // TextUtils.isEmpty treats both null and "" as empty. A whitespace-only id passes
                // this check and can then fail parsing in cases 1 and 2.
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                // Only exceptions thrown while doLoadAd runs are caught here. Failures reported
                // later by SDK callbacks go through the listeners instead. A caught exception
                // sends one fixed message to the caller and is logged with TAG.
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }
            // Leads to the case 5 branch, where missing sizes are filled from the screen.
            case 5: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }
            // Leads to case 3, which needs the context checked above for getApplicationContext.
            case 3: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }
            // Leads to case 6, where the ad is loaded but not shown.
            case 6: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }
            // Leads to case 4, where the sizes travel as local extras.
            case 4: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }

            // Leads to case 0, where a null request object is reported as a failure inside
            // doLoadAd rather than here.
            case 0: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }

            // Leads to case 2, whose int parse of the code id may throw and is caught below.
            case 2: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
                return;
            }

            // Leads to the default branch for any platform value outside 0 to 6.
            default: {
                super.loadAd(editParam, mLoaderListener);
                if (editParam == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("Param是null", "Param是null");
                    }
                    log("Param是null");
                    return;
                }
                if (editParam.getContext() == null) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("context是null", "context是null");
                    }
                    log("context是null");
                    return;
                }
                String sdkCodeId = getSDKCodeId();
                if (TextUtils.isEmpty(sdkCodeId)) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
                    }
                    log("sdkCodeId是null");
                    return;
                }
                try {
                    // Being the last branch, it needs no return after the try block.
                    doLoadAd(editParam, mLoaderListener);
                } catch (Exception e) {
                    if (mLoaderListener != null) {
                        mLoaderListener.onAdLoadFail("SDK加载广告崩溃崩溃", "SDK加载广告崩溃崩溃");
                    }
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e);
                }
            }
        }
    }

}
