package com.albevo.combine.business.model.kyad;

import java.util.Map;

/**
 * One in-house (Ky) ad as the Ky ad API returns it: its material, price, download-app facts,
 * shake settings and the advertiser's extra tracking data. The format models add their own
 * fields.
 */
public class KyAdModel {
    private String adId;
    private int price;
    private String bidHash;
    private String advertiserCode;
    /** "picture" or "video". */
    private String resourceType;
    private String resourceUrl;
    private String resourceTitle;
    private String resourceDesc;
    private String iconUrl;
    private String packageName;
    /** 2: the ad only opens its deep link into an installed app. */
    private int clickType;
    private String appName;
    private String developer;
    private String versionNumber;
    private String permissionJump;
    private String privacyJump;
    private String introUrl;
    private int shakeSensitivity;
    private int triggerShakeType;
    /** Advertiser-specific data, for example tracking URL lists and "from_logo". */
    private Map<String, Object> ext;
    private int width;
    private int height;

    public String getAdId() {
        return adId;
    }

    public int getPrice() {
        return price;
    }

    public String getBidHash() {
        return bidHash;
    }

    public String getAdvertiserCode() {
        return advertiserCode;
    }

    public String getResourceType() {
        return resourceType;
    }

    /** Whether the material is a picture (anything else is a video). */
    public boolean isImage() {
        return "picture".equals(resourceType);
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getClickType() {
        return clickType;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getPermissionJump() {
        return permissionJump;
    }

    public String getPrivacyJump() {
        return privacyJump;
    }

    public String getIntroUrl() {
        return introUrl;
    }

    public int getShakeSensitivity() {
        return shakeSensitivity;
    }

    public int getTriggerShakeType() {
        return triggerShakeType;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
