// Stand-in for the Galtedor (FL) shake view: a plain view; a click counts as a shake.
package com.galtedor.adsdk.view.ext;

import android.content.Context;
import android.widget.FrameLayout;

import com.galtedor.adsdk.nativ.NativeAdData;

public class NativeShakeLayout extends FrameLayout {

    public interface ShakeCallBack {
        default void shakeStart() {
        }

        default void shakeEnd(android.view.View view, float x, float y, float z) {
        }
    }

    private ShakeCallBack callBack;

    public NativeShakeLayout(Context context) {
        super(context);
        // No sensor is read; a click fires shakeStart, then shakeEnd with zero readings.
        setOnClickListener(v -> {
            if (callBack != null) {
                callBack.shakeStart();
                callBack.shakeEnd(this, 0f, 0f, 0f);
            }
        });
    }

    public void setOnShakeCallBack(ShakeCallBack callBack) {
        this.callBack = callBack;
    }

    public void bindAd(NativeAdData ad) {
    }
}
