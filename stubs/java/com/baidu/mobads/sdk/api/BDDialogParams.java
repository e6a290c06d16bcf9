// Stand-in for Baidu SDK BDDialogParams: download dialog settings, kept.
package com.baidu.mobads.sdk.api;

/** Download dialog settings. */
public class BDDialogParams {
    /** Builder of the settings. */
    public static class Builder {
        public Builder setDlDialogType(int type) { return this; }
        public Builder setDlDialogAnimStyle(int style) { return this; }
        public BDDialogParams build() { return new BDDialogParams(); }
    }
}
