package com.albevo.combine.business.model;

/**
 * The "six elements" of a download ad: app name, version, size, developer, and the permission,
 * privacy and function-description links.
 */
public class AppInfoModel {
    public String appName;
    public String appVersion;
    public String appSize;
    public String author;
    public String permission;
    public String privacyUrl;
    public String descriptionUrl;
}
