/*
 * Wraps one HTTP call so it can run on another thread: run passes the stored URL and headers, with
 * an empty body, to LogProducerHttpTool.
 */
package app.runtime;

import com.aliyun.sls.android.producer.LogProducerHttpTool;

public final class HttpPostTask implements Runnable {

    public final String url;
    public final String[] headers;

    public HttpPostTask(String url, String[] headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void run() {
        LogProducerHttpTool.android_http_post(url, "GET", headers, new byte[0]);
    }
}
