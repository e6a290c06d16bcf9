// Stand-in for ConsecutiveScrollerLayout (the ConsecutiveScroller view is not served).
package com.brirarix.reader.view.consecutivescroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical column whose children scroll as one list: the layout moves its own content until the
 * child under the top edge can take over. In this stand-in the last child takes the space left
 * below the others and scrolls itself; the layout scrolls to a child on request, and reports
 * whether any child can still scroll so an outer refresh layout only pulls at the very top.
 */
public class ConsecutiveScrollerLayout extends LinearLayout {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Hears the vertical scroll position and state of the layout. */
    public interface OnScrollChangeListener {
        default void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
        }
    }

    /** Hears whether a sticky child is pinned at the top. */
    public interface f_2 {
        default void onStickyChange(boolean sticky) {
        }
    }

    /** Hears whether a sticky child is pinned at the top. */
    public interface OnStickyChangeListener {
        void onStickyChange(boolean sticky);
    }

    /** The running scroll animation, cleared when it ends. */
    public ValueAnimator scrollAnimator;

    private int scrollState = SCROLL_STATE_IDLE;
    private OnScrollChangeListener scrollChangeListener;
    private OnStickyChangeListener stickyChangeListener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            LayoutParams params = (LayoutParams) getChildAt(count - 1).getLayoutParams();
            if (params.weight == 0f) {
                params.height = 0;
                params.weight = 1f;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /** Pinned children are not supported here, so the listener hears no change. */
    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        stickyChangeListener = listener;
    }

    /** Records whether a scroll is under way and tells the scroll listener. */
    public void updateScrollState(boolean scrolling) {
        scrollState = scrolling ? SCROLL_STATE_SETTLING : SCROLL_STATE_IDLE;
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), scrollState);
        }
    }

    /** Brings the child to the top: earlier children scroll their content back to the start. */
    public void scrollToChild(View child) {
        int index = indexOfChild(child);
        if (index == -1) {
            return;
        }
        for (int i = index; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
            if (getChildAt(i) instanceof androidx.recyclerview.widget.RecyclerView) {
                ((androidx.recyclerview.widget.RecyclerView) getChildAt(i)).scrollToPosition(0);
            }
        }
        updateScrollState(false);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, top, oldTop, scrollState);
        }
    }
}
