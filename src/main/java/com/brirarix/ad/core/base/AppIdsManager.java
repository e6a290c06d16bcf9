/*
 * Fetches the app id configuration from the server and passes it to a caller's callback once it is
 * parsed into AppIdsConfig. A static isLoading flag drops calls made while a request is in flight,
 * so the callback of a dropped call is never run.
 */
package com.brirarix.ad.core.base;

import androidx.annotation.NonNull;

import util.AdUtils;

import evdador.AdUrls;
import evdador.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdsManager {

    public final static String TAG = "AppIdsManager";

    private static boolean isLoading;//下载中

    public static void fetchIds(AppIdsRequestCallback cb) {
        if (isLoading) return;
        isLoading = true;
        String path = AdUtils.buildUrl(AdUrls.APP_ID_CONFIG_URL);
        log("请求 " + path);
        AdUtils.request(path, new ResultListener() {
            @Override
            public void onFailure() {
                log("onFailure");
                isLoading = false;
            }

            @Override
            public void onResponse(String data) {
                log("服务端返回数据:" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Returns without calling back on a non-200 code; the finally block still
                    // clears isLoading.
                    if (jsonObject.optInt("code") != 200) return;
                    JSONObject body = jsonObject.optJSONObject("body");
                    if (body != null) {
                        // The body object is serialized again and parsed by fastjson; the callback
                        // runs only when code is 200, body is an object and parsing succeeds.
                        AppIdsConfig appIdsConfig = AppIdsConfig.jsonToBean(body.toString());
                        if (appIdsConfig != null && cb != null) {
                            cb.onSuccess(appIdsConfig);
                        }
                    }
                } catch (JSONException e) {
                    AdUtils.logError("", "json解析失败", e);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isLoading = false;
                }
            }
        });
    }

    public static void log(String log) {
        AdUtils.log(true, "[app_id]", AppIdsManager.TAG, log);
    }

    public interface AppIdsRequestCallback {
        void onSuccess(@NonNull AppIdsConfig appIdsConfig);
    }
}
