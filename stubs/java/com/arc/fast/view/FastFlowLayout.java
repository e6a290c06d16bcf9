// Stand-in for com.arc.fast.view.FastFlowLayout (FastFlowLayout is not served).
package com.arc.fast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirarix.bigger.R;

/**
 * Lays its children out in rows, wrapping to a new row when one is full. With an adapter, the
 * children are inflated from the flow_item_layout attribute, one per item.
 */
public class FastFlowLayout extends ViewGroup {
  private final int itemLayout;
  private final int spacing;
  private FastFlowAdapter<?> adapter;

  public FastFlowLayout(Context context) {
    this(context, null);
  }

  public FastFlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FastFlowLayout);
    itemLayout = a.getResourceId(R.styleable.FastFlowLayout_flow_item_layout, 0);
    spacing = a.getDimensionPixelSize(R.styleable.FastFlowLayout_flow_spacing, 0);
    a.recycle();
  }

  public FastFlowAdapter<?> getAdapter() {
    return adapter;
  }

  public void setAdapter(FastFlowAdapter<?> adapter) {
    if (this.adapter != null) {
      this.adapter.setLayout(null);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.setLayout(this);
    }
    rebuild();
  }

  /** Inflates one child per adapter item and binds it. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  void rebuild() {
    removeAllViews();
    if (adapter == null || itemLayout == 0) {
      return;
    }
    FastFlowAdapter typed = adapter;
    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int i = 0; i < typed.getItems().size(); i++) {
      Object item = typed.getItems().get(i);
      View view = inflater.inflate(itemLayout, this, false);
      int position = i;
      typed.getBind().invoke(view, item, position);
      view.setOnClickListener(v -> typed.getClick().invoke(v, item, position));
      addView(view);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      int w = child.getMeasuredWidth();
      if (bounded && x > 0 && x + w > maxWidth) {
        y += rowHeight + spacing;
        x = 0;
        rowHeight = 0;
      }
      x += w + spacing;
      widest = Math.max(widest, x - spacing);
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
    int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      if (x > 0 && x + w > maxWidth) {
        y += rowHeight + spacing;
        x = 0;
        rowHeight = 0;
      }
      child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
      x += w + spacing;
      rowHeight = Math.max(rowHeight, h);
    }
  }
}
