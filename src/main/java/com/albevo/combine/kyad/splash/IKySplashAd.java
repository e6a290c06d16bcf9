/*
 * Contract for a loaded splash ad. A LoadListener receives the ad once it is loaded, or an error
 * code and message. The caller then attaches the combine ad and the exposure listener, calls
 * showAd with a container, and calls onDestroy to release what showAd built.
 */
package com.albevo.combine.kyad.splash;

import android.view.ViewGroup;

import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.kyad.listener.SplashExposureListener;

public interface IKySplashAd {

    interface LoadListener {
        /**
         * 广告加载完成
         *
         * @param ad 广告对象
         */
        void onAdLoaded(IKySplashAd ad);

        /**
         * 广告加载失败
         *
         * @param code    错误码
         * @param message 错误消息
         */
        void onLoadError(int code, String message);
    }


    KyAdModel getKyAdModel();

    boolean isDownload();

    int getPrice();

    void setCombineAd(AbstractCombineAd<?> combineAd);

    void setExposureListener(SplashExposureListener exposureListener);


    void showAd(ViewGroup container);

    void onDestroy();
}
