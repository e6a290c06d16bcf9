package com.brirarix.reader.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirarix.bigger.R;

/**
 * A horizontally scrolling tab strip: the tab views sit in {@link #tabStrip}, are made and bound
 * by {@link #tabAdapter}, and subclasses follow the pager through {@link #onPageScrolled}.
 */
public abstract class BaseSmartTabLayout extends HorizontalScrollView {

    public final BaseSmartTabStrip tabStrip;
    public DefaultTabAdapter tabAdapter = null;
    public OnTabClickListener tabClickListener = null;
    /** Tabs share the width equally instead of taking their own. */
    public boolean equalWidth = false;

    public BaseSmartTabLayout(Context context) {
        this(context, null);
    }

    public BaseSmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new BaseSmartTabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view holding the tab views. */
    public ViewGroup getTabContainer() {
        return tabStrip;
    }

    public abstract void setCurrentItem(int position);

    public abstract int getCurrentItem();

    /** The pager moved: [positionOffset] of the way from tab [position] to the next one. */
    public abstract void onPageScrolled(float positionOffset, int position);

    /** A click on a tab view. */
    public interface OnTabClickListener extends View.OnClickListener {
    }

    /**
     * Makes a tab view (a text_view over a background_view) and binds its title.
     */
    public static class DefaultTabAdapter {

        public View createView(ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout tab = new FrameLayout(context);
            tab.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View background = new View(context);
            background.setId(R.id.background_view);
            tab.addView(background, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView text = new TextView(context);
            text.setId(R.id.text_view);
            text.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, 0, padding, 0);
            tab.addView(text, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            return tab;
        }

        public void bindView(View view, String title) {
            ((TextView) view.findViewById(R.id.text_view)).setText(title);
        }

        /** Called before a tab's selected state flips; the default tab needs nothing. */
        public void onTabStateChanged() {
        }
    }
}
