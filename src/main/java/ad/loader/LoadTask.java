/*
 * Runnable that starts one loader with its parameters and listener whenever an executor, group
 * thread or main handler runs it, logging through its owning ConcurrentLoader.
 */
package ad.loader;

import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.MBaseLoader;
import com.brirarix.ad.mediation.base.MLoadParam;

import util.AdUtils;

public final class LoadTask implements Runnable {
    /**
     * Holds the loader's index in the request's list and is used only in the log line.
     */
    public final int loadId;
    public final MBaseLoader loader;
    public final MLoadParam param;
    public final IMLoaderListener listener;
    public final ConcurrentLoader owner;

    public LoadTask(LoaderSource owner, int loadId, MBaseLoader loader, MLoadParam param, IMLoaderListener listener) {
        this.owner = owner;
        this.loadId = loadId;
        this.loader = loader;
        this.param = param;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.owner.log(AdUtils.logPrefix() + "加载" + this.loadId + this.loader);
        this.loader.loadAd(this.param, this.listener);
    }
}
