package util;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brirarix.ad.sdk.ILogger;
import com.brirarix.ad.sdk.KMAdConfig;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import evdador.ResponseCallback;
import evdador.ResultListener;
import evdador.RetryInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The KM ad layer's shared helpers: empty checks, logging through the host's logger, log text
 * pieces, the ad server requests (common parameters, signature) and the SDK's preferences.
 */
public final class AdUtils {

    /** Set by KMAdConfig.setLogger; android.util.Log until then. */
    public static ILogger logger = new ILogger() {
        @Override
        public void d(String tag, String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        @Override
        public void v(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        @Override
        public void e(String tag, String message, Throwable tr) {
            Log.e(tag, String.valueOf(message), tr);
        }

        @Override
        public void w(String tag, String message, Throwable tr) {
            Log.w(tag, String.valueOf(message), tr);
        }
    };
    /** Main-looper handler, created by its first user. */
    public static Handler mainHandler;
    /** The SDK's preferences "brirarix_sdk_ad_sp", opened by KMAdSdk.init. */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    private static OkHttpClient client;

    private AdUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Logs msg under "km_ad_" + category; isMultiLine puts the message on a line of its own. */
    public static void log(boolean isMultiLine, String category, String tag, String msg) {
        String text = (TextUtils.isEmpty(tag) ? "" : tag + ":") + (isMultiLine ? "\n" : "") + msg;
        logger.i("km_ad_" + category, text);
    }

    public static void logError(String tag, String msg, Throwable e) {
        logger.e("km_ad_" + tag, msg, e);
    }

    /** "[text]", with null as "[null]". */
    public static String tag(Object text) {
        return "[" + text + "]";
    }

    /** The current thread's name as a log tag. */
    public static String logPrefix() {
        return tag(Thread.currentThread().getName());
    }

    /** ",item" for a list of items in a log line. */
    public static String formatItem(String item) {
        return "," + item;
    }

    /** "(text)". */
    public static String wrapText(String text) {
        return "(" + text + ")";
    }

    /** Class and identity of an SDK object, or "null". */
    public static String toLogString(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    public static String listToString(List<?> list) {
        return list == null ? "null" : TextUtils.join(",", list);
    }

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Appends the app's common parameters (ids, versions, channel, device) to url. */
    public static String buildUrl(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", KMAdConfig.getApp_id());
        params.put("api_ver", KMAdConfig.getApi_ver());
        params.put("app_ver", KMAdConfig.getApp_ver());
        params.put("app_pkg", KMAdConfig.getApp_pkg());
        params.put("channel_id", KMAdConfig.getChannel_id());
        params.put("user_id", KMAdConfig.getUser_id());
        params.put("udid", KMAdConfig.getUdid());
        params.put("oaid", KMAdConfig.getOa_id());
        params.put("android_id", KMAdConfig.getAndroid_id());
        params.put("imei", KMAdConfig.getImei());
        params.put("os", "android");
        return buildUrl(params, url);
    }

    /** Appends each non-null entry of params to url as a query parameter. */
    public static String buildUrl(Map<String, String> params, String url) {
        if (isEmpty(params) || url == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * url with the common parameters, a time stamp "ts" and "sign", the MD5 of the query before
     * the sign.
     */
    public static String signUrl(String url) {
        String withParams = buildUrl(url);
        String query = Uri.parse(withParams).buildUpon().appendQueryParameter("ts", String.valueOf(System.currentTimeMillis())).build().toString();
        String encodedQuery = Uri.parse(query).getEncodedQuery();
        return Uri.parse(query).buildUpon().appendQueryParameter("sign", md5(encodedQuery == null ? "" : encodedQuery)).build().toString();
    }

    /** GET url; the listener hears the body text or the failure on OkHttp's thread. */
    public static void request(String url, ResultListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            logError("[网络]", "url:" + url, e);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        httpClient().newCall(request).enqueue(new ResponseCallback(listener));
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new RetryInterceptor())
                    .build();
        }
        return client;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.US, "%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
