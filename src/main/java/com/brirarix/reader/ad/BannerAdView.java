package com.brirarix.reader.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.brirarix.bigger.R;
import com.brirarix.reader.databinding.AdBannerBinding;
import com.brirarix.theme.cards.CardFrameLayout;

/**
 * The reader's bottom banner ad: title, description, action text, the ad platform's logo, an
 * image or the platform's video view, and a close button.
 */
public class BannerAdView extends FrameLayout {

    @NonNull
    public final AdBannerBinding binding;

    private final Activity activity;
    @Nullable
    private Drawable sdkLogo;

    public BannerAdView(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        View root = LayoutInflater.from(activity).inflate(R.layout.ad_banner, this, false);
        addView(root);
        binding = new AdBannerBinding((FrameLayout) root,
                root.<TextView>findViewById(R.id.tv_title),
                root.<TextView>findViewById(R.id.tv_action),
                root.<CardFrameLayout>findViewById(R.id.ad_card),
                root.<TextView>findViewById(R.id.tv_ad_source),
                root.<AppCompatImageView>findViewById(R.id.ad_image),
                root.<FrameLayout>findViewById(R.id.ad_image_parent),
                root.<FrameLayout>findViewById(R.id.close_container),
                root.<AppCompatImageView>findViewById(R.id.close_icon),
                root.<RelativeLayout>findViewById(R.id.bottom_bar),
                root.<FrameLayout>findViewById(R.id.icon_container),
                root.<TextView>findViewById(R.id.tv_desc),
                root.<FrameLayout>findViewById(R.id.ad_video_parent),
                root.findViewById(R.id.divider));
    }

    @NonNull
    public AdBannerBinding getBinding() {
        return binding;
    }

    /** The container the SDK may wrap in its own view group. */
    @NonNull
    public ViewGroup getSdkViewGroupParent() {
        return binding.rootLayout;
    }

    /** The ad's own content, registered for clicks. */
    @NonNull
    public ViewGroup getSdkViewGroupChild() {
        return binding.adCard;
    }

    public void setTitle(@Nullable String title) {
        binding.tvTitle.setText(title);
    }

    public void setDesc(@Nullable String desc) {
        binding.tvDesc.setText(desc);
    }

    public void setAction(@Nullable String action) {
        binding.subtitleText.setText(action);
        binding.subtitleText.setVisibility(TextUtils.isEmpty(action) ? GONE : VISIBLE);
    }

    @Nullable
    public Drawable getSdkLogo() {
        return sdkLogo;
    }

    /** Shows the ad platform's logo; null hides it. */
    public void setSdkLogo(@Nullable Drawable logo) {
        sdkLogo = logo;
        binding.iconContainer.setBackground(logo);
        binding.iconContainer.setVisibility(logo == null ? GONE : VISIBLE);
    }

    public void setCloseAdListener(@Nullable OnClickListener listener) {
        binding.closeContainer.setOnClickListener(listener);
    }

    /** 1: the platform's video view; 2: a video ad shown by its image; else an image ad. */
    public void setAdMediaType(int type) {
        binding.adVideoParent.setVisibility(type == 1 ? VISIBLE : GONE);
        binding.imageContainer.setVisibility(type == 1 ? GONE : VISIBLE);
    }

    /** Loads the ad image unless the activity is gone or the url is empty. */
    public void setImageUrl(@Nullable String url) {
        if (activity.isFinishing() || activity.isDestroyed() || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(activity).load(url).into(binding.adImage);
    }
}
