/*
 * Holds the ad strategy configuration parsed from one JSON document: each field is a nested
 * strategy object or string mapped from the key given in its JSONField annotation. jsonToBean
 * parses the text with fastjson and keeps the raw input in jsonString, which toString returns
 * instead of describing the fields. Any key missing from the JSON leaves its field null, so
 * callers of the getters must handle null. The setters change only the parsed fields and never
 * jsonString, so after a setter call toString no longer matches the object's state.
 */
package com.brirarix.ad.core.base;

import android.text.TextUtils;

import util.AdUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.core.base.strategy.AdCacheTac;
import com.brirarix.ad.core.base.strategy.AdErrTac;
import com.brirarix.ad.core.base.strategy.AdFailTac;
import com.brirarix.ad.core.base.strategy.CtrTac;
import com.brirarix.ad.core.base.strategy.DeliveryWayTac;
import com.brirarix.ad.core.base.strategy.InterAd;
import com.brirarix.ad.core.base.strategy.MisTouchTac;
import com.brirarix.ad.core.base.strategy.NativeSwitch;
import com.brirarix.ad.core.base.strategy.PageV2;
import com.brirarix.ad.core.base.strategy.PagesTac;
import com.brirarix.ad.core.base.strategy.ReaderRootTac;
import com.brirarix.ad.core.base.strategy.ReportSwitch;
import com.brirarix.ad.core.base.strategy.ScreenTac;
import com.brirarix.ad.core.base.strategy.ShakeTac;
import com.brirarix.ad.core.base.strategy.VideoDownloadTac;
import com.brirarix.ad.core.base.strategy.VideoHearTac;
import com.brirarix.ad.core.base.strategy.VideoLookTac;
import com.brirarix.ad.core.base.strategy.VideoMoreTac;
import com.brirarix.ad.core.base.strategy.VideoSignInTac;
import com.brirarix.ad.core.base.strategy.VideoTextTac;

/**
 * 广告策略
 */
public class AdStrategy {

    /**
     * The key read here is "pages" through the annotation, not the Java field name.
     */
    @JSONField(name = "pages")
    private PagesTac pagesTac; //pages
    @JSONField(name = "ad_cache")
    private AdCacheTac adCacheTac; //ad_cache
    @JSONField(name = "ad_err")
    private AdErrTac adErrTac; //ad_err
    @JSONField(name = "ad_fail")
    private AdFailTac adFailTac; //ad_fail
    @JSONField(name = "ctr")
    private CtrTac ctrTac; //ctr
    @JSONField(name = "delivery_way")
    private DeliveryWayTac deliveryWayTac; //delivery_way
    /**
     * hot_screen and screen share the ScreenTac type but come from separate keys and are held
     * independently.
     */
    @JSONField(name = "hot_screen")
    private ScreenTac hotScreen; //hot_screen
    @JSONField(name = "inter_ad")
    private InterAd interAd; //inter_ad
    @JSONField(name = "mis_touch")
    private MisTouchTac misTouchTac; //mis_touch
    @JSONField(name = "native_switch")
    private NativeSwitch nativeSwitch; //native_switch
    @JSONField(name = "page_v2")
    private PageV2 pageV2; //page_v2
    @JSONField(name = "reader_root")
    private ReaderRootTac readerRootTac; //reader_root
    @JSONField(name = "report_switch")
    private ReportSwitch reportSwitch; //report_switch
    @JSONField(name = "screen")
    private ScreenTac screen; //screen
    @JSONField(name = "shake")
    private ShakeTac shakeTac; //shake
    /**
     * Plain strings rather than nested objects, read straight from their keys.
     */
    @JSONField(name = "track_url")
    private String trackUrl; //track_url
    @JSONField(name = "user_channel")
    private String userChannel; //用户渠道
    /**
     * Each video_* key maps to its own strategy class, so the five video fields are parsed and
     * held independently.
     */
    @JSONField(name = "video_download")
    private VideoDownloadTac videoDownloadTac; //video_download
    @JSONField(name = "video_hear")
    private VideoHearTac videoHearTac; //video_hear
    @JSONField(name = "video_look")
    private VideoLookTac videoLookTac; //video_look
    @JSONField(name = "video_more")
    private VideoMoreTac videoMoreTac; //video_more
    @JSONField(name = "video_sign_in")
    private VideoSignInTac videoSignInTac; //video_sign_in
    @JSONField(name = "video_text")
    private VideoTextTac videoTextTac; //video_text
    /**
     * Excluded both ways, so a "jsonString" key in the input is not parsed into it and serializing
     * the bean does not embed the raw text.
     */
    @JSONField(deserialize = false, serialize = false)
    private String jsonString;

