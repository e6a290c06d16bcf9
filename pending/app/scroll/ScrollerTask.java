/*
 * Runnable that, when run, calls one of two static FastScroller methods on the held scroller,
 * chosen by the mode fixed at construction.
 */
package app.scroll;

import com.l4digital.fastscroll.FastScroller;

/**
 * 滑动任务Runnable
 */
public final class ScrollerTask implements Runnable {
  public final int mode;

  public final FastScroller scroller;

  /**
   * @param scroller FastScroller
   * @param mode The task to run
   */
  public ScrollerTask(FastScroller scroller, int mode) {
    this.mode = mode;
    this.scroller = scroller;
  }

  @Override public void run() {
    // Only mode 0 selects b; mode 1 and every other value run a.
    switch (mode) {
      case 0:
        FastScroller.b(scroller);
        break;
      case 1:
        FastScroller.a(scroller);
        break;
      default:
        FastScroller.a(scroller);
        break;
    }
  }
}
