/*
 * Builds, in code, a translucent black vertical panel with a shake icon above a one-line bold
 * white caption, both centred. The constructor stores the orientation flag before calling init,
 * because init reads it to choose the caption's top margin.
 */
package com.brirarix.ad.mediation.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.AdUtils;

import com.brirarix.ad.sdk.R;

public class ShakeView extends LinearLayout {

    /**
     * References to the two children, assigned only once in init.
     */
    private ImageView vImage;
    private TextView vDesc;

    private boolean isVerticalAd;

    public ShakeView(Context context, boolean isVerticalAd) {
        super(context);
        this.isVerticalAd = isVerticalAd;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // The ARGB value has alpha 0x99 (153 of 255, about 60% opacity) over black.
        setBackgroundColor(0x99000000);

        // 摇一摇图标
        ImageView shakeImg = new ImageView(getContext());
        shakeImg.setId(R.id.shake_img);
        shakeImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon is a fixed 114dp square converted to pixels; FIT_XY stretches the drawable to
        // fill it exactly.
        LayoutParams layoutParams = new LayoutParams(AdUtils.dpToPx(114.0F), AdUtils.dpToPx(114.0F));
        shakeImg.setImageResource(R.drawable.icon_ad_shake);
        shakeImg.setLayoutParams(layoutParams);
        addView(shakeImg);
        vImage = shakeImg;

        // 摇一摇文案
        TextView shakeDesc = new TextView(getContext());
        shakeDesc.setId(R.id.shake_desc);
        shakeDesc.setText("跳转至详情页或第三方应用");
        shakeDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        shakeDesc.setTextColor(Color.WHITE);
        shakeDesc.setGravity(Gravity.CENTER_HORIZONTAL);
        // Single-line mode with END ellipsizing cuts over-long text with a trailing ellipsis
        // instead of wrapping it.
        shakeDesc.setSingleLine();
        shakeDesc.setMaxLines(1);
        shakeDesc.getPaint().setFakeBoldText(true);
        shakeDesc.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Vertical ads get 16dp between icon and caption, all others 8dp.
        layoutParams2.topMargin = AdUtils.dpToPx(isVerticalAd ? 16.0F : 8.0F);
        shakeDesc.setLayoutParams(layoutParams2);
        addView(shakeDesc);
        vDesc = shakeDesc;
    }

}
