// Stand-in helper shared by the ad SDK stand-ins: the plain placeholder ad (a coloured box with the word "Ad").
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The placeholder every ad SDK stand-in shows: a coloured box with the word "Ad" (a click on it is the
 * ad click) and a "Close" control in its corner (close or skip). Callbacks reach the app on the main
 * thread, after the call that caused them returns, as the SDKs deliver them.
 */
public final class AdPlaceholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean watching;
    private static java.lang.ref.WeakReference<Activity> resumed = new java.lang.ref.WeakReference<>(null);

    private AdPlaceholder() {}

    /** Runs the callback on the main thread after the current call returns. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** A placeholder ad view: the "Ad" box reports a click, the "Close" control a close (either may be null). */
    public static FrameLayout box(Context context, Runnable onClick, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x3F, 0x6E, 0xB5));
        ad.setMinHeight(120);
        if (onClick != null) ad.setOnClickListener(v -> onClick.run());
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
            close.setPadding(16, 8, 16, 8);
            close.setOnClickListener(v -> onClose.run());
            frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    /** Adds the view to the container, filling it, on top of what it already holds. */
    public static void into(ViewGroup container, View view) {
        if (container == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Follows the resumed activity of the app, for SDK shows that are given no activity (an SDK
     * tracks it the same way once it has a context).
     */
    public static void watch(Context context) {
        if (context instanceof Activity) resumed = new java.lang.ref.WeakReference<>((Activity) context);
        if (watching || context == null) return;
        if (!(context.getApplicationContext() instanceof android.app.Application)) return;
        watching = true;
        ((android.app.Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) { resumed = new java.lang.ref.WeakReference<>(activity); }
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {
                if (resumed.get() == activity) resumed.clear();
            }
        });
    }

    /**
     * Shows the placeholder full screen in a plain dialog over the given activity, or the resumed one
     * when given another context (a reward video, an interstitial); "Close" dismisses it and reports the
     * close. Returns false when there is no activity.
     */
    public static boolean fullScreen(Context context, Runnable onClick, Runnable onClose) {
        return fullScreenDialog(context, onClick, onClose) != null;
    }

    /** As {@link #fullScreen}, returning the shown dialog (null when there is no activity), for an SDK close call. */
    public static Dialog fullScreenDialog(Context context, Runnable onClick, Runnable onClose) {
        watch(context);
        Activity activity = context instanceof Activity ? (Activity) context : resumed.get();
        if (activity == null || activity.isFinishing()) return null;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(box(activity, onClick, () -> {
            dialog.dismiss();
            if (onClose != null) onClose.run();
        }));
        dialog.show();
        return dialog;
    }
}
