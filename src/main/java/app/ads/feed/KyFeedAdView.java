/*
 * Renders one feed ad from a KyFeedAdModel into an inflated big-image layout and drives its
 * exposure and shake interactions. renderFeedView inflates rootView and loads the icon and main
 * image with Glide. It binds root clicks to ShakeClickAction and the close icon to
 * AdCloseClickListener, then runs checkExposure. Exposure fires once, when the root has a visible
 * rect; until then a layout listener retries. On exposure it reports, and if the model has a shake
 * time it shows and animates the shake group and registers an AdShakeHelper. Helper classes read
 * the public fields feedListener, rootView, reporter, adModel and shakeAnimator.
 */
package app.ads.feed;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.download.ClickPositionTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.albevo.combine.R;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.business.model.kyad.KyFeedAdModel;
import com.albevo.combine.core.base.AdShakeHelper;
import com.albevo.combine.kyad.core.KyView;
import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.kyad.listener.ExposureListener;
import com.albevo.combine.kyad.listener.FeedExposureListener;
import com.albevo.combine.kyad.report.AdReporterDispatcher;
import com.albevo.combine.utils.AdSdkUtils;
import com.albevo.combine.utils.MainHandler;
import com.lanrenex.toolkits.android.screen.Screens;
import com.lanrenex.toolkits.java.Strings;

import java.util.Map;

import org.json.JSONObject;

public final class KyFeedAdView extends KyView<KyFeedAdModel> implements IKyFeedAd {
    public final KyFeedAdModel adModel;
    public final AdReporterDispatcher reporter;
    /**
     * Set by renderFeedView and null before that, so helpers check it before calling.
     */
    public FeedExposureListener feedListener;
    /**
     * Created on exposure when shake is enabled; ShakeDetachListener cancels it when rootView
     * leaves the window.
     */
    public ObjectAnimator shakeAnimator;
    public View rootView;
    /**
     * Non-null only after shake setup, and hideShakeTask uses that as its sign that the shake UI
     * exists.
     */
    public AdShakeHelper shakeController;
    /**
     * Passed as-is to AdShakeHelper; nothing here assigns it.
     */
    @Nullable
    public JSONObject extraJson;

    /**
     * Makes the exposure callback, the exposure report and the shake setup run at most once per
     * instance.
     */
    public boolean exposed = false;

    /**
     * Posted on the main handler for the model's shake time after exposure. It stops shake
     * detection and hides groupShake, but does not cancel shakeAnimator.
     */
    public final Runnable hideShakeTask = new Runnable() {
        @Override
        public void run() {
            if (shakeController != null) {
                shakeController.unregister();
                rootView.findViewById(R.id.groupShake).setVisibility(View.GONE);
            }
        }
    };

    public KyFeedAdView(KyFeedAdModel adModel) {
        super(adModel);
        this.adModel = adModel;
        this.reporter = new AdReporterDispatcher();
        // The show report goes out at construction, before any rendering or exposure check.
        reporter.reportShow(adModel);
    }

    @Override
    public KyAdModel getKyAdModel() {
        return adModel;
    }

    @Override
    public boolean isDownload() {
        return isDownloadAd();
    }

