/*
 * Estimates TCP connect latency by timing up to five socket connects and averaging the successful
 * ones in milliseconds. Each attempt is recorded as a time, a timeout (-1) or another I/O failure
 * (-2). Two timeouts in a row, or two other failures in a row, end the probe with -1. Each timeout
 * also raises timeoutMs, and that increase carries over to later calls.
 */
package app.network.probe;

import android.text.TextUtils;

import app.provider.ValueProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class SocketLatencyProbe extends ValueProvider {
    /**
     * Starts at 5000 ms and grows by 4000 on every timeout, for example 5000, 9000, 13000; nothing
     * here resets it.
     */
    public int timeoutMs = 5000;

    @Override
    public float lookupValue(int port, String url) {
        if (TextUtils.isEmpty(url)) {
            return -1.0f;
        }
        InetSocketAddress socketAddress = new InetSocketAddress(url, port);
        int times = 5;
        float[] everyTimeUseTimeMs = new float[times];
        int i = 0;
        boolean failedTwiceInARow = false;
        while (i < times) {
            Socket socket = null;
            int currentTimeout = timeoutMs;
            try {
                socket = new Socket();
                long timeStart = System.nanoTime();
                socket.connect(socketAddress, currentTimeout);
                long timeEnd = System.nanoTime();
                long timeUse = timeEnd - timeStart;
                // The nanosecond count is divided by 1,000,000 with integer division, so 2,700,000
                // ns is stored as 2 ms and anything under 1 ms is stored as 0, which the averaging
                // skips.
                everyTimeUseTimeMs[i] = timeUse / 1000000L;
            } catch (SocketTimeoutException e) {
                everyTimeUseTimeMs[i] = -1f;
            } catch (IOException e) {
                everyTimeUseTimeMs[i] = -2f;
            } finally {
                try {
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException ignored) {
                }
            }
            // 异常分析
            if (everyTimeUseTimeMs[i] == -1f) {
                // 扩大下次连接的超时时间
                timeoutMs += 4000;
                if (i > 0 && everyTimeUseTimeMs[i - 1] == -1f) {
                    // 连续两次超时判处超时
                    failedTwiceInARow = true;
                    break;
                }
            } else if (everyTimeUseTimeMs[i] == -2f) {
                // A timeout followed by a different failure does not count as two in a row,
                // because each check only compares against the same code.
                if (i > 0 && everyTimeUseTimeMs[i - 1] == -2f) {
                    failedTwiceInARow = true;
                    break;
                }
            }
            i++;
        }

        // 连续两次超时或连续两次异常都视为失败
        if (failedTwiceInARow) {
            return -1.0f;
        }

        float totalTimeMs = 0f;
        //如果获取到有效值，才纳入统计范围内，不然平均值会偏小
        int availDataCnt = 0;
        for (float t : everyTimeUseTimeMs) {
            if (t > 0) {
                totalTimeMs += t;
                availDataCnt += 1;
            }
        }
        if (availDataCnt > 0) {
            // For example, samples 20, 30, -1, 40 and 10 give 100 / 4 = 25 ms.
            return totalTimeMs / availDataCnt;
        }

        return -1.0f;
    }

}
