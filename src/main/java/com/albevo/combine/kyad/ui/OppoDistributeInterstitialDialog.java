/*
 * Shows an app-distribution ad from a ZalleRoModel as a centered, full-width dialog with a cover,
 * an icon, texts, optional permission and privacy links, and an install or open button. The
 * constructor does all setup through setupDialog, which styles the window, inflates the layout,
 * calls initViews, loads both images with Glide, fills the texts and hands the root view, install
 * button and cover to the Callback. The close icon calls cancel(), which fires the registered
 * cancel listener, and that listener reports onClose through handleCancel.
 */
package com.albevo.combine.kyad.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.albevo.combine.R;
import com.albevo.combine.widget.FitTopBitmapTransformation;
import com.albevo.player.services.base.Apps;
import com.lanrenex.base.compass.Compass;
import com.lanrenex.base.compass.PlentyNeedle;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.android.shape.Shapes;
import com.lanrenex.toolkits.java.Strings;

import app.interstitial.ZalleRoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * OPPO分发插屏弹窗
 */
public final class OppoDistributeInterstitialDialog extends Dialog {

    /**
     * Supplies every image URL, text and link target shown. It is read during construction and
     * again when a link is tapped.
     */
    public final ZalleRoModel adInfo;
    public final Callback callback;
    /**
     * Used only to start the permission and privacy pages.
     */
    public Context context;
    /**
     * Only picks the button label in initViews: an installed package gets str_open, while an empty
     * or uninstalled one gets str_install.
     */
    public String packageName;
    public ViewGroup rootView;
    public ImageView closeButton;
    public ImageView coverImage;
    public ImageView appIcon;
    public AppCompatTextView titleText;
    public AppCompatTextView descriptionText;
    public AppCompatTextView versionText;
    public AppCompatTextView permissionText;
    public AppCompatTextView privacyText;
    public AppCompatTextView installButton;
    
    /**
     * setupDialog runs inside the constructor and reads adInfo, callback and packageName, so those
     * fields are assigned before it.
     */
    public OppoDistributeInterstitialDialog(@NonNull Context context,
                                            @NonNull ZalleRoModel adInfo,
                                            String packageName,
                                            @NonNull Callback callback) {
        super(context);
        this.context = context;
        this.adInfo = adInfo;
        this.callback = callback;
        this.packageName = packageName;
        setupDialog();
    }

    /**
     * These static bridges exist because the listener classes cannot reach this class's private
     * methods, and each one forwards its arguments unchanged.
     */
    public static void handlePermissionClick(OppoDistributeInterstitialDialog dialog, View view) {
        dialog.openPermissionPage(view);
    }

    public static void handleCancel(OppoDistributeInterstitialDialog dialog, DialogInterface di) {
        dialog.dismissWithCallback(di);
    }

    public static void handlePrivacyClick(OppoDistributeInterstitialDialog dialog, View view) {
        dialog.openPrivacyPage(view);
    }

    public static void handleCloseClick(OppoDistributeInterstitialDialog dialog, View view) {
        dialog.dismissDialog(view);
    }

    public final void setupDialog() {
        Window window = getWindow();
        // Both the window and decor backgrounds are cleared, so only the layout's own shapes show
        // around its content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The back key and outside taps cannot cancel, which leaves the close icon as the user's
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The content must be set before initViews, because its findViewById calls would otherwise
        // return null.
        setContentView(R.layout.layout_oppo_distribute_intersitital_dialog);
        initViews();
        // The cover uses FitTopBitmapTransformation while the icon is center-cropped, and both
        // images fade in and cache all variants on disk.
        Glide.with(getContext())
                .asDrawable()
                .load(adInfo.singlePic)
                .transform(new FitTopBitmapTransformation())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverImage);
        String iconUrl = adInfo.brandLogo;
        Glide.with(getContext())
                .asDrawable()
                .load(iconUrl)
                .transform(new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(appIcon);
        titleText.setText(adInfo.title);
        descriptionText.setText(adInfo.desc);
        versionText.setText(adInfo.versionNumber);
        // Only the install button and cover go to the callback as ad click targets; close,
        // permission and privacy keep their own listeners.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(installButton);
        clickViews.add(coverImage);
        callback.onRegisterViewForInteraction(rootView, clickViews);
        // Kind 1 routes cancel to handleCancel, which reports onClose, and this also covers the
        // cancel() made by the close icon.
        setOnCancelListener(new DialogCancelListener(this, 1));
    }

