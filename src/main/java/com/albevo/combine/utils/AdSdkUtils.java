package com.albevo.combine.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.player.services.base.Apps;

import app.ad.download.ClickPositionTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Helpers shared by the ad loaders: main-thread posting, and the close button that the Combine
 * layer lays over an ad shown in a vendor SDK's activity or dialog.
 */
public final class AdSdkUtils {

    private AdSdkUtils() {
    }

    /** Runs the block later on the main thread. */
    public static void post(Function0<?> block) {
        MainHandler.mainHandler.post(block::invoke);
    }

    /** Runs at once on the main thread, else posts there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainHandler.mainHandler.post(runnable);
        }
    }

    public static void execute(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Runs the block; an exception is logged instead of reaching the SDK callback that ran it. */
    public static void runSafely(Function0<?> block) {
        try {
            block.invoke();
        } catch (Exception e) {
            CombineLog.logTaggedError("AdSdkUtils", "run error:" + e.getMessage());
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The window view of the activity on top, where a vendor SDK shows its full-screen ad. */
    @Nullable
    public static View getDecorView() {
        Activity activity = AdLifecycleCallbacks.getInstance().getTopActivity();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Lays the close button over an ad shown in an activity (a vendor SDK's ad activity). */
    public static void showAd(Context context, AdConfigModel config, ICombineAd<?> ad, CloseCallback callback) {
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            if (decorView instanceof FrameLayout) {
                showView(context, (FrameLayout) decorView, ad, callback);
            }
        }
    }

    /** Same as {@link #showAd(Context, AdConfigModel, ICombineAd, CloseCallback)}, after tracking. */
    public static void reportExposureExtra(Context context, AdConfigModel config, ICombineAd<?> ad, CloseCallback callback) {
        showAd(context, config, ad, callback);
    }

    public static void showAd(Context context, FrameLayout layout, ICombineAd<?> ad, AdConfigModel config, CloseCallback callback) {
        showView(context, layout, ad, callback);
    }

    /** Adds a close button to the top-right corner of layout; a tap closes the ad. */
    public static void showView(Context context, FrameLayout layout, ICombineAd<?> ad, CloseCallback callback) {
        TextView close = new TextView(context);
        close.setText(R.string.ky_interstitial_close);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#99000000"));
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        params.topMargin = padding * 4;
        params.rightMargin = padding * 2;
        close.setOnClickListener(view -> handleCloseClick(ad, layout, close, callback, view));
        layout.addView(close, params);
    }

    /** As showView; closing also dismisses the dialog the ad is shown in. */
    public static void showDialog(Context context, FrameLayout layout, ICombineAd<?> ad, Dialog dialog, CloseCallback callback) {
        showView(context, layout, ad, () -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onAdClose();
            }
        });
    }

    /** Lays the close button over an ad shown in a dialog; the callback closes the ad. */
    public static void bindDialog(@Nullable Dialog dialog, Context context, AdConfigModel config, ICombineAd<?> ad, CloseCallback callback) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null && window.getDecorView() instanceof FrameLayout) {
            showDialog(context, (FrameLayout) window.getDecorView(), ad, dialog, callback);
        }
    }

    public static void bindDialog(@Nullable Dialog dialog, Context context, AdModel adModel, ICombineAd<?> ad, CloseCallback callback) {
        bindDialog(dialog, context, (AdConfigModel) null, ad, callback);
    }

    /** The close button's tap: it goes, the close is tracked and told, and the ad is closed. */
    public static void handleCloseClick(ICombineAd<?> ad, @Nullable FrameLayout layout, @Nullable TextView closeView, @Nullable CloseCallback callback, View view) {
        if (layout != null && closeView != null) {
            layout.removeView(closeView);
        }
        onCloseClick(ad, callback, view);
    }

    public static void onCloseClick(ICombineAd<?> ad, @Nullable CloseCallback callback, View view) {
        notifyClose(ad, callback, false);
    }

    /** Tracks the close, tells the callback and closes an ad that can be closed from outside. */
    public static Object notifyClose(ICombineAd<?> ad, @Nullable CloseCallback callback, Boolean isCountdownFinished) {
        TrackFunnel.trackClose(ad);
        if (callback != null) {
            callback.onAdClose();
        }
        if (ad instanceof IAdForceClose) {
            ((IAdForceClose) ad).forceClose(null);
        }
        return null;
    }

    /**
     * Makes a tap on view a click that knows where it was: the press and release are recorded in
     * a ClickPositionTracker (times, screen and view coordinates) that onClick receives.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindClickTracker(View view, Function1<? super ClickPositionTracker, ?> onClick) {
        ClickPositionTracker tracker = new ClickPositionTracker();
        view.setOnTouchListener((touched, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tracker.startTime = System.currentTimeMillis();
                    tracker.screenX = event.getRawX();
                    tracker.screenY = event.getRawY();
                    tracker.localX = event.getX();
                    tracker.localY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    tracker.endTime = System.currentTimeMillis();
                    tracker.clickScreenX = event.getRawX();
                    tracker.clickScreenY = event.getRawY();
                    touched.performClick();
                    onClick.invoke(tracker);
                    return true;
                default:
                    return true;
            }
        });
    }

    /** Moves child into parent, out of any parent it had. */
    public static void attachView(ViewGroup parent, View child) {
        ViewParent oldParent = child.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(child);
        }
        parent.addView(child);
    }
}
