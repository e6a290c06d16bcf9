/*
 * Starts a JD feed ad load. doLoad builds the result wrapper and optionally tracks the call stage.
 * It then describes the slot with the ad id and the size given to the constructor, and passes the
 * request to JADFeed with a JadFeedListener that carries the wrapper, the feed object and the
 * bidding flag. The result arrives later through that listener, not through doLoad's return.
 */
package ad.feed.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.feed2.JdFeedAd;

public final class JadFeedLoader extends AdLoader {

    /**
     * Slot width and height are passed to JADSlot.setSize as given, with no unit conversion here.
     */
    public final float width;
    public final float height;

    public JadFeedLoader(Context context, String source, JSONObject config,
                         Handler handler, float width, float height) {
        super(context, source, config, handler);
        this.width = width;
        this.height = height;
    }

    @Override
    public final String getSdkName() {
        return "jad";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean prefetch, boolean isBidding, AdConfigModel adConfig) {
        JdFeedAd ad = new JdFeedAd(adModel, slotId, requestId, prefetch, extra, startTime, isBidding);
        ad.config = adConfig;
        if (adConfig.isCollectionEnable()) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adModel.getAdId())
                .setSize(width, height)
                .setCloseButtonHidden(false)
                .build();
        // The context is cast to Activity; a non-Activity context throws ClassCastException here
        // before any result message is sent.
        JADFeed jadFeed = new JADFeed((Activity)context, jadSlot);
        jadFeed.loadAd(new JadFeedListener(this, adModel, ad, jadFeed, isBidding, adConfig));
    }
}
