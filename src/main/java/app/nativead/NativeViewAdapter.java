/*
 * Supplies the feed wrapper's bindAdToView with the host view, its id mapping and its click views,
 * all taken from the owning KyNativeAd.
 */
package app.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.brirarix.ad.sdk.R;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.utils.NativeAdAdapter;

import java.util.List;

public final class NativeViewAdapter extends NativeAdAdapter {

    public final KyNativeAd ad;
    public final View view;

    public NativeViewAdapter(KyNativeAd ad, View view) {
        this.ad = ad;
        this.view = view;
    }

    /**
     * Detaches the view from any parent first, since Android refuses to add a view that already
     * has one.
     */
    @Override
    public View createView(Context context, int styleType) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    /**
     * The layout id matches the frame id set in bindViewIfReady, and the video id is the one
     * recorded in bindViewBefore.
     */
    @Override
    public IdBinder getIdBinder() {
        return new IdBuilder()
                .layoutId(R.id.sdk_view_group)
                .videoViewIdId(ad.videoId)
                .build();
    }

    @Override
    public List<View> getClickViews() {
        return ad.clickViews;
    }

    @Override
    public void renderAdView(View volcanicView, RdFeedModel volcanicEngineModel) {
        ad.log("renderAdView");
    }
}
