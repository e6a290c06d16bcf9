/*
 * Runs one guarded network exchange. run checks connectivity when the permission allows, claims a
 * class-wide in-progress flag so that one request at a time goes ahead, then calls
 * requestBrabetix. That method builds a JSON request carrying the device identifier and package
 * name, and encodes it into a payload. It POSTs the payload over a connection that uses the pinned
 * socket factory and hostname verifier kept in SslConfig, and gathers the reply's signature
 * header, server timestamp and body into a BrabetixRecord. The clock offset shared through
 * AppContextHolder is added to outgoing timestamps and corrected from the server's.
 */
package net.brabetix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.fragment.app.k_2;

import appcontext.AppContextHolder;

import codec.PayloadEncoder;
import codec.SignatureUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class BrabetixFetcher implements Runnable {
    /**
     * Used only for the connectivity check; requestBrabetix takes its context from
     * AppContextHolder instead.
     */
    public Context context = null;
    /**
     * Shared by all instances. It is set under the class lock in run and cleared after
     * requestBrabetix returns, so a run that starts meanwhile skips the request.
     */
    public static volatile boolean inProgress = false;

    public BrabetixFetcher(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Starts as connected, so a null context, a missing permission or an exception during the
        // check still lets the request go ahead.
        boolean isConnected = true;
        try {
            if (this.context != null) {
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
                    // checkPermission returns 0 when the permission is granted; any other result
                    // skips the check and keeps the default.
                    if (!(connectivityManager == null || this.context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", this.context.getPackageName()) != 0)) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // A null active network counts as offline.
                        isConnected = activeNetworkInfo != null ? activeNetworkInfo.isConnected() : false;
                    }
                } catch (Exception e) {
                }
            }
            boolean acquired = false;
            // Test-and-set under the class monitor, so two threads cannot both see inProgress as
            // false and both start a request.
            synchronized (BrabetixFetcher.class) {
                if (isConnected && !inProgress) {
                    inProgress = true;
                    acquired = true;
                }
            }
            if (acquired) {
                try {
                    requestBrabetix();
                } catch (Throwable th) {
                }
                // Reached even when requestBrabetix throws, because the inner catch absorbs the
                // error.
                inProgress = false;
            }
        } catch (Throwable th2) {
        }
    }

    /**
     * Works on the calling thread. An empty device id, a null app context or a failed encoding
     * ends it with no network traffic. Once a payload exists, the exchange steps catch their own
     * failures and the record reaches e_2.a whether it was filled or left at its defaults.
     */
    public static void requestBrabetix() {
        String utdid = com.ta.utdid2.device.a_2.a().m();
        AppContextHolder holder = AppContextHolder.instance;
        String payload;
        if (TextUtils.isEmpty(utdid)) {
            payload = null;
        } else {
            Context appContext = holder.getContext();
            String request;
            if (appContext == null) {
                request = "";
            } else {
                // holder.timestamp is an offset added to the local clock; local 1000000 ms with
                // offset 5000 gives "1005000".
                String timestamp = "" + (System.currentTimeMillis() + holder.timestamp);
                String packageName = appContext.getPackageName();
                HashMap map = k_2.v("brabetix", "", "utdid", utdid);
                // appkey goes out empty here, matching the empty x-brabetix-appkey header set
                // later.
                map.put("appkey", "");
                map.put("appName", packageName);
                Map<String, String> params = com.ta.utdid2.a.a.d.a(map);
                // Builds e.g. {"type":"brabetix","timestamp":<ms>,"data":{...}}, where the timestamp
                // is an unquoted number.
                request = com.ta.utdid2.a.a.d.e(String.format("{\"type\":\"%s\",\"timestamp\":%s,\"data\":%s}",
                        "brabetix", timestamp, new JSONObject(params).toString()));
            }
            if (!TextUtils.isEmpty(request)) {
                try {
                    // The request bytes use the platform default charset; a_2 then encodes the
                    // result with flag 2, and that output is read back as UTF-8 text.
                    byte[] encoded = PayloadEncoder.encode(request.getBytes());
                    payload = new String(com.ta.utdid2.a.a.a_2.encode(encoded, 2), "UTF-8");
                } catch (Exception e) {
                    // Any encoding failure leaves an empty payload, which ends the method at the
                    // check below.
                    payload = "";
                }
            } else {
                payload = "";
            }
        }
        // Catches both the null from a missing device id and the empty string from the other
        // branches.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        // touching SslConfig runs its static setup before any connection is opened
        PinnedSocketFactory pinnedSocketFactory = SslConfig.sslFactory;
        BrabetixRecord brabetixRecord = new BrabetixRecord();
        if (!TextUtils.isEmpty("https://mpush-api.aliyun.com/v2.0/a/brabetix/req/")) {
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://mpush-api.aliyun.com/v2.0/a/brabetix/req/");
                if (!TextUtils.isEmpty(url.getHost())) {
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    if (httpURLConnection instanceof HttpsURLConnection) {
                        // Factory and verifier are created once, bound to this URL's host, and
                        // later requests reuse them through SslConfig's static fields.
                        if (SslConfig.sslFactory == null) {
                            SslConfig.sslFactory = new PinnedSocketFactory(url.getHost());
                        }
                        if (SslConfig.hostnameVerifier == null) {
                            SslConfig.hostnameVerifier = new PinnedHostnameVerifier(url.getHost());
                        }
                        ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(SslConfig.sslFactory);
                        ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(SslConfig.hostnameVerifier);
                    }
                }
            } catch (Throwable th) {
                // Any failure while opening or configuring the connection leaves it null, so only
                // the final record hand-off runs.
                httpURLConnection = null;
            }
            if (httpURLConnection != null) {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                try {
                    httpURLConnection.setRequestMethod("POST");
                } catch (ProtocolException e) {
                    // A rejected method also drops the connection, with the same result as above.
                    httpURLConnection = null;
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.setUseCaches(false);
                // Connect and read each give up after 10 seconds.
                httpURLConnection.setConnectTimeout(10000);
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setInstanceFollowRedirects(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                // Collects the signed text in order: package name (only when non-empty and its
                // header was set), SDK version, timestamp, then payload.
                StringBuilder stringBuilder = new StringBuilder();
                httpURLConnection.setRequestProperty("x-brabetix-appkey", "");
                String packageName = holder.getContext().getPackageName();
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        httpURLConnection.setRequestProperty("x-brabetix-appname", URLEncoder.encode(packageName, "UTF-8"));
                        stringBuilder.append(packageName);
                    } catch (Exception e) {
                    }
                }
                httpURLConnection.setRequestProperty("x-brabetix-sdk", "2.5.3-mini");
                stringBuilder.append("2.5.3-mini");
                // A fresh timestamp, so it can differ from the one inside the payload; for package
                // "a.b" and timestamp 1005000 the signed text is "a.b2.5.3-mini1005000" followed
                // by the payload.
                String timestamp = "" + (System.currentTimeMillis() + holder.timestamp);
                httpURLConnection.setRequestProperty("x-brabetix-timestamp", timestamp);
                // signs package name, SDK version, timestamp and payload together
                httpURLConnection.setRequestProperty("signature", com.ta.utdid2.a.a.a_2.encodeToString(
                        SignatureUtil.sign(stringBuilder.append(timestamp).append(payload).toString()).getBytes(), 2));
                System.currentTimeMillis();
                DataOutputStream dataOutputStream = null;
                boolean sent = false;
                try {
                    httpURLConnection.connect();
                    if (payload != null && payload.length() > 0) {
                        dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
                        dataOutputStream.writeBytes(payload);
                        dataOutputStream.flush();
                    }
                    // Set only after connect and the write succeed; otherwise response handling is
                    // skipped but the record is still passed on.
                    sent = true;
                } catch (Throwable th) {
                    System.currentTimeMillis();
                }
                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (sent) {
                    try {
                        // A failure here leaves signature at its default "".
                        httpURLConnection.getResponseCode();
                        brabetixRecord.signature = httpURLConnection.getHeaderField("signature");
                    } catch (Exception e) {
                    }
                    try {
                        // A missing or non-numeric header throws before the assignment, so
                        // timestamp stays 0 and the clock check is skipped.
                        brabetixRecord.timestamp = Long.parseLong(httpURLConnection.getHeaderField("x-brabetix-timestamp"));
                        long currentTimeMillis = System.currentTimeMillis() + holder.timestamp;
                        long serverTime = brabetixRecord.timestamp;
                        // adopt the server clock when it is more than 30 minutes off
                        if (serverTime > 0L && (serverTime > currentTimeMillis + 1800000L || serverTime < currentTimeMillis - 1800000L)) {
                            // Measured from the raw clock, so the old offset is replaced rather
                            // than adjusted.
                            holder.timestamp = serverTime - System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                    }
                    System.currentTimeMillis();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    DataInputStream dataInputStream = null;
                    boolean readComplete = false;
                    try {
                        try {
                            dataInputStream = new DataInputStream(httpURLConnection.getInputStream());
                            // Copies the body in 2048-byte chunks until read returns -1.
                            byte[] buffer = new byte[2048];
                            while (true) {
                                int read = dataInputStream.read(buffer, 0, 2048);
                                if (read == -1) {
                                    readComplete = true;
                                    break;
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                        } catch (IOException e) {
                        }
                        // falls back to the error stream when the response body cannot be read
                        if (!readComplete) {
                            try {
                                dataInputStream = new DataInputStream(httpURLConnection.getErrorStream());
                                byte[] buffer = new byte[2048];
                                while (true) {
                                    int read = dataInputStream.read(buffer, 0, 2048);
                                    if (read == -1) {
                                        readComplete = true;
                                        break;
                                    }
                                    byteArrayOutputStream.write(buffer, 0, read);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (Throwable th) {
                        // Closes the stream on an unexpected throwable and rethrows, so the record
                        // is not handed on in that case.
                        if (dataInputStream != null) {
                            try {
                                dataInputStream.close();
                            } catch (Exception e) {
                            }
                        }
                        throw th;
                    }
                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (Exception e) {
                        }
                    }
                    // data stays null unless a stream was read to its end and gave at least one
                    // byte.
                    if (readComplete && byteArrayOutputStream.size() > 0) {
                        brabetixRecord.data = byteArrayOutputStream.toByteArray();
                    }
                }
            }
        }
        // Receives the record even when no connection was made, then with timestamp 0, signature
        // "" and null data.
        com.ta.utdid2.device.e_2.a(brabetixRecord);
    }
}
