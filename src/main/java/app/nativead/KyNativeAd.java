/*
 * Presents a wrapped feed ad through the MNativeAd interface. Binding is gated on three steps:
 * bindViewBefore starts rendering with renderCallback, bindView stores the activity, views and
 * listener, and registerViewForInteraction marks the ad registered and keeps its click views. The
 * last two both call bindViewIfReady, which binds at most once and hands the SDK's view back to
 * the listener. Text getters return an empty string when no model is held.
 */
package app.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import util.AdUtils;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.KMAppInfo;
import com.brirarix.ad.mediation.base.RegisterParam;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.nat.IMNativeAdBindViewListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.brirarix.ad.sdk.KMAdSdk;
import com.brirarix.ad.sdk.R;
import com.brirarix.reader.ui.tts.dialog.ViewClickDispatcher;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.rdfeed.wrapper.KyRdFeedWrapper;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;

import java.util.List;

import ad.bind.AdEventDispatcher;

public final class KyNativeAd extends MNativeAd {

    public final RdFeedWrapper wrapper;
    /**
     * Taken from the wrapper at construction, and again in bindViewBefore if still null; every
     * content getter reads it.
     */
    public RdFeedModel model;
    public ViewGroup container;
    public View adView;
    /**
     * Set by registerViewForInteraction; bindViewIfReady binds nothing until it is true.
     */
    public boolean registered;
    public boolean bound;

    /**
     * bindViewIfReady reads 0 as not yet rendered, -1 as render failed, and any other value as
     * rendered; nothing in this class changes it.
     */
    public int renderState = 0;
    public Activity activity;
    public IMNativeAdBindViewListener bindListener;

    public int videoId;
    public FrameLayout sdkViewGroup;
    public View videoView;
    /**
     * Null until registerViewForInteraction stores it; NativeViewAdapter returns it as the
     * clickable views.
     */
    public List<View> clickViews;

    public final AdEventDispatcher renderCallback = new AdEventDispatcher(this, 7);

    public KyNativeAd(AdConfig adConfig, long requestCostTime, String slotId,
              RdFeedWrapper wrapper) {
        super(adConfig, requestCostTime, slotId);
        this.wrapper = wrapper;
        if (wrapper != null) {
            this.model = wrapper.getRdFeedModel();
        }
    }

    @Override
    public void bindViewAfter(RegisterParam registerParam) {
        super.bindViewAfter(registerParam);
    }

    /**
     * Records the video id and starts rendering with renderCallback; the model is fetched again
     * only if construction left it null.
     */
    @Override
    public void bindViewBefore(RegisterParam registerParam) {
        videoId = registerParam.getVideoId();
        Activity activity = registerParam.getContext();
        wrapper.render(activity, null, renderCallback);

        if (model == null) {
            model = wrapper.getRdFeedModel();
        }
    }

    @Override
    public void bindView(RegisterParam registerParam,
                         ViewGroup container,
                         View adView,
                         IMNativeAdBindViewListener bindViewListener) {
        this.activity = registerParam.getContext();
        this.container = container;
        this.adView = adView;
        this.bindListener = bindViewListener;
        // activity, container and adView are stored first because registerViewForInteraction
        // reuses them when it retries the bind.
        bindViewIfReady(activity, container, adView);
    }

    /**
     * The checks run in the order bound, registered, renderState, so an ad that is already bound
     * never reports a render failure. A failed render is reported to the listener on each call,
     * and both that case and a null wrapper leave bound false.
     */
    public void bindViewIfReady(Activity activity, ViewGroup container, View adView) {
        if (bound) {
            log("不绑定View，已经绑定过");
            return;
        }
        if (!registered) {
            log("不绑定View，未注册交互");
            return;
        }
        if (renderState == 0) {
            log("不绑定View，等待渲染");
            return;
        }
        if (renderState == -1) {
            log("不绑定View，渲染失败");
            if (bindListener != null) {
                bindListener.onComboViewError("渲染失败", container, adView);
            }
            return;
        }
        if (wrapper != null) {
            // Set before binding so the ad is bound at most once and any later call stops at the
            // first check.
            bound = true;
            final ViewGroup sdkViewGroup = getSDKViewGroup(activity);
            sdkViewGroup.setId(R.id.sdk_view_group);
            final View view = wrapper.bindAdToView(activity, sdkViewGroup, new NativeViewAdapter(this, adView));
            // Only KyRdFeedWrapper wrappers get the extra click listener on the bound view.
            if (wrapper instanceof KyRdFeedWrapper) {
                view.setOnClickListener(new ViewClickDispatcher(this, 12));
            }
            if (bindListener != null) {
                bindListener.onComboView(container, view, sdkViewGroup);
            }
        }
    }

