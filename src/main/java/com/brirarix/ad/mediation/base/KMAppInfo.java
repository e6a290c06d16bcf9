/*
 * Converts the app download details (name, version, package size, developer, and permission,
 * privacy and description links) from several SDK native ad types into one holder. Each static
 * getAppInfo overload returns null when the ad, or the nested info object it reads, is missing,
 * and otherwise copies the fields across. Package size is stored either as bytes or as ready-made
 * text. getAppSizeString prefers the text and otherwise formats the bytes with getByteString.
 * getAppInfoString joins the main fields into one pipe-separated line.
 */
package com.brirarix.ad.mediation.base;

import android.text.TextUtils;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.NativeAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.hailiang.advlib.core.AppInformation;
import com.hailiang.advlib.core.IMultiAdObject;
import com.albevo.combine.business.model.AppInfoModel;
import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.kwad.sdk.api.KsNativeAd;
import com.galtedor.adsdk.nativ.NativeAdData;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.text.DecimalFormat;

/**
 * 广告应用信息
 */
public class KMAppInfo {

  public static final String TAG = "KMAppInfo";
  private String appName;//应用名
  private String appVersion;//应用版本
  /**
   * Zero means unknown; getByteString turns zero or negative values into "".
   */
  private long packageSizeBytes; //应用包的大小单个为字节
  private String packageSizeString;//应用包的大小单个为字符串
  private String authorName;//应用作者
  private String permissionsUrl; //应用权限链接
  private String privacyAgreementUrl; //应用隐私链接;
  private String functionDescUrl; //介绍链接

  /**
   * Tries the units from TB down to KB and uses "#.##" formatting, which drops trailing zeros,
   * e.g. 1,572,864 bytes gives "1.5MB". Zero or negative input returns "".
   */
  public static String getByteString(long byteSize) {
    /**
     * 将文件大小显示成需要的样子
     */
    if (byteSize <= 0) {
      return "";
    }
    // Starting with 1024.0 makes each product a double, so the TB factor cannot overflow int
    // arithmetic.
    double TB = 1024 * 1024.0 * 1024 * 1024;//TB与字节之间的倍数
    double GB = 1024 * 1024.0 * 1024;//GB与字节之间的倍数
    double MB = 1024 * 1024.0;//MB与字节之间的倍数
    double KB = 1024.0;//KB与字节之间的倍数
    String s = "";
    byteSize *= 1.0;
    // Dividing the long by a double constant keeps the fraction; any size of at least 1 TB returns
    // here.
    double size = byteSize / TB;
    if (size >= 1.0) {
      //如果当前Byte的值大于等于1TB
      s = new DecimalFormat("#.##").format(size) + "TB";
      return s;
    } else {
      size = byteSize / GB;
      if (size >= 1.0) {
        //如果当前Byte的值大于等于1GB
        if (size > 999) {
          s = new DecimalFormat("#.##").format(byteSize / TB) + "TB";
        } else {
          s = new DecimalFormat("#.##").format(size) + "GB";
        }
        return s;
      } else {
        size = byteSize / MB;
        if (size >= 1.0) {
          //如果当前Byte的值大于等于1MB
          if (size > 999) {
            s = new DecimalFormat("#.##").format(byteSize / GB) + "GB";
          } else {
            s = new DecimalFormat("#.##").format(size) + "MB";
          }
          return s;
        } else {
          size = byteSize / KB;
          if (size >= 1.0) {
            //如果当前Byte的值大于等于1KB
            if (size > 999) {
              s = new DecimalFormat("#.##").format(byteSize / MB) + "MB";
            } else {
              s = new DecimalFormat("#.##").format(size) + "KB";
            }

          } else {
            //如果当前Byte的值小于1KB
            s = byteSize + "B";
          }
        }
      }
    }

    return s;
  }

  /**
   * Null fields appear as "null" through string concatenation. The trailing labels are fixed text,
   * not the stored links.
   */
  public String getAppInfoString() {
    return getAppName()
        + "|"
        + getAppVersion()
        + "|"
        + getAppSizeString()
        + "|"
        + getAuthorName()
        + "|权限|隐私|介绍";
  }

  public String getAppName() {
    return appName;
  }

