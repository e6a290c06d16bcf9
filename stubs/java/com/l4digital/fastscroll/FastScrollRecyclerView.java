// Stand-in for com.l4digital.fastscroll.FastScrollRecyclerView (FastScroll is not served).
package com.l4digital.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a thumb at its right edge: dragging the thumb scrolls to the matching
 * position, and the adapter's section text for that position is drawn beside the thumb.
 */
public class FastScrollRecyclerView extends RecyclerView {
  private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float thumbWidth;
  private final float thumbHeight;
  private boolean dragging;
  private String section;

  public FastScrollRecyclerView(Context context) {
    this(context, null);
  }

  public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    thumbWidth = 6 * density;
    thumbHeight = 40 * density;
    // The colors and sizes here are fixed, and attrs is not read for them. The library takes
    // handle and bubble colors from XML attributes.
    thumbPaint.setColor(0xFF9E9E9E);
    textPaint.setColor(0xFF212121);
    textPaint.setTextSize(14 * density);
    textPaint.setTextAlign(Paint.Align.RIGHT);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    // Touches within four thumb widths of the right edge start a drag, wherever the thumb is
    // drawn.
    if (e.getActionMasked() == MotionEvent.ACTION_DOWN && e.getX() >= getWidth() - thumbWidth * 4) {
      dragging = true;
      return true;
    }
    return super.onInterceptTouchEvent(e);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    if (!dragging) {
      return super.onTouchEvent(e);
    }
    Adapter<?> adapter = getAdapter();
    if (adapter != null && adapter.getItemCount() > 0 && getHeight() > 0) {
      float fraction = Math.max(0f, Math.min(1f, e.getY() / getHeight()));
      int position = Math.round(fraction * (adapter.getItemCount() - 1));
      if (getLayoutManager() instanceof LinearLayoutManager) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
      } else {
        scrollToPosition(position);
      }
      section = adapter instanceof FastScroller.SectionIndexer
          ? ((FastScroller.SectionIndexer) adapter).getSectionText(position) : null;
    }
    int action = e.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      dragging = false;
      section = null;
    }
    invalidate();
    return true;
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
    if (range <= 0) {
      return;
    }
    float top = (getHeight() - thumbHeight) * computeVerticalScrollOffset() / range;
    canvas.drawRect(getWidth() - thumbWidth, top, getWidth(), top + thumbHeight, thumbPaint);
    if (dragging && section != null) {
      canvas.drawText(section, getWidth() - thumbWidth * 3, top + thumbHeight / 2, textPaint);
    }
  }
}
