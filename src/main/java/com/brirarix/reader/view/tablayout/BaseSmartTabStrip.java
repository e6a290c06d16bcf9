package com.brirarix.reader.view.tablayout;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a {@link BaseSmartTabLayout}; it remembers where the pager stands
 * (page and offset) and which tab is selected.
 */
public class BaseSmartTabStrip extends LinearLayout {

    public int pagerPosition = 0;
    public float pagerOffset = 0f;
    public int selectedPosition = 0;

    public BaseSmartTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
