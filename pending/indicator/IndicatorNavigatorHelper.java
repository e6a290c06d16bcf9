/*
 * Relays per-position page events to the title views of a tab navigator and records each
 * position's state. enterPosition, leavePosition, scrollPosition and exitPosition each look up the
 * child at index i in a ViewGroup read from the navigator. When that child is a PagerTitleView,
 * they call its matching method with totalCount, then update visibilityStates or enterPercentages.
 * leavePosition and scrollPosition first test the public flag fields, and scrollPosition also
 * reads percentages stored by earlier calls, so call order changes which updates pass.
 * exitPosition also scrolls the navigator toward the exited position's measured bounds.
 */
package indicator;

import app.ad.nativeloader.AdStringUtils;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import indicatordata.PositionData;
import indicatortitle.PagerTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class IndicatorNavigatorHelper {

    public int totalCount;
    public int selectedPosition;
    public int previousPosition;
    public float scrollOffset;
    public int scrollMode;
    public boolean isManual;

    public NavigatorHost navigator;
    /**
     * Set true by enterPosition and false by exitPosition, even when no title view received the
     * call.
     */
    public final SparseBooleanArray visibilityStates = new SparseBooleanArray();
    /**
     * Holds each index's last scrollPosition percent, or 1 - percent from leavePosition;
     * scrollPosition treats a missing entry as 0.
     */
    public final SparseArray<Float> enterPercentages = new SparseArray<>();

    public final void enterPosition(int i) {
        if (navigator != null) {
            int count = totalCount;
            // navigator must be a CommonNavigator or this cast throws ClassCastException; a
            // missing child, or one that isn't a PagerTitleView, is skipped without error.
            ViewGroup titleContainer = ((CommonNavigator) navigator).o;
            if (titleContainer != null) {
                View childAt = titleContainer.getChildAt(i);
                if (childAt instanceof PagerTitleView) {
                    ((PagerTitleView) childAt).onEnterPosition(i, count);
                }
            }
        }
        visibilityStates.put(i, true);
    }

    public final void leavePosition(int i, float percent, boolean forward, boolean forceExit) {
        // Leaving is handled only when isManual is set, i is the selected position, scrollMode
        // equals 1, or forceExit is true.
        if (!isManual && i != selectedPosition && scrollMode != 1 && !forceExit) {
            return;
        }
        if (navigator != null) {
            int count = totalCount;
            ViewGroup titleContainer = ((CommonNavigator) navigator).o;
            if (titleContainer != null) {
                View childAt = titleContainer.getChildAt(i);
                if (childAt instanceof PagerTitleView) {
                    ((PagerTitleView) childAt).onLeavePosition(i, count, percent, forward);
                }
            }
        }
        // Stored as the complement: leaving at 0.3 records 0.7, and leaving at 0 records 1.0,
        // which then blocks neighbour updates in scrollPosition.
        enterPercentages.put(i, 1.0f - percent);
    }

    public final void scrollPosition(int i, float percent, boolean forward, boolean forceExit) {
        // Apart from the flags, a neighbour of selectedPosition passes only while its stored
        // percentage isn't exactly 1.0: with selected 3 and nothing stored for 4, get returns 0.0,
        // so index 4 passes.
        if (isManual || i == previousPosition || scrollMode == 1 || ((i == selectedPosition - 1 || i == selectedPosition + 1) && enterPercentages.get(i, 0.0f) != 1.0f) || forceExit) {
            if (navigator != null) {
                int count = totalCount;
                ViewGroup titleContainer = ((CommonNavigator) navigator).o;
                if (titleContainer != null) {
                    View childAt = titleContainer.getChildAt(i);
                    if (childAt instanceof PagerTitleView) {
                        ((PagerTitleView) childAt).onScrollPosition(i, count, percent, forward);
                    }
                }
            }
            enterPercentages.put(i, percent);
        }
    }

    public final void exitPosition(int i) {
        if (navigator != null) {
            int count = totalCount;
            CommonNavigator commonNavigator = (CommonNavigator) navigator;
            ViewGroup titleContainer = commonNavigator.o;
            if (titleContainer != null) {
                View childAt = titleContainer.getChildAt(i);
                if (childAt instanceof PagerTitleView) {
                    ((PagerTitleView) childAt).onExitPosition(i, count);
                }
                // Scroll the navigator so that the title at this position becomes visible
                if (!commonNavigator.t && !commonNavigator.x && commonNavigator.n != null) {
                    ArrayList list = commonNavigator.C;
                    if (list.size() > 0) {
                        // The index is clamped to the last measured entry, so with 5 entries i = 7
                        // uses entry 4; a negative i still reaches get and throws.
                        PositionData positionData = (PositionData) list.get(Math.min(list.size() - 1, i));
                        if (commonNavigator.u) {
                            int left = positionData.left;
                            float scrollTarget = AdStringUtils.divideDiff(positionData.right, left, 2, left) - commonNavigator.n.getWidth() * commonNavigator.v;
                            if (commonNavigator.w) {
                                commonNavigator.n.smoothScrollTo((int) scrollTarget, 0);
                            } else {
                                commonNavigator.n.scrollTo((int) scrollTarget, 0);
                            }
                        } else {
                            // If scrollX is past the entry's left edge, that edge is aligned to
                            // the start; otherwise, if the navigator width plus scrollX falls
                            // short of the entry's right, the right edge is aligned. With width
                            // 300, scrollX 100 and entry 350..450, 400 < 450 gives 150.
                            int scrollX = commonNavigator.n.getScrollX();
                            int left = positionData.left;
                            if (scrollX > left) {
                                if (commonNavigator.w) {
                                    commonNavigator.n.smoothScrollTo(left, 0);
                                } else {
                                    commonNavigator.n.scrollTo(left, 0);
                                }
                            } else {
                                int currentScrollX = commonNavigator.n.getScrollX();
                                int visibleRight = commonNavigator.getWidth() + currentScrollX;
                                int right = positionData.right;
                                if (visibleRight < right) {
                                    if (commonNavigator.w) {
                                        commonNavigator.n.smoothScrollTo(right - commonNavigator.getWidth(), 0);
                                    } else {
                                        commonNavigator.n.scrollTo(right - commonNavigator.getWidth(), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        visibilityStates.put(i, false);
    }

    public interface NavigatorHost {
    }
}
