/*
 * Holds the text, images, video view, app details and shake settings that describe one ad for
 * display, as public mutable fields with no checks. Until a caller fills them, strings and lists
 * stay null, ints stay zero and isVideoVertical stays false.
 */
package app.interstitial;

import android.graphics.Bitmap;
import android.view.View;

import com.albevo.combine.business.model.AppInfoModel;

import java.util.List;

public final class ZalleRoModel {
    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String desc;

    public String adSource;
    public String adSourceLogoUrl;
    /**
     * The source logo can be held both as a URL and as a decoded Bitmap, and nothing here keeps
     * the two in step.
     */
    public Bitmap adSourceLogoBitmap;

    /**
     * 厂商
     */
    public String brandName;

    /**
     * 厂商logo
     */
    public String brandLogo;

    /**
     * 图片
     */
    public String singlePic;
    public List<String> multiPics;

    /**
     * Holds a live View, so the view stays reachable for as long as the model is.
     */
    public View videoView;

    public String versionNumber;
    public String permissionJump;
    public String privacyJump;
    public AppInfoModel appInfo;

    public boolean isVideoVertical = false;

    /**
     * 素材类型
     */
    public int materialType;

    /**
     * 摇一摇准确度
     */
    public int shakeAccuracy;
    public String shakeType;
    public int shakeIntensity;

    @Override
    public String toString() {
        // Lists every field except appInfo and shakeIntensity. Null fields print as "null", and
        // the Bitmap and View print through their own toString.
        return "ZalleRoModel{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", adSource='" + adSource + '\'' +
                ", adSourceLogoUrl='" + adSourceLogoUrl + '\'' +
                ", adSourceLogoBitmap=" + adSourceLogoBitmap +
                ", brandName='" + brandName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", singlePic='" + singlePic + '\'' +
                ", multiPics=" + multiPics +
                ", videoView=" + videoView +
                ", versionNumber='" + versionNumber + '\'' +
                ", permissionJump='" + permissionJump + '\'' +
                ", privacyJump='" + privacyJump + '\'' +
                ", isVideoVertical=" + isVideoVertical +
                ", materialType=" + materialType +
                ", shakeAccuracy=" + shakeAccuracy +
                ", shakeType='" + shakeType + '\'' +
                '}';
    }
}
