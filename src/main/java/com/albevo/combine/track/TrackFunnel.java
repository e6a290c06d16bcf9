/*
 * Turns each request stage into one Log.i line under a single tag. Some methods format the line
 * directly from the ids passed in, while those that take an ad go through log, which adds the ad's
 * source, id and request hash. Nothing is kept between calls, so the methods can run in any order,
 * and the output exists only in logcat.
 */
package com.albevo.combine.track;

import android.util.Log;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.exception.RequestException;

import org.json.JSONObject;

/**
 * The request funnel of the Combine layer: each stage of a request (start, group fetch, each
 * network request, compare, exposure, click, close) written to the log under the tag
 * "TrackFunnel" with the request hash, group and network.
 */
public final class TrackFunnel {
    private static final String TAG = "TrackFunnel";

    private TrackFunnel() {
    }

    /** One stage of one network request; error is "code|message" or empty. */
    public static void track(ICombineAd<?> ad, String stage, String error, String extra) {
        // For example, track(ad, "load", "1001|timeout", "") logs "load source=ks adId=7 request=h
        // error=1001|timeout extra=" when the ad's model holds those values.
        log(stage, ad, "error=" + error + " extra=" + extra);
    }

    public static void trackStart(int position, String requestId, boolean preload, JSONObject extras, String posId) {
        Log.i(TAG, "start position=" + position + " request=" + requestId + " preload=" + preload + " posId=" + posId);
    }

    public static void trackSuccess(AdConfigModel config, String requestId, boolean preload, String stage,
                                    JSONObject extras, String posId, long spent) {
        // config is dereferenced without a check, so a null config throws here; the same holds for
        // trackNext.
        Log.i(TAG, stage + " success group=" + config.getGroupId() + " request=" + requestId + " spent=" + spent);
    }

    public static void trackFailure(String requestId, String groupHash, boolean preload, int position, String stage,
                                    String abId, String error, JSONObject extras, String posId, long spent) {
        Log.i(TAG, stage + " failure position=" + position + " request=" + requestId + " error=" + error + " spent=" + spent);
    }

    public static void trackTime(String stage, String requestId, String groupHash, int groupId, long spent) {
        Log.i(TAG, stage + " request=" + requestId + " group=" + groupId + " spent=" + spent);
    }

    /** A price comparison: win tells whether the ad kept its place. */
    public static void trackCompare(ICombineAd<?> ad, String stage, boolean win, String extra) {
        // The detail reads "win=true " or "win=false " followed by extra, so an empty extra leaves
        // a trailing space.
        log(stage, ad, "win=" + win + " " + extra);
    }

    public static void trackDrop(ICombineAd<?> ad, String extra) {
        log("drop", ad, extra);
    }

    public static void trackClose(ICombineAd<?> ad) {
        log("close", ad, "");
    }

    public static void trackForceClose(ICombineAd<?> ad) {
        log("force_close", ad, "");
    }

    public static void trackNext(AdConfigModel config, String stage, String scene, int floorId, boolean preload, String error) {
        Log.i(TAG, stage + " group=" + config.getGroupId() + " scene=" + scene + " floor=" + floorId + " " + error);
    }

    public static void trackBusinessRequestSuccess(ICombineAd<?> ad, long startTime) {
        log("business_success", ad, "");
    }

    public static void trackBusinessRequestFailed(RequestException error, long startTime, int groupId, String scene, JSONObject extras) {
        // A null error leaves the text after "error=" empty; otherwise it is the code and the
        // message joined by "|", the same form track expects.
        Log.i(TAG, "business_failure group=" + groupId + " scene=" + scene + " error="
                + (error == null ? "" : error.getCode() + "|" + error.getMessage()));
    }

    private static void log(String stage, ICombineAd<?> ad, String detail) {
        // A null ad, or an ad without a model, drops the source, id and request part, leaving
        // "stage  detail" with two spaces.
        AdModel model = ad == null ? null : ad.getAdModel();
        // getRequestHash is reached only when model is non-null, which already requires ad to be
        // non-null.
        String where = model == null ? "" : " source=" + model.getAdSource() + " adId=" + model.getAdId()
                + " request=" + ad.getRequestHash();
        Log.i(TAG, stage + where + " " + detail);
    }
}
