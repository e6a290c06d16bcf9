// Stand-in for Qumeng SDK IMultiAdRequest: an ad request: reports one placeholder ad.
package com.qumeng.advlib.core;

/** An ad request: each invocation reports one placeholder ad to the request's load listener. */
public class IMultiAdRequest {
    public void invokeADV(AdRequestParam param) {
        IMultiAdObject ad = new IMultiAdObject();
        standin.ads.AdPlaceholder.post(() -> {
            if (param.loadListener != null) param.loadListener.onADLoaded(ad);
        });
    }
}
