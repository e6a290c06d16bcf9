/*
 * Click listener whose type code decides how its four untyped arguments are cast. KyFeedAdView
 * builds types 0 and 1 for bgShake and lottieShake. They take the feed view, the shared
 * ClickPositionTracker, the view to report and the view to track, and repeat ShakeTriggerAction's
 * steps without hiding the group. Any other type casts its arguments to an ad, a FrameLayout, a
 * TextView and a CloseCallback and passes them, with the clicked view, to
 * AdSdkUtils.handleCloseClick.
 */
package app.ads.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.download.ClickPositionTracker;

import com.anythink.basead.util.SmallUtils;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.combine.utils.CloseCallback;

public final class ShakeViewClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; the argument types must match it, or the casts throw
     * ClassCastException.
     */
    public final int $type;
    public final Object target;
    public final Object param2;
    public final View param3;
    public final Object param4;

    public ShakeViewClickListener(Object target,Object param2,View param3,Object param4,int $type) {
        this.$type = $type;
        this.target = target;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;

    }

    @Override
    public void onClick(View view) {
        // Types 0 and 1 are clicks on the shake views; any other type is a close click
        switch ($type) {
            case 0:
                {
                    KyFeedAdView adView = (KyFeedAdView) target;
                    ClickPositionTracker adModel =  (ClickPositionTracker ) param2;
                    View contentView = (View) param4;
                    // Each tap restamps the shared tracker, overwriting times set by an earlier
                    // tap or shake.
                    adModel.startTime = System.currentTimeMillis();
                    adModel.endTime = System.currentTimeMillis() + SmallUtils.randomInt(6);
                    // param3 is bgShake for both types, so the report names bgShake even when
                    // lottieShake was tapped.
                    adView.reporter.reportClickWithModel(adView.adModel, param3, adModel);
                    adView.trackClick(contentView, adModel);
                    if (adView.feedListener != null) {
                        adView.feedListener.onClick();
                    }
                }
                break;
            // Identical steps to type 0.
            case 1:
                {
                    KyFeedAdView adView = (KyFeedAdView) target;
                    ClickPositionTracker adModel =  (ClickPositionTracker ) param2;
                    View contentView = (View) param4;
                    adModel.startTime = System.currentTimeMillis();
                    adModel.endTime = System.currentTimeMillis() + SmallUtils.randomInt(6);
                    adView.reporter.reportClickWithModel(adView.adModel, param3, adModel);
                    adView.trackClick(contentView, adModel);
                    if (adView.feedListener != null) {
                        adView.feedListener.onClick();
                    }
                }
                break;
            default:
                // The argument types here have nothing in common with types 0 and 1, which is why
                // the fields are typed as Object.
                AdSdkUtils.handleCloseClick((ICombineAd) target, (FrameLayout) param2, (TextView) param3, (CloseCallback) param4, view);
                break;
        }
    }
}
