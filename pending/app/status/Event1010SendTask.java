/*
 * Sends one hit for the current time through Event1010Handler and keeps the handler's timestamp
 * cache in step with the result. All of this runs under owner.lock, so it does not interleave with
 * other code holding that lock. A successful send clears and persists the cache, and a failed send
 * appends the time and persists.
 */
package app.status;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

/**
 * 目的：1010 事件处理器的“发送/补发”任务
 */
public final class Event1010SendTask implements Runnable {

    public final Event1010Handler owner;

    public Event1010SendTask(Event1010Handler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.lock) {
            Long ts = new Date().getTime();
            if (Event1010Handler.sendHit(owner, Event1010Handler.createHit(owner, ts))) {
                Log.d("AliHaAdapter.Event1010Handler", "_send1010Hit success");

                /**
                 * 补发成功清空已补发的数据
                 */
                owner.timestamps = null;
                owner.persist();
            } else {
                // 发送失败时缓存时间戳，最多保留 600 条
                if (null != ts) {
                    if (owner.timestamps == null) {
                        owner.timestamps = new ArrayList<>();
                    }
                    // Keeps the cache at 600 entries at most by dropping the oldest: with 600
                    // cached, a failure removes index 0 and appends ts, which leaves 600.
                    if (owner.timestamps.size() >= 600) {
                        owner.timestamps.remove(0);
                    }
                    owner.timestamps.add(ts);
                    owner.persist();
                }
                Log.d("AliHaAdapter.Event1010Handler", "_send1010Hit failed");
            }
        }
    }
}
