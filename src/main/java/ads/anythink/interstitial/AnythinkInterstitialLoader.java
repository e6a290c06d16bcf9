/*
 * Starts an interstitial load for one slot through one of two SDKs chosen by loaderType. A value
 * of 0 builds an ATInterstitial and registers an AnythinkLoaderListener on it as the ad, source
 * status and multiple-loaded listener. Any other value asks the TT SDK for a preloaded full screen
 * video, with a FullScreenVideoLoaderListener attached. In both paths the caller's loader listener
 * is handed to that SDK listener, which later reports success or failure. loadAd first checks the
 * param, the context and the slot id, and runs the SDK calls inside a try, so a thrown exception
 * becomes a load failure.
 */
package ads.anythink.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import util.AdUtils;

import com.anythink.interstitial.api.ATInterstitial;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoadParam;
import com.brirarix.ad.mediation.interstitial.MInterstitialLoader;

import csj.FullScreenVideoLoaderListener;

public final class AnythinkInterstitialLoader extends MInterstitialLoader {
    // 0 loads through the Anythink SDK, any other value through the TT full screen video SDK
    public final int loaderType;

    public AnythinkInterstitialLoader(AdConfig adConfig, int loaderType) {
        super(adConfig);
        this.loaderType = loaderType;
    }

    @Override
    public final void doLoadAd(MInterstitialLoadParam adParam, IMInterstitialLoaderListener adListener) {
        // The base load step runs before any SDK object is created.
        super.doLoadAd(adParam, adListener);
        String sdkCodeId = getSDKCodeId();
        Activity context = adParam.getContext();
        log("调SDK加载:,sdkCodeId:" + sdkCodeId);
        if (loaderType == 0) {
            AnythinkLoaderListener listener = new AnythinkLoaderListener(getmAdConfig(), adParam);
            // The SDK listener gets the loader's common data and the caller's listener before the
            // SDK can call it.
            setCommonData(listener);
            listener.setLoaderListener(adListener);
            ATInterstitial interstitial = new ATInterstitial(context, sdkCodeId);
            interstitial.setAdListener(listener);
            interstitial.setAdSourceStatusListener(listener);
            interstitial.setAdMultipleLoadedListener(listener);
            // Assigned before load() so that the wrapper built in onInterstitialAdLoaded receives
            // this SDK object rather than null.
            listener.interstitial = interstitial;
            interstitial.load();
        } else {
            // Both branches request the same code id; the TT request uses the preload load type.
            AdSlot slot = new AdSlot.Builder().setCodeId(sdkCodeId).setOrientation(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD).build();
            FullScreenVideoLoaderListener listener = new FullScreenVideoLoaderListener(getmAdConfig(), adParam);
            setCommonData(listener);
            listener.setLoaderListener(adListener);
            TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot, listener);
        }
    }

    @Override
    public final void loadAd(MInterstitialLoadParam adParam, IMInterstitialLoaderListener adListener) {
        // The base loadAd runs before the checks, so it runs even for a null param.
        super.loadAd(adParam, adListener);
        // The checks run in order and only the first failing one is reported. Example: a null
        // param with an empty code id yields only the param message. Without a listener, a failed
        // check does nothing.
        if (adParam == null) {
            if (adListener != null) {
                adListener.onAdLoadFail("Param是null", "Param是null");
            }
        } else if (adParam.getContext() == null) {
            if (adListener != null) {
                adListener.onAdLoadFail("context是null", "context是null");
            }
        } else if (TextUtils.isEmpty(getSDKCodeId())) {
            if (adListener != null) {
                adListener.onAdLoadFail("sdkCodeId是null", "sdkCodeId是null");
            }
        } else {
            try{

                // Calls the base doLoadAd directly and then repeats this class's SDK setup inline,
                // so that every SDK call sits inside the try.
                super.doLoadAd(adParam, adListener);
                String sdkCodeId = getSDKCodeId();
                Activity context = adParam.getContext();
                log("调SDK加载:,sdkCodeId:" + sdkCodeId);
                if (loaderType == 0) {
                    AnythinkLoaderListener listener = new AnythinkLoaderListener(getmAdConfig(), adParam);
                    setCommonData(listener);
                    listener.setLoaderListener(adListener);
                    ATInterstitial interstitial = new ATInterstitial(context, sdkCodeId);
                    interstitial.setAdListener(listener);
                    //增加广告源轮巡监听回调
                    interstitial.setAdSourceStatusListener(listener);
                    interstitial.setAdMultipleLoadedListener(listener);
                    listener.interstitial = interstitial;
                    interstitial.load();
                } else {
                    AdSlot slot = new AdSlot.Builder().setCodeId(sdkCodeId).setOrientation(1)
                            .setAdLoadType(TTAdLoadType.PRELOAD).build();
                    FullScreenVideoLoaderListener listener = new FullScreenVideoLoaderListener(getmAdConfig(), adParam);
                    setCommonData(listener);
                    listener.setLoaderListener(adListener);
                    TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot, listener);
                }
            }catch (Exception e){
                if (adListener!=null){
                    adListener.onAdLoadFail("SDK加载广告崩溃崩溃","SDK加载广告崩溃崩溃");
                }
                log("SDK加载广告崩溃崩溃");
                AdUtils.logError("",TAG,e);
            }

        }
    }
}
