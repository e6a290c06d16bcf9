/*
 * Receives the GroMore splash load outcomes (timeout, success and failure) and acts on none of
 * them, so no result reaches a handler through this class.
 */
package ads.splash;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public final class GroMoreSplashLoadCallback implements GMSplashAdLoadCallback {

    @Override
    public void onAdLoadTimeout() {
        //开屏请求超时回调
    }

    @Override
    public void onSplashAdLoadSuccess() {
        //开屏广告加载成功回调
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        //开屏广告加载失败回调
    }

}
