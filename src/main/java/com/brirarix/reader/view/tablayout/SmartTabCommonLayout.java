/*
 * Generic tab bar that builds one tab view per data item in the inherited tabStrip and tracks
 * selection itself in currentItem. setupData copies the items, adds or removes views through
 * tabAdapter to match the count, and binds each title from the subclass's getTitle.
 * setPageScrolled moves the strip's indicator and forwards the offset to onPageScrolled once the
 * tab is laid out. setPageSelected flips the selected state of each tab.
 */
package com.brirarix.reader.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SmartTabCommonLayout<T> extends BaseSmartTabLayout {

    /**
     * Changed only by setPageSelected and never reset by setupData, so new data shorter than this
     * index leaves no tab selected.
     */
    public int currentItem = 0;
    /**
     * Copy of the latest setupData items; its size bounds the positions that setPageScrolled and
     * setPageSelected accept.
     */
    public final ArrayList<T> tabData = new ArrayList<>();
    /**
     * The single pending deferred scroll dispatch, if any.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SmartTabCommonLayout(Context context) {
        super(context);
    }

    public SmartTabCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabCommonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract String getTitle(T data);

    @Override
    @Deprecated
    public void setCurrentItem(int position) {
        // No-op
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    public void setPageScrolled(final int position, final float positionOffset) {
        if (position < 0 || position >= tabData.size()) {
            return;
        }
        final BaseSmartTabStrip tabStrip = this.tabStrip;
        tabStrip.pagerPosition = position;
        tabStrip.pagerOffset = positionOffset;
        // The selected position moves only once the scroll settles with an offset of exactly zero.
        if (positionOffset == 0.0F && tabStrip.selectedPosition != position) {
            tabStrip.selectedPosition = position;
        }
        tabStrip.invalidate();
        final View view = tabStrip.getChildAt(position);
        // If the tab is already laid out, the scroll is dispatched at once and any pending
        // deferred dispatch is dropped, so it cannot replay an older position later.
        boolean isLaidOut = ViewCompat.isLaidOut(view);
        if (isLaidOut) {
            onPageScrolled(positionOffset, position);
            if (preDrawListener != null) {
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(preDrawListener);
                    preDrawListener = null;
                }
            }
            return;
        }
        // Otherwise a one-shot pre-draw listener dispatches the captured position and offset just
        // before the next draw. If the observer is not alive, the scroll is not forwarded.
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            if (preDrawListener != null) observer.removeOnPreDrawListener(preDrawListener);
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                    }
                    preDrawListener = null;
                    onPageScrolled(positionOffset, position);
                    return true;
                }
            };
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    public void setPageSelected(final int position) {
        // Reselecting the current position is ignored, so setPageSelected(0) does nothing while
        // currentItem is still its initial 0.
        if (position < 0 || position >= tabData.size() || currentItem == position) {
            return;
        }
        currentItem = position;
        final BaseSmartTabStrip tabStrip = this.tabStrip;
        final int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabStrip.getChildAt(i);
            if (i == position) {
                // onTabStateChanged fires before each tab whose state flips; moving from tab 0 to
                // tab 2 fires it twice.
                if (!child.isSelected()) {
                    if (tabAdapter != null) tabAdapter.onTabStateChanged();
                }
                child.setSelected(true);
            } else {
                if (child.isSelected()) {
                    if (tabAdapter != null) tabAdapter.onTabStateChanged();
                }
                child.setSelected(false);
            }
        }
    }

    public void setupData(T... data) {
        // A null array is treated as an empty list, which removes every tab.
        if (data == null) {
            this.setupData(Collections.<T>emptyList());
            return;
        }
        this.setupData(Arrays.asList(data));
    }

    public void setupData(List<T> data) {
        final ArrayList<T> copyData = this.tabData;
        copyData.clear();
        if (data != null && !data.isEmpty()) {
            copyData.addAll(data);
        }

        final int dataSize = copyData.size();
        final BaseSmartTabStrip tabStrip = this.tabStrip;
        final int tabCount = tabStrip.getChildCount();
        // For example, 5 items over 3 tabs give a diff of 2 and two new views, while 2 items over
        // 3 tabs remove the view at index 2.
        final int diff = Math.abs(dataSize - tabCount);

        if (this.tabAdapter == null) {
            this.tabAdapter = new DefaultTabAdapter();
        }
        if (dataSize < tabCount) {
            tabStrip.removeViews(dataSize, diff);
        } else if (dataSize > tabCount) {
            for (int i = 0; i < diff; i++) {
                @Nullable View tabView = this.tabAdapter.createView(tabStrip);
                if (tabView == null) {
                    throw new IllegalStateException("tabView is null.");
                }
                tabStrip.addView(tabView);
            }
        }
        // Existing views are reused and rebound, so a click listener from earlier data survives
        // when tabClickListener is now null.
        for (int i = 0; i < dataSize; i++) {
            T item = copyData.get(i);
            String title = getTitle(item);
            View view = tabStrip.getChildAt(i);
            this.tabAdapter.bindView(view, title);
            // Assumes LinearLayout.LayoutParams. For equal widths, a zero width with weight 1
            // splits the strip evenly.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (this.equalWidth) {
                lp.width = 0;
                lp.weight = 1;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.weight = 0;
            }
            OnTabClickListener tabClickListener = this.tabClickListener;
            if (tabClickListener != null) {
                view.setOnClickListener(tabClickListener);
            }
            // Both branches call onTabStateChanged, so it fires once per tab on every setupData,
            // before the tab's selected state is set.
            if (i == this.getCurrentItem()) {
                tabAdapter.onTabStateChanged();
                view.setSelected(true);
            } else {
                tabAdapter.onTabStateChanged();
                view.setSelected(false);
            }
        }

        tabStrip.requestLayout();
    }
}
