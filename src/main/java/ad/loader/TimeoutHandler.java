/*
 * Main-thread handler that ends a ConcurrentLoader's request when that request's timeout message,
 * what 1, arrives.
 */
package ad.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import util.AdUtils;

public final class TimeoutHandler extends Handler {
    /**
     * Held weakly so that a pending delayed message does not keep the loader reachable; once the
     * loader is collected, incoming messages are only logged.
     */
    public final WeakReference owner;

    public TimeoutHandler(ConcurrentLoader loader) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference(loader);
    }

    @Override
    public final void handleMessage(Message message) {
        ConcurrentLoader loader;
        if ((loader = (ConcurrentLoader)this.owner.get()) == null) {
            AdUtils.log(true, "LoaderConcurrent", "", "reference == null,msg:" + message.what);
        } else {
            switch(message.what) {
                case 1:
                    loader.finish(message.arg1, "请求超时");
                default:
            }
        }
    }
}
