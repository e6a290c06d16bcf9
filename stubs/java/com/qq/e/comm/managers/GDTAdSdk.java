// Stand-in for GDT SDK GDTAdSdk: SDK start; starts at once and reports success.
package com.qq.e.comm.managers;

/** GDT SDK entry: init and start succeed. */
public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static void init(android.content.Context context, String appId) {
        standin.ads.AdPlaceholder.watch(context);
    }

    public static void initWithoutStart(android.content.Context context, String appId) {
        standin.ads.AdPlaceholder.watch(context);
    }

    public static void start(OnStartListener listener) {
        standin.ads.AdPlaceholder.post(listener::onStartSuccess);
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    /** Start callback. */
    public interface OnStartListener {
        default void onStartSuccess() {}

        default void onStartFailed(Exception exception) {}
    }

    /** Bidding token source for server-to-server bidding. */
    public static class Manager {
        public String getBuyerId(java.util.Map<String, Object> options) {
            return "";
        }

        public String getSDKInfo(String posId) {
            return "";
        }
    }
}
