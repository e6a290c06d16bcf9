/*
 * Runs one ad request over a list of loaders and merges their callbacks into one result for the
 * caller's listener. Loaders run either on worker, group or main threads, or one after another on
 * the calling thread. load resets the request state, arms a 15-second timeout on the
 * TimeoutHandler and registers one listener per loader in pendingMap. Replies reach complete
 * through onSuccess or onFail; complete ignores listeners that are no longer pending and calls
 * finish once the map is empty. finish also runs when the timeout fires.
 */
package ad.loader;

import android.os.Message;

import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.KMAd;
import com.brirarix.ad.mediation.base.MBaseLoader;
import com.brirarix.ad.mediation.base.MLoadParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.cache.AdCollection;
import ad.executor.LoaderExecutor;
import ad.pool.AdPool;
import util.AdUtils;

public abstract class ConcurrentLoader {
    public final String scene;
    public final String logTag;
    public final TimeoutHandler handler;
    public int loadSeq;
    public int curLoadId;
    public AdPool adPool;
    public String groupKey;
    public IMLoaderListener callback;
    /**
     * Outstanding listener-to-loader pairs; a reply counts only while its listener is still a key
     * here.
     */
    public final HashMap pendingMap;
    public final ArrayList resultAds;
    public boolean loading;
    public boolean hasSuccess;
    /**
     * Holds the latest failure reply and is reported only when no loader succeeded; it stays null
     * if no loader failed before a timeout.
     */
    public String failCode;
    public String failMsg;

    public ConcurrentLoader(String scene, String logTag) {
        this.loadSeq = 0;
        this.pendingMap = new HashMap();
        this.resultAds = new ArrayList();
        this.scene = scene;
        this.logTag = logTag;
        this.handler = new TimeoutHandler(this);
    }

    public final void log(String message) {
        AdUtils.log(false, "[加载]", "LoaderConcurrent", AdUtils.tag(this.logTag) + AdUtils.tag(this.scene) + AdUtils.tag(String.valueOf(this.curLoadId)) + message);
    }

    public final void onFail(int loadId, IMLoaderListener listener, String code, String msg) {
        this.complete(false, loadId, listener, (List)null, code, msg);
    }

    /**
     * Before complete counts the reply, the ads are added to the shared pool cache under the
     * collection's lock, and cleanup runs once the cache exceeds maxSize.
     */
    public final void onSuccess(int loadId, IMLoaderListener listener, List ads) {
        AdPool pool = this.adPool;
        if (pool != null && ads != null) {
            AdCollection collection = pool.cache;
            synchronized (collection) {
                if (!AdUtils.isEmpty(ads)) {
                    ((ArrayList) collection.ads).addAll(ads);
                    if (((ArrayList) collection.ads).size() > collection.maxSize) {
                        collection.cleanup();
                    }
                }
            }

            AdPool.log("放入广告:");
            if (AdUtils.isEmpty(ads)) {
                AdPool.log("无");
            } else {
                ArrayList copy = new ArrayList(ads);
                for (int i = 0; i < copy.size(); i++) {
                    KMAd ad = (KMAd) copy.get(i);
                    if (ad != null) {
                        AdPool.log(ad.toString());
                    }
                }
            }

            AdPool.log("广告池信息如下:数量:" + pool.countAds());
            AdCollection poolCollection = pool.cache;
            poolCollection.logAds((ArrayList) poolCollection.ads);
        }

        complete(true, loadId, listener, ads, "", "");
    }

    /**
     * Only the first call per request acts, because loading is cleared here; later calls only log.
     * Removing the timeout message and clearing pendingMap makes complete drop any replies still
     * in flight. Example: if one loader succeeds with two ads and another fails, the caller gets
     * those two ads; if the timeout fires before any reply, it gets onAdLoadFail(null, null).
     */
    public final void finish(int loadId, String source) {
        if (this.loading) {
            this.log("请求结束，来自于".concat(source));
            this.handler.removeMessages(1);
            this.loading = false;
            this.pendingMap.clear();
            if (this.hasSuccess) {
                if (this.callback != null) {
                    this.callback.onAdLoadSuccess(new ArrayList(this.resultAds));
                }
            } else if (this.callback != null) {
                this.callback.onAdLoadFail(this.failCode, this.failMsg);
            }
        } else {
            this.log("并发已经结束了,来自于" + source + ",curLoadId:" + loadId);
        }

    }

