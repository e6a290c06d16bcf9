package com.brirarix.ad.mediation.base;

import android.content.Context;

import com.brirarix.ad.sdk.KMAdSdk;

import status.SdkInitStatus;

/**
 * One ad network SDK as KMAdSdk starts it: its source code, app id and start state.
 */
public interface IAdSdk {

    SdkInitStatus getSDKStatus();

    void init(Context context, KMAdSdk.OnInitListener listener);

    String getAdSource();

    String getAppId();
}
