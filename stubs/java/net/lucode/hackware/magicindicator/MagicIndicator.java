// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (MagicIndicator is not served).
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pager.PageChangeListener;

/**
 * Hosts one navigator view and hands it the pager's page events. {@link #mNavigator} is the
 * navigator as the program's page listeners reach it.
 */
public class MagicIndicator extends FrameLayout {
  public PageChangeListener mNavigator;

  public MagicIndicator(Context context) {
    this(context, null);
  }

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PageChangeListener getNavigator() {
    return mNavigator;
  }

  public void setNavigator(PageChangeListener navigator) {
    if (mNavigator == navigator) {
      return;
    }
    if (mNavigator != null) {
      mNavigator.onPageFinished();
    }
    removeAllViews();
    mNavigator = navigator;
    if (navigator instanceof View) {
      addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (navigator != null) {
      navigator.onPageStarted();
    }
  }
}
