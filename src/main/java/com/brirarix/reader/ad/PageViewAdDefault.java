package com.brirarix.reader.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirarix.bigger.R;
import com.brirarix.reader.databinding.AdPageDefaultBinding;
import com.brirarix.theme.button.KmStateButton;

/**
 * The reader's whole-page ad shown when no ad was fetched: a title, a description, an image or
 * video placeholder and the "watch a video for ad-free time" button.
 */
public class PageViewAdDefault extends FrameLayout {

    @NonNull
    public final AdPageDefaultBinding binding;

    private int adMediaType;

    public PageViewAdDefault(@NonNull Activity activity) {
        super(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View root = LayoutInflater.from(activity).inflate(R.layout.ad_page_default, this, false);
        addView(root);
        binding = new AdPageDefaultBinding((FrameLayout) root,
                root.<TextView>findViewById(R.id.title_text),
                root.<TextView>findViewById(R.id.subtitle_text),
                root.findViewById(R.id.divider),
                root.<FrameLayout>findViewById(R.id.image_container),
                root.<FrameLayout>findViewById(R.id.ad_container),
                root.<TextView>findViewById(R.id.action_text),
                root.<AppCompatImageView>findViewById(R.id.logo_image),
                root.<AppCompatImageView>findViewById(R.id.close_icon),
                root.<ConstraintLayout>findViewById(R.id.content_layout),
                root.<FrameLayout>findViewById(R.id.footer_container),
                root.<TextView>findViewById(R.id.price_text),
                root.<FrameLayout>findViewById(R.id.button_container),
                root.<KmStateButton>findViewById(R.id.action_button));
    }

    /** Puts the page back to its first state before it is shown again. */
    public void init() {
        binding.titleText.setText("");
        binding.subtitleText.setText("");
        binding.actionButton.setOnClickListener(null);
        setAdMediaType(0);
    }

    public CharSequence getTitle() {
        return binding.titleText.getText();
    }

    public void setTitle(CharSequence title) {
        binding.titleText.setText(title);
    }

    public CharSequence getDesc() {
        return binding.subtitleText.getText();
    }

    public void setDesc(CharSequence desc) {
        binding.subtitleText.setText(desc);
    }

    public int getAdMediaType() {
        return adMediaType;
    }

    /** 1 shows the video area, any other value the image area. */
    public void setAdMediaType(int adMediaType) {
        this.adMediaType = adMediaType;
        binding.adContainer.setVisibility(adMediaType == 1 ? VISIBLE : GONE);
        binding.imageContainer.setVisibility(adMediaType == 1 ? GONE : VISIBLE);
    }

    /** The "watch a video" button hands its clicks to listener. */
    public void setWorldLinkListener(OnClickListener listener) {
        binding.actionButton.setOnClickListener(listener);
    }
}
