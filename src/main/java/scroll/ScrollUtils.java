/*
 * Static checks that classify views by whether they scroll vertically or wrap scrollable content.
 */
package scroll;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Проверки возможности скроллинга и наличия дочерних scroll-view. */
public final class ScrollUtils {

    /**
     * True only for a ScrollView or NestedScrollView that already has at least one child; an empty
     * one counts as false.
     */
    public static boolean hasScrollChild(View child) {
        if ((child instanceof ScrollView) && ((ScrollView) child).getChildCount() > 0) {
            return true;
        }
        return (child instanceof NestedScrollView) && ((NestedScrollView) child).getChildCount() > 0;
    }

    public static boolean isVerticalScrollable(View child) {
        // List, scroll and web views count as vertical without further checks.
        if ((child instanceof AbsListView) || (child instanceof ScrollView) || (child instanceof WebView)) {
            return true;
        }
        if (ViewClassCache.isRecyclerView(child)) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) child).getLayoutManager();
            // A RecyclerView with no layout manager, or with a manager of another kind, is treated
            // as vertical; only linear and staggered managers can make the result false.
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    return ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
                }
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
                }
            }
            return true;
        }
        // Any other view implementing ScrollingView is taken as vertical.
        if (child instanceof ScrollingView) {
            return true;
        }
        return false;
    }
}
