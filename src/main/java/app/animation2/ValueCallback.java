/*
 * Supplies a property value for each animation frame. getValueInternal loads the frame data into
 * one reused LottieFrameInfo and passes it to getValue, which by default ignores it and returns
 * the stored value.
 */
package app.animation2;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Returns a static value for a frame unless {@link #getValue(LottieFrameInfo)} is overridden.
 */
public class ValueCallback<T> {
  @Nullable public T value = null;
  /**
   * Overwritten on every getValueInternal call, so a frameInfo kept past getValue changes on the
   * next frame.
   */
  public final LottieFrameInfo<T> tempFrame = new LottieFrameInfo<>();

  public ValueCallback() {
  }

  public ValueCallback(@Nullable T staticValue) {
    value = staticValue;
  }


  @Nullable
  public T getValue(LottieFrameInfo<T> frameInfo) {
    return value;
  }

  /**
   * Internal use only.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
      float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    tempFrame.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
        interpolatedKeyframeProgress, overallProgress);
    // Subclasses that override getValue compute the value from the frame data placed here.
    return getValue(tempFrame);
  }
}
