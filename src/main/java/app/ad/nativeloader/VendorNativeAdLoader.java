/*
 * Loads a native ad through one of several vendor SDKs, with the constructor's mode fixing the SDK
 * for this loader's whole life. loadAd is the entry point. After the superclass hook it checks the
 * load parameter, then its context, then the SDK code id. On the first failed check it posts an
 * indexed failure runnable to the main thread; otherwise it calls doLoadAd inside a try block.
 * doLoadAd builds a per-mode callback object, gives it common data and the caller's listener, and
 * starts the SDK request, so results arrive later through that callback. isMustMainThreadExeLoad
 * answers per mode whether loading must run on the main thread.
 */
package app.ad.nativeloader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;


import app.ad.nativead.AdLoadFailRunnable;
import util.AdUtils;
import com.anythink.nativead.api.ATNative;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.nat.IMNativeAdLoaderListener;
import com.brirarix.ad.mediation.nat.MNativeAdLoadParam;
import com.brirarix.ad.mediation.nat.MNativeAdLoader;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.core.slot.KyAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.galtedor.adsdk.nativ.NativeAd;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

import nativead.NativeAdLoaderAdapter;

public final class VendorNativeAdLoader extends MNativeAdLoader {
    /**
     * Chooses the branch in all three overrides. Values 0 to 9 have their own cases. Any other
     * value takes the mode 9 path in loadAd and doLoadAd, but gets the superclass answer in
     * isMustMainThreadExeLoad.
     */
    public final int mode;

    /**
     * The config goes to the superclass, and getmAdConfig hands it to every callback object that
     * doLoadAd builds. Mode is final, so one loader never switches SDKs.
     */
    public VendorNativeAdLoader(AdConfig adConfig, int mode) {
        super(adConfig);
        this.mode = mode;
    }

    /**
     * Called by loadAd after its checks, so every case assumes a non-null parameter, a non-null
     * context and a non-empty code id. Each case runs super.doLoadAd first, then builds a callback
     * that carries the config, the parameter and the caller's listener, so a later SDK result can
     * reach that listener. Any exception thrown here, such as a code id parse failure, propagates
     * to loadAd's catch.
     */
    @Override
    public final void doLoadAd(MNativeAdLoadParam mNativeAdLoadParam, IMNativeAdLoaderListener iMNativeAdLoaderListener) {
        switch (mode) {
            case 0:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                log("调用SDK加载广告");
                final String mid0 = getSDKCodeId();
                // The third argument is the callback's own index. It equals mode only for modes 0
                // to 2, because mode 3 uses another adapter and modes 4 to 9 pass one less than
                // mode, e.g. mode 6 passes 5.
                final MultiNativeLoadListener loaderListener = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam, 0);
                // setCommonData and setLoaderListener both run before the request is issued, so
                // the callback is fully set up whenever the SDK answers.
                setCommonData(loaderListener);
                loaderListener.setLoaderListener(iMNativeAdLoaderListener);

                // Long.parseLong throws NumberFormatException for a non-numeric code id such as
                // "abc". loadAd catches it and posts failure index 3.
                final KsScene scene = new KsScene.Builder(Long.parseLong(mid0)).build();
                KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
                // A null load manager is reported straight to the caller's listener on the current
                // thread, with the same text as both arguments, not through handlerOnMainThread.
                // With a null listener, only the log line is left.
                if (mLoadManager != null) {
                    mLoadManager.loadNativeAd(scene, loaderListener);
                } else {
                    String string = "SDK中未获取到加载器";
                    if (iMNativeAdLoaderListener != null) {
                        iMNativeAdLoaderListener.onAdLoadFail(string, string);
                    }
                    log(string);
                }
                break;
            case 1:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                log("调用SDK加载广告");
                final String mid = getSDKCodeId();
                final Activity activity = mNativeAdLoadParam.getContext();
                final MultiNativeLoadListener loaderListener4 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam, 1);
                setCommonData(loaderListener4);
                loaderListener4.setLoaderListener(iMNativeAdLoaderListener);

