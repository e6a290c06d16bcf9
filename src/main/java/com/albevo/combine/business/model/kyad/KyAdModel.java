package com.albevo.combine.business.model.kyad;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One in-house (Ky) ad as the Ky ad API returns it: its material, price, download-app facts,
 * shake settings and the advertiser's extra tracking data. The format models add their own
 * fields.
 */
public class KyAdModel {
    @SerializedName("ad_id")
    private String adId;
    @SerializedName("price")
    private int price;
    @SerializedName("bid_hash")
    private String bidHash;
    @SerializedName("advertiser_code")
    private String advertiserCode;
    /** "picture" or "video". */
    @SerializedName("resource_type")
    private String resourceType;
    @SerializedName("resource_url")
    private String resourceUrl;
    @SerializedName("resource_title")
    private String resourceTitle;
    @SerializedName("resource_desc")
    private String resourceDesc;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("package_name")
    private String packageName;
    /** 2: the ad only opens its deep link into an installed app. */
    @SerializedName("click_type")
    private int clickType;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("developer")
    private String developer;
    @SerializedName("version_number")
    private String versionNumber;
    @SerializedName("permission_jump")
    private String permissionJump;
    @SerializedName("privacy_jump")
    private String privacyJump;
    @SerializedName("intro_url")
    private String introUrl;
    @SerializedName("shake_sensitivity")
    private int shakeSensitivity;
    @SerializedName("trigger_shake_type")
    private int triggerShakeType;
    /** Advertiser-specific data, for example tracking URL lists and "from_logo". */
    /** The landing page; for click type 2 the deep link, for a download ad the app file. */
    @SerializedName("landing_url")
    private String landingUrl;
    @SerializedName("ext")
    private Map<String, Object> ext;
    private int width;
    private int height;

    public String getLandingUrl() {
        return landingUrl;
    }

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
