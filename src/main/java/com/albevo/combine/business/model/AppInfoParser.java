package com.albevo.combine.business.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.albevo.combine.R;

/**
 * The "six elements" of a download ad (app name, version, developer, size, permissions,
 * privacy policy) as shown under the ad.
 */
public final class AppInfoParser {

    private AppInfoParser() {
    }

    /** Shows the app's six elements in the view, or hides the view when the ad has none. */
    public static void setContent(TextView view, @Nullable AppInfoModel appInfo) {
        if (view == null) {
            return;
        }
        if (appInfo == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(view.getContext().getString(R.string.ky_six_elements,
                orEmpty(appInfo.appName), orEmpty(appInfo.appVersion), orEmpty(appInfo.author),
                orEmpty(appInfo.appSize)));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
