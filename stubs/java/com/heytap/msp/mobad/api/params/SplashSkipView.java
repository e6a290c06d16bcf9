// Stand-in for OPPO SDK SplashSkipView: the app's own skip control of a splash.
package com.heytap.msp.mobad.api.params;

/** The app's own skip control of a splash. */
public class SplashSkipView extends android.widget.FrameLayout {
    public SplashSkipView(android.content.Context context) {
        super(context);
    }

    public SplashSkipView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSkipCountDownCallBack(ISplashSkipCountDown callback) {}

    /** Count-down of the skip control. */
    public interface ISplashSkipCountDown {
        default void onCountDown(int seconds) {}
    }
}
