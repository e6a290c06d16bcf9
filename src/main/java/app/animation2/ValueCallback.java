package app.animation2;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.f0_2;

/**
 * Returns a static value for a frame unless {@link #getValue(FrameInfo)} is overridden.
 */
public class ValueCallback<T> {
  @Nullable public T value = null;
  /**
   * One instance is reused for every call. Its fields are overwritten on the next call, so
   * getValue overrides must not keep it.
   */
  public final FrameInfo<T> tempFrame = new FrameInfo<>();

  public ValueCallback() {
  }

  public ValueCallback(@Nullable f0_2 staticValue) {
    value = (T) staticValue;
  }


  @Nullable
  public T getValue(FrameInfo<T> frameInfo) {
    // The default ignores the frame and returns the stored value, which may be null.
    return value;
  }

  /**
   * Internal use only.
   */
  @Nullable
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
      float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    tempFrame.startFrame = startFrame;
    tempFrame.endFrame = endFrame;
    tempFrame.startValue = startValue;
    tempFrame.endValue = endValue;
    tempFrame.linearKeyframeProgress = linearKeyframeProgress;
    tempFrame.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
    tempFrame.overallProgress = overallProgress;
    return getValue(tempFrame);
  }
}
