// Stand-in for OPPO SDK SplashSkipView: the members the first commit calls.
package com.heytap.msp.mobad.api.params;

public class SplashSkipView extends android.widget.FrameLayout {
    public SplashSkipView(android.content.Context context) { super(context); }
    public void setSkipCountDownCallBack(com.heytap.msp.mobad.api.params.SplashSkipView.ISplashSkipCountDown a0) {}
    public static interface ISplashSkipCountDown {
    }
}
