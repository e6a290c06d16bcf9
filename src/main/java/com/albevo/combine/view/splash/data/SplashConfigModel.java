/*
 * Holds splash-screen and ad settings as a plain Java-serializable bean. Each field has a getter
 * and setter that read or write it directly, with no validation, defaults or derived values.
 * Booleans start false, numbers start at 0 and splashLockAb starts null until a setter runs, so a
 * reader cannot tell an unset value from one set to false or 0. toString gives a one-line dump for
 * logging.
 */
package com.albevo.combine.view.splash.data;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Default Java serialization writes every instance field. All of them are primitives or a String,
 * so none needs special handling, but a new field of a non-serializable type would make writing an
 * instance throw NotSerializableException.
 */
public class SplashConfigModel implements Serializable {

    /**
     * Java serialization checks this value when reading an instance back. Changing it makes bytes
     * written with the old value fail with InvalidClassException, while adding or removing fields
     * with it unchanged is tolerated.
     */
    private static final long serialVersionUID = -2483613316332960015L;

    private boolean isSplashEnabled;

    private boolean isTimeModeEnabled;

    /**
     * enabledTime and adSplashTimeout are the only long fields; every other numeric setting is an
     * int, so a value above 2147483647 cannot be stored in them.
     */
    private long enabledTime;

    private boolean logoEnable;

    /**
     * coldAdGroupId, hotAdGroupId, adGroupId and lockScreenAdGroupId are separate fields with
     * separate accessors; nothing here links them, so setting one leaves the others at their own
     * values.
     */
    private int coldAdGroupId;

    private int hotAdGroupId;

    private int splashInterval;

    private int backgroundInterval;

    private int adGroupId;

    private int logoShowProportion;

    private boolean enableDisplayStartupPage;

    private boolean enableResAppStarting;

    private boolean hotEnableResAppStarting;//热启动开屏

    private boolean enableRecordBackgroundInterval;

    private int lockScreenAdGroupId;

    private int lockScreenAdRate;

    private boolean enableLockScreenAd;

    private long adSplashTimeout;

    private boolean updateSplashIntervalAb;

    /**
     * The only reference-typed setting, so it can be null; toString then prints
     * splashLockAb='null', because string concatenation turns null into the text null.
     */
    private String splashLockAb;

    public boolean isSplashEnabled() {
        return isSplashEnabled;
    }

    /**
     * Setters store the argument as given, so a negative interval or id is kept unchanged and any
     * range check has to happen before the call.
     */
    public void setSplashEnabled(boolean splashEnabled) {
        isSplashEnabled = splashEnabled;
    }

    public boolean isTimeModeEnabled() {
        return isTimeModeEnabled;
    }

    public void setTimeModeEnabled(boolean timeModeEnabled) {
        isTimeModeEnabled = timeModeEnabled;
    }

    public long getEnabledTime() {
        return enabledTime;
    }

    public void setEnabledTime(long enabledTime) {
        this.enabledTime = enabledTime;
    }

    public boolean isLogoEnable() {
        return logoEnable;
    }

    public void setLogoEnable(boolean logoEnable) {
        this.logoEnable = logoEnable;
    }

    public int getColdAdGroupId() {
        return coldAdGroupId;
    }

    public void setColdAdGroupId(int coldAdGroupId) {
        this.coldAdGroupId = coldAdGroupId;
    }

    public int getHotAdGroupId() {
        return hotAdGroupId;
    }

    public void setHotAdGroupId(int hotAdGroupId) {
        this.hotAdGroupId = hotAdGroupId;
    }

    public int getSplashInterval() {
        return splashInterval;
    }

    public void setSplashInterval(int splashInterval) {
        this.splashInterval = splashInterval;
    }

    public int getBackgroundInterval() {
        return backgroundInterval;
    }

    public void setBackgroundInterval(int backgroundInterval) {
        this.backgroundInterval = backgroundInterval;
    }

    public int getAdGroupId() {
        return adGroupId;
    }

    public void setAdGroupId(int adGroupId) {
        this.adGroupId = adGroupId;
    }

