/*
 * Wraps a network's raw ad object of type T together with the state the combine flow tracks for
 * it: request and per-ad hashes, bidding and price, exposure, winner and cold flags, load result,
 * config and extras. Subclasses supply only getDownloadStatus and onDestroy. Most interface
 * methods are final, so their handling of the shared fields is fixed. getHead and getNext return
 * null, and dispatchNextDestroy does nothing, so each instance stands alone rather than as part of
 * a chain.
 */
package com.albevo.combine.core.base;

import androidx.annotation.Nullable;

import com.albevo.combine.analysis.AnalysisModel;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;

import org.json.JSONObject;

/**
 * 广告对象抽象包装类
 *
 * @param <T> 广告原始对象类型
 */
public abstract class AbstractCombineAd<T> implements ICombineAd<T> {

    public final String singleHash;
    public final boolean preloadFlag;
    public final AdModel adModel;
    public boolean winner;
    public T ad;
    public boolean exposure;
    public boolean cold;
    public String requestHash;
    public final boolean bidding;
    public float price;
    public boolean callExposed;
    public AnalysisModel analysisInfo;
    @Nullable
    public AdConfigModel config;
    public String adId;
    public String sourceTag;
    public boolean loaded;
    public boolean succeed;
    /** The network's result code of the load, "0" for a loaded ad. */
    public String resultCode;
    /** Set when the ad's screen was closed from outside (IAdForceClose). */
    public boolean forceClosed;
    public final long timestamp;

    public JSONObject extras;

    /**
     * Sets only the identity and creation-time fields. The raw ad, price, config, flags and load
     * result are assigned later through the public fields or setters.
     */
    public AbstractCombineAd(
            AdModel adModel,
            String requestHash,
            String singleHash,
            boolean preloadFlag,
            JSONObject extras,
            long timestamp,
            boolean bidding
    ) {
        this.adModel = adModel;
        this.requestHash = requestHash;
        this.singleHash = singleHash;
        this.timestamp = timestamp;
        this.bidding = bidding;
        this.preloadFlag = preloadFlag;
        this.extras = extras;
    }

    @Override
    public final float getPrice() {
        // Bidding ads scale the raw price by the ad model's coefficient, while non-bidding ads
        // return it unchanged. For example, a price of 100 with a coefficient of 0.8 gives 80 when
        // bidding, and 100 otherwise.
        return bidding ? price * adModel.getPriceCoefficient() : price;
    }

    @Override
    public final boolean isBidding() {
        return bidding;
    }

    @Override
    public final void setExposure(boolean exposure) {
        this.exposure = exposure;
        // Marking the ad exposed clears callExposed. Setting exposure to false leaves callExposed
        // as it was.
        if (exposure) {
            this.callExposed = false;
        }
    }

    @Override
    public final void setWinner(boolean winner) {
        this.winner = winner;
    }

    @Override
    public final String getRequestHash() {
        return requestHash;
    }

    @Override
    public final String getSingleHash() {
        return singleHash;
    }

    @Override
    public final void setCallExposureAd(boolean called) {
        this.callExposed = called;
    }

    @Override
    public final JSONObject getExtras() {
        return extras;
    }

    @Override
    public final void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    @Override
    public final boolean isSucceed() {
        return succeed;
    }

    @Override
    @Nullable
    public AdConfigModel getConfig() {
        return config;
    }

    @Override
    public final AdModel getAdModel() {
        return adModel;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    @Nullable
    public final T getAd() {
        return ad;
    }

    @Override
    public final void setAd(T ad) {
        this.ad = ad;
    }

    @Override
    public final AbstractCombineAd<?> getNext() {
        return null;
    }

    @Override
    public final void dispatchNextDestroy() {

    }

    @Override
    public final void setCold(boolean cold) {
        this.cold = cold;
    }

    @Override
    public final boolean isCold() {
        return cold;
    }

    @Override
    public final boolean isPreload() {
        return preloadFlag;
    }

    @Override
    public final AbstractCombineAd<?> getHead() {
        return null;
    }

    /**
     * Passes ad to getDownloadStatus even when it is null, leaving null handling to the subclass.
     * isDownLoad below returns false for a null ad without asking.
     */
    @Override
    public final boolean isDownload() {
        return getDownloadStatus(ad) == 1;
    }

    @Override
    public boolean isDownLoad() {
        return ad != null && getDownloadStatus(ad) == 1;
    }

    /**
     * Maps the raw ad to a status code. Only 1 is treated as a download ad by isDownload and
     * isDownLoad.
     */
    public abstract int getDownloadStatus(T ad);

    @Override
    public abstract void onDestroy();
}
