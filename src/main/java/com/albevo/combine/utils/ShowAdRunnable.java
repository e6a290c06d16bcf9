/*
 * Defers an ad show call and picks which one by mode. extra must be an AdConfigModel in mode 0 and
 * in any unlisted mode, and a Dialog in mode 1, or run throws ClassCastException.
 */
package com.albevo.combine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.base.ICombineAd;

public final class ShowAdRunnable implements Runnable {

    public final int mode;

    public final Context context;
    public final FrameLayout layout;
    public final ICombineAd ad;
    public final Object extra;
    public final CloseCallback callback;

    public ShowAdRunnable(Context context, FrameLayout layout, ICombineAd ad, Object extra, CloseCallback callback, int mode) {
        this.mode = mode;
        this.context = context;
        this.layout = layout;
        this.ad = ad;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                // The cast to Activity selects the Activity overload of showAd, so context must be
                // an Activity whenever mode is not 0 or 1.
                AdSdkUtils.showAd((Activity) context, layout, ad, (AdConfigModel) extra, callback);
                break;
            }
            case 0: {
                // Passes the same arguments with context kept as a plain Context.
                AdSdkUtils.showAd(context, layout, ad, (AdConfigModel) extra, callback);
                break;
            }
            case 1: {
                // Hands the dialog and the layout to AdSdkUtils.showDialog.
                AdSdkUtils.showDialog(context, layout, ad, (Dialog) extra, callback);
                break;
            }
        }
    }
}
