package com.brirarix.reader.view.consecutivescroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A vertical column of children that scrolls as one: plain children take their own height and
 * scroll with the layout; the last scrolling child (a list) gets the layout's height and takes the
 * scroll once the layout has reached its end, so header and list move as one page.
 */
public class ConsecutiveScrollerLayout extends ViewGroup {

    /** Listens to the layout's scroll position and state (0 idle, 1 dragging, 2 settling). */
    public interface e_2 {
        default void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
        }
    }

    /** Listens to the layout reaching its end, where the list alone scrolls. */
    public interface f_2 {
        default void onStickyChange(boolean sticky) {
        }
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** A running scroll animation; ended by {@link LayoutAnimatorListener}. */
    public ValueAnimator scrollAnimator = null;
    /** Index of the child a smooth scroll is heading for, -1 for none. */
    public int V = -1;
    /** Pixels the smooth scroll moves each frame; negative moves up. */
    public int W = 0;
    /** Frames the smooth scroll has run. */
    public int a0 = 0;

    private int scrollState = SCROLL_STATE_IDLE;
    private e_2 scrollChangeListener = null;
    private Function1<? super Boolean, Unit> stickyChangeListener = null;
    private boolean sticky = false;
    private int contentHeight = 0;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker = null;
    private float lastY = 0f;
    private float downY = 0f;
    private boolean dragging = false;
    private int lastFlingY = 0;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(false);
    }

    public void setOnVerticalScrollChangeListener(e_2 listener) {
        scrollChangeListener = listener;
    }

    public void setOnStickyChangeListener(Function1<? super Boolean, Unit> listener) {
        stickyChangeListener = listener;
    }

    private static boolean isScrollingChild(View child) {
        return child instanceof ScrollingView;
    }

    /** The last shown scrolling child; it scrolls once the layout has reached its end. */
    private View bottomScrollingChild() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isScrollingChild(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = isScrollingChild(child)
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        contentHeight = top + getPaddingBottom();
        super.scrollTo(0, Math.max(0, Math.min(getScrollY(), getScrollRange())));
    }

    /** How far the layout itself can scroll. */
    public int getScrollRange() {
        return Math.max(0, contentHeight - getHeight());
    }

    /** Extra space kept above [child] when scrolling to it. */
    public int h(View child) {
        return 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, getScrollRange()));
        if (y <= 0) {
            // Back to the very top: the lists go back to their first row too.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).scrollToPosition(0);
                } else if (isScrollingChild(child)) {
                    child.scrollTo(0, 0);
                }
            }
        }
        super.scrollTo(0, target);
    }

    /** Scrolls the column by [dy]: the layout first downwards, the list first upwards. */
    private void scrollConsecutively(int dy) {
        View list = bottomScrollingChild();
        if (dy > 0) {
            int own = Math.min(dy, getScrollRange() - getScrollY());
            if (own > 0) super.scrollTo(0, getScrollY() + own);
            int rest = dy - own;
            if (rest > 0 && list != null && list.canScrollVertically(1)) list.scrollBy(0, rest);
        } else if (dy < 0) {
            int rest = dy;
            if (list != null && list.canScrollVertically(-1)) {
                int before = ((ScrollingView) list).computeVerticalScrollOffset();
                list.scrollBy(0, dy);
                rest = dy + (before - ((ScrollingView) list).computeVerticalScrollOffset());
            }
            if (rest < 0) super.scrollTo(0, Math.max(0, getScrollY() + rest));
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        View list = bottomScrollingChild();
        if (direction > 0) {
            return getScrollY() < getScrollRange() || (list != null && list.canScrollVertically(1));
        }
        return getScrollY() > 0 || (list != null && list.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    B();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    scrollConsecutively((int) (lastY - ev.getY()));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastFlingY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    setScrollState(SCROLL_STATE_SETTLING);
                    invalidate();
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (V != -1 && W != 0) {
            View child = V < getChildCount() ? getChildAt(V) : null;
            if (child == null) {
                V = -1;
                W = 0;
                setScrollState(SCROLL_STATE_IDLE);
                return;
            }
            int target = Math.max(0, Math.min(child.getTop() - h(child), getScrollRange()));
            int next = getScrollY() + W;
            a0++;
            if ((W > 0 && next >= target) || (W < 0 && next <= target)) {
                super.scrollTo(0, target);
                V = -1;
                W = 0;
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                super.scrollTo(0, next);
                postInvalidateOnAnimation();
            }
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollConsecutively(y - lastFlingY);
            lastFlingY = y;
            if (!canScrollVertically(Integer.signum(scroller.getFinalY()))) {
                scroller.abortAnimation();
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                postInvalidateOnAnimation();
            }
        } else if (scrollState == SCROLL_STATE_SETTLING && scrollAnimator == null) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /** Stops any fling, animation or smooth scroll. */
    public void B() {
        scroller.abortAnimation();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        V = -1;
        W = 0;
        a0 = 0;
    }

    /** Smoothly brings [child] to the top. */
    public void smoothScrollToChild(View child) {
        int index = indexOfChild(child);
        if (index == -1) return;
        int top = child.getTop() - h(child);
        if (top == getScrollY()) return;
        B();
        V = index;
        setScrollState(SCROLL_STATE_SETTLING);
        W = top < getScrollY() ? -50 : 50;
        invalidate();
    }

    public void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), state);
        }
    }

    /** Settling while an animation runs, idle once it has ended. */
    public void updateScrollState(boolean settling) {
        setScrollState(settling ? SCROLL_STATE_SETTLING : SCROLL_STATE_IDLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, t, oldt, scrollState);
        }
        boolean nowSticky = getScrollRange() > 0 && t >= getScrollRange();
        if (nowSticky != sticky) {
            sticky = nowSticky;
            if (stickyChangeListener != null) stickyChangeListener.invoke(nowSticky);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
