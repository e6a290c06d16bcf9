/*
 * Glide target for the feed's main picture. When the bitmap arrives, it tells the feed's listener
 * that rendering succeeded, passing the feed's rootView, and then shows the bitmap. On failure it
 * reports error code 4000 to the listener. Render success is therefore signalled by this image
 * load, not by layout inflation.
 */
package app.ads.feed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.albevo.combine.utils.CombineLog;

public final class FeedImageTarget extends CustomTarget {

    public final KyFeedAdView feed;
    public final ImageView imageView;

    public FeedImageTarget(KyFeedAdView feed, ImageView imageView) {
        this.feed = feed;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {

        // The cast holds because KyFeedAdView builds the request with asBitmap().
        Bitmap bitmap = (Bitmap) resource;
        CombineLog.logDebug("onResourceReady:" + bitmap);
        if (feed.feedListener != null) {
            // The listener is notified before the bitmap is placed in imageView.
            feed.feedListener.onAdRenderSucceed(feed.rootView);
        }
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        CombineLog.logError("load failed url");
        if (feed.feedListener != null) {
            feed.feedListener.onError(4000, "img failed to load");
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // 当图片加载被取消时调用
    }
}