    @Override
    public int getPrice() {
        return adModel != null ? adModel.getPrice() : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public void renderFeedView(Context context, FeedExposureListener listener) {
        // Inflated with a null parent, so the caller must add rootView to a container for it to be
        // laid out.
        rootView = LayoutInflater.from(context).inflate(R.layout.ky_feed_big_style, null);
        this.feedListener = listener;

        ImageView ivLogo = rootView.findViewById(R.id.ivBrandLogo);
        ImageView imageView = rootView.findViewById(R.id.ivMainPic);

        // An empty icon URL hides the logo instead of loading it.
        if (Strings.isEmpty(adModel.getIconUrl())) {
            ivLogo.setVisibility(View.GONE);
        } else {
            RoundedCorners roundedCorners = new RoundedCorners(Screens.dip2px(4));
            Glide.with(rootView.getContext())
                    .load(adModel.getIconUrl())
                    .transform(roundedCorners)
                    .into(ivLogo);
        }

        // Clicks anywhere on the root go to ShakeClickAction, which reports, tracks and notifies
        // the listener.
        AdSdkUtils.bindClickTracker(rootView, new ShakeClickAction(this));

        // A view holds one OnClickListener, so this type-1 listener is replaced at the end of the
        // method by a type-0 one.
        rootView.findViewById(R.id.ivClose).setOnClickListener(new AdCloseClickListener(this, 1));

        if (rootView instanceof ViewGroup) {
            // Before layout rootView has zero size, so this first check normally installs the
            // layout-change retry rather than exposing.
            checkExposure((ViewGroup) rootView, feedListener);
        }

        // Render success is reported from this target, so onAdRenderSucceed waits for the main
        // image.
        Target<Bitmap> target = new FeedImageTarget(this, imageView);

        RoundedCorners roundedCorners = new RoundedCorners(Screens.dip2px(6));
        RequestBuilder<Bitmap> imageRequest = Glide.with(rootView.getContext())
                .asBitmap()
                .load(adModel.getResourceUrl())
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(roundedCorners);
        // The main image gets 6dp corners and the icon 4dp; DiskCacheStrategy.ALL caches both the
        // source and the transformed bitmap.
        imageRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(target);

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvDesc = rootView.findViewById(R.id.tvDesc);
        tvTitle.setText(adModel.getResourceTitle());
        tvDesc.setText(adModel.getResourceDesc());
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new AdCloseClickListener(this, 0));
    }


    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    /**
     * Runs the one-time exposure path once expoTestView shows any visible part. Otherwise it
     * installs a single-shot layout listener and calls itself again on the next layout. The
     * listener is stored in a view tag, so a repeat call replaces it rather than stacking another.
     */
    public final void checkExposure(final ViewGroup expoTestView, final ExposureListener listener) {
        if (exposed) {
            return;
        }

        Rect rect = new Rect();
        // True when any part of the view is visible; no minimum visible area is required.
        boolean isVisible = expoTestView.getLocalVisibleRect(rect);
        if (isVisible) {
            // Set before any callback runs, so a re-entrant call returns at once.
            exposed = true;

            if (listener != null) {
                listener.onExposure();
            }
            reporter.reportExposure(adModel, expoTestView);

            // A shake time of 0 turns off the shake UI. Any other value is the delay in ms before
            // hideShakeTask runs.
            if (adModel.getShakeTime() != 0) {
                View groupShake = rootView.findViewById(R.id.groupShake);
                groupShake.setVisibility(View.VISIBLE);
                View lottieShake = rootView.findViewById(R.id.lottieShake);
                View bgShake = rootView.findViewById(R.id.bgShake);
                lottieShake.setVisibility(View.VISIBLE);
                bgShake.setVisibility(View.VISIBLE);

                if (rootView != null) {
                    // Exposure happens once, so only one detach listener is ever added.
                    rootView.addOnAttachStateChangeListener(new ShakeDetachListener(this));
                }

                // Ten keyframes give nine equal intervals of about 289 ms each (2600/9). The icon
                // swings to ±30° three times, then rests at 0 for the last two intervals, and the
                // cycle repeats until it is cancelled.
                float[] valueScale = {0, 30, -30, 30, -30, 30, -30, 0, 0, 0};
                shakeAnimator = ObjectAnimator.ofFloat(lottieShake, "rotation", valueScale);
                shakeAnimator.setDuration(2600);
                shakeAnimator.setRepeatCount(Animation.INFINITE);
                shakeAnimator.start();
                // One tracker is shared by both shake-view listeners and the shake trigger. Its
                // local name shadows the adModel field, hence this.adModel below.
                final ClickPositionTracker adModel = new ClickPositionTracker();
                adModel.pickRandomPoint(lottieShake);
                // Types 0 and 1 run the same path. Both report bgShake as the clicked view and
                // track on lottieShake.
                bgShake.setOnClickListener(new ShakeViewClickListener(this,adModel,bgShake,lottieShake,0));
                lottieShake.setOnClickListener(new ShakeViewClickListener(this,adModel,bgShake,lottieShake,1));
                // A missing or non-positive sensitivity falls back to 30.
                int sensitivity = this.adModel.getShakeSensitivity();
                if (sensitivity <= 0) {
                    sensitivity = 30;
                }
                shakeController = new AdShakeHelper(rootView.getContext(), sensitivity, this.adModel.getTriggerShakeType(), extraJson, new ShakeTriggerAction(this, adModel, bgShake, lottieShake, groupShake));
                shakeController.setAdView(rootView);
                shakeController.register();
                // After the shake time, detection stops and the group hides; the animator keeps
                // running until rootView detaches.
                MainHandler.mainHandler.postDelayed(hideShakeTask, this.adModel.getShakeTime());

            }
        } else {
            // The tag stores the pending layout listener on the view itself, so a later call can
            // find and remove it.
            int index = R.string.ky_rd_ad_add_layout_change_tag;
            if (expoTestView.getTag(index) instanceof View.OnLayoutChangeListener) {
                //noinspection SuspiciousMethodCalls
                expoTestView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) expoTestView.getTag(index));
            }
            View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself and clears the tag before retrying, so at most
                    // one retry is pending at a time.
                    expoTestView.removeOnLayoutChangeListener(this);
                    expoTestView.setTag(R.string.ky_rd_ad_add_layout_change_tag, null);
                    checkExposure(expoTestView, listener);
                }
            };

            expoTestView.addOnLayoutChangeListener(layoutChangeListener);
            expoTestView.setTag(index, layoutChangeListener);
        }
    }


}