    public final void initViews() {
        rootView = findViewById(R.id.rootView);
        closeButton = findViewById(R.id.ivClose);
        coverImage = findViewById(R.id.ivCover);
        appIcon = findViewById(R.id.ivAppIcon);
        titleText = findViewById(R.id.tvTitle);
        descriptionText = findViewById(R.id.tvDescription);
        versionText = findViewById(R.id.tvVersion);
        permissionText = findViewById(R.id.tvPermission);
        privacyText = findViewById(R.id.tvPrivacy);
        installButton = findViewById(R.id.tvInstall);
        closeButton.setOnClickListener(new DialogClickListener(this, 0));
        Group groupPermission = findViewById(R.id.groupPermission);
        Group groupPrivacy = findViewById(R.id.groupPrivacy);
        // Each link row's group is hidden when its jump target is empty per Strings.isEmpty, so
        // that row does not appear.
        if (Strings.isEmpty(adInfo.permissionJump)) {
            groupPermission.setVisibility(View.GONE);
        }
        if (Strings.isEmpty(adInfo.privacyJump)) {
            groupPrivacy.setVisibility(View.GONE);
        }
        permissionText.setOnClickListener(new DialogClickListener(this, 1));
        privacyText.setOnClickListener(new DialogClickListener(this, 2));
        // The two badge backgrounds share one fill with 4dp corners, and the install button gets a
        // 20dp pill in solid green.
        findViewById(R.id.bgSafe).setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(4F))
                .setSolid(Color.parseColor("#247ab86f"))
                .build());
        findViewById(R.id.bgTest).setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(4F))
                .setSolid(Color.parseColor("#247ab86f"))
                .build());
        installButton.setBackground(new Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(20F))
                .setSolid(Color.parseColor("#2DA74E"))
                .build());
        // getPackageInfo throws NameNotFoundException for a package not on the device, which
        // leaves exists false. An empty packageName skips the lookup and also gives str_install.
        boolean exists = false;
        final String packageName = this.packageName;
        if (!Strings.isEmpty(packageName)) {
            Context context = Apps.getAppContext();
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                exists = true;
            } catch (PackageManager.NameNotFoundException e) {
                /* ignored */
            }
        }
        if (exists) {
            installButton.setText(R.string.str_open);
        } else {
            installButton.setText(R.string.str_install);
        }
    }

    /**
     * Runs from the cancel listener: it cancels the dialog and then reports onClose to the
     * callback.
     */
    private void dismissWithCallback(DialogInterface di) {
        cancel();
        callback.onClose();
    }

    /**
     * The view is unused; cancel() fires the cancel listener, which leads to onClose.
     */
    private void dismissDialog(View view) {
        cancel();
    }

    /**
     * NEW_TASK lets the page start even when context is not an Activity.
     */
    private void openPrivacyPage(View view) {
        Compass.locate(new PlentyNeedle(
                context, adInfo.privacyJump)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void openPermissionPage(View view) {
        Compass.locate(new PlentyNeedle(
                context, adInfo.permissionJump)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * onRegisterViewForInteraction is called once, from the constructor, and onClose follows a
     * cancel.
     */
    public interface Callback {

        void onRegisterViewForInteraction(@NonNull ViewGroup container,
                                          @NonNull List<View> clickViews);

        void onClose();
    }
}
