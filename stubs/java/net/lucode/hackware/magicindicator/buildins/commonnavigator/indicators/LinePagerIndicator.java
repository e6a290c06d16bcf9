// Stand-in for MagicIndicator's LinePagerIndicator (MagicIndicator is not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/** A rounded line under the selected title, sliding with the pager. */
public class LinePagerIndicator extends View implements IPagerIndicator {
  /** Draws {@link #getLineWidth()} wide; any other mode spans the title. */
  public static final int MODE_EXACTLY = 2;

  private int mode;
  private float lineHeight;
  private float lineWidth;
  private float yOffset;
  private float roundRadius;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF line = new RectF();
  private List<Rect> positions = Collections.emptyList();
  private int position;
  private float offset;

  public LinePagerIndicator(Context context) {
    super(context);
  }

  public int getMode() { return mode; }
  public void setMode(int mode) { this.mode = mode; invalidate(); }
  public float getLineHeight() { return lineHeight; }
  public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }
  public float getLineWidth() { return lineWidth; }
  public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; invalidate(); }
  public float getYOffset() { return yOffset; }
  public void setYOffset(float yOffset) { this.yOffset = yOffset; invalidate(); }
  public float getRoundRadius() { return roundRadius; }
  public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }

  /**
   * Only the first colour is kept here; MagicIndicator's LinePagerIndicator cycles through all the
   * given colours by page and blends between neighbouring ones as the pager scrolls.
   */
  public void setColors(int... colors) {
    if (colors.length > 0) {
      paint.setColor(colors[0]);
    }
    invalidate();
  }

  @Override
  public void onTitlePositions(List<Rect> positions) {
    this.positions = positions;
    invalidate();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    this.position = position;
    this.offset = positionOffset;
    invalidate();
  }

  @Override
  public void onPageSelected(int position) {
    this.position = position;
    this.offset = 0f;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (positions.isEmpty()) {
      return;
    }
    Rect current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
    Rect next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
    float l1 = left(current);
    float r1 = right(current);
    float l2 = left(next);
    float r2 = right(next);
    float bottom = getHeight() - yOffset;
    line.set(l1 + (l2 - l1) * offset, bottom - lineHeight, r1 + (r2 - r1) * offset, bottom);
    canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
  }

  /**
   * Here every mode but MODE_EXACTLY spans the whole title rect, while MagicIndicator's
   * wrap-content mode spans only the title's content.
   */
  private float left(Rect r) {
    return mode == MODE_EXACTLY ? r.exactCenterX() - lineWidth / 2 : r.left;
  }

  private float right(Rect r) {
    return mode == MODE_EXACTLY ? r.exactCenterX() + lineWidth / 2 : r.right;
  }
}
