/*
 * Builds and drives a splash ad screen. The constructor inflates the layout and hooks up the skip
 * container. One show method then lays out a vertical or horizontal image or video and, through
 * setupShake, an optional shake prompt. attachToGroup adds the content to a container and starts a
 * countdown task posted on MainHandler. When the countdown reaches zero or the ad is skipped, the
 * exposure listener is told, and release stops the shake detector, the animator and the countdown.
 * registerNativeAd binds the root to a PPS native ad, so its clicks and status changes reach the
 * listener and TrackFunnel.
 */
package com.albevo.combine.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.brirarix.reader.ui.tts.dialog.ViewClickDispatcher;
import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.core.base.AdShakeHelper;
import com.albevo.combine.core.base.splash.wrapper.ShakeListener;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.MainHandler;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.android.shape.Shapes;
import com.lanrenex.toolkits.java.Strings;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SplashAdView {

    public final Context context;
    public final TelvaRelAdWrapper<?> adWrapper;
    public final TelvaRelAdExposureListener exposureListener;
    public final int layoutId;
    public View contentView;
    public ImageView sourceLogo;
    public FrameLayout verticalVideoContainer;
    public ImageView verticalImage;
    public ViewGroup rootView;
    public ConstraintLayout horizontalView;
    /**
     * Views of the layout now shown. inflateViews adds the click container and each show method
     * appends its own views. When shake is on, setupShake clears the list and keeps only the shake
     * views.
     */
    public final ArrayList visibleViews = new ArrayList();
    public ObjectAnimator shakeAnimator;
    /**
     * When set, a shake trigger runs this instead of clicking the target view; see
     * triggerClickAction.
     */
    public Function0<Unit> clickAction;
    public TextView countdownText;
    /**
     * If set before a show method runs, setupShake puts this view in a fixed box in place of the
     * built-in animated shake icon.
     */
    public View customShakeView;
    public AdShakeHelper shakeDetector;
    /**
     * While true, the countdown task returns before its decrement, so it keeps re-posting itself
     * each second, with no text update and no close, until release removes it.
     */
    public boolean closed = false;
    /**
     * Seconds left. The task shows 5s down to 1s and closes the ad when this reaches 0, about five
     * seconds after the first run.
     */
    public int countdown = 5;
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // Re-posting comes first, so at zero one more run is already queued, and the release
            // below removes it, which ends the loop.
            if (countdown >= 0) {
                MainHandler.mainHandler.postDelayed(this, 1000L);
            }
            if (closed) {
                return;
            }
            // Zero shows no text, so the label still reads 1s while the ad closes.
            if (countdown != 0) {
                countdownText.setText(countdown + "s");
            }
            if (countdown <= 0) {
                // Without a wrapper there is no ad to report, but release still stops the shake
                // and the countdown.
                if (adWrapper != null) {
                    TrackFunnel.trackClose(adWrapper.combineAd);
                    exposureListener.onAdTransfer(adWrapper.combineAd);
                }
                release();
            }
            countdown--;
        }
    };

    /**
     * Inflation happens here, so every view field is set before any show method or attachToGroup
     * uses it.
     */
    public SplashAdView(@NonNull Context context, TelvaRelAdWrapper<?> wrapper, TelvaRelAdExposureListener listener, int layoutId) {
        this.context = context;
        this.adWrapper = wrapper;
        this.exposureListener = listener;
        this.layoutId = layoutId;
        inflateViews();
    }

    /**
     * Static entry that reaches the private skipAd from outside the class.
     */
    public static void onSkipClick(SplashAdView view, View view1) {
        view.skipAd(view1);
    }

    /**
     * Static entry to the private triggerClickAction; it returns that method's null in place of a
     * Unit instance.
     */
    public static Unit onShakeTriggered(SplashAdView splashAdView, View target) {
        return splashAdView.triggerClickAction(target);
    }

    /**
     * Shows a full-screen video in the vertical container and hides the other layouts. Unlike the
     * other show methods, it does not call setupShake, so no shake prompt is set up.
     */
    public final void showVerticalVideo(View verticalVideoView) {
        horizontalView.setVisibility(View.GONE);
        verticalVideoContainer.setVisibility(View.VISIBLE);
        verticalImage.setVisibility(View.GONE);
        verticalVideoContainer.addView(verticalVideoView);
        visibleViews.add(verticalVideoContainer);
    }

    public final void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent; the content joins a container only in attachToGroup.
        this.contentView = inflater.inflate(this.layoutId, null);
        ConstraintLayout clickContainer = this.contentView.findViewById(R.id.launch_ad_click_view_group);
        this.rootView = this.contentView.findViewById(R.id.launch_ad_root);
        this.horizontalView = this.contentView.findViewById(R.id.launch_ad_horizontal_view);
        this.sourceLogo = this.contentView.findViewById(R.id.launch_ad_source_logo);
        TextView sourceText = this.contentView.findViewById(R.id.tv_launch_ad_source);
        this.verticalVideoContainer = this.contentView.findViewById(R.id.launch_ad_vertical_video_container);
        this.verticalImage = this.contentView.findViewById(R.id.launch_ad_vertical_image_container);
        LinearLayout skipContainer = this.contentView.findViewById(R.id.launch_ad_skip);
        // The skip control gets a pill shape with a 15 dp corner radius and a semi-transparent
        // dark fill.
        skipContainer.setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE).setCornerRadius(Screens.dip2px(15.0F))
                .setSolid(Color.parseColor("#4D000000")).build());
        skipContainer.setOnClickListener(new ViewClickDispatcher(this, ViewClickDispatcher.action_combine_view_click));
        this.countdownText = this.contentView.findViewById(R.id.launch_ad_countdown);
        // The click area starts visibleViews; setupShake may later clear it.
        this.visibleViews.add(clickContainer);
    }

    /**
     * Lays out the horizontal card with a static image, a title and a description.
     */
    public final void showHorizontalImage(String adimgUrl, String adTitle, String adDesc) {
        CombineLog.logDebug("splash url:" + adimgUrl);
        this.horizontalView.setVisibility(View.VISIBLE);
        this.verticalVideoContainer.setVisibility(View.GONE);
        this.verticalImage.setVisibility(View.GONE);

        TextView adTitleView = this.contentView.findViewById(R.id.launch_ad_title);
        TextView adDescView = this.contentView.findViewById(R.id.launch_ad_desc);
        View horizontalVideoContainer = this.contentView.findViewById(R.id.launch_ad_horizontal_video_container);
        ImageView horizontalImageContainer = this.contentView.findViewById(R.id.launch_ad_horizontal_image_container);
        LinearLayout adOutside = this.contentView.findViewById(R.id.launch_ad_horizontal_outside);
        // White card with 4 dp corners behind the image and text.
        adOutside.setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(4.0F))
                .setSolid(Color.parseColor("#FFFFFF"))
                .build());

        TextView lookUp = this.contentView.findViewById(R.id.launch_ad_look_up);
        // Look-up button with 27 dp round ends and a vertical two-colour gradient; the video
        // layout uses slightly different colours.
        lookUp.setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(27.0F))
                .setGradientAngle(-90.0F)
                .setGradientColors(new int[]{Color.parseColor("#FF773B"), Color.parseColor("#FF3535")})
                .build());

        horizontalVideoContainer.setVisibility(View.GONE);
        horizontalImageContainer.setVisibility(View.VISIBLE);

        // Glide loads asynchronously, so the image may appear after this method returns.
        this.loadImage(adimgUrl, horizontalImageContainer);

        adTitleView.setText(adTitle);
        adDescView.setText(adDesc);

        this.visibleViews.add(this.horizontalView);
        this.visibleViews.add(lookUp);
        this.visibleViews.add(horizontalImageContainer);
        this.visibleViews.add(adDescView);
        // Called last because any shake type other than close hides the look-up button and
        // replaces the visibleViews entries added above.
        this.setupShake();
    }

    public final void startCountdown() {
        // Posted, not run directly, so the first tick, which shows 5s, runs from MainHandler's
        // queue.
        MainHandler.mainHandler.post(this.countdownTask);
    }

    /**
     * Can run more than once: the detector is nulled after unregister, so it is never unregistered
     * twice, and cancelling the animator or removing an absent callback has no effect.
     */
    public final void release() {
        if (this.shakeDetector != null) {
            this.shakeDetector.unregister();
            this.shakeDetector = null;
        }
        if (this.shakeAnimator != null) {
            this.shakeAnimator.cancel();
        }
        MainHandler.mainHandler.removeCallbacks(this.countdownTask);
    }

    /**
     * The listener hears of the skip only when a wrapper exists. release runs either way and stops
     * the countdown, so onAdTransfer does not follow.
     */
    private void skipAd(View view) {
        TelvaRelAdWrapper<?> adWrapper = this.adWrapper;
        if (adWrapper != null) {
            exposureListener.onAdSkip(adWrapper.combineAd);
        }
        this.release();
    }

    /**
     * Shows a full-screen static image, then the shake prompt if the ad asks for one.
     */
    public final void showVerticalImage(String adImgUrl) {
        this.horizontalView.setVisibility(View.GONE);
        this.verticalVideoContainer.setVisibility(View.GONE);
        this.verticalImage.setVisibility(View.VISIBLE);
        this.loadImage(adImgUrl, this.verticalImage);
        this.visibleViews.add(this.verticalImage);
        this.setupShake();
    }

    public final void setupShake() {
        String shakeType;
        // With no wrapper the type counts as close, so no shake UI is built.
        if (this.adWrapper != null) {
            shakeType = this.adWrapper.combineAd.getAdModel().getShakeType();
        } else {
            shakeType = "close";
        }
        if (Strings.equals(shakeType, "close")) {
            return;
        }
        // Any other type replaces the look-up button with a shake prompt, and visibleViews is
        // reset so it holds only the shake views.
        this.contentView.findViewById(R.id.launch_ad_look_up).setVisibility(View.GONE);
        this.visibleViews.clear();
        View groupShake = this.contentView.findViewById(R.id.groupShake);
        // A custom view takes over the prompt; this branch starts no animator and registers no
        // detector, whatever the shake type.
        if (this.customShakeView != null) {
            groupShake.setVisibility(View.GONE);
            ViewGroup shakeRoot = this.contentView.findViewById(R.id.rlShakeView);
            // The custom view gets a fixed 190 x 120 dp box centred in its parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Screens.dip2px(190.0F), Screens.dip2px(120.0F));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            shakeRoot.addView(this.customShakeView, params);
            shakeRoot.setVisibility(View.VISIBLE);
            visibleViews.add(this.customShakeView);
        } else {
            groupShake.setVisibility(View.VISIBLE);

            View shakeIcon = this.contentView.findViewById(R.id.lottieShake);
            View shakeBackground = this.contentView.findViewById(R.id.bgShake);
            // Ten keyframes over 2600 ms give about 289 ms per step. That makes three ±30° swings,
            // then about 578 ms at rest before the animation repeats forever.
            this.shakeAnimator = ObjectAnimator.ofFloat(shakeIcon, "rotation", 0.0f, 30.0f,
                    -30.0f, 30.0f, -30.0f, 30.0f, -30.0f, 0.0f, 0.0f, 0.0f);
            this.shakeAnimator.setDuration(2600L);
            // The swing repeats until release cancels the animator.
            this.shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.shakeAnimator.start();

            visibleViews.add(shakeIcon);
            visibleViews.add(shakeBackground);

            // Only ui_logic adds a motion detector; other non-close types show the swinging icon
            // alone.
            if (Strings.equals(shakeType, "ui_logic")) {
                if (this.adWrapper == null) {
                    return;
                }
                AdModel adModel = this.adWrapper.getCombineAd().getAdModel();
                int sensitivity = adModel.getShakeSensitivity();
                // Zero or negative sensitivity falls back to 30, so a model value of -1 registers
                // the detector with 30.
                if (sensitivity <= 0) {
                    sensitivity = 30;
                }
                this.shakeDetector = new AdShakeHelper(this.context, sensitivity, adModel.getInnerTriggerShakeType(), null, new ShakeListener(25, this, shakeBackground));
                // The detector gets the root view and starts listening at register; release
                // unregisters it.
                this.shakeDetector.setAdView(this.rootView);
                this.shakeDetector.register();
            }
        }
    }

    /**
     * Runs clickAction when one is set; otherwise it performs a click on the given view, so that
     * view's own click handling runs.
     */
    private Unit triggerClickAction(View target) {
        Function0<Unit> action = this.clickAction;
        if (action != null) {
            action.invoke();
        } else {
            target.performClick();
        }
        return null;
    }

    /**
     * Lays out the horizontal card around a video view, with an optional fixed height.
     */
    public final void showHorizontalVideo(View horizontalVideoView, String adDesc, int adVideoViewHeight) {
        this.horizontalView.setVisibility(View.VISIBLE);
        this.verticalVideoContainer.setVisibility(View.GONE);
        this.verticalImage.setVisibility(View.GONE);

        FrameLayout horizontalVideoContainer = this.contentView.findViewById(R.id.launch_ad_horizontal_video_container);
        ImageView horizontalImageContainer = this.contentView.findViewById(R.id.launch_ad_horizontal_image_container);
        LinearLayout adOutside = this.contentView.findViewById(R.id.launch_ad_horizontal_outside);
        adOutside.setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(4.0F))
                .setSolid(Color.parseColor("#FFFFFF"))
                .build());

        TextView lookUp = this.contentView.findViewById(R.id.launch_ad_look_up);
        lookUp.setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(27.0F))
                .setGradientAngle(-90.0F)
                .setGradientColors(new int[]{Color.parseColor("#FF8F5E"), Color.parseColor("#FF5050")})
                .build());

        horizontalVideoContainer.setVisibility(View.VISIBLE);
        horizontalImageContainer.setVisibility(View.GONE);

        AdSdkUtils.attachView(horizontalVideoContainer, horizontalVideoView);

        // -1 keeps the layout's height. Any other value goes into the layout params as pixels, so
        // 600 makes the container 600 px tall.
        if (adVideoViewHeight != -1) {
            ViewGroup.LayoutParams params = horizontalVideoContainer.getLayoutParams();
            params.height = adVideoViewHeight;
            horizontalVideoContainer.setLayoutParams(params);
        }

        TextView adDescView = this.contentView.findViewById(R.id.launch_ad_desc);
        adDescView.setText(adDesc);

        this.visibleViews.add(this.horizontalView);
        this.visibleViews.add(lookUp);
        this.visibleViews.add(horizontalVideoContainer);
        this.visibleViews.add(adDescView);

        // Here the look-up button is hidden even when shake is off, though it was still added to
        // visibleViews above.
        lookUp.setVisibility(View.GONE);
        this.setupShake();
    }

    public final void loadSourceLogo(String logoUrl) {
        // Same Glide chain as loadImage: the logo fades in, and both the original and the resized
        // images are cached on disk.
        RequestBuilder<Drawable> builder = Glide.with(this.context).asDrawable();
        builder = builder.load(logoUrl);
        builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(this.sourceLogo);
    }

    public final void attachToGroup(ViewGroup container) {
        // The countdown starts only once the content is attached, so the five seconds count from
        // display.
        AdSdkUtils.attachView(container, this.contentView);
        this.startCountdown();
    }

    public final void loadImage(String imageUrl, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle when the context is an
        // Activity.
        RequestBuilder<Drawable> builder = Glide.with(this.context).asDrawable();
        builder = builder.load(imageUrl);
        builder = builder.transition(DrawableTransitionOptions.withCrossFade());
        builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
        builder.into(imageView);
    }

    public final void registerNativeAd(INativeAd ad, AppDownloadButton button,
                                       NativeVideoView videoView,
                                       AbstractCombineAd combineAd, TelvaRelAdExposureListener listener) {
        ViewGroup container = this.rootView;
        // Only a PPSNativeView root can register the ad; any other root leaves the ad unregistered
        // and no listeners attached.
        if (container instanceof PPSNativeView) {
            PPSNativeView nativeView = (PPSNativeView) container;
            ArrayList clickViews = new ArrayList();
            View clickArea = this.contentView.findViewById(R.id.launch_ad_click_view_group);
            View shakeBackground = this.contentView.findViewById(R.id.bgShake);
            View shakeIcon = this.contentView.findViewById(R.id.lottieShake);
            // The shake icon, its background and the click area are the views passed to the native
            // ad as clickable.
            clickViews.add(shakeIcon);
            clickViews.add(shakeBackground);
            clickViews.add(clickArea);

            // A video view selects the register overload that also takes the video.
            if (videoView != null) {
                nativeView.register(ad, clickViews, videoView);
            } else {
                nativeView.register(ad, clickViews);
            }

            // With a download button, the click area forwards taps to it and reports the click
            // itself. The button stays hidden but is attached to the root and registered with the
            // native view.
            if (button != null) {
                clickArea.setOnClickListener(view -> {
                    button.performClick();
                    listener.onAdClick(combineAd);
                    TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
                });
                button.setVisibility(View.GONE);
                AdSdkUtils.attachView(this.rootView, button);
                nativeView.register(button);
            }
            // Both listeners read the ad from the view's tag, so the tag must hold an
            // AbstractCombineAd or their cast fails.
            nativeView.setOnNativeAdStatusChangedListener(new NativeStatusListener(listener));
            nativeView.setOnNativeAdClickListener(new NativeClickListener(listener));
        }
    }

    /**
     * An exposure goes to three places: the listener, the exposure stage in TrackFunnel and
     * CombineAdSdk's own report.
     */
    public static void reportExposure(TelvaRelAdExposureListener listener,
                                      AbstractCombineAd combineAd, PPSNativeView nativeView) {
        listener.onAdExpose(combineAd);
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "");
        CombineAdSdk.getInstance().reportExposure(combineAd);
    }

    /**
     * Unlike reportExposure, a click goes only to the listener and TrackFunnel, not to
     * CombineAdSdk.
     */
    public static void reportClick(TelvaRelAdExposureListener listener,
                                   AbstractCombineAd combineAd, View view) {
        listener.onAdClick(combineAd);
        TrackFunnel.track(combineAd, Apps.getAppContext().getString(R.string.ad_stage_click), "", "");
    }
}
