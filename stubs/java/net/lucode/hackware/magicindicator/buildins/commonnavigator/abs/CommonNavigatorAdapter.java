// Stand-in for MagicIndicator's CommonNavigatorAdapter (MagicIndicator is not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the navigator's titles and its indicator. */
public abstract class CommonNavigatorAdapter {
  private Runnable onChanged;

  public abstract int getCount();

  public abstract IPagerTitleView getTitleView(Context context, int index);

  public abstract IPagerIndicator getIndicator(Context context);

  /** The navigator's rebuild, run by {@link #notifyDataSetChanged()}. */
  public final void setOnChanged(Runnable onChanged) {
    this.onChanged = onChanged;
  }

  /** Rebuilds the navigator's titles. */
  public final void notifyDataSetChanged() {
    if (onChanged != null) {
      onChanged.run();
    }
  }
}
