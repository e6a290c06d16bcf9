/*
 * Holds one animation keyframe: its start and end values, its frame span and either one
 * interpolator or separate x and y ones. The span is turned into progress as a fraction of the
 * composition's frame range, and each result is cached on first computation. Without a
 * composition, progress always runs from 0 to 1.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;


@SuppressWarnings({"WeakerAccess", "unused"})
public class Keyframe<T> {
  @Nullable public final LottieComposition composition;
  @Nullable public final T startValue;
  // Not final, so it can be replaced after construction, as can endFrame.
  @Nullable public T endValue;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;
  public final float startFrame;
  // Null means the keyframe runs to the end of the composition, giving an end progress of 1.
  @Nullable public Float endFrame;

  public float startValueFloat = -3.9876458E6f;
  public float endValueFloat = -3.9876458E6f;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;

  // Float.MIN_VALUE marks a progress not yet computed; the getters fill these in once.
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public PointF pathStart = null;
  public PointF pathEnd = null;

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    // A single interpolator drives both axes, so the x and y interpolators are null.
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    // No end frame is given here, so getEndProgress returns 1 for this form.
    this.endFrame = null;
  }

  public Keyframe(
      LottieComposition composition,
      @Nullable T startValue,
      @Nullable T endValue,
      @Nullable Interpolator interpolator,
      @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator,
      float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /** Static keyframe without a composition. */
  public Keyframe(T startValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = startValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    // The span covers every frame, and with no composition the progress is always 0 to 1.
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  /** Static keyframe without a composition. */
  public Keyframe(T startValue, T endValue) {
    this.composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    } else if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // Example: composition frames 0 to 100, startFrame 20 and endFrame 50 give a start of 0.2,
        // a duration of 30 / 100 = 0.3 and an end of 0.5.
        float durationFrames = (endFrame - startFrame);
        float durationProgress = durationFrames / (composition.getEndFrame() - composition.getStartFrame());
        endProgress = startProgress + durationProgress;
      }
    }
    return endProgress;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    } else if (startProgress == Float.MIN_VALUE) {
      // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25. If
      // the composition's end frame equals its start frame, float division yields an infinite or
      // NaN result instead of throwing.
      startProgress =
          (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
    }
    return startProgress;
  }

  public boolean hasNoInterpolator() {
    // True only when all three interpolators are null.
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  @Override
  public String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
        + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
  }
}
