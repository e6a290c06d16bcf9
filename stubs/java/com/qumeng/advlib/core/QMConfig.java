// Stand-in for Qumeng SDK QMConfig: SDK settings.
package com.qumeng.advlib.core;

/** SDK settings. */
public class QMConfig {
    /** Builder of the settings. */
    public static class Builder {
        public Builder customControl(QMCustomControl control) { return this; }
        public QMConfig build(android.content.Context context) {
            standin.ads.AdPlaceholder.watch(context);
            return new QMConfig();
        }
    }
}
