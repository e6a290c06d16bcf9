// Stand-in for com.l4digital.fastscroll.FastScroller (FastScroll is not served).
package com.l4digital.fastscroll;

/** Holder of the section callback a fast-scrolled list's adapter implements. */
public final class FastScroller {
  private FastScroller() {
  }

  /** Gives the text of the bubble shown while dragging at an adapter position. */
  public interface SectionIndexer {
    String getSectionText(int position);
  }
}
