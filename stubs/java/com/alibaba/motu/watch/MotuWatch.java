// Stand-in for Alibaba Motu crash-watch SDK MotuWatch: keeps the registered watch listeners.
package com.alibaba.motu.watch;

/** The crash watch: keeps the listeners registered with it. */
public class MotuWatch {
    private static final MotuWatch INSTANCE = new MotuWatch();
    private final java.util.List<IWatchListener> listeners = new java.util.ArrayList<>();

    public static MotuWatch getInstance() {
        return INSTANCE;
    }

    public void setMyWatchListenerList(IWatchListener listener) {
        listeners.add(listener);
    }
}
