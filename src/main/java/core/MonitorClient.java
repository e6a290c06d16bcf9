package core;

import net.jalvovia.HttpRequest;
import net.jalvovia.ResponseListener;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a tracking request (a GET) on a background thread and reports its outcome. */
public class MonitorClient {

    /** A 2xx answer is a success; any other answer or a failure reports its code and message. */
    public void send(final HttpRequest request, final ResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(request.timeout * 1000);
                    connection.setReadTimeout(request.timeout * 1000);
                    if (request.headers != null) {
                        for (Object name : request.headers.keySet()) {
                            connection.setRequestProperty(String.valueOf(name), String.valueOf(request.headers.get(name)));
                        }
                    }
                    int code = connection.getResponseCode();
                    String message = connection.getResponseMessage();
                    connection.disconnect();
                    if (code >= 200 && code < 300) {
                        listener.onSuccess();
                    } else {
                        listener.onStatus(code, message);
                    }
                } catch (Exception e) {
                    listener.onStatus(-1, e.getMessage());
                }
            }
        }, "MonitorClient").start();
    }
}
