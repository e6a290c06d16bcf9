/*
 * Adds up downloaded byte counts and, on the first addBytes call, records the uptime at which
 * counting began.
 */
package download;

import android.os.SystemClock;

public final class SpeedCalculator {
    public long startTime;
    public long lastTime;
    public long endTime;
    public long totalBytes;

    public final synchronized void addBytes(long bytes) {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
            lastTime = startTime;
        }
        this.totalBytes += bytes;
    }
}
