/*
 * AdLoader for draw-style feed ads. doLoad builds a KsFeedAd2 wrapper from the loader's inherited
 * slot, request id, extra and start time, then requests a draw ad sized from the stored dip
 * dimensions. The outcome is left to KsDrawLoadCallback, which posts back through this loader's
 * handler.
 */
package app.ad.nativeloader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.lanrenex.toolkits.android.screen.Screens;

import org.json.JSONObject;

import ad.base.AdLoader;
import app.ad.feed.KsFeedAd2;

public final class KsDrawLoader extends AdLoader {

    /**
     * Width and height in dp; they are converted to pixels on each load.
     */
    public final float dipWidth;
    public final float dipHeight;

    public KsDrawLoader(Context context, String adUnitId, JSONObject jsonObject, Handler handler, float width, float height) {
        super(context, adUnitId, jsonObject, handler);
        this.dipWidth = width;
        this.dipHeight = height;
    }

    @Override
    public String getSdkName() {
        return "ks";
    }

    @Override
    public void doLoad(@NonNull AdModel adModel, boolean preload, boolean unitPrice, AdConfigModel config) {
        KsFeedAd2 feedAdWrapper = new KsFeedAd2(adModel, slotId, requestId, preload, extra, startTime, unitPrice);
        feedAdWrapper.config = config;
        // The AdModel's ad id must parse as a long, or Long.parseLong throws NumberFormatException
        // before any request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(adModel.getAdId()))
                .width(Screens.dip2px(dipWidth))
                .height(Screens.dip2px(dipHeight))
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsDrawLoadCallback(this, adModel, feedAdWrapper, unitPrice, config));
    }
}
