/*
 * Adapts one object to many ad SDK, splash, request and keyframe callback interfaces. Every method
 * casts the shared target field to the type that its event expects, then logs, reports or notifies
 * that host's listener. Which casts succeed depends on the constructor used, so an instance must
 * only get callbacks that match its target, or a ClassCastException follows. The type code matters
 * only in toString and the TTFeedAd video callbacks. The class also serves as a growable list
 * builder over an ArrayList target, and it has a static helper that finds the clickable span under
 * a touch in a TextView.
 */
package ad.bind;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IFeedPortraitListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.hailiang.advlib.core.IMultiAdObject;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.feed.wrapper.FeedAdWrapper;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.strategy.feed.FeedExposureListener;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.comm.listeners.ADRewardListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ad.feed.DefaultVideoAdLogger;
import ad.feed.TtVideoAdLogger;
import ad.feed2.ToutiaoExpressFeedAd;
import ad.hl.HlNativeAd;
import ad.reward.baidu.FeedPortraitRewardVideo;
import adtracking.Monitor;
import app.ad.nativeloader.KuaishouNativeAd;
import app.ad.reward.GdtInterstitialRewardVideo;
import com.airbnb.lottie.value.Keyframe;
import app.data.DataSource;
import app.data.IndexedDataSource;
import app.data.ListDataSource;
import app.nativead.KyNativeAd;
import app.splash.SplashAdListener;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestInterceptor;
import ui.span.SpanClickHandler;

public final class AdEventDispatcher implements IMultiAdObject.MediaStateListener, SplashAdListener, RequestInterceptor, KsNativeAd.AdInteractionListener, TTAppDownloadListener, RdFeedExposureListener, NativeResponse.AdShakeViewListener, IFeedPortraitListener, TTFeedAd.VideoAdListener, ADRewardListener, IMultiAdObject.ADEventListener {
    /**
     * Only a few methods switch on this value: 11 makes toString return the target string, and 12
     * sends TTFeedAd video events to a TtVideoAdLogger instead of a DefaultVideoAdLogger.
     */
    public final int type;
    /**
     * Each callback casts this to the type it expects. Depending on the constructor, it holds a
     * logger, an ad host, a listener, a string, a list or a weak view reference.
     */
    public Object target;

    /**
     * Leaves target null and never reads the second argument. With a null target, apply does
     * nothing because it checks for null.
     */
    public AdEventDispatcher(int type, int ignored) {
        this.type = type;
    }

