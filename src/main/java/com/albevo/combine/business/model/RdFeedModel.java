/*
 * A mutable holder for one feed ad's display content: text, source and brand details, pictures,
 * live-room data, an optional video view, layout flags, an action type and optional app info.
 * Every field is public and also has a getter and setter, so callers can fill it either way.
 * handleTtFeedAd fills only the live-room part, from a TTFeedAd's media extras. toString prints
 * just the text, source, brand, single-picture and material fields.
 */
package com.albevo.combine.business.model;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.albevo.combine.utils.CombineLog;
import com.lanrenex.toolkits.java.Collections;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RdFeedModel {

    public String title;
    public String desc;
    public String adSource;
    public String adSourceLogoUrl;
    public Bitmap adSourceLogoBitmap;
    public String brandName;
    public String brandLogo;
    public String singlePic;
    public String authorNickname;
    public String avatarUrl;
    public List<String> multiPics;
    /**
     * Filled only from the live room's "watch_count" in handleTtFeedAd, so it stays 0 for other
     * ads and for live ads without room data.
     */
    public int watchCount;
    public int materialType;
    public boolean live;
    /**
     * Null unless a caller supplies a view, so readers of getVideoView must handle null.
     */
    @Nullable
    public View videoView;
    public boolean videoVertical = false;
    public boolean verticalStyle = false;
    public int actionType;

    @Nullable
    public AppInfoModel appInfoModel;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setVideoVertical(boolean videoVertical) {
        this.videoVertical = videoVertical;
    }

    public boolean isVideoVertical() {
        return videoVertical;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    @Nullable
    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public boolean isVerticalStyle() {
        return verticalStyle;
    }

    public void setVerticalStyle(boolean verticalStyle) {
        this.verticalStyle = verticalStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdSourceLogoUrl() {
        return adSourceLogoUrl;
    }

    public void setAdSourceLogoUrl(String adSourceLogoUrl) {
        this.adSourceLogoUrl = adSourceLogoUrl;
    }

    public Bitmap getAdSourceLogoBitmap() {
        return adSourceLogoBitmap;
    }

    public void setAdSourceLogoBitmap(Bitmap adSourceLogoBitmap) {
        this.adSourceLogoBitmap = adSourceLogoBitmap;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getSinglePic() {
        return singlePic;
    }

    public void setSinglePic(String singlePic) {
        this.singlePic = singlePic;
    }

    public List<String> getMultiPics() {
        return multiPics;
    }

    public void setMultiPics(List<String> multiPics) {
        this.multiPics = multiPics;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    @Nullable
    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }

    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    /**
     * Reads the ad's media extra map and acts only when "pro_type" is the Integer 2. In that case
     * the first image's URL becomes singlePic and the model is marked live. If a "live_room"
     * JSONObject is present, its nickname, avatar URL and watch count are then copied in. Any
     * other pro_type, or a null map, leaves the model unchanged.
     */
    public void handleTtFeedAd(TTFeedAd ad) {
        try {
            Map<String, Object> mediaExtraInfo = ad.getMediaExtraInfo();
            if (mediaExtraInfo != null) {
                // The cast throws ClassCastException if "pro_type" holds a non-Integer value. The
                // catch below logs it, and no field is changed.
                Integer proType = (Integer) mediaExtraInfo.get("pro_type");
                if (proType != null && proType == 2) {
                    List<TTImage> imageList = ad.getImageList();
                    if (Collections.isNotEmpty(imageList)) {
                        this.setSinglePic(imageList.get(0).getImageUrl());
                    }
                    JSONObject liveRoom = (JSONObject) mediaExtraInfo.get("live_room");
                    // live is set before the live_room null check, so an ad with pro_type 2 but no
                    // room data is still marked live, with nickname, avatar and watch count left
                    // as they were.
                    this.setLive(true);
                    if (liveRoom == null) {
                        return;
                    }
                    // getString and getInt throw JSONException for a missing key, and the three
                    // calls run in order. For example, a room lacking "avatar_url" leaves the
                    // nickname set but the avatar URL and watch count unchanged.
                    this.setAuthorNickname(liveRoom.getString("author_nickname"));
                    this.setAvatarUrl(liveRoom.getString("avatar_url"));
                    this.setWatchCount(liveRoom.getInt("watch_count"));
                }
            }
        } catch (Exception e) {
            // Every failure is only logged here, so the caller cannot tell a partly filled model
            // from a complete one.
            CombineLog.logInfoOrError("handle feed ad failed:" + e.getMessage());
        }
    }

    /**
     * live, the video fields, the author fields, watch count, action type and app info are left
     * out of this text.
     */
    @Override
    public String toString() {
        return "RdFeedModel{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", adSource='" + adSource + '\'' +
                ", adSourceLogoUrl='" + adSourceLogoUrl + '\'' +
                ", adSourceLogoBitmap=" + adSourceLogoBitmap +
                ", brandName='" + brandName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", singlePic='" + singlePic + '\'' +
                ", materialType=" + materialType +
                '}';
    }
}
