/*
 * Guards initialisation of an ad SDK with a status field. init reports an already successful SDK
 * straight to the listener, ignores calls while one is running, and otherwise starts doInit
 * through doInitSafely. INIT_SUC is never set in this class.
 */
package com.brirarix.ad.mediation.base;

import status.SdkInitStatus;

import android.content.Context;

import util.AdUtils;

import com.brirarix.ad.sdk.KMAdSdk;

public abstract class AdSdk implements IAdSdk {
    protected SdkInitStatus sdkStatus = SdkInitStatus.INIT_NOT;
    protected String TAG = "AdSdk";

    public abstract void doInit(Context context, KMAdSdk.OnInitListener listener);

    @Override
    public SdkInitStatus getSDKStatus() {
        return sdkStatus;
    }

    @Override
    public void init(Context context, KMAdSdk.OnInitListener listener) {
        if (getSDKStatus() == SdkInitStatus.INIT_SUC) {
            log("已经初始化成功");
            if (listener != null) {
                listener.success(getAdSource(), getAppId());
            }
        } else if (getSDKStatus() == SdkInitStatus.INIT_ING) {
            // The call returns without touching the listener, so this caller gets no callback from
            // this call.
            log("正在初始化中");
        } else if (getSDKStatus() == SdkInitStatus.INIT_FAIL) {
            log("初始化失败");
            doInitSafely(context, listener);
        } else {
            log("未初始化");
            doInitSafely(context, listener);
        }
    }

    private void doInitSafely(Context context, KMAdSdk.OnInitListener listener) {
        try {
            // INIT_ING is set before doInit so that a second init during it is ignored. Only an
            // exception thrown by doInit while it runs sets INIT_FAIL and calls fail. A later init
            // then retries.
            setSdkStatus(SdkInitStatus.INIT_ING);
            doInit(context, listener);
        } catch (Exception e) {
            setSdkStatus(SdkInitStatus.INIT_FAIL);
            if(listener != null){
                listener.fail(getAdSource(), getAppId(), "崩溃");
            }
        }
    }

    public void log(String log) {
        AdUtils.log(true, "[初始化]", TAG, AdUtils.tag(getAdSource()) + AdUtils.tag(getAppId()) + log);
    }

    public void setSdkStatus(SdkInitStatus sdkStatus) {
        this.sdkStatus = sdkStatus;
    }

}
