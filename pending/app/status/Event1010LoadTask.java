/*
 * Restores the cached timestamp list of an Event1010Handler from a private app file, then queues
 * an Event1010SendTask on the handler's executor, so a send always follows the load. The file
 * holds a serialized Long array, and any read or cast failure is logged and leaves the list null.
 */
package app.status;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 目的：1010 事件处理器的“读取”任务（从本地文件恢复 timestamps 列表）
 */
public final class Event1010LoadTask implements Runnable {

    public final Event1010Handler owner;

    public Event1010LoadTask(Event1010Handler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Context context = this.owner.context;

        ObjectInputStream ois = null;
        FileInputStream fis = null;
        Long[] array;
        ArrayList<Long> list = null;
        try {
            fis = context.openFileInput("aliha-appstatus1010.adt");
            int available = fis.available();
            // Only files of 1 to 40960 bytes are deserialized; an empty or larger file leaves list
            // null, which still overwrites owner.timestamps.
            if (0 != available && available <= 40 * 1024) {
                ois = new ObjectInputStream(fis);

                array = (Long[]) ois.readObject();
                // A null or empty array gives null rather than an empty list; the send task
                // creates a list itself when it finds null.
                if (null != array && 0 < array.length) {
                    list = new ArrayList<>();
                    list.addAll(Arrays.asList(array));
                }
            }
        } catch (Throwable e) {
            Log.w("AliHaAdapter.Event1010Handler", e.getMessage());
        } finally {
            // Closing the object stream also closes the file stream beneath it, so only one of the
            // two is closed.
            if (null != ois) {
                try {
                    ois.close();
                } catch (Exception e) {
                    Log.w("AliHaAdapter.Event1010Handler", e.getMessage());
                }
            } else if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Log.w("AliHaAdapter.Event1010Handler", e.getMessage());
                }
            }
        }
        // This assignment happens outside owner.lock and replaces whatever list was there, with
        // null after any failure.
        owner.timestamps = list;

        owner.executor.execute(new Event1010SendTask(owner));
    }


}
