/*
 * Glide request listener, built by KyAdNativeImpl.preloadImage, that turns the outcome of a bitmap
 * preload into one of two callbacks and logs the URL under the "ky" tag.
 */
package app.ad.download;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.albevo.combine.core.base.interstitial.loader.CallbackDispatcher;
import com.albevo.combine.utils.CombineLog;

public final class ImageLoadListener implements RequestListener {

    /**
     * Kept only for the log lines.
     */
    public final String url;
    public final Function0 failCallback;
    public final Function0 successCallback;

    public ImageLoadListener(String url, CallbackDispatcher failCallback, Function0 successCallback) {
        this.url = url;
        this.failCallback = failCallback;
        this.successCallback = successCallback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object data, Target target, boolean isFirstResource) {
        CombineLog.logTaggedError("ky", "load failed url:" + this.url);
        // Returning false leaves Glide free to run its own failure handling on the target after
        // the fail callback.
        this.failCallback.invoke();
        return false;
    }

    @Override
    public boolean onResourceReady(Object data, Object o, Target target, DataSource source, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) data;
        CombineLog.logTaggedDebug("ky", "load failed url:" + this.url);
        // Only the callback is invoked; the decoded bitmap is not passed to it, because the
        // callback already holds the ad model it needs.
        this.successCallback.invoke();
        // Returning false lets Glide go on to call the target's
        // onResourceReady.
        return false;
    }
}