    /**
     * Serves target for the callbacks of type.
     */
    public AdEventDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Converts the touch point into layout coordinates: padding is subtracted and scroll is added.
     * For example, with left padding 16, scrollX 40 and a touch at x 100, the text x is 100 - 16 +
     * 40 = 124. It then finds the line under y and the nearest character offset on that line, and
     * returns the first SpanClickHandler covering that offset, or null.
     */
    public static SpanClickHandler findClickedSpan(TextView widget, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // A touch to the left or right of the line's text sets the offset to -1. This keeps a tap
        // in empty space past a short line from being resolved to the line's last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            off = -1;
        }
        SpanClickHandler[] spans = spannable.getSpans(off, off, SpanClickHandler.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * String holder: type 11 makes toString return this text.
     */
    public AdEventDispatcher(String text) {
        type = 11;
        target = text;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 11: {
                return (String) target;
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Keeps only the exposure listener as target, with type 6. The wrapped ad must be a
     * ToutiaoExpressFeedAd, or the cast throws ClassCastException.
     */
    public AdEventDispatcher(FeedAdWrapper<?> feedAdWrapper, FeedExposureListener listener) {
        type = 6;
        target = listener;
        ToutiaoExpressFeedAd ad = (ToutiaoExpressFeedAd) feedAdWrapper.combineAd;
    }

    /**
     * The download callbacks here and onProgressUpdate below have empty bodies, so these events
     * are dropped whatever the target is.
     */
    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
    }

    @Override
    public final void onProgressUpdate(long current, long duration) {
    }

    @Override
    public final void onVideoAdPaused(TTFeedAd ad) {
        // Type 12 means the target is a TtVideoAdLogger. Every other type is cast to
        // DefaultVideoAdLogger, and the other TTFeedAd video callbacks follow the same split.
        switch (type) {
            case 12: {
                ((TtVideoAdLogger) target).log("onVideoAdPaused");
                return;
            }
            default: {
                ((DefaultVideoAdLogger) target).log("onVideoAdPaused");
                return;
            }
        }
    }

    @Override
    public final void onVideoAdStartPlay(TTFeedAd ad) {
        switch (type) {
            case 12: {
                ((TtVideoAdLogger) target).log("onVideoAdStartPlay");
                return;
            }
            default: {
                ((DefaultVideoAdLogger) target).log("onVideoAdStartPlay");
                return;
            }
        }
    }

    /**
     * The video callbacks that take an ICombineAd expect a KyNativeAd target and only log the
     * event name.
     */
    @Override
    public final void onVideoClick(ICombineAd ad) {
        ((KyNativeAd) target).log("onVideoClick:");
    }

    @Override
    public final void onVideoLoaded(ICombineAd ad) {
        ((KyNativeAd) target).log("onVideoLoaded:");
    }

    @Override
    public final void onVideoStart(ICombineAd ad) {
        ((KyNativeAd) target).log("onVideoStart:");
    }

    /**
     * The no-argument video callbacks expect an HlInteractionRewardVideo target. Only
     * onVideoCompleted does more than log.
     */
    @Override
    public final void onVideoStop() {
        ((HlInteractionRewardVideo) target).log("onVideoStop:");
    }

    @Override
    public final void onVideoPause(ICombineAd ad) {
        ((KyNativeAd) target).log("onVideoPause:");
    }

    @Override
    public final void onVideoCompleted() {
        // Logs, reports the video as finished, then tells the reward listener, if one is set, that
        // playback completed. playCompletion follows the same order for a FeedPortraitRewardVideo
        // host.
        HlInteractionRewardVideo host = (HlInteractionRewardVideo) target;
        host.log("onVideoCompleted:");
        host.log("onVideoComplete");
        host.onReportVideo("finished");
        IMRewardVideoListener listener = host.getAdListener();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoStart() {
        ((HlInteractionRewardVideo) target).log("onVideoStart:");
    }

    @Override
    public final void onVideoResume(ICombineAd ad) {
        ((KyNativeAd) target).log("onVideoResume:");
    }

    @Override
    public final void onVideoComplete(ICombineAd ad) {
        ((KyNativeAd) target).log("onVideoComplete:");
    }

    @Override
    public final void onVideoError(ICombineAd ad, String message) {
        ((KyNativeAd) target).log("onVideoError:" + message);
    }

    @Override
    public final void onVideoReady() {
        ((HlInteractionRewardVideo) target).log("onVideoReady:");
    }

    @Override
    public final void onVideoPause() {
        ((HlInteractionRewardVideo) target).log("onVideoPause:");
    }

    @Override
    public final void onVideoResume() {
        ((HlInteractionRewardVideo) target).log("onVideoResume:");
    }

    @Override
    public final void onVideoAdContinuePlay(TTFeedAd ad) {
        switch (type) {
            case 12: {
                ((TtVideoAdLogger) target).log("onVideoAdContinuePlay");
                return;
            }
            default: {
                ((DefaultVideoAdLogger) target).log("onVideoAdContinuePlay");
                return;
            }
        }
    }

    @Override
    public final void onVideoError(int errorCode, int extraCode) {
        switch (type) {
            case 12: {
                ((TtVideoAdLogger) target).log("onVideoError:" + "errorCode:" + errorCode + ",extraCode:" + extraCode);
                return;
            }
            default: {
                ((DefaultVideoAdLogger) target).log("onVideoError:" + "errorCode:" + errorCode + ",extraCode:" + extraCode);
                return;
            }
        }
    }

    @Override
    public final void onVideoLoad(TTFeedAd ad) {
        switch (type) {
            case 12: {
                ((TtVideoAdLogger) target).log("onVideoLoad");
                return;
            }
            default: {
                ((DefaultVideoAdLogger) target).log("onVideoLoad");
                return;
            }
        }
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        ((KuaishouNativeAd) target).log("handleDownloadDialog");
        return false;
    }

    @Override
    public final void onAdShow(KsNativeAd ad) {
        // Exposure runs in a fixed order: log, report the show, then notify the listener if one is
        // set. The Hl and Ky exposure callbacks below use the same order.
        KuaishouNativeAd host = (KuaishouNativeAd) target;
        host.log("onAdShow");
        host.onReportShow();
        if (host.getAdListener() != null) {
            host.getAdListener().onADExpose();
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
        ((KuaishouNativeAd) target).log("onDownloadTipsDialogDismiss");
    }

    @Override
    public final void onDownloadTipsDialogShow() {
        ((KuaishouNativeAd) target).log("onDownloadTipsDialogShow");
    }

    /**
     * Delegates to the target interceptor, so a dispatcher built with a null target leaves the
     * request and listener alone.
     */
    @Override
    public final void apply(HttpRequest request, Monitor.MonitorListener listener) {
        RequestInterceptor interceptor = (RequestInterceptor) target;
        if (interceptor != null) {
            interceptor.apply(request, listener);
        }
    }

    /**
     * This method and the other list methods below need the ArrayList target that the capacity
     * constructor creates.
     */
    public final void addItem(Object item) {
        ((ArrayList) this.target).add(item);
    }

    /**
     * Appends the contents of an array, collection, iterable or iterator. A null argument adds
     * nothing, and any other kind throws. A Collection is also Iterable, so it is checked first
     * and added with one addAll. Primitive arrays such as int[] are not Object[], so they throw.
     * Example: spreading a two-element array into a list of 3 reserves room for 5 and then appends
     * both.
     */
    public final void addSpread(Object element) {
        if (element == null) {
            return;
        }
        if (element instanceof Object[]) {
            Object[] array = (Object[]) element;
            if (array.length > 0) {
                ArrayList list = (ArrayList) this.target;
                // Reserves room once so a large array does not cause repeated growth while it is
                // added.
                list.ensureCapacity(list.size() + array.length);
                Collections.addAll((ArrayList) this.target, array);
            }
        } else if (element instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection) element);
        } else if (element instanceof Iterable) {
            for (Object o : (Iterable<?>) element) {
                ((ArrayList) this.target).add(o);
            }
        } else if (element instanceof Iterator) {
            for (Iterator<?> iterator = (Iterator<?>) element; iterator.hasNext(); ) {
                ((ArrayList) this.target).add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + element.getClass());
        }
    }

    /**
     * Expects a non-empty List of Keyframe; an empty list throws on get(0). A static first
     * keyframe gives an IndexedDataSource built with the list and 1. Otherwise a ListDataSource
     * covers the whole list.
     */
    @Override
    public final DataSource createDataSource() {
        Keyframe first = (Keyframe) ((List) target).get(0);
        if (first.isStatic()) {
            return new IndexedDataSource((List) target,
                    1);
        }
        return new ListDataSource((List) target);
    }

    @Override
    public final List getKeyframes() {
        return ((List) target);
    }

    @Override
    public final boolean isStatic() {
        // True only for exactly one keyframe that is itself static. Two frames give false even if
        // both are static.
        return ((List) target).size() == 1 && ((Keyframe) ((List) target).get(0)).isStatic();
    }

    /**
     * size2 and toArray2 pass straight through to the ArrayList target.
     */
    public final int size2() {
        return ((ArrayList) this.target).size();
    }

    public final Object[] toArray2(Object[] arr) {
        return ((ArrayList) this.target).toArray(arr);
    }

    /**
     * Type 10 list holder. The capacity only preallocates the ArrayList and does not cap its size,
     * and a negative value makes the ArrayList constructor throw.
     */
    public AdEventDispatcher(int capacity) {
        type = 10;

        target = new ArrayList<>(capacity);
    }

    @Override
    public final void onDismiss() {
        // Here the target is a WeakReference to a ViewGroup. Once that view has been collected,
        // get returns null and nothing is hidden. Otherwise dismissal sets the view to GONE.
        View view = (ViewGroup) ((WeakReference) target).get();
        if (target != null && view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onADExposed() {
        HlNativeAd host = (HlNativeAd) target;
        host.log("onADExposed");
        host.onReportShow();
        if (host.getAdListener() != null) {
            host.getAdListener().onADExpose();
        }
    }

    @Override
    public final void onAdClick() {
        HlNativeAd host = (HlNativeAd) target;
        host.log("onAdClick");
        HlNativeAd.dispatchClick(host);
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ad) {
        KuaishouNativeAd host = (KuaishouNativeAd) target;
        host.log("onAdClicked");
        KuaishouNativeAd.handleClick(host);
    }

    @Override
    public final void onAdClick(ICombineAd ad) {
        ((KyNativeAd) target).log("onAdClick:");
        ((KyNativeAd) target).onReportClick();
        if (((KyNativeAd) target).getAdListener() != null) {
            ((KyNativeAd) target).getAdListener().onADClick();
        }
    }

    @Override
    public final void onAdExpose(ICombineAd ad) {
        // The log line carries the wrapper's text, or the word null when there is no wrapper. The
        // show is then reported and the listener notified if one is set.
        KMAd host = (KyNativeAd) target;
        StringBuilder sb = new StringBuilder("onAdExpose:");
        RdFeedWrapper wrapper = ((KyNativeAd) target).wrapper;
        host.log(sb.append(wrapper != null ? wrapper.toString() : "null").toString());
        ((KyNativeAd) target).onReportShow();
        if (((KyNativeAd) target).getAdListener() != null) {
            ((KyNativeAd) target).getAdListener().onADExpose();
        }
    }

    @Override
    public final void onAdFailed(String message) {
        ((HlNativeAd) target).log("onAdFailed:" + message);
    }

    @Override
    public final void onAdRenderError(ICombineAd ad, String message) {
        ((KyNativeAd) target).log("onAdRenderError:" + message);
        ((KyNativeAd) target).renderState = -1;
    }

    /**
     * renderState becomes 1 here and -1 on a render error. Success also copies the wrapper's model
     * when a wrapper exists. It then asks the host to bind its view using the host's activity,
     * container and ad view.
     */
    @Override
    public final void onAdRenderSucceed(ICombineAd ad) {
        ((KyNativeAd) target).log("onAdRenderSucceed:");
        ((KyNativeAd) target).renderState = 1;
        RdFeedWrapper wrapper = ((KyNativeAd) target).wrapper;
        if (wrapper != null) {
            ((KyNativeAd) target).model = wrapper.getRdFeedModel();
        }
        ((KyNativeAd) target).bindViewIfReady(((KyNativeAd) target).activity, ((KyNativeAd) target).container, ((KyNativeAd) target).adView);
    }

    /**
     * The FeedPortraitRewardVideo callbacks only log, except playCompletion.
     */
    @Override
    public final void pauseBtnClick() {
        ((FeedPortraitRewardVideo) target).log("pauseBtnClick");
    }

    @Override public final void onReward(Map map) {
        // Builds the reward bundle with MRewardVideo.getRewardParam(true) and reports the cbok
        // video event before handing the bundle to the listener, if one is set. The map argument
        // is not read.
        GdtInterstitialRewardVideo owner = (GdtInterstitialRewardVideo) target;
        owner.log("onReward");
        Bundle extras = MRewardVideo.getRewardParam(true);
        owner.onReportVideo("cbok");
        IMRewardVideoListener listener = owner.getAdListener();
        if (listener != null) {
            listener.onReward(extras);
        }
    }

    @Override
    public final void playCompletion() {
        // Same sequence as onVideoCompleted: two log lines, a finished report, then
        // onVideoComplete on the listener if one is set.
        FeedPortraitRewardVideo host = (FeedPortraitRewardVideo) target;
        host.log("playCompletion");
        host.log("onVideoComplete");
        host.onReportVideo("finished");
        IMRewardVideoListener listener = host.getAdListener();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public final void playError() {
        ((FeedPortraitRewardVideo) target).log("playError");
    }

    @Override
    public final void playPause() {
        ((FeedPortraitRewardVideo) target).log("playPause");
    }

    @Override
    public final void playRenderingStart() {
        ((FeedPortraitRewardVideo) target).log("playRenderingStart");
    }

    @Override
    public final void playResume() {
        ((FeedPortraitRewardVideo) target).log("playResume");
    }

    /**
     * Same type 12 versus default logger split as the other TTFeedAd video callbacks.
     */
    @Override
    public final void onVideoAdComplete(TTFeedAd ad) { switch (type) {
        case 12: {
            ((TtVideoAdLogger) target).log("onVideoAdComplete");
            return;
        }
        default: {
            ((DefaultVideoAdLogger) target).log("onVideoAdComplete");
            return;
        }
    }
    }
}
