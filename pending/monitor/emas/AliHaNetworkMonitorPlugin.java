/*
 * Starts the network monitor SDK at most once, from the plugin start parameters plus a public key
 * that must be assigned to rsaPublicKey beforehand. start first rejects calls that lack an
 * application or context, an app id, key, secret or version, or the key. It then builds a config
 * that also reads NetworkMonitorState.host, so that host must be set before start runs.
 * NetworkMonitorState.ready turns true only when init returns without throwing.
 */
package monitor.emas;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;

import java.util.concurrent.atomic.AtomicBoolean;

import plugin.InitParams2;
import plugin.MonitorPlugin;

public final class AliHaNetworkMonitorPlugin implements MonitorPlugin {

    /**
     * Set by the first start call that passes validation; it stays true even if init throws, so a
     * later start will not retry.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    // configs
    public String rsaPublicKey;

    @Override
    public void start(InitParams2 params) {
        Application application = params.application;
        Context context = params.context;
        String appId = params.appId;
        String appKey = params.appKey;
        String appVersion = params.appVersion;
        String channel = params.channel;
        String userNick = params.userNick;
        String appSecret = params.appSecret;
        // Either application or context is enough; channel and userNick may be null and are passed
        // on as they are.
        if ((application == null && context == null)
                || appId == null || appKey == null || appSecret == null
                || appVersion == null || TextUtils.isEmpty(rsaPublicKey)) {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
            return;
        }
        // compareAndSet lets exactly one caller build the config, even when start runs on several
        // threads at once.
        if (initialized.compareAndSet(false, true)) {
            try {
                // The application is preferred over the context when both are present.
                NetworkMonitorManager.Config config = new NetworkMonitorManager.Config()
                        .context(application != null ? application : context)
                        .appId(appId)
                        .appKey(appKey)
                        .appSecret(appSecret)
                        .appVersion(appVersion)
                        .host(NetworkMonitorState.host)
                        .channel(channel)
                        .rsaPublicKey(rsaPublicKey)
                        .userNick(userNick);
                NetworkMonitorManager.getInstance().init(config);
                // Reached only when init returned normally; a throw skips this and leaves ready
                // false.
                NetworkMonitorState.ready = true;
            } catch (Throwable e) {
                Log.w("AliHaAdapter", "init networkmonitor failed. ", e);
            }
        }
    }

    @Override
    public String getName() {
        return Plugin.networkmonitor.name();
    }

    /**
     * Process-wide static state: host is an input read while building the config, and ready is the
     * result of a successful start.
     */
    public static final class NetworkMonitorState {
        public static boolean ready;
        public static String host;
    }
}
