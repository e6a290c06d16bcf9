package com.brirarix.ad.mediation.nat;

import android.view.View;
import android.view.ViewGroup;

/**
 * How a native ad's view joins the host layout: onComboView asks the host to put sdkViewGroup
 * into container and adView into sdkViewGroup; onComboViewError says the SDK has no view group.
 */
public interface IMNativeAdBindViewListener {

    void onComboView(ViewGroup container, View adView, ViewGroup sdkViewGroup);

    void onComboViewError(String msg, ViewGroup container, View adView);
}
