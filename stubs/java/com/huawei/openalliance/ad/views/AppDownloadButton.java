// Stand-in for Huawei ads SDK AppDownloadButton: the download button of an app ad.
package com.huawei.openalliance.ad.views;

/** The download button of an app ad. */
public class AppDownloadButton extends android.widget.Button {
    public AppDownloadButton(android.content.Context context) {
        super(context);
    }
}
