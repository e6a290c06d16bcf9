package com.albevo.combine.business.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.lanrenex.toolkits.java.Strings;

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

    /** The six elements of a Ky ad; null when it is no download ad. */
    @Nullable
    public static AppInfoModel parseAppInfoModel(KyAdModel model, String source) {
        if (model == null || Strings.isEmpty(model.getAppName())) {
            return null;
        }
        return create(model.getAppName(), model.getVersionNumber(), model.getDeveloper(), "",
                model.getPermissionJump(), model.getPrivacyJump(), model.getIntroUrl());
    }

    /** The six elements of a Baidu ad; null when it is no download ad. */
    @Nullable
    public static AppInfoModel parseAppInfoModel(NativeResponse response, String source) {
        if (response == null || Strings.isEmpty(response.getAppVersion())) {
            return null;
        }
        return create(response.getBrandName(), response.getAppVersion(), response.getPublisher(),
                formatSize(response.getAppSize()), response.getAppPermissionLink(),
                response.getAppPrivacyLink(), response.getAppFunctionLink());
    }

    /** The six elements of a FengLan ad; null when it is no download ad. */
    @Nullable
    public static AppInfoModel parseAppInfoModel(NativeAdData data, String source) {
        if (data == null || Strings.isEmpty(data.getAppName())) {
            return null;
        }
        return create(data.getAppName(), data.getAppVersion(), data.getPublisher(),
                formatSize(data.getAppPackSize()), data.getPermissionUrl(), data.getPrivacyUrl(),
                data.getAppInfoUrl());
    }

    private static AppInfoModel create(String appName, String appVersion, String author, String appSize,
                                       String permission, String privacyUrl, String descriptionUrl) {
        AppInfoModel model = new AppInfoModel();
        model.appName = appName;
        model.appVersion = appVersion;
        model.author = author;
        model.appSize = appSize;
        model.permission = permission;
        model.privacyUrl = privacyUrl;
        model.descriptionUrl = descriptionUrl;
        return model;
    }

    /** Bytes as megabytes with one decimal, "" when unknown. */
    private static String formatSize(long bytes) {
        return bytes <= 0 ? "" : String.format(java.util.Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