                final KyAdSlot.Builder builder = new KyAdSlot.Builder();
                // Integer.parseInt rejects a non-numeric group id or one beyond int range, e.g.
                // 3000000000. The exception reaches loadAd, which posts index 7.
                builder.setGroupId(Integer.parseInt(mid));
                builder.setAppPosition(mNativeAdLoadParam.getAdSlotCode());
                final KyAdSlot adSlot = builder.build();
                // The Activity from the parameter is passed directly. Mode 1 is one of the modes
                // whose main-thread requirement isMustMainThreadExeLoad leaves to the superclass.
                CombineAdSdk.getInstance().requestRdFeedAd(activity, adSlot, loaderListener4);
                break;
            case 2:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                log("调用SDK加载广告");
                final String mid2 = getSDKCodeId();
                final Context context = mNativeAdLoadParam.getContext();
                // Modes 2, 8 and 9 give the callback the result of getCloneNoActivity() rather
                // than mNativeAdLoadParam itself.
                final MultiNativeLoadListener loaderListener2 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam.getCloneNoActivity(), 2);
                setCommonData(loaderListener2);
                loaderListener2.setLoaderListener(iMNativeAdLoaderListener);

                // The manager is built with the application context taken from the parameter's
                // context, not with the context itself.
                final BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context.getApplicationContext(), mid2);
                baiduNativeManager.setCacheVideoOnlyWifi(true);
                final RequestParameters build = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
                baiduNativeManager.loadFeedAd(build, loaderListener2);
                break;
            case 3:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                final String mid3 = getSDKCodeId();
                final Activity context2 = mNativeAdLoadParam.getContext();
                int imageAcceptedSizeW = mNativeAdLoadParam.getImageAcceptedSizeW();
                int imageAcceptedSizeH = mNativeAdLoadParam.getImageAcceptedSizeH();
                // A size of zero or less falls back to 690 by 388, each dimension on its own. For
                // example, width 0 and height 500 give 690 and 500, while 720 and 405 pass
                // unchanged.
                int imageAccW = imageAcceptedSizeW > 0 ? imageAcceptedSizeW : 690;
                int imageAccH = imageAcceptedSizeH > 0 ? imageAcceptedSizeH : 388;
                log(AdStringUtils.concat("调SDK加载:,sdkCodeId:", mid3, ",imageAcceptedSizeW:", imageAccW, ",imageAcceptedSizeH:", imageAccH));
                // The chosen size reaches ATNative only as local extras under key_width and
                // key_height, boxed as Integer.
                final HashMap<String, Object> logi = new HashMap<>();
                logi.put("key_width", Integer.valueOf(imageAccW));
                logi.put("key_height", Integer.valueOf(imageAccH));
                // Mode 3 uses NativeAdLoaderAdapter instead of MultiNativeLoadListener. One
                // adapter object is registered as the load callback, the ad-source status listener
                // and the multiple-loaded listener.
                final NativeAdLoaderAdapter nativeAdLoaderAdapter = new NativeAdLoaderAdapter(getmAdConfig(), mNativeAdLoadParam);
                setCommonData(nativeAdLoaderAdapter);
                nativeAdLoaderAdapter.setLoaderListener(iMNativeAdLoaderListener);
                final ATNative atNative = new ATNative(context2, mid3, nativeAdLoaderAdapter);
                atNative.setAdSourceStatusListener(nativeAdLoaderAdapter);
                atNative.setLocalExtra(logi);
                atNative.setAdMultipleLoadedListener(nativeAdLoaderAdapter);
                // The adapter gets its ATNative reference before makeAdRequest is called, so the
                // reference is already set when any later callback on the adapter runs.
                nativeAdLoaderAdapter.atNative = atNative;
                atNative.makeAdRequest();
                break;
            case 4:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                final String mid4 = getSDKCodeId();
                final Activity context3 = mNativeAdLoadParam.getContext();
                int imageAcceptedSizeW2 = mNativeAdLoadParam.getImageAcceptedSizeW();
                int imageAcceptedSizeH2 = mNativeAdLoadParam.getImageAcceptedSizeH();
                // Same per-dimension 690 by 388 fallback as mode 3.
                int imageAccW2 = imageAcceptedSizeW2 > 0 ? imageAcceptedSizeW2 : 690;
                int imageAccH2 = imageAcceptedSizeH2 > 0 ? imageAcceptedSizeH2 : 388;
                log(AdStringUtils.concat("调SDK加载:,sdkCodeId:", mid4, ",imageAcceptedSizeW:", imageAccW2, ",imageAcceptedSizeH:", imageAccH2));
                // This mode pairs PRELOAD with loadDraraRoAd. Modes 5 and 6 use LOAD instead.
                final AdSlot build2 = new AdSlot.Builder().setCodeId(mid4).setAdCount(1).setImageAcceptedSize(imageAccW2, imageAccH2).setAdLoadType(TTAdLoadType.PRELOAD).build();
                // Callback index 3 for mode 4, following the one-less-than-mode rule.
                final MultiNativeLoadListener loaderListener3 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam, 3);
                setCommonData(loaderListener3);
                loaderListener3.setLoaderListener(iMNativeAdLoaderListener);
                // A new ad-native object is created from TTAdSdk's manager on every call and is
                // not kept by this class.
                TTAdSdk.getAdManager().createAdNative(context3).loadDraraRoAd(build2, loaderListener3);
                break;
            case 5:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                final String mid5 = getSDKCodeId();
                final Activity context4 = mNativeAdLoadParam.getContext();
                int imageAcceptedSizeW3 = mNativeAdLoadParam.getImageAcceptedSizeW();
                int imageAcceptedSizeH3 = mNativeAdLoadParam.getImageAcceptedSizeH();
                // Same per-dimension 690 by 388 fallback as mode 3.
                int imageAccW3 = imageAcceptedSizeW3 > 0 ? imageAcceptedSizeW3 : 690;
                int imageAccH3 = imageAcceptedSizeH3 > 0 ? imageAcceptedSizeH3 : 388;
                log(AdStringUtils.concat("调SDK加载:,sdkCodeId:", mid5, ",imageAcceptedSizeW:", imageAccW3, ",imageAcceptedSizeH:", imageAccH3));
                final AdSlot.Builder builder1 = new AdSlot.Builder();
                // The calls are chained on builder1 and build() is taken on the next line. Mode 5
                // differs from mode 6 only in lacking setAdType(1) and in calling loadFeedAd
                // rather than loadNativeAd.
                builder1.setCodeId(mid5).setAdCount(1).setImageAcceptedSize(imageAccW3, imageAccH3).setAdLoadType(TTAdLoadType.LOAD);
                final AdSlot build3 = builder1.build();
                final MultiNativeLoadListener loaderListener5 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam, 4);
                setCommonData(loaderListener5);
                loaderListener5.setLoaderListener(iMNativeAdLoaderListener);
                TTAdSdk.getAdManager().createAdNative(context4).loadFeedAd(build3, loaderListener5);
                break;
            case 6:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                final String mid6 = getSDKCodeId();
                final Activity context5 = mNativeAdLoadParam.getContext();
                int imageAcceptedSizeW4 = mNativeAdLoadParam.getImageAcceptedSizeW();
                int imageAcceptedSizeH4 = mNativeAdLoadParam.getImageAcceptedSizeH();
                // Same per-dimension 690 by 388 fallback as mode 3.
                int imageAccW4 = imageAcceptedSizeW4 > 0 ? imageAcceptedSizeW4 : 690;
                int imageAccH4 = imageAcceptedSizeH4 > 0 ? imageAcceptedSizeH4 : 388;
                log(AdStringUtils.concat("调SDK加载:,sdkCodeId:", mid6, ",imageAcceptedSizeW:", imageAccW4, ",imageAcceptedSizeH:", imageAccH4));
                // Mode 6 is the only one that calls setAdType on its slot. The value 1 is passed
                // as is.
                final AdSlot build4 = new AdSlot.Builder().setCodeId(mid6).setAdCount(1).setImageAcceptedSize(imageAccW4, imageAccH4).setAdLoadType(TTAdLoadType.LOAD).setAdType(1).build();
                final MultiNativeLoadListener loaderListener6 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam, 5);
                setCommonData(loaderListener6);
                loaderListener6.setLoaderListener(iMNativeAdLoaderListener);
                TTAdSdk.getAdManager().createAdNative(context5).loadNativeAd(build4, loaderListener6);
                break;
            case 7:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                log("调用SDK加载广告");
                final String mid7 = getSDKCodeId();
                final Activity context6 = mNativeAdLoadParam.getContext();
                final MultiNativeLoadListener loaderListener7 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam, 6);
                setCommonData(loaderListener7);
                loaderListener7.setLoaderListener(iMNativeAdLoaderListener);

                // Randomly picks a portrait (270x480) or landscape (480x270) size
                boolean vertical = (System.currentTimeMillis() % 2 == 0) ? true : false;
                // An even millisecond count, e.g. one ending in 1000, gives the 270 then 480 pair.
                // An odd one, e.g. one ending in 1001, gives 480 then 270. The trailing 1 is
                // passed through unchanged.
                final NativeAd nativeAd = new NativeAd(context6, mid7, vertical ? 270 : 480, vertical ? 480 : 270, 1, loaderListener7);
                // This is NativeAd's own loadAd, not this class's loadAd, so it does not recurse
                // into the checks.
                nativeAd.loadAd();
                break;
            case 8:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                log("调用SDK加载广告");
                final String mid8 = getSDKCodeId();
                final Activity context7 = mNativeAdLoadParam.getContext();
                // The callback gets the clone without activity, while NativeUnifiedAD is still
                // built with the Activity from the original parameter.
                final MultiNativeLoadListener loaderListener8 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam.getCloneNoActivity(), 7);
                setCommonData(loaderListener8);
                loaderListener8.setLoaderListener(iMNativeAdLoaderListener);

                final NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context7, mid8, loaderListener8);
                nativeUnifiedAD.loadData(1);
                break;
            case 9:
            // Any mode outside 0 to 8 lands here. A mode of 12, for example, loads through
            // AiClkAdManager exactly like mode 9.
            default:
                super.doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                log("调用SDK加载广告");
                final String mid9 = getSDKCodeId();
                // No context is read in this case, so its only use of the parameter is the clone
                // handed to the callback.
                final MultiNativeLoadListener loaderListener9 = new MultiNativeLoadListener(getmAdConfig(), mNativeAdLoadParam.getCloneNoActivity(), 8);
                setCommonData(loaderListener9);
                loaderListener9.setLoaderListener(iMNativeAdLoaderListener);
                // When createAdRequest yields null, the check below handles it like mode 0's
                // missing load manager: a direct onAdLoadFail on the listener plus a log line.
                final IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
                // The callback is attached through the request parameters, not passed to
                // invokeADV. The slot id and adType(3) are passed through as is.
                final AdRequestParam build5 = new AdRequestParam.Builder()
                        .adslotID(mid9).adType(3)
                        .adLoadListener(loaderListener9).build();

                if (multiAdRequest != null) {
                    multiAdRequest.invokeADV(build5);
                } else {
                    String string = "SDK中未获取到加载器";
                    if (iMNativeAdLoaderListener != null) {
                        iMNativeAdLoaderListener.onAdLoadFail(string, string);
                    }
                    log(string);
                }
                break;
        }
    }

    /**
     * Returns false for modes 0, 2, 3, 4, 5, 6, 8 and 9. Modes 1 and 7, and any value outside 0 to
     * 9, return whatever super.isMustMainThreadExeLoad() returns. A mode of 12 therefore loads
     * like mode 9 but does not get mode 9's false here.
     */
    @Override
    public final boolean isMustMainThreadExeLoad() {
        switch (mode) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                return false;
            default:
                return super.isMustMainThreadExeLoad();
        }
    }

    /**
     * The checks run in a fixed order, parameter then context then code id, because getContext()
     * would throw on a null parameter. The first failed check posts one runnable and returns, so
     * doLoadAd never runs on invalid input. Each mode has four outcome indices, e.g. mode 2 uses 8
     * for a null parameter, 9 for no context, 10 for an empty code id and 11 for an exception.
     */
    @Override
    public final void loadAd(MNativeAdLoadParam mNativeAdLoadParam, IMNativeAdLoaderListener iMNativeAdLoaderListener) {
        switch (mode) {
            case 0:
                // super.loadAd runs before any check, even when the parameter is null.
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Check failures are posted to the main thread even when loadAd runs off it.
                // Within LoadFailRunnable and AdLoadFailRunnable, no two branches pass the same
                // index.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 0));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 1));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 2));
                    return;
                }

                // Only exceptions thrown before doLoadAd returns are caught, such as the
                // NumberFormatException from parsing the code id. The missing-load-manager branch
                // reports on its own and returns normally, so it never reaches index 3. Failures
                // the SDK reports later go through the callback built in doLoadAd.
                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 3));
                    log("SDK加载广告崩溃崩溃");
                    // The exception is logged through AdUtils.logError with the superclass TAG
                    // only after the failure runnable has been queued.
                    AdUtils.logError("", TAG, e);
                    return;
                }
            case 1:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Mode 1 uses indices 4 to 7 in the same order as mode 0 uses 0 to 3.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 4));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 5));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 6));
                    return;
                }

                // A group id that Integer.parseInt rejects in doLoadAd ends here as index 7.
                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e2) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 7));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e2);
                    return;
                }
            case 2:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 8));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 9));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 10));
                    return;
                }

                // Mode 2 parses no number. This catch gets exceptions such as those from
                // getCloneNoActivity, the BaiduNativeManager setup or loadFeedAd.
                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e8) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 11));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e8);
                    return;
                }
            case 3:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Mode 3 uses indices 12 to 15.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 12));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 13));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 14));
                    return;
                }

                // Exceptions from building ATNative or from makeAdRequest become index 15 here.
                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e3) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 15));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e3);
                    return;
                }
            case 4:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Mode 4 uses 24 to 27, above mode 5's 16 to 19 and mode 6's 20 to 23, so the
                // indices do not rise with the mode number.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 24));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 25));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 26));
                    return;
                }

                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e10) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 27));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e10);
                    return;
                }
            case 5:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Mode 5 uses indices 16 to 19.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 16));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 17));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 18));
                    return;
                }

                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e4) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 19));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e4);
                    return;
                }
            case 6:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Mode 6 uses indices 20 to 23.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 20));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 21));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 22));
                    return;
                }

                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e5) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 23));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e5);
                    return;
                }
            // Mode 7 mixes its sinks. The two null checks go through LoadFailRunnable with 28
            // and 29, while an empty code id and a thrown exception go through AdLoadFailRunnable
            // with 0 and 1.
            case 7:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 28));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new LoadFailRunnable(iMNativeAdLoaderListener, 29));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 0));
                    return;
                }

                // An exception from NativeAd construction or its loadAd becomes AdLoadFailRunnable
                // index 1.
                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e6) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 1));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e6);
                    return;
                }
            case 8:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                // Mode 8 uses AdLoadFailRunnable for all four outcomes, indices 2 to 5, continuing
                // after mode 7's 0 and 1.
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 2));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 3));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 4));
                    return;
                }

                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e9) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 5));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e9);
                    return;
                }
            case 9:
            // Any unlisted mode shares mode 9's indices 6 to 9, so failures from those modes
            // cannot be told apart by index.
            default:
                super.loadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                if (mNativeAdLoadParam == null) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 6));
                    return;
                } else if (mNativeAdLoadParam.getContext() == null) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 7));
                    return;
                } else if (TextUtils.isEmpty(getSDKCodeId())) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 8));
                    return;
                }

                // doLoadAd's null-request branch reports directly and returns normally, so that
                // case never reaches this catch or index 9.
                try {
                    doLoadAd(mNativeAdLoadParam, iMNativeAdLoaderListener);
                    return;
                } catch (Exception e7) {
                    handlerOnMainThread(new AdLoadFailRunnable(iMNativeAdLoaderListener, 9));
                    log("SDK加载广告崩溃崩溃");
                    AdUtils.logError("", TAG, e7);
                    return;
                }
        }
    }
}
