/*
 * Builds the form or JSON bodies of the Combine server's ad and report calls, sends each one
 * through a single shared OkHttp client and turns the reply into the model the caller asked for.
 * Every call looks up the host in the key-value store first, so a changed host setting takes
 * effect on the next call. Calls that expect data go through call(), which unwraps an ApiResponse
 * envelope. Tracking-URL calls go through get(), which checks only the HTTP status. execute()
 * blocks the calling thread for up to the client's timeouts.
 */
package com.albevo.combine.business;

import android.webkit.WebSettings;

import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.business.model.kyad.KyFeedAdModel;
import com.albevo.combine.business.model.kyad.KyInterstitialAdModel;
import com.albevo.combine.business.model.kyad.KyRdFeedAdModel;
import com.albevo.combine.business.model.kyad.KySplashAdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.repository.ApiResponse;
import com.albevo.combine.repository.VoidEntity;
import com.albevo.combine.repository.data.S2SbiddingEntity;
import com.albevo.combine.request.KyAdReportRequest;
import com.albevo.combine.request.ReportExposureRequest;
import com.albevo.combine.request.S2SbiddingRequest;
import com.albevo.player.services.base.Apps;
import com.brirarix.reader.device.DeviceInfo;
import com.lanrenex.toolkits.android.screen.Screens;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.prefs.KvStore;
import com.brirarix.reader.mmkv.MMKVConstant;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The Combine server calls, made on the calling (worker) thread against the app's API host: the
 * ad group of a position and the reports. A failed answer throws a RequestException with the
 * server's code.
 */
public final class CombineBusiness {
    /** Host used when the app has no API host setting. */
    private static final String DEFAULT_HOST = "https://api.bookapp.example";

    /**
     * One client serves every call, so all calls share its connection pool. Each connect and each
     * read may take up to 10 seconds before execute() throws an IOException.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Used in both directions: it serialises the JSON request bodies and parses every reply
     * envelope.
     */
    private final Gson gson = new Gson();

    /** The server's ad group for a position: config and bidding, waterfall and fill floors. */
    public AdGroupModel requestAdGroupV3(String appId, int position, boolean preload) throws IOException, RequestException {
        // preload goes out as the text "true" or "false", and position as its decimal digits.
        FormBody body = new FormBody.Builder()
                .add("app_id", appId)
                .add("position", String.valueOf(position))
                .add("preload", String.valueOf(preload))
                .build();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills the
        // ApiResponse with an AdGroupModel rather than a bare map. Every call below uses the same
        // pattern.
        return post("/adv/group/v3", body, new TypeToken<ApiResponse<AdGroupModel>>() { }.getType());
    }

    /** Tells the server whether a reward video was watched to its reward. */
    public Object reportVerified(String requestId, int op, int isReward, boolean isRewardPlayable,
                                 String rewardPlayableApiVersion, String errorInfo) throws IOException, RequestException {
        // String.valueOf turns a null API version or error text into the text "null", so the form
        // still carries all six fields.
        FormBody body = new FormBody.Builder()
                .add("request_id", requestId)
                .add("op", String.valueOf(op))
                .add("is_reward", String.valueOf(isReward))
                .add("is_reward_playable", String.valueOf(isRewardPlayable))
                .add("reward_playable_api_version", String.valueOf(rewardPlayableApiVersion))
                .add("error_info", String.valueOf(errorInfo))
                .build();
        // The data is parsed as a plain Object, so Gson gives back maps, lists, strings, numbers
        // or booleans, and the caller decides how to read them.
        return post("/report/verify", body, new TypeToken<ApiResponse<Object>>() { }.getType());
    }

    /** Reports that a Combine ad was shown. */
    public VoidEntity reportExposure(ReportExposureRequest request) throws IOException, RequestException {
        // Every field goes through String.valueOf. A numeric price of 12.5 is sent as "12.5", and
        // a getter that returns null is sent as "null".
        FormBody body = new FormBody.Builder()
                .add("app_id", String.valueOf(request.getAppId()))
                .add("ad_group_id", String.valueOf(request.getAdGroupId()))
                .add("floor_id", String.valueOf(request.getFloorId()))
                .add("ad_id", String.valueOf(request.getAdId()))
                .add("ad_type", String.valueOf(request.getAdType()))
                .add("ad_price", String.valueOf(request.getAdPrice()))
                .add("single_hash", String.valueOf(request.getSingleHash()))
                .add("extras", String.valueOf(request.getExtras()))
                .build();
        return post("/report/exposure", body, new TypeToken<ApiResponse<VoidEntity>>() { }.getType());
    }

