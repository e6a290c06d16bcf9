package com.albevo.combine.utils;

import android.content.Context;
import android.view.View;

import com.albevo.combine.business.model.RdFeedModel;

import java.util.List;

/**
 * The app's side of a self-rendered ad: it makes the view for a material type, fills it from the
 * RdFeedModel and names the views that take clicks.
 */
public abstract class NativeAdAdapter {

    public abstract View createView(Context context, int materialType);

    public abstract void renderAdView(View view, RdFeedModel model);

    public abstract List<View> getClickViews();

    /** The ids of the ad layout and its video view, for networks that bind by id. */
    public abstract IdBinder getIdBinder();

    /** Layout ids a network binds its ad to. */
    public static final class IdBinder {
        public final int layoutId;
        public final int videoViewId;

        IdBinder(int layoutId, int videoViewId) {
            this.layoutId = layoutId;
            this.videoViewId = videoViewId;
        }
    }

    /** Builds an IdBinder. */
    public static final class IdBuilder {
        private int layoutId;
        private int videoViewId;

        public IdBuilder layoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public IdBuilder videoViewIdId(int videoViewId) {
            this.videoViewId = videoViewId;
            return this;
        }

        public IdBinder build() {
            return new IdBinder(layoutId, videoViewId);
        }
    }
}
