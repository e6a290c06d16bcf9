/*
 * Starts a Qumeng feed ad load. The wrapper is made and optionally tracked at the call stage. A
 * request parameter object carries the ad id, ad type 3 and a QmLoadListener, and the SDK's
 * multi-ad request object sends it. The listener reports the result later; only a missing request
 * object is reported here, as a failed message 3.
 */
package ad.feed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.QumengFeedAd;

public final class QmFeedLoader extends AdLoader {

    public QmFeedLoader(Context context, String source, JSONObject config, Handler handler) {
        super(context, source, config, handler);
    }

    @Override
    public final String getSdkName() {
        return "qm";
    }

    @Override
    public final void doLoad(@NonNull final AdModel adModel, final boolean prefetch, final boolean isBidding, final AdConfigModel adConfig) {
        QumengFeedAd ad = new QumengFeedAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        // 构建请求参数
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(adModel.getAdId())
                .adType(3)
                .adLoadListener(new QmLoadListener(this, adModel, ad, isBidding, adConfig))
                .build();
        // 广告请求对象
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // When createAdRequest returns null, no request is sent and the ad is reported as failed
        // with reason "qm rdfeed error", so the handler still receives a result for this load.
        if (multiAdRequest != null) {
            // 使用请求参数请求广告
            multiAdRequest.invokeADV(adRequestParam);
        } else {
            // 广告请求对象为空，需要看日志检查什么原因导致对象未成功
            ad.succeed = false;
            // Message 3 with succeed false has the same shape as the listener's failures, so the
            // handler needs no special case for this path.
            handler.sendMessage(handler.obtainMessage(3, ad));
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "qm rdfeed error", "");
        }
    }
}
