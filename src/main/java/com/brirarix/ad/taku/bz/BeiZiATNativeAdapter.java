/*
 * Loads BeiZi native ads for AnyThink, either as a waterfall request or as a client-side bidding
 * request. Both entry points read appid, unitid and the optional timeout and templateType from the
 * server extras into fields. They then call startLoad with the local extras, passing a bidding
 * listener only for bidding. startLoad derives the ad size, then on the UI thread initialises the
 * SDK, creates the NativeUnifiedAd once and requests an ad. Its listener wraps each response in a
 * BeiZiATNativeAd, which later impression, click and destroy calls reach, and reports it to either
 * the bidding listener or mLoadListener.
 */
package com.brirarix.ad.taku.bz;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.brirarix.ad.taku.bz.util.LogUtil;
import com.brirarix.ad.taku.bz.util.ThreadUtils;
import com.brirarix.ad.taku.bz.util.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BeiZiATNativeAdapter extends CustomNativeAdapter {

    /**
     * Created on the first load and reused afterwards, so its listener keeps the biddingListener
     * captured on that first load.
     */
    private NativeUnifiedAd mNativeAd;
    /**
     * Latest wrapped response; impression, click and destroy are forwarded to it.
     */
    private BeiZiATNativeAd mBeiZiATNativeAd;

    private String appId = "";
    private String unitid = "";
    private int width = 0;
    private int height = 0;
    /**
     * Defaults used when the server extras omit or leave empty timeout or templateType; both go to
     * the NativeUnifiedAd constructor.
     */
    private long timeout = 5000;
    private int templateType = 1;

    /**
     * 加载广告，传入竞价监听时以竞价方式回调结果
     */
    private void startLoad(final Context context, Map<String, Object> serviceExtras, final ATBiddingListener biddingListener) {

        // Each size key is parsed from its string form; a missing key or a failed parse leaves the
        // previous field value and only prints the error.
        try {
            if (serviceExtras.containsKey("key_width")) {
                width = Integer.parseInt(serviceExtras.get("key_width").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (serviceExtras.containsKey("key_height")) {
                height = Integer.parseInt(serviceExtras.get("key_height").toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Padding defaults to zero on all sides; a value that is not an int[] fails the cast and
        // keeps the zero array.
        int[] sizes = {0, 0, 0, 0};
        try {
            if (serviceExtras.containsKey("key_beizi_padding")) {
                sizes = (int[]) serviceExtras.get("key_beizi_padding");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Padding is subtracted in pixels before conversion to dip: width 1080 with padding {20,
        // 0, 20, 0} gives px2dip(1040), while height subtracts entries 1 and 3.
        width = UIUtil.px2dip(context, width - sizes[0] - sizes[2]);
        height = UIUtil.px2dip(context, height - sizes[1] - sizes[3]);

        try {
            ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
                @Override
                public void run() {
                    // SDK init runs on every load, before the ad object is created or reused.
                    BeiZiATInitManager.getInstance().initSDK(context, appId);
                    // The ad object is created only on the first load; the loadAd call below runs
                    // on every call and reuses it.
                    if (mNativeAd == null) {
                        mNativeAd = new NativeUnifiedAd(context, unitid, new NativeUnifiedAdListener() {

                            @Override
                            public void onAdShown() {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdShown() ");
                                if (mBeiZiATNativeAd != null) {
                                    mBeiZiATNativeAd.notifyAdImpression();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdClick() ");
                                if (mBeiZiATNativeAd != null) {
                                    mBeiZiATNativeAd.notifyAdClicked();
                                }
                            }


                            @Override
                            public void onAdLoaded(NativeUnifiedAdResponse nativeUnifiedAdResponse) {

                                LogUtil.i("BeiZisAdapter", "NativeAd onAdLoaded() biddingListener ");
                                final List<CustomNativeAd> mNativeAdList = new ArrayList<>();

                                mBeiZiATNativeAd = new BeiZiATNativeAd(nativeUnifiedAdResponse);

                                // A bidding request returns the ad with its price to the bidding
                                // listener instead of notifying mLoadListener.
                                if (biddingListener != null) {
                                    int ecpm = nativeUnifiedAdResponse.getECPM();
                                    LogUtil.i("BeiZisAdapter", "NativeAd ecpm : " + ecpm);
                                    // A negative eCPM such as -1 is reported as 0; the value is
                                    // sent unchanged as RMB cents, with a fresh random UUID as the
                                    // bid token.
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                                    String token = UUID.randomUUID().toString();
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, token, null, currency), mBeiZiATNativeAd);
                                } else {

                                    // Waterfall path: the single ad is copied into a one-element
                                    // array for onAdCacheLoaded.
                                    mNativeAdList.add(mBeiZiATNativeAd);
                                    if (mLoadListener != null) {
                                        CustomNativeAd[] mCacheList = new CustomNativeAd[mNativeAdList.size()];
                                        mCacheList = mNativeAdList.toArray(mCacheList);
                                        mLoadListener.onAdCacheLoaded(mCacheList);
                                    }

                                }


                            }

                            @Override
                            public void onAdFailed(int code) {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdFailed() i : " + code);
                                // Failure goes to the listener that would have received success;
                                // code 3 is sent as "3" to the bidding listener or as "i : 3" to
                                // mLoadListener.
                                if (biddingListener != null) {
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("" + code), null);
                                } else {
                                    if (mLoadListener != null) {
                                        mLoadListener.onAdLoadError("", "i : " + code);
                                    }
                                }
                            }
                        }, timeout, templateType);
                    }

                    /** 请求广告   */
                    mNativeAd.loadAd();
                }
            });


        } catch (Exception e) {
            // Any exception reaching here is reported only through mLoadListener, even for a
            // bidding request.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "e : " + e);
            }
        }
    }


    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, final Map<String, Object> localExtras, ATBiddingListener mBiddingListener) {
        // Missing keys are reported through mLoadListener, and the method still returns true.
        if (!serverExtras.containsKey("appid") || !serverExtras.containsKey("unitid")) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or unitid is empty!");
            }
            return true;
        }

        appId = (String) serverExtras.get("appid");
        unitid = (String) serverExtras.get("unitid");

        LogUtil.i("BeiZisAdapter", "startBiddingRequest appId : " + appId + " , unitid : " + unitid);

        // Both values arrive as strings and are parsed only when present and non-empty; a
        // non-numeric value throws NumberFormatException, which this method does not catch.
        if (serverExtras.containsKey("timeout") && !TextUtils.isEmpty((String) serverExtras.get("timeout"))) {
            timeout = Integer.parseInt((String) serverExtras.get("timeout"));
        }
        if (serverExtras.containsKey("templateType") && !TextUtils.isEmpty((String) serverExtras.get("templateType"))) {
            templateType = Integer.parseInt((String) serverExtras.get("templateType"));
        }
        // Size and padding come from the local extras, unlike the ids, which come from the server
        // extras.
        startLoad(context, localExtras, mBiddingListener);
        return true;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        try {

            if (!serverExtras.containsKey("appid") || !serverExtras.containsKey("unitid")) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "appid or unitid is empty!");
                }
                return;
            }

            appId = (String) serverExtras.get("appid");
            unitid = (String) serverExtras.get("unitid");

            LogUtil.i("BeiZisAdapter", "loadCustomNetworkAd appId : " + appId + " , unitid : " + unitid);

            // Same parsing as in startBiddingRequest, but here a parse failure is caught below and
            // only printed, so no load error is reported.
            if (serverExtras.containsKey("timeout") && !TextUtils.isEmpty((String) serverExtras.get("timeout"))) {
                timeout = Integer.parseInt((String) serverExtras.get("timeout"));
            }
            if (serverExtras.containsKey("templateType") && !TextUtils.isEmpty((String) serverExtras.get("templateType"))) {
                templateType = Integer.parseInt((String) serverExtras.get("templateType"));
            }

            // A null bidding listener selects the waterfall callbacks in startLoad.
            startLoad(context, localExtras, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁广告
     */
    @Override
    public void destory() {
        // Only the most recently loaded wrapper is destroyed.
        if (mBeiZiATNativeAd != null) {
            mBeiZiATNativeAd.destroy();
        }
    }

    @Override
    public String getNetworkName() {
        return "BeiZi";
    }

    @Override
    public String getNetworkPlacementId() {
        // Empty until a request has read unitid from the server extras.
        return unitid;
    }

    @Override
    public String getNetworkSDKVersion() {

        return BeiZis.getSdkVersion();
    }


}
