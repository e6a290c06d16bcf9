/*
 * Retries an OkHttp request after connect timeouts or refused connections, logs and rethrows other
 * errors, and wraps any exception reaching intercept in a new IOException.
 */
package evdador;

import util.AdUtils;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

public final class RetryInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        try {
            return proceedWithRetry(chain, 0);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static Response proceedWithRetry(Chain chain, int retryNum) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (ConnectTimeoutException | ConnectException e) {
            // Allows three retries after the first try: the call with retryNum 3 logs and throws,
            // so proceed runs four times in all.
            if (retryNum < 3) {
                return proceedWithRetry(chain, retryNum + 1);
            }
            AdUtils.log(true, "[网络]", "NetWorkManager", "重试" + retryNum + "次失败:" + e + ",url:" + request.url());
            // Thrown from inside a catch clause, so the outer recursion frames pass it up without
            // logging it again.
            throw e;
        } catch (Exception e) {
            AdUtils.log(true, "[网络]", "NetWorkManager", "异常:" + e + ",url:" + request.url());
            throw e;
        }
    }
}
