/*
 * Keeps the ViewGroup given at construction, for use as a PPSNativeView native-ad status change
 * listener.
 */
package ads.callback;

import android.view.ViewGroup;

import com.huawei.openalliance.ad.views.PPSNativeView;

public final class AdContainerListener implements PPSNativeView.OnNativeAdStatusChangedListener {

    public final ViewGroup container;

    public AdContainerListener(ViewGroup container) {
        this.container = container;
    }
}
