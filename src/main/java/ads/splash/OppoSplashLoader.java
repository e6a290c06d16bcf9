/*
 * Requests a hot splash through HotSplashAd. doLoad builds an OppoAdInfo adapter and tracks the
 * call-request stage when collection is enabled. It then builds SplashAdParams, adding an inflated
 * skip view with a clickable text when the model enables the close button, and creates the
 * HotSplashAd with an OppoHotSplashListener. Load, show, click and dismiss results arrive only
 * through that listener.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.HotSplashAd;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.heytap.msp.mobad.api.params.SplashSkipView;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import java.util.ArrayList;

import ad.base.AdLoader;
import elralin.OppoAdInfo;

public final class OppoSplashLoader extends AdLoader {
    public OppoSplashLoader(Context context, String slotId, Handler handler) {
        super(context, slotId, null, handler);
    }

    @Override
    public final String getSdkName() {
        return "oppo";
    }

    @Override
    public final void doLoad(@NonNull AdModel model, boolean requestBidding, boolean bidBackMode, AdConfigModel adConfigModel) {
        OppoAdInfo adapter = new OppoAdInfo(startTime, adConfigModel, model, slotId, requestId, extra, requestBidding, bidBackMode);
        adapter.config = adConfigModel;
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        SplashAdParams adParams;
        // The pre-load page is turned off for every request; the close-button branch only adds the
        // skip view and click views.
        SplashAdParams.Builder builder = new SplashAdParams.Builder().setShowPreLoadPage(false);
        if (model.isEnableCloseButton()) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout's root must be a SplashSkipView, because it is cast directly below.
            View v = mInflater.inflate(R.layout.ky_splash_skip_area_huawei, null);
            TextView skipTv = v.findViewById(R.id.splash_skip_tv);
            SplashSkipView splashSkipView = (SplashSkipView) v;
            // The count-down callback has no members of its own.
            SkipCountDownListener callback = new SkipCountDownListener();
            splashSkipView.setSkipCountDownCallBack(callback);
            ArrayList<View> mClickView = new ArrayList<>();
            // An exception while registering the skip text is printed, and the skip view is still
            // set.
            try {
                mClickView.add(skipTv);
                builder.setClickViews(mClickView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            builder.setSplashSkipView(splashSkipView);
        }
        adParams = builder.build();

        // The HotSplashAd is kept on the adapter for the wrapper; results arrive only through
        // OppoHotSplashListener.
        adapter.ad = new HotSplashAd(context, model.getAdId(), new OppoHotSplashListener(this, adapter, model, adConfigModel), adParams);
    }
}
