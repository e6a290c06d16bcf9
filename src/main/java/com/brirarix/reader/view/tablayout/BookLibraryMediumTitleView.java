/*
 * Pager tab title that marks selection by size and weight. Selected tabs show 18sp fake-bold text
 * in selectedColorRes, and deselected ones show 16sp regular text in normalColorRes. onEnter and
 * onLeave do nothing, so the change happens at once on selection rather than following the scroll.
 */
package com.brirarix.reader.view.tablayout;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.brirarix.bigger.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BookLibraryMediumTitleView extends CommonPagerTitleView {
    public final MBIndicatorTextView textView;
    public final ImageView descView;

    /**
     * Both colour fields reach TextView.setTextColor(int) unchanged, so they must hold ARGB colour
     * values, not resource ids.
     */
    public int normalColorRes;
    public int selectedColorRes;
    public int indicatorIndex = -1;

    public BookLibraryMediumTitleView(Context context) {
        super(context);
        // The inflated layout must provide tv_title as an MBIndicatorTextView and desc_view as an
        // ImageView, or the field assignments below fail.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_page_title, this, true);
        textView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.desc_view);
    }

    @Override
    public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public final void onSelected(int index, int totalCount) {
        final MBIndicatorTextView textView = this.textView;
        // Selection must be set first, because setSelectedColorRes applies the colour only while
        // the view is selected.
        textView.setSelected(true);
        textView.setSelectedColorRes(selectedColorRes);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(true);
    }

    @Override
    public final void onDeselected(int index, int totalCount) {
        final MBIndicatorTextView textView = this.textView;
        // Deselected first for the same reason: setNormalColorRes acts only on an unselected view.
        textView.setSelected(false);
        textView.setNormalColorRes(normalColorRes);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(false);
    }
}
