package anetwork.channel.entity;

import com.brirarix.ad.mediation.base.IMLoaderListener;

/**
 * Delivers a load failure (code, message) to a loader listener when run; kind tells which loader
 * listener posted it.
 */
public final class LoadFailTask implements Runnable {

    public final int kind;
    public final IMLoaderListener<?> listener;
    public final String code;
    public final String message;

    public LoadFailTask(int kind, IMLoaderListener<?> listener, String code, String message) {
        this.kind = kind;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onAdLoadFail(code, message);
    }
}
