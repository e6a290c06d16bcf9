/*
 * Lets a view expose its current scrolling child and its scrolled views.
 */
package com.brirarix.reader.view.consecutivescroller;

import android.view.View;

import java.util.List;

public interface ScrollerProvider {
    View getCurrentScrollerView();

    List<View> getScrolledViews();
}