    /** Asks the server for a server-to-server bidding token of a GDT ad. */
    public S2SbiddingEntity s2sBidding(S2SbiddingRequest request) throws IOException, RequestException {
        // Unlike the form calls, this one posts the whole request object as UTF-8 JSON, so the
        // server sees the field names Gson gives S2SbiddingRequest.
        Request call = new Request.Builder().url(host() + "/adv/s2s/bidding")
                .post(RequestBody.create(gson.toJson(request), MediaType.get("application/json; charset=utf-8")))
                .build();
        return call(call, new TypeToken<ApiResponse<S2SbiddingEntity>>() { }.getType());
    }

    /** Ky (in-house) splash ads of a placement. */
    public List<KySplashAdModel> requestSplashAd(String appId, String packageName, String adId, String scenario,
                                                 long timeoutMillis, long requestTime) throws IOException, RequestException {
        // The screen size is read at the moment of the call, so a rotation between two calls
        // changes the sizes sent. The caller's timeout and request time are added to the shared
        // placement fields.
        FormBody body = kyAdRequest(appId, adId, packageName, scenario)
                .add("screen_width", String.valueOf(Screens.getWidth(Apps.getAppContext())))
                .add("screen_height", String.valueOf(Screens.getHeight(Apps.getAppContext())))
                .add("timeout", String.valueOf(timeoutMillis))
                .add("request_time", String.valueOf(requestTime))
                .build();
        // All four Ky ad kinds post to this same path. Only their extra fields and the element
        // type of the parsed list differ.
        return post("/adv/find/array", body, new TypeToken<ApiResponse<List<KySplashAdModel>>>() { }.getType());
    }

    /** Ky interstitial ads of a placement, for a view of width x height. */
    public List<KyInterstitialAdModel> requestKyInterstitialAd(String appId, String packageName, String adId, String scenario,
                                                               int width, int height) throws IOException, RequestException {
        FormBody body = kyAdRequest(appId, adId, packageName, scenario)
                .add("request_width", String.valueOf(width))
                .add("request_height", String.valueOf(height))
                .build();
        return post("/adv/find/array", body, new TypeToken<ApiResponse<List<KyInterstitialAdModel>>>() { }.getType());
    }

    /** Ky template feed ads of a placement, for a view of width x height. */
    public List<KyFeedAdModel> requestKyFeedAd(String appId, String packageName, String adId, String scenario,
                                               int width, int height) throws IOException, RequestException {
        FormBody body = kyAdRequest(appId, adId, packageName, scenario)
                .add("request_width", String.valueOf(width))
                .add("request_height", String.valueOf(height))
                .build();
        return post("/adv/find/array", body, new TypeToken<ApiResponse<List<KyFeedAdModel>>>() { }.getType());
    }

    /** Ky self-rendered feed ads of a placement, for a view of width x height. */
    public List<KyRdFeedAdModel> requestKyRdFeedAd(String appId, String packageName, String adId, String scenario,
                                                   int width, int height) throws IOException, RequestException {
        FormBody body = kyAdRequest(appId, adId, packageName, scenario)
                .add("request_width", String.valueOf(width))
                .add("request_height", String.valueOf(height))
                .build();
        return post("/adv/find/array", body, new TypeToken<ApiResponse<List<KyRdFeedAdModel>>>() { }.getType());
    }

    /** Reports that a Ky ad was shown. */
    public VoidEntity kyReportExposure(Map<String, String> params) throws IOException, RequestException {
        // The caller's map is sent as form fields in the map's own iteration order.
        return post("/KyAd/ExposureReport", form(params), new TypeToken<ApiResponse<VoidEntity>>() { }.getType());
    }

    /** Reports that a Ky ad was clicked. */
    public VoidEntity kyReportClick(Map<String, String> params) throws IOException, RequestException {
        return post("/KyAd/ClickReport", form(params), new TypeToken<ApiResponse<VoidEntity>>() { }.getType());
    }

    /**
     * The five reports below send the same request type through postJson() and differ only in
     * their path. A failed report throws the same RequestException as any other call.
     */
    public VoidEntity kyReportInstallStart(KyAdReportRequest request) throws IOException, RequestException {
        return postJson("/report/installStart", request);
    }

    public VoidEntity kyReportDpSuccess(KyAdReportRequest request) throws IOException, RequestException {
        return postJson("/report/dp", request);
    }

    public VoidEntity kyReportDownload(KyAdReportRequest request) throws IOException, RequestException {
        return postJson("/report/download", request);
    }

    public VoidEntity kyReportDownloadComplete(KyAdReportRequest request) throws IOException, RequestException {
        return postJson("/report/downComp", request);
    }

