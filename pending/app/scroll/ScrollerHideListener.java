/*
 * Listens to an animator on a FastScroller; whether the animation is cancelled or runs to its end,
 * it sets the scroller's E visibility to GONE and sets its F to null, so both outcomes leave the
 * same state.
 */
package app.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.l4digital.fastscroll.FastScroller;

/** 隐藏动画结束监听类 */
public final class ScrollerHideListener extends AnimatorListenerAdapter {
  public final FastScroller scroller;

  public ScrollerHideListener(FastScroller scroller) {
    this.scroller = scroller;
  }

  @Override public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    //动画取消 隐藏相关内容
    scroller.E.setVisibility(View.GONE);
    scroller.F = null;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    scroller.E.setVisibility(View.GONE);
    scroller.F = null;
  }
}
