/*
 * Keeps two flags in step with an AppBarLayout's vertical offset, registering its listener only
 * when the header view passed in is an AppBarLayout; other code can read atTop and atBottom.
 */
package scroll;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/** Отслеживает смещение AppBarLayout: достигнуты ли верхний и нижний край. */
public final class AppBarScrollTracker implements SmoothRefreshLayout.h_2, SmoothRefreshLayout.g_2 {
    public AppBarLayout appBarLayout;
    public boolean atTop;
    public boolean atBottom;

    public final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public final void onOffsetChanged(AppBarLayout layout, int offset) {
            atTop = offset >= 0;
            // For example, with a total scroll range of 300, an offset of -300 gives 0, which
            // counts as the bottom.
            atBottom = layout.getTotalScrollRange() + offset <= 0;
        }
    };

    public AppBarScrollTracker(View header) {
        if (header instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) header;
            appBarLayout.addOnOffsetChangedListener(offsetListener);
        }
    }
}