  public String getAppSizeString() {
    //字符串为空，则转化
    if (!TextUtils.isEmpty(getPackageSizeString())) {
      return getPackageSizeString();
    }
    return getByteString(getPackageSizeBytes());
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getAuthorName() {
    return authorName;
  }

  public String getFunctionDescUrl() {
    return functionDescUrl;
  }

  public long getPackageSizeBytes() {
    return packageSizeBytes;
  }

  public String getPackageSizeString() {
    return packageSizeString;
  }

  public String getPermissionsUrl() {
    return permissionsUrl;
  }

  public String getPrivacyAgreementUrl() {
    return privacyAgreementUrl;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  public void setFunctionDescUrl(String functionDescUrl) {
    this.functionDescUrl = functionDescUrl;
  }

  public void setPackageSizeBytes(long packageSizeBytes) {
    this.packageSizeBytes = packageSizeBytes;
  }

  public void setPackageSizeString(String packageSizeString) {
    this.packageSizeString = packageSizeString;
  }

  public void setPermissionsUrl(String permissionsUrl) {
    this.permissionsUrl = permissionsUrl;
  }

  public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
    this.privacyAgreementUrl = privacyAgreementUrl;
  }

  public static KMAppInfo getAppInfo(NativeUnifiedADData nativeUnifiedADData) {
    if (nativeUnifiedADData == null) {
      return null;
    }
    // A missing nested info object gives null rather than a partially filled KMAppInfo.
    NativeUnifiedADAppMiitInfo appMiitInfo = nativeUnifiedADData.getAppMiitInfo();
    if (appMiitInfo == null) {
      return null;
    }

    KMAppInfo kmAppInfo = new KMAppInfo();
    kmAppInfo.setAppName(appMiitInfo.getAppName());
    kmAppInfo.setAppVersion(appMiitInfo.getVersionName());
    kmAppInfo.setPackageSizeBytes(appMiitInfo.getPackageSizeBytes());
    kmAppInfo.setAuthorName(appMiitInfo.getAuthorName());
    kmAppInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
    kmAppInfo.setPrivacyAgreementUrl(appMiitInfo.getPrivacyAgreement());
    kmAppInfo.setFunctionDescUrl(appMiitInfo.getDescriptionUrl());
    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(TTNativeAd ttNativeAd) {
    if (ttNativeAd == null) {
      return null;
    }
    // Returns null without compliance info, even though the app size is read from the ad itself.
    ComplianceInfo complianceInfo = ttNativeAd.getComplianceInfo();
    if (complianceInfo == null) {
      return null;
    }
    //包大小
    long size = ttNativeAd.getAppSize();

    KMAppInfo kmAppInfo = new KMAppInfo();
    kmAppInfo.setAppName(complianceInfo.getAppName());
    kmAppInfo.setAppVersion(complianceInfo.getAppVersion());
    kmAppInfo.setPackageSizeBytes(size);
    kmAppInfo.setAuthorName(complianceInfo.getDeveloperName());
    kmAppInfo.setPermissionsUrl(complianceInfo.getPermissionUrl());
    kmAppInfo.setPrivacyAgreementUrl(complianceInfo.getPrivacyUrl());
    kmAppInfo.setFunctionDescUrl(complianceInfo.getFunctionDescUrl());
    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(KsNativeAd ksNativeAd) {
    if (ksNativeAd == null) {
      return null;
    }
    // No nested object is checked here, so any non-null ad yields a KMAppInfo.
    KMAppInfo kmAppInfo = new KMAppInfo();
    //包大小
    long size = ksNativeAd.getAppPackageSize();

    kmAppInfo.setAppName(ksNativeAd.getAppName());
    kmAppInfo.setAppVersion(ksNativeAd.getAppVersion());
    kmAppInfo.setPackageSizeBytes(size);
    kmAppInfo.setAuthorName(ksNativeAd.getCorporationName());
    kmAppInfo.setPermissionsUrl(ksNativeAd.getPermissionInfoUrl());
    kmAppInfo.setPrivacyAgreementUrl(ksNativeAd.getAppPrivacyUrl());
    kmAppInfo.setFunctionDescUrl(ksNativeAd.getIntroductionInfoUrl());
    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(NativeResponse nativeResponse) {
    if (nativeResponse == null) {
      return null;
    }
    KMAppInfo kmAppInfo = new KMAppInfo();
    // The app name is taken from the brand name field.
    kmAppInfo.setAppName(nativeResponse.getBrandName());
    kmAppInfo.setAppVersion(nativeResponse.getAppVersion());
    kmAppInfo.setPackageSizeBytes(nativeResponse.getAppSize());
    kmAppInfo.setAuthorName(nativeResponse.getPublisher());
    kmAppInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());
    kmAppInfo.setPrivacyAgreementUrl(nativeResponse.getAppPrivacyLink());
    kmAppInfo.setFunctionDescUrl(nativeResponse.getAppFunctionLink());

    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(IMultiAdObject imultiAdObject) {
    if (imultiAdObject == null) {
      return null;
    }
    AppInformation appInformation = imultiAdObject.getAppInformation();
    if (appInformation == null) {
      return null;
    }

    KMAppInfo kmAppInfo = new KMAppInfo();
    kmAppInfo.setAppName(imultiAdObject.getAppName());
    kmAppInfo.setAppVersion(appInformation.getAppVersion());
    // No byte size is taken from this ad type, so getAppSizeString returns "" unless text is set
    // later.
    kmAppInfo.setPackageSizeBytes(0);
    kmAppInfo.setAuthorName(appInformation.getDevelopers());
    kmAppInfo.setPermissionsUrl(appInformation.getPermissionProtocolUrl());
    kmAppInfo.setPrivacyAgreementUrl(appInformation.getPrivacyProtocolUrl());
    kmAppInfo.setFunctionDescUrl(appInformation.getFunctionDescUrl());

    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(NativeAdData nativeResponse) {
    if (nativeResponse == null) {
      return null;
    }
    KMAppInfo kmAppInfo = new KMAppInfo();
    kmAppInfo.setAppName(nativeResponse.getAppName());
    kmAppInfo.setAppVersion(nativeResponse.getAppVersion());
    kmAppInfo.setPackageSizeBytes(nativeResponse.getAppPackSize());
    kmAppInfo.setAuthorName(nativeResponse.getPublisher());
    kmAppInfo.setPermissionsUrl(nativeResponse.getPermissionUrl());
    kmAppInfo.setPrivacyAgreementUrl(nativeResponse.getPrivacyUrl());
    kmAppInfo.setFunctionDescUrl(nativeResponse.getAppInfoUrl());

    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(RdFeedWrapper rdFeedWrapper) {
    if (rdFeedWrapper == null) {
      return null;
    }
    RdFeedModel rdFeedModel = rdFeedWrapper.getRdFeedModel();
    if (rdFeedModel == null) {
      return null;
    }
    AppInfoModel appInfoModel = rdFeedModel.getAppInfoModel();

    if (appInfoModel == null) {
      return null;
    }
    //包大小 1.67MB
    String String = appInfoModel.appSize;

    KMAppInfo kmAppInfo = new KMAppInfo();
    kmAppInfo.setAppName(appInfoModel.appName);
    kmAppInfo.setAppVersion(appInfoModel.appVersion);
    kmAppInfo.setPackageSizeString(String);
    kmAppInfo.setAuthorName(appInfoModel.author);
    kmAppInfo.setPermissionsUrl(appInfoModel.permission);
    kmAppInfo.setPrivacyAgreementUrl(appInfoModel.privacyUrl);
    kmAppInfo.setFunctionDescUrl(appInfoModel.descriptionUrl);

    return kmAppInfo;
  }

  public static KMAppInfo getAppInfo(NativeAd nativeAd) {
    if (nativeAd == null) {
      return null;
    }
    // Two nested levels are checked; either one being null returns null.
    IATThirdPartyMaterial atThirdPartyMaterial = nativeAd.getAdMaterial();
    if (atThirdPartyMaterial == null) {
      return null;
    }
    ATAdAppInfo adAppInfo = atThirdPartyMaterial.getAdAppInfo();
    if (adAppInfo == null) {
      return null;
    }

    KMAppInfo kmAppInfo = new KMAppInfo();
    kmAppInfo.setAppName(adAppInfo.getAppName());
    kmAppInfo.setAppVersion(adAppInfo.getAppVersion());
    kmAppInfo.setPackageSizeBytes(adAppInfo.getAppSize());
    kmAppInfo.setAuthorName(adAppInfo.getPublisher());
    kmAppInfo.setPermissionsUrl(adAppInfo.getAppPermissonUrl());
    kmAppInfo.setPrivacyAgreementUrl(adAppInfo.getAppPrivacyUrl());
    kmAppInfo.setFunctionDescUrl(adAppInfo.getFunctionUrl());

    return kmAppInfo;
  }
}
