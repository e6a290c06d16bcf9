// Stand-in for MagicIndicator's CommonNavigator (MagicIndicator is not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import pager.PageChangeListener;

/**
 * A scrolling row of titles from the adapter with the adapter's indicator drawn over it. Page
 * events select titles, report the scroll progress to them and move the indicator.
 * {@link #mScrollView} is the scroll view and {@link #mTitleContainer} the title row.
 */
public class CommonNavigator extends FrameLayout implements PageChangeListener {
  public HorizontalScrollView mScrollView;
  public LinearLayout mTitleContainer;

  private CommonNavigatorAdapter adapter;
  private IPagerIndicator indicator;
  private boolean reselectWhenLayout = true;
  private int leftPadding;
  private int rightPadding;
  private int selected;
  private boolean attached;

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.setOnChanged(null);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.setOnChanged(() -> {
        if (attached) {
          build();
        }
      });
    }
    if (attached) {
      build();
    }
  }

  public boolean isReselectWhenLayout() { return reselectWhenLayout; }
  public void setReselectWhenLayout(boolean reselect) { reselectWhenLayout = reselect; }
  public int getLeftPadding() { return leftPadding; }
  public void setLeftPadding(int padding) { leftPadding = padding; }
  public int getRightPadding() { return rightPadding; }
  public void setRightPadding(int padding) { rightPadding = padding; }

  @Override
  public void onPageStarted() {
    attached = true;
    build();
  }

  @Override
  public void onPageFinished() {
    attached = false;
  }

  @Override
  public void onPageSelected(int position) {
    if (adapter == null || mTitleContainer == null) {
      return;
    }
    int count = adapter.getCount();
    selected = position;
    for (int i = 0; i < count && i < mTitleContainer.getChildCount(); i++) {
      View child = mTitleContainer.getChildAt(i);
      if (child instanceof IPagerTitleView) {
        if (i == position) {
          ((IPagerTitleView) child).onSelected(i, count);
        } else {
          ((IPagerTitleView) child).onDeselected(i, count);
        }
      }
    }
    if (indicator != null) {
      indicator.onPageSelected(position);
    }
    View target = mTitleContainer.getChildAt(position);
    if (target != null && mScrollView != null) {
      mScrollView.smoothScrollTo(target.getLeft() - (getWidth() - target.getWidth()) / 2, 0);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (adapter == null || mTitleContainer == null) {
      return;
    }
    int count = adapter.getCount();
    // This stub always passes true as the left-to-right flag to onLeave and onEnter, while the
    // library's navigator passes the real scroll direction. The library also scrolls the title row
    // while the page is dragged, which this stub does not do.
    View leaving = mTitleContainer.getChildAt(position);
    if (leaving instanceof IPagerTitleView) {
      ((IPagerTitleView) leaving).onLeave(position, count, positionOffset, true);
    }
    View entering = mTitleContainer.getChildAt(position + 1);
    if (entering instanceof IPagerTitleView) {
      ((IPagerTitleView) entering).onEnter(position + 1, count, positionOffset, true);
    }
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  /**
   * This stub ignores scroll state changes; the library's navigator passes them on to its title
   * helper and to the indicator.
   */
  @Override
  public void onPageScrollStateChanged(int state) {
  }

  private void build() {
    removeAllViews();
    HorizontalScrollView scroll = new HorizontalScrollView(getContext());
    scroll.setHorizontalScrollBarEnabled(false);
    FrameLayout content = new FrameLayout(getContext());
    LinearLayout row = new LinearLayout(getContext());
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setPadding(leftPadding, 0, rightPadding, 0);
    content.addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    scroll.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    mScrollView = scroll;
    mTitleContainer = row;
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      View title = (View) adapter.getTitleView(getContext(), i);
      row.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    indicator = adapter.getIndicator(getContext());
    if (indicator instanceof View) {
      content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    row.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
      if (indicator != null) {
        List<Rect> positions = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
          View child = row.getChildAt(i);
          positions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        indicator.onTitlePositions(positions);
      }
      if (reselectWhenLayout) {
        onPageSelected(selected);
      }
    });
    if (count > 0) {
      onPageSelected(Math.min(selected, count - 1));
    }
  }
}
