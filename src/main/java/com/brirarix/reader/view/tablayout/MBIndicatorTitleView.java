/*
 * Pager tab title that scales its text between minScale and full size as the pager scrolls, and
 * turns bold when selected. onEnter grows the text as its tab comes into view and onLeave shrinks
 * it as the tab goes. onSelected and onDeselected set the selection state, colour and typeface.
 */
package com.brirarix.reader.view.tablayout;

import app.ad.nativeloader.AdStringUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;

import com.brirarix.bigger.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MBIndicatorTitleView extends CommonPagerTitleView {
    public final MBIndicatorTextView textView;
    public int normalColorRes;
    public int selectedColorRes;
    /**
     * Smallest scale of a title that is out of view; 0.78 draws it at 78% of full size.
     */
    public float minScale = 0.78f;
    public int indicatorIndex = -1;

    public MBIndicatorTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_simple_page_title, this, true);
        textView = findViewById(R.id.tv_title);
    }

    @Override
    public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        textView.setScaleX(AdStringUtils.scaleOffset(1f, minScale, enterPercent, minScale));
        // Linear in enterPercent. With minScale 0.78, 0 gives 0.78, 0.5 gives 0.89 and 1 gives
        // full size.
        textView.setScaleY(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        textView.setScaleX(AdStringUtils.scaleOffset(minScale, 1f, leavePercent, 1f));
        // Mirror of onEnter. With minScale 0.78, leavePercent 0.5 gives 0.89 and 1 gives 0.78.
        textView.setScaleY(1f - (1f - minScale) * leavePercent);
    }

    @Override
    public final void onSelected(int index, int totalCount) {
        final MBIndicatorTextView textView = this.textView;
        // Selected first so setSelectedColorRes, which checks isSelected, applies the colour.
        textView.setSelected(true);
        textView.setSelectedColorRes(selectedColorRes);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public final void onDeselected(int index, int totalCount) {
        final MBIndicatorTextView textView = this.textView;
        // Deselected first so setNormalColorRes, which needs an unselected view, applies the
        // colour.
        textView.setSelected(false);
        textView.setNormalColorRes(normalColorRes);
        textView.setTypeface(Typeface.DEFAULT);
    }
}