    /**
     * json反序列化成bean
     */
    public static AdStrategy jsonToBean(String json) {
        // Empty or null input returns null without calling the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            // Keys absent from the text leave their fields null, and keys with no matching field
            // are ignored under fastjson's default settings.
            AdStrategy ctr = JSON.parseObject(json, AdStrategy.class);
            // Must follow parsing so that toString can return the exact input text.
            ctr.setJsonString(json);
            return ctr;
        } catch (Exception exception) {
            // Any exception in the try block is logged and swallowed, so a parse failure reaches
            // the caller as null, the same as empty input.
            AdUtils.logError("", "AdStrategy jsonToBean失败", exception);
        }

        return null;
    }

    /**
     * 获取ad_cache
     */
    public AdCacheTac getAdCacheTac() {
        return adCacheTac;
    }

    /**
     * 设置ad_cache
     */
    public void setAdCacheTac(AdCacheTac adCacheTac) {
        this.adCacheTac = adCacheTac;
    }


    /**
     * 获取AdErrTac
     */
    public AdErrTac getAdErrTac() {
        return adErrTac;
    }

    /**
     * 设置AdErrTac
     */
    public void setAdErrTac(AdErrTac adErrTac) {
        this.adErrTac = adErrTac;
    }


    /**
     * 获取AdFailTac
     */
    public AdFailTac getAdFailTac() {
        return adFailTac;
    }

    /**
     * 设置AdFailTac
     */
    public void setAdFailTac(AdFailTac adFailTac) {
        this.adFailTac = adFailTac;
    }


    /**
     * 获取ctr
     */
    public CtrTac getCtrTac() {
        // AdSourceEcpmCtr.getAdSourceEcpmCtrPages and getAdSourceEcpmCtrNoPage read this object,
        // and both return null when it is null.
        return ctrTac;
    }

    /**
     * 设置ctr
     */
    public void setCtrTac(CtrTac ctrTac) {
        this.ctrTac = ctrTac;
    }

    /**
     * 获取DeliveryWayTac
     */
    public DeliveryWayTac getDeliveryWayTac() {
        return deliveryWayTac;
    }

    /**
     * 设置DeliveryWayTac
     */
    public void setDeliveryWayTac(DeliveryWayTac deliveryWayTac) {
        this.deliveryWayTac = deliveryWayTac;
    }


    /**
     * 获取hot_screen
     */
    public ScreenTac getHotScreen() {
        // Separate from getScreen, which reads the "screen" key.
        return hotScreen;
    }

    /**
     * 设置hot_screen
     */
    public void setHotScreen(ScreenTac hotScreen) {
        this.hotScreen = hotScreen;
    }


    /**
     * 获取InterAd
     */
    public InterAd getInterAd() {
        return interAd;
    }

    /**
     * 设置InterAd
     */
    public void setInterAd(InterAd interAd) {
        this.interAd = interAd;
    }


    /**
     * 获取jsonString
     */
    public String getJsonString() {
        // Null unless the bean came from jsonToBean or setJsonString was called.
        return jsonString;
    }

    /**
     * 设置jsonString
     */
    public void setJsonString(String jsonString) {
        // Sets only the text returned by toString; the fields are not re-parsed from it.
        this.jsonString = jsonString;
    }


    /**
     * 获取misTouchTac
     */
    public MisTouchTac getMisTouchTac() {
        return misTouchTac;
    }

    /**
     * 设置misTouchTac
     */
    public void setMisTouchTac(MisTouchTac misTouchTac) {
        this.misTouchTac = misTouchTac;
    }

    /**
     * 获取nativeSwitch
     */
    public NativeSwitch getNativeSwitch() {
        return nativeSwitch;
    }

    /**
     * 设置nativeSwitch
     */
    public void setNativeSwitch(NativeSwitch nativeSwitch) {
        this.nativeSwitch = nativeSwitch;
    }


    /**
     * 获取PageV2
     */
    public PageV2 getPageV2() {
        return pageV2;
    }

    /**
     * 设置PageV2
     */
    public void setPageV2(PageV2 pageV2) {
        this.pageV2 = pageV2;
    }

    /**
     * 获取ReaderRootTac
     */
    public ReaderRootTac getReaderRootTac() {
        return readerRootTac;
    }

    /**
     * 设置ReaderRootTac
     */
    public void setReaderRootTac(ReaderRootTac readerRootTac) {
        this.readerRootTac = readerRootTac;
    }


    /**
     * 获取report_switch
     */
    public ReportSwitch getReportSwitch() {
        return reportSwitch;
    }

    /**
     * 设置report_switch
     */
    public void setReportSwitch(ReportSwitch reportSwitch) {
        this.reportSwitch = reportSwitch;
    }


    /**
     * 获取ScreenTac
     */
    public ScreenTac getScreen() {
        // Separate from getHotScreen, although both return ScreenTac.
        return screen;
    }

    /**
     * 设置ScreenTac
     */
    public void setScreen(ScreenTac screen) {
        this.screen = screen;
    }


    /**
     * 获取shake
     */
    public ShakeTac getShakeTac() {
        return shakeTac;
    }

    /**
     * 设置shake
     */
    public void setShakeTac(ShakeTac shakeTac) {
        this.shakeTac = shakeTac;
    }


    /**
     * 获取trackUrl
     */
    public String getTrackUrl() {
        // Null when the "track_url" key is missing.
        return trackUrl;
    }

    /**
     * 设置trackUrl
     */
    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }


    /**
     * 获取userChannel
     */
    public String getUserChannel() {
        // Value of the "user_channel" key, null when it is absent.
        return userChannel;
    }

    /**
     * 设置userChannel
     */
    public void setUserChannel(String userChannel) {
        this.userChannel = userChannel;
    }

    /**
     * 获取VideoDownloadTac
     */
    public VideoDownloadTac getVideoDownloadTac() {
        return videoDownloadTac;
    }

    /**
     * 设置VideoDownloadTac
     */
    public void setVideoDownloadTac(VideoDownloadTac videoDownloadTac) {
        this.videoDownloadTac = videoDownloadTac;
    }

    /**
     * 获取VideoHearTac
     */
    public VideoHearTac getVideoHearTac() {
        return videoHearTac;
    }

    /**
     * 设置VideoHearTac
     */
    public void setVideoHearTac(VideoHearTac videoHearTac) {
        this.videoHearTac = videoHearTac;
    }


    /**
     * 获取VideoLookTac
     */
    public VideoLookTac getVideoLookTac() {
        return videoLookTac;
    }

    /**
     * 设置VideoLookTac
     */
    public void setVideoLookTac(VideoLookTac videoLookTac) {
        this.videoLookTac = videoLookTac;
    }


    /**
     * 获取VideoMoreTac
     */
    public VideoMoreTac getVideoMoreTac() {
        return videoMoreTac;
    }

    /**
     * 设置VideoMoreTac
     */
    public void setVideoMoreTac(VideoMoreTac videoMoreTac) {
        this.videoMoreTac = videoMoreTac;
    }


    /**
     * 获取VideoSignInTac
     */
    public VideoSignInTac getVideoSignInTac() {
        return videoSignInTac;
    }

    /**
     * 设置VideoSignInTac
     */
    public void setVideoSignInTac(VideoSignInTac videoSignInTac) {
        this.videoSignInTac = videoSignInTac;
    }


    /**
     * 获取VideoTextTac
     */
    public VideoTextTac getVideoTextTac() {
        return videoTextTac;
    }

    /**
     * 设置VideoTextTac
     */
    public void setVideoTextTac(VideoTextTac videoTextTac) {
        this.videoTextTac = videoTextTac;
    }


    /**
     * 获取pagesTac
     */
    public PagesTac getPagesTac() {
        return pagesTac;
    }


    /**
     * 设置pagesTac
     */
    public void setPagesTac(PagesTac pagesTac) {
        // Like every field setter, this leaves jsonString unchanged.
        this.pagesTac = pagesTac;
    }


    @Override
    public String toString() {
        // Returns the raw input, not a field dump; it is null for a bean built without jsonToBean
        // or setJsonString, and out of date after any other setter runs.
        return jsonString;
    }


}