    /**
     * Creates the frame once and reuses it. A null context falls back to the SDK's context, and
     * the result is null when the wrapper is null or no context is found.
     */
    @Override
    public ViewGroup getSDKViewGroup(Context context) {
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        if (context != null) {
            if (sdkViewGroup == null) {
                boolean can = wrapper != null;
                if (can) {
                    sdkViewGroup = new FrameLayout(context);
                }
            }
        }
        return sdkViewGroup;
    }

    @Override
    public String getTitle() {
        String value = "";
        if (model != null) {
            value = model.getTitle();
        }
        return value;
    }

    @Override
    public String getDesc() {
        String value = "";
        if (model != null) {
            value = model.getDesc();
        }
        return value;
    }

    /**
     * Falls back to the first of several pictures when the single one is empty; an empty string is
     * returned only when the model is null.
     */
    @Override
    public String getImageUrl() {
        String value = "";
        if (model != null) {
            value = model.getSinglePic();
            if (TextUtils.isEmpty(value)) {
                if (!AdUtils.isEmpty(model.getMultiPics())) {
                    value = model.getMultiPics().get(0);
                }
            }
        }
        return value;
    }

    @Override
    public boolean isVideo() {
        return SDKUtil.isVideo(wrapper);
    }

    /**
     * Cached once fetched; while the model is null it returns null and tries again on the next
     * call.
     */
    @Override
    public View getVideoView(Context context) {
        if (context == null) {
            context = KMAdSdk.getContext();
        }
        if (context != null) {
            if (videoView == null) {
                boolean can = model != null;
                if (can) {
                    videoView = model.getVideoView();
                }
            }
        }
        return videoView;
    }

    @Override
    public boolean isVerticalAd() {
        return SDKUtil.isVerticalAd(wrapper);
    }

    /**
     * 0 when the wrapper or its combined ad is missing; the int cast drops any fraction, so a
     * price of 12.9 becomes 12.
     */
    @Override
    public int getBidPrice() {
        int value = 0;
        if (wrapper != null) {
            final ICombineAd combineAd = wrapper.getCombineAd();
            if (combineAd != null) {
                value = (int) combineAd.getPrice();
            }
        }
        return value;
    }

    @Override
    public boolean isDownLoadAd() {
        return SDKUtil.isDownLoadAd(wrapper);
    }

    @Override
    public int hashCodeSDKAd() {
        if (wrapper != null) {
            return wrapper.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wrapper != null) {
            wrapper.onDestroy();
        }
    }

    @Override
    public void onResume() {
        log("onResume");
        if (wrapper != null) {
            wrapper.onResume();
        }
    }

    @Override
    public String getAdSourceFromSDK() {
        if (model != null) {
            return model.getBrandName();
        }
        return "";
    }

    @Override
    public String getAdSource() {
        return "KY";
    }

    @Override
    public Drawable getAdSDKLogo() {
        Bitmap mediaSdkLogo = model != null ? model.getAdSourceLogoBitmap() : null;
        if (mediaSdkLogo != null) {
            return new BitmapDrawable(null, mediaSdkLogo);
        }
        Resources resources = KMAdSdk.getResources();
        if (resources != null) {
            return resources.getDrawable(R.drawable.ad_logo_ad_word);
        }
        return null;
    }

    @Override
    public String getAdSourceLogoUrlFromSDK() {
        if (model != null) {
            return model.getBrandLogo();
        }
        return "";
    }

    @Override
    public KMAppInfo getAppInfo() {
        return KMAppInfo.getAppInfo(wrapper);
    }

    /**
     * Retries the bind with whatever bindView stored, so a registration that arrives after
     * bindView can still complete binding.
     */
    @Override
    public void registerViewForInteraction(RegisterParam registerParam, List<View> clickViews) {
        log("registerViewForInteraction:" + (wrapper != null ? wrapper.toString() : "null"));
        this.registered = true;
        this.clickViews = clickViews;
        if (!bound) {
            bindViewIfReady(activity, container, adView);
        }
    }
}