    public int getLogoShowProportion() {
        return logoShowProportion;
    }

    public void setLogoShowProportion(int logoShowProportion) {
        this.logoShowProportion = logoShowProportion;
    }

    public boolean isEnableDisplayStartupPage() {
        return enableDisplayStartupPage;
    }

    public void setEnableDisplayStartupPage(boolean enableDisplayStartupPage) {
        this.enableDisplayStartupPage = enableDisplayStartupPage;
    }

    public boolean isEnableResAppStarting() {
        return enableResAppStarting;
    }

    public void setEnableResAppStarting(boolean enableResAppStarting) {
        this.enableResAppStarting = enableResAppStarting;
    }

    public boolean isEnableRecordBackgroundInterval() {
        return enableRecordBackgroundInterval;
    }

    public void setEnableRecordBackgroundInterval(boolean enableRecordBackgroundInterval) {
        this.enableRecordBackgroundInterval = enableRecordBackgroundInterval;
    }

    public int getLockScreenAdGroupId() {
        return lockScreenAdGroupId;
    }

    public void setLockScreenAdGroupId(int lockScreenAdGroupId) {
        this.lockScreenAdGroupId = lockScreenAdGroupId;
    }

    public int getLockScreenAdRate() {
        return lockScreenAdRate;
    }

    public void setLockScreenAdRate(int lockScreenAdRate) {
        this.lockScreenAdRate = lockScreenAdRate;
    }

    public boolean isEnableLockScreenAd() {
        return enableLockScreenAd;
    }

    public void setEnableLockScreenAd(boolean enableLockScreenAd) {
        this.enableLockScreenAd = enableLockScreenAd;
    }

    public long getAdSplashTimeout() {
        return adSplashTimeout;
    }

    public void setAdSplashTimeout(long adSplashTimeout) {
        this.adSplashTimeout = adSplashTimeout;
    }

    public boolean isUpdateSplashIntervalAb() {
        return updateSplashIntervalAb;
    }

    public void setUpdateSplashIntervalAb(boolean updateSplashIntervalAb) {
        this.updateSplashIntervalAb = updateSplashIntervalAb;
    }

    public boolean isHotEnableResAppStarting() {
        return hotEnableResAppStarting;
    }

    public void setHotEnableResAppStarting(boolean hotEnableResAppStarting) {
        this.hotEnableResAppStarting = hotEnableResAppStarting;
    }

    public String getSplashLockAb() {
        return splashLockAb;
    }

    public void setSplashLockAb(String splashLockAb) {
        this.splashLockAb = splashLockAb;
    }

    /**
     * The result is never null because it is built by concatenation. It lists every field except
     * hotEnableResAppStarting and adSplashTimeout, so those two never appear in the logged text,
     * and a new field shows up here only if it is added by hand.
     */
    @NonNull
    @Override
    public String toString() {
        return "SplashConfigModel{" +
                "isSplashEnabled=" + isSplashEnabled +
                ", isTimeModeEnabled=" + isTimeModeEnabled +
                ", enabledTime=" + enabledTime +
                ", logoEnable=" + logoEnable +
                ", coldAdGroupId=" + coldAdGroupId +
                ", hotAdGroupId=" + hotAdGroupId +
                ", splashInterval=" + splashInterval +
                ", backgroundInterval=" + backgroundInterval +
                ", adGroupId=" + adGroupId +
                ", logoShowProportion=" + logoShowProportion +
                ", enableDisplayStartupPage=" + enableDisplayStartupPage +
                ", enableResAppStarting=" + enableResAppStarting +
                ", enableRecordBackgroundInterval=" + enableRecordBackgroundInterval +
                ", lockScreenAdGroupId=" + lockScreenAdGroupId +
                ", lockScreenAdRate=" + lockScreenAdRate +
                ", enableLockScreenAd=" + enableLockScreenAd +
                ", updateSplashIntervalAb=" + updateSplashIntervalAb +
                ", splashLockAb='" + splashLockAb + '\'' +
                '}';
    }
}
