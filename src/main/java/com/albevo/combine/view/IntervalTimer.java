/*
 * Repeatedly calls the subclass's onTick, passing the milliseconds since the previous tick, on the
 * looper of the thread that built the timer. start posts the first message, and each handled
 * message posts the next one. The chain ends when stop sets the flag and removes the pending
 * message. start, stop and the handler all lock the timer object.
 */
package com.albevo.combine.view;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Repeating timer that calls {@link #onTick(long)} with the time elapsed since the previous tick.
 */
public abstract class IntervalTimer {

    public long startTime;
    public boolean stopped = false;
    public final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public final boolean handleMessage(Message msg) {
            synchronized (IntervalTimer.this) {
                // A message that was already being delivered when stop ran is dropped here.
                if (stopped) {
                    return true;
                }
                final long currentTime = SystemClock.elapsedRealtime();
                long tickTime = currentTime - startTime;
                // The message sent by start sees about 0 ms elapsed, so the first onTick comes
                // about one interval later.
                if (tickTime >= interval) {
                    onTick(tickTime);
                }
                final long endTickTime = SystemClock.elapsedRealtime();
                final long tickSpend = endTickTime - currentTime;
                // Time spent in onTick is taken off the wait, and whole intervals are added back
                // if it overran: interval 1000 and onTick 2300 give -1300, then -300, then 700.
                long remain = interval - tickSpend;
                while (remain < 0) {
                    remain += interval;
                }
                // Taken before onTick, so the next elapsed value is counted from the start of this
                // tick.
                startTime = currentTime;
                handler.sendMessageDelayed(handler.obtainMessage(1), remain);
            }
            return true;
        }
    });

    public final long interval;

    public abstract void onTick(long elapsedMs);

    public IntervalTimer(long intervalTime) {
        this.interval = intervalTime;
    }

    public final synchronized IntervalTimer start() {
        stopped = false;
        startTime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public final synchronized void stop() {
        stopped = true;
        handler.removeMessages(1);
    }
}
