package com.albevo.combine.business;

import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.repository.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.prefs.KvStore;
import com.brirarix.reader.mmkv.MMKVConstant;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The Combine server calls, made on the calling (worker) thread against the app's API host: the
 * ad group of a position and the reports. A failed answer throws a RequestException with the
 * server's code.
 */
public final class CombineBusiness {
    /** Host used when the app has no API host setting. */
    private static final String DEFAULT_HOST = "http://api.bookapp.example";

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    /** The server's ad group for a position: config and bidding, waterfall and fill floors. */
    public AdGroupModel requestAdGroupV3(String appId, int position, boolean preload) throws IOException, RequestException {
        FormBody body = new FormBody.Builder()
                .add("app_id", appId)
                .add("position", String.valueOf(position))
                .add("preload", String.valueOf(preload))
                .build();
        return post("/adv/group/v3", body, new TypeToken<ApiResponse<AdGroupModel>>() { }.getType());
    }

    /** Tells the server whether a reward video was watched to its reward. */
    public Object reportVerified(String requestId, int op, int isReward, boolean isRewardPlayable,
                                 String rewardPlayableApiVersion, String errorInfo) throws IOException, RequestException {
        FormBody body = new FormBody.Builder()
                .add("request_id", requestId)
                .add("op", String.valueOf(op))
                .add("is_reward", String.valueOf(isReward))
                .add("is_reward_playable", String.valueOf(isRewardPlayable))
                .add("reward_playable_api_version", String.valueOf(rewardPlayableApiVersion))
                .add("error_info", String.valueOf(errorInfo))
                .build();
        return post("/report/verify", body, new TypeToken<ApiResponse<Object>>() { }.getType());
    }

    private String host() {
        String host = KvStore.INSTANCE.getString(MMKVConstant.KEY_API_HOST, DEFAULT_HOST);
        if (host == null || host.isEmpty()) {
            host = DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private <T> T post(String path, FormBody body, Type type) throws IOException, RequestException {
        Request request = new Request.Builder().url(host() + path).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                throw new RequestException(response.code(), "http " + response.code());
            }
            ApiResponse<T> apiResponse = gson.fromJson(responseBody.string(), type);
            if (apiResponse == null || !apiResponse.isSuccessful()) {
                throw new RequestException(apiResponse == null ? -1 : apiResponse.getCode(),
                        apiResponse == null ? "empty body" : apiResponse.getMessage());
            }
            return apiResponse.getData();
        }
    }
}