    /**
     * Refuses at once, reporting only to the given listener, when a request is already running or
     * no loaders are given.
     */
    public final void load(MLoadParam param, List loaders, IMLoaderListener listener, boolean concurrent) {
        if (this.loading) {
            if (listener != null) {
                listener.onAdLoadFail("加载中", "加载中");
            }

        } else if (AdUtils.isEmpty(loaders)) {
            if (listener != null) {
                listener.onAdLoadFail("无加载器", "无加载器");
            }

        } else {
            this.callback = listener;
            this.hasSuccess = false;
            this.resultAds.clear();
            this.failCode = null;
            this.failMsg = null;
            this.curLoadId = ++this.loadSeq;
            this.log("请求开始");
            // Set before any loader starts, so a reply delivered during loadAd can still reach
            // finish.
            this.loading = true;
            Message message = this.handler.obtainMessage();
            message.what = 1;
            message.arg1 = this.curLoadId;
            // Whole request times out after 15 seconds
            this.handler.sendMessageDelayed(message, 15000L);
            this.log("本次是否并发" + concurrent + ",加载" + loaders.size() + "条广告");

            for(int i = 0; i < loaders.size(); ++i) {
                IMLoaderListener loaderListener = this.createListener();
                MBaseLoader loader = (MBaseLoader)loaders.get(i);
                // Registered before the loader is started so that complete recognises its reply.
                this.pendingMap.put(loaderListener, loader);
                if (concurrent) {
                    // Creates the shared LoaderExecutor on first use, with double-checked locking.
                    if (LoaderExecutor.instance == null) {
                        synchronized (LoaderExecutor.class) {
                            if (LoaderExecutor.instance == null) {
                                LoaderExecutor.instance = new LoaderExecutor();
                            }
                        }
                    }

                    LoaderExecutor loaderExecutor = LoaderExecutor.instance;
                    String groupKey = this.groupKey;
                    boolean mustMainThread = loader.isMustMainThreadExeLoad();
                    LoadTask task = new LoadTask((LoaderSource) this, i, loader, param, loaderListener);
                    // Loaders whose isMustMainThreadExeLoad is true go to the executor's
                    // mainHandler; the rest go to the thread kept for this groupKey, or to the
                    // executor when no such thread exists.
                    if (mustMainThread) {
                        loaderExecutor.mainHandler.post(task);
                    } else {
                        ThreadWithHandler thread = loaderExecutor.groupThreads.get(groupKey);
                        if (thread != null) {
                            thread.handler.post(task);
                        } else {
                            loaderExecutor.executor.execute(task);
                        }
                    }
                } else {
                    this.log(AdUtils.logPrefix() + "加载" + i + loader);
                    loader.loadAd(param, loaderListener);
                }
            }

        }
    }

    /**
     * Counts one loader's reply: a success sets hasSuccess and keeps any ads, and a failure
     * overwrites failCode and failMsg, so the last failure wins. loadId is used only for logging,
     * because replies are matched by listener identity. When this reply empties pendingMap, finish
     * reports the merged result.
     */
    public final void complete(boolean success, int loadId, IMLoaderListener listener, List ads, String code, String msg) {
        if (this.pendingMap.containsKey(listener)) {
            int remaining = this.pendingMap.size() - 1;
            this.log("请求返回:" + (success ? "成功":"失败") + ",还有" + remaining + "条待返回");
            if (success) {
                if (!this.hasSuccess) {
                    this.hasSuccess = true;
                }

                if (!AdUtils.isEmpty(ads)) {
                    this.resultAds.addAll(ads);
                }
            } else {
                this.failCode = code;
                this.failMsg = msg;
            }

            this.pendingMap.remove(listener);
            if (AdUtils.isEmpty(this.pendingMap)) {
                this.finish(loadId, success ? "请求成功":"请求失败");
            }

        } else {
            this.log("非本次请求：curLoadId:" + loadId);
        }
    }

    /**
     * Called once per loader; each listener must be a distinct object, since it serves as the
     * pendingMap key.
     */
    public abstract IMLoaderListener createListener();
}
