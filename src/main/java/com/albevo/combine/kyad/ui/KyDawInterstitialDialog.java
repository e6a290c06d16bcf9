/*
 * Shows one ad image in a centred dialog that back presses and outside touches cannot cancel. The
 * constructor sizes a transparent window, inflates the layout and uses Glide to load the image
 * from the ad's singlePic URL with rounded corners. The image view and the root layout go to the
 * callback for click registration. The close button becomes visible only after the bitmap arrives,
 * and a failed load closes the dialog. Pressing the close button cancels the dialog, which runs
 * the cancel listener, and that listener reports onClose to the callback.
 */
package com.albevo.combine.kyad.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albevo.combine.R;
import com.lanrenex.toolkits.android.screen.Screens;

import java.util.ArrayList;
import java.util.List;

import app.interstitial.ZalleRoModel;

public final class KyDawInterstitialDialog extends Dialog {

    public final ZalleRoModel ad;
    public final Callback callback;
    /**
     * Holds the views passed for interaction registration; it is filled with the image view, and
     * the same list object is handed to the callback.
     */
    public final ArrayList<View> clickViews = new ArrayList<>();
    public ImageView closeButton;

    public interface Callback {

        void onRegisterViewForInteraction(@NonNull ViewGroup container, @NonNull List<View> clickViews);

        void onClose();
    }


    public KyDawInterstitialDialog(@NonNull Context context, @NonNull ZalleRoModel ad, @NonNull Callback callback) {
        super(context);
        this.ad = ad;
        this.callback = callback;
        setupWindow();
    }

    public void setupWindow() {
        // Both the window and the decor view are cleared so nothing around the inflated layout is
        // painted.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        int leftRightMargin = Screens.dip2px(25);
        int topBottomMargin = 0;
        // The width is the full screen minus side padding of Screens.dip2px(25) on each side, with
        // no top or bottom padding; the height wraps the content.
        getWindow().getDecorView().setPadding(leftRightMargin, topBottomMargin, leftRightMargin, topBottomMargin);
        getWindow().setAttributes(params);
        // With both flags off, back presses and outside touches do not cancel the dialog, so it
        // closes through the close button, a failed image load or an outside call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The layout must be set before bindViews runs, because bindViews looks up its views by
        // id.
        setContentView(R.layout.layout_ky_draw_interstitial_dialog);
        bindViews();
        setOnCancelListener(KyDawInterstitialDialog.this::dismissOnCancel);
    }

    @SuppressLint("CheckResult")
    public void bindViews() {
        ViewGroup rootView = findViewById(R.id.rootView);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this::dismissOnClose);
        ImageView drawView = findViewById(R.id.ivDraw);
        String imageUrl = ad.singlePic;
        int roundedRadius = Screens.dip2px(12);
        Glide.with(getContext())
                .asBitmap()
                .load(imageUrl)
                .transform(new RoundedCorners(roundedRadius))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        KyDawInterstitialDialog.this.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        closeButton.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(drawView);
        clickViews.add(drawView);
        // Registration happens as soon as the request starts, not after the image has loaded.
        callback.onRegisterViewForInteraction(rootView, clickViews);
    }

    /**
     * Cancel listener, reached when the close button cancels the dialog; it passes the close on to
     * the callback as onClose.
     */
    public void dismissOnCancel(DialogInterface dialog) {
        cancel();
        callback.onClose();
    }

    public void dismissOnClose(View view) {
        cancel();
    }
}
