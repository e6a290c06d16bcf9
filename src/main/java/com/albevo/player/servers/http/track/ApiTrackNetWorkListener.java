/*
 * Times each OkHttp call for analytics. FACTORY gives every call its own listener with a
 * sequential request id. When ApiTrackManager reports tracking enabled, each lifecycle callback
 * passes an event name and the current time to the ApiTrackModel the manager keeps for that id.
 * callStart also records the URL, and responseHeadersEnd records the status code. callEnd or
 * callFailed then records the outcome, removes the model from the manager and sends its track data
 * as one api_request event through SensorsTrack.
 */
package com.albevo.player.servers.http.track;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.player.services.base.Logs;
import com.albevo.player.track.SensorsTrack;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiTrackNetWorkListener extends EventListener {

    private static final String TAG = "ApiTrackNetWorkListener";

    public final static EventListener.Factory FACTORY = new EventListener.Factory() {
        // Shared by every call the factory serves. getAndIncrement hands out 0, 1, 2 and so on
        // without duplicates across threads, and after 2147483647 the next id wraps to
        // -2147483648.
        public final AtomicInteger mNextRequestId = new AtomicInteger(0);

        @Override
        public EventListener create(@NonNull Call call) {
            // Widening to long leaves the value unchanged, so ids are plain decimal strings such
            // as "0" and "1".
            String requestId = String.valueOf((long) mNextRequestId.getAndIncrement());
            return new ApiTrackNetWorkListener(requestId);
        }
    };

    private final ApiTrackManager apiTrackManager;

    private final String mRequestId;


    public ApiTrackNetWorkListener(String requestId) {
        mRequestId = requestId;
        // The manager is captured once per listener, but isEnable is read again in every callback,
        // so a call during which the flag flips records only part of its events.
        apiTrackManager = ApiTrackManager.getInstance();
    }

    /**
     * Copies every map entry into a JSONObject. If any put throws JSONException, for example for a
     * NaN or infinite number, the whole event is dropped without a trace.
     */
    public static void apiTrack(HashMap<String, Object> trace) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (String k : trace.keySet()) {
                jsonObject.put(k, trace.get(k));
            }
            SensorsTrack.onTrack("api_request", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "callEnd:");

        // Success and failure both stamp the same call_end event, and the success flag and error
        // text set next tell them apart. generateTraceData must come last so the model is complete
        // when it is sent.
        saveEvent("call_end");
        saveSuccess(true, "");
        generateTraceData();

    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "callFailed:" + ioe.getLocalizedMessage());

        saveEvent("call_end");
        // getLocalizedMessage can return null, in which case the stored error is null rather than
        // empty.
        saveSuccess(false, ioe.getLocalizedMessage());
        generateTraceData();
    }

    @Override
    public void callStart(@NonNull Call call) {
        super.callStart(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "-------callStart---requestId-----" + mRequestId);

        saveEvent("call_start");
        // The URL is saved at the start, so the model carries it even when the call fails before
        // any response arrives.
        saveUrl(call.request().url().toString());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "connectEnd:" + inetSocketAddress.getAddress().getHostAddress());

        saveEvent("connect_end");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        // Unlike the other callbacks, this one does not check isEnable and records no event. A
        // failed route shows up only in the log, and OkHttp may go on to try another route.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        Logs.d(TAG, "connectFailed:" + ioe.getLocalizedMessage());
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "connectStart");

        saveEvent("connect_start");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "dnsEnd");

        saveEvent("dns_end");
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "dnsStart");

        saveEvent("dns_start");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "requestBodyEnd");

        saveEvent("request_body_end");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "requestBodyStart");

        saveEvent("request_body_start");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "requestHeadersEnd");

        saveEvent("request_headers_end");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "requestHeadersStart");

        saveEvent("request_headers_start");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "responseBodyEnd");

        saveEvent("response_body_end");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "responseBodyStart");

        saveEvent("response_body_start");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        saveEvent("response_headers_end");

        // OkHttp reports headers for each response in a call, follow-ups included, so this can run
        // more than once. The code is saved as text, so 200 becomes "200".
        saveResult("" + response.code());
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "responseHeadersStart");

        saveEvent("response_headers_start");
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "secureConnectEnd");

        saveEvent("secure_connect_end");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        if (!apiTrackManager.isEnable()) {
            return;
        }
        Logs.d(TAG, "secureConnectStart");

        saveEvent("secure_connect_start");
    }

    /**
     * Stamps are wall-clock milliseconds, so dns_start at 1000 and dns_end at 1040 read as a 40 ms
     * gap, and a clock change during the call shifts such gaps.
     */
    private void saveEvent(String event) {
        ApiTrackModel apiTrackModel = ApiTrackManager.getInstance().getApiTrackModel(mRequestId);
        apiTrackModel.dot(event, System.currentTimeMillis());
    }

    private void saveUrl(String url) {
        ApiTrackModel apiTrackModel = ApiTrackManager.getInstance().getApiTrackModel(mRequestId);
        apiTrackModel.setUrl(url);


    }

    private void saveResult(String result) {
        ApiTrackModel apiTrackModel = ApiTrackManager.getInstance().getApiTrackModel(mRequestId);
        apiTrackModel.setCode(result);
    }

    private void saveSuccess(boolean success, String msg) {
        ApiTrackModel apiTrackModel = ApiTrackManager.getInstance().getApiTrackModel(mRequestId);
        apiTrackModel.setSuccess(success);
        apiTrackModel.setError(msg);
    }

    /**
     * Fetches the model before removing it, so the reference in hand is the one filled during this
     * call, and the id is cleared from the manager before the data is sent.
     */
    private void generateTraceData() {
        ApiTrackModel apiTrackModel = ApiTrackManager.getInstance().getApiTrackModel(mRequestId);
        ApiTrackManager.getInstance().remove(mRequestId);
        apiTrack(apiTrackModel.genTrackData());
    }


}
