/*
 * One-argument callback whose behaviour is picked by kind. Kind 0 forwards a click on the stored
 * layout to the splash view and always answers true. Kind 1 lets the image listener decide how to
 * handle a click on the stored image. Any other kind treats the argument as the countdown-finished
 * flag and returns what AdSdkUtils.notifyClose gives for the stored ad and close callback.
 */
package com.albevo.combine.kyad.splash;

import app.ad.download.ClickPositionTracker;

import kotlin.jvm.functions.Function1;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.utils.CloseCallback;
import com.albevo.combine.utils.AdSdkUtils;

public final class SplashInvoker implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public SplashInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((KySplashView) first).handleClick((RelativeLayout) second, (ClickPositionTracker) argument);
                return true;
            case 1:
                return ((KySplashView.SplashImageListener) first).handleImageClick((ImageView) second, (ClickPositionTracker) argument);
            default:
                Boolean isCountdownFinished = (Boolean) argument;
                return AdSdkUtils.notifyClose((ICombineAd) first, (CloseCallback) second, isCountdownFinished);
        }
    }
}