    public VoidEntity kyReportInstallComplete(KyAdReportRequest request) throws IOException, RequestException {
        return postJson("/report/installComp", request);
    }

    /** Calls a third-party tracking URL; only the HTTP status counts. */
    public VoidEntity reportUrl(String url) throws IOException, RequestException {
        // No headers are added, so OkHttp's default user agent is sent. A non-2xx status is the
        // only thing that fails the call.
        return get(new Request.Builder().url(url).get().build());
    }

    /** Calls a third-party tracking URL as the system WebView would, with its user agent. */
    public VoidEntity reportWebUaUrl(String url) throws IOException, RequestException {
        // The WebView's default user agent is read on every call rather than cached.
        String userAgent = WebSettings.getDefaultUserAgent(Apps.getAppContext());
        return get(new Request.Builder().url(url).header("User-Agent", userAgent).get().build());
    }

    /**
     * Common fields of every Ky ad request. The builder is returned unbuilt so each caller can add
     * its size or timing fields before build(). A missing OAID is sent as an empty string, but a
     * null app id, ad id, package name or scenario is sent as the text "null".
     */
    private FormBody.Builder kyAdRequest(String appId, String adId, String packageName, String scenario) {
        String oaId = ConfigManager.getInstance().getOaId();
        return new FormBody.Builder()
                .add("app_id", String.valueOf(appId))
                .add("ad_id", String.valueOf(adId))
                .add("package_name", String.valueOf(packageName))
                .add("ouid", oaId == null ? "" : oaId)
                .add("duid", String.valueOf(DeviceInfo.INSTANCE.getDeviceId()))
                .add("scenario", String.valueOf(scenario));
    }

    /**
     * Copies every entry into a form field, and a null value becomes the text "null". Fields
     * follow the map's iteration order, so a HashMap gives no fixed order.
     */
    private static FormBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build();
    }

    /**
     * Shared by the install and download reports. The request object goes out as UTF-8 JSON, and
     * the reply is parsed as an ApiResponse of VoidEntity.
     */
    private VoidEntity postJson(String path, KyAdReportRequest report) throws IOException, RequestException {
        Request request = new Request.Builder().url(host() + path)
                .post(RequestBody.create(gson.toJson(report), MediaType.get("application/json; charset=utf-8")))
                .build();
        return call(request, new TypeToken<ApiResponse<VoidEntity>>() { }.getType());
    }

    /**
     * Closes the response without reading its body. Any non-2xx status becomes a RequestException
     * whose code is that status, so a 404 gives code 404 with the message "http 404".
     */
    private VoidEntity get(Request request) throws IOException, RequestException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new RequestException(response.code(), "http " + response.code());
            }
            return new VoidEntity();
        }
    }

    /**
     * Resolves the API host on every call: the stored setting, or the default when the setting is
     * absent or empty. One trailing slash is removed because every path starts with "/". A stored
     * "host/" becomes "host", so "/report/dp" gives "host/report/dp", while "host//" keeps one
     * slash.
     */
    private String host() {
        String host = KvStore.INSTANCE.getString(MMKVConstant.KEY_API_HOST, DEFAULT_HOST);
        if (host == null || host.isEmpty()) {
            host = DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /**
     * Form posts use the same host lookup and reply handling as JSON posts, through call().
     */
    private <T> T post(String path, FormBody body, Type type) throws IOException, RequestException {
        return call(new Request.Builder().url(host() + path).post(body).build(), type);
    }

    /**
     * Checks run in two stages. First the HTTP layer: a non-2xx status or a missing body throws
     * with the status code. Then the envelope: a body Gson reads as null throws code -1 with
     * "empty body", and an envelope that reports failure throws with its own code and message.
     */
    private <T> T call(Request request, Type type) throws IOException, RequestException {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                throw new RequestException(response.code(), "http " + response.code());
            }
            // string() reads the whole body into memory, and try-with-resources closes the
            // response afterwards. Malformed JSON makes Gson throw an unchecked
            // JsonSyntaxException, which reaches the caller as is rather than as a
            // RequestException.
            ApiResponse<T> apiResponse = gson.fromJson(responseBody.string(), type);
            if (apiResponse == null || !apiResponse.isSuccessful()) {
                throw new RequestException(apiResponse == null ? -1 : apiResponse.getCode(),
                        apiResponse == null ? "empty body" : apiResponse.getMessage());
            }
            // On success the envelope's data is returned, typed as the T that the caller's
            // declared return type fixes.
            return apiResponse.getData();
        }
    }
}
