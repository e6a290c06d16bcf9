/*
 * Holds lazily filled class references in static fields and uses them to test view types and to
 * search a view tree for a nested scrollable container.
 */
package scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ad.webview.AdView;

/** Кэш классов view и поиск вложенного scrollable. */
public final class ViewClassCache {
    /**
     * Depth-first search that returns the container itself if its class is assignable to
     * targetGroupClass, otherwise the first match found among child ViewGroups, or null.
     */
    public static ViewGroup findNestedScrollable(ViewGroup container) {
        ViewGroup result = null;
        if (targetGroupClass.isAssignableFrom(container.getClass())) {
            result = container;
        } else {
            int count = container.getChildCount();
            View child;
            for (int index = 0; index < count; index++) {
                child = container.getChildAt(index);
                // Children that already scroll vertically, and AdView instances, are not descended
                // into.
                if ((child instanceof ViewGroup) && !ScrollUtils.isVerticalScrollable(child) && !(child instanceof AdView)) {
                    result = findNestedScrollable((ViewGroup) child);
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static boolean isRecyclerView(View view) {
        // Once the check has run and left the class null, later calls return false at once without
        // retrying.
        if (recyclerViewChecked && recyclerViewClass == null) return false;
        recyclerViewChecked = true;
        if (recyclerViewClass == null) {
            try {
                recyclerViewClass = RecyclerView.class;
            } catch (Exception e) {
                return false;
            }
        }
        // Subclasses match too, since isAssignableFrom is used instead of an exact class
        // comparison.
        return recyclerViewClass.isAssignableFrom(view.getClass());
    }

    public static boolean isViewPager(View view) {
        if (viewPagerChecked && viewPagerClass == null) return false;
        viewPagerChecked = true;
        if (viewPagerClass == null) {
            try {
                viewPagerClass = ViewPager.class;
            } catch (Exception e) {
                return false;
            }
        }
        return viewPagerClass.isAssignableFrom(view.getClass());
    }

    /**
     * Must be set before findNestedScrollable runs, because that method dereferences it on every
     * call.
     */
    public static Class<?> targetGroupClass;

    public static Class<?> scrollContainerClass;

    public static boolean scrollViewChecked;
    public static boolean nestedScrollChecked;
    public static boolean viewPagerChecked;
    public static boolean recyclerViewChecked;
    public static Class<?> viewPagerClass;
    public static Class<?> recyclerViewClass;
}
