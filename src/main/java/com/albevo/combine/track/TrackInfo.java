/*
 * Carries one ad tracking record as public final fields, filled in a single pass from a mutable
 * TrackInfoBuilder. Callers set the builder's public fields directly and then pass the builder to
 * the TrackInfo constructor. The constructor reads every value through one of the builder's static
 * accessor methods. No field is checked or defaulted on the way, so anything left unset on the
 * builder arrives as null, 0, 0f or false. The extras JSONObject is the one value the record does
 * not hold on its own: the record and the builder share the same object.
 */
package com.albevo.combine.track;

import org.json.JSONObject;

public final class TrackInfo {

    public final String adPlatform;
    public final String adSource;
    public final String adId;
    public final String adType;
    public final String adPosition;

    public final int rank;
    public final int sortIndex;

    public final String title;

    public final String reportUrl;

    public final String sceneId;
    public final String requestId;
    public final String sessionId;
    public final String slotId;
    public final String codeId;

    public final String groupType;
    public final boolean isBidding;

    public final String currency;
    public final String price;
    /**
     * Kept alongside the String price; the constructor copies both as given and nothing here
     * derives one from the other, so the two can disagree.
     */
    public final int priceCents;

    public final long timestamp;
    public final boolean isCache;
    public final boolean isSuccess;
    public final boolean isPreload;

    public final String appId;
    public final float ratio;
    public final long duration;
    public final String sdkVersion;
    public final String trackExtra;

    public final String errorCode;
    public final String errorMessage;

    /**
     * Filled from the builder's extraInfo through getExtraInfo2; it has no tie to codeId, whatever
     * the accessor names suggest.
     */
    public final String extraInfo;
    /**
     * Final only as a reference: this is the same JSONObject the builder held, so changes made
     * inside it through the builder after construction also show up in this record.
     */
    public final JSONObject extras;

    /**
     * Copies each builder value once, so reassigning a builder field later has no effect on this
     * record, except for changes made inside the shared extras object. A null builder fails with a
     * NullPointerException at the first accessor.
     */
    public TrackInfo(TrackInfo.TrackInfoBuilder builder) {
        this.adPlatform = TrackInfoBuilder.getAdPlatform(builder);
        this.adSource = TrackInfoBuilder.getAdSource(builder);
        this.adId = TrackInfoBuilder.getAdId(builder);
        this.adType = TrackInfoBuilder.getAdType(builder);
        this.adPosition = TrackInfoBuilder.getAdPosition(builder);
        this.rank = TrackInfoBuilder.getRank(builder);
        this.sortIndex = TrackInfoBuilder.getSortIndex(builder);
        this.title = TrackInfoBuilder.getTitle(builder);
        this.reportUrl = TrackInfoBuilder.getReportUrl(builder);
        this.sceneId = TrackInfoBuilder.getSceneId(builder);
        this.requestId = TrackInfoBuilder.getRequestId(builder);
        this.sessionId = TrackInfoBuilder.getSessionId(builder);
        this.slotId = TrackInfoBuilder.getSlotId(builder);
        // codeId comes from getExtraInfo, which returns the builder's codeId field; the builder's
        // extraInfo is read separately by getExtraInfo2 further down.
        this.codeId = TrackInfoBuilder.getExtraInfo(builder);
        this.groupType = TrackInfoBuilder.getGroupType(builder);
        this.isBidding = TrackInfoBuilder.isBidding(builder);
        this.currency = TrackInfoBuilder.getCurrency(builder);
        this.price = TrackInfoBuilder.getPrice(builder);
        this.priceCents = TrackInfoBuilder.getPriceCents(builder);
        this.timestamp = TrackInfoBuilder.getTimestamp(builder);
        this.isCache = TrackInfoBuilder.isCache(builder);
        this.isSuccess = TrackInfoBuilder.isSuccess(builder);
        this.isPreload = TrackInfoBuilder.isPreload(builder);
        this.appId = TrackInfoBuilder.getAppId(builder);
        this.ratio = TrackInfoBuilder.getRatio(builder);
        this.duration = TrackInfoBuilder.getDuration(builder);
        this.sdkVersion = TrackInfoBuilder.getSdkVersion(builder);
        this.trackExtra = TrackInfoBuilder.getTrackExtra(builder);
        this.errorCode = TrackInfoBuilder.getErrorCode(builder);
        this.errorMessage = TrackInfoBuilder.getErrorMessage(builder);
        this.extraInfo = TrackInfoBuilder.getExtraInfo2(builder);
        this.extras = TrackInfoBuilder.getExtras(builder);
    }

    /**
     * Mutable holder with no validation and no build method of its own; one instance can be filled
     * and passed to several TrackInfo constructors, each taking a snapshot of the field values at
     * that moment.
     */
    public static final class TrackInfoBuilder {
        public String adPlatform;
        public String adSource;
        public String adId;
        public String adType;
        public String adPosition;
        public int rank;
        public int sortIndex;
        public String title;
        public String reportUrl;
        public String sceneId;
        public String requestId;
        public String sessionId;
        public String slotId;
        public String codeId;
        public String groupType;
        public boolean isBidding;
        public String currency;
        public String price;
        public int priceCents;
        public long timestamp;
        public boolean isCache;
        public boolean isSuccess;
        public boolean isPreload;
        public String appId;
        public float ratio;
        public long duration;
        public String sdkVersion;
        public String trackExtra;
        public String errorCode;
        public String errorMessage;
        public String extraInfo;
        public JSONObject extras;

        /**
         * Despite its name, returns codeId; TrackInfo relies on this to fill its own codeId field.
         */
        public static String getExtraInfo(TrackInfoBuilder builder) {
            return builder.codeId;
        }

        public static int getRank(TrackInfoBuilder builder) {
            return builder.rank;
        }

        public static int getPriceCents(TrackInfoBuilder builder) {
            return builder.priceCents;
        }

        /**
         * Returns the builder's extraInfo field, which TrackInfo stores in its own extraInfo.
         */
        public static String getExtraInfo2(TrackInfoBuilder builder) {
            return builder.extraInfo;
        }

        public static boolean isSuccess(TrackInfoBuilder builder) {
            return builder.isSuccess;
        }

        public static int getSortIndex(TrackInfoBuilder builder) {
            return builder.sortIndex;
        }

        public static String getSdkVersion(TrackInfoBuilder builder) {
            return builder.sdkVersion;
        }

        public static String getTrackExtra(TrackInfoBuilder builder) {
            return builder.trackExtra;
        }

        public static long getTimestamp(TrackInfoBuilder builder) {
            return builder.timestamp;
        }

        public static String getSceneId(TrackInfoBuilder builder) {
            return builder.sceneId;
        }

        public static String getPrice(TrackInfoBuilder builder) {
            return builder.price;
        }

        public static String getCurrency(TrackInfoBuilder builder) {
            return builder.currency;
        }

        public static String getGroupType(TrackInfoBuilder builder) {
            return builder.groupType;
        }

        public static String getReportUrl(TrackInfoBuilder builder) {
            return builder.reportUrl;
        }

        public static String getAdPosition(TrackInfoBuilder builder) {
            return builder.adPosition;
        }

        public static String getSessionId(TrackInfoBuilder builder) {
            return builder.sessionId;
        }

        public static String getAdType(TrackInfoBuilder builder) {
            return builder.adType;
        }

        public static String getAdPlatform(TrackInfoBuilder builder) {
            return builder.adPlatform;
        }

        public static String getErrorCode(TrackInfoBuilder builder) {
            return builder.errorCode;
        }

        public static String getAppId(TrackInfoBuilder builder) {
            return builder.appId;
        }

        public static String getAdSource(TrackInfoBuilder builder) {
            return builder.adSource;
        }

        public static long getDuration(TrackInfoBuilder builder) {
            return builder.duration;
        }

        /**
         * Returns the reference itself rather than a copy, which is why TrackInfo ends up sharing
         * extras with the builder.
         */
        public static JSONObject getExtras(TrackInfoBuilder builder) {
            return builder.extras;
        }

        public static boolean isPreload(TrackInfoBuilder builder) {
            return builder.isPreload;
        }

        public static String getTitle(TrackInfoBuilder builder) {
            return builder.title;
        }

        public static String getSlotId(TrackInfoBuilder builder) {
            return builder.slotId;
        }

        public static boolean isBidding(TrackInfoBuilder builder) {
            return builder.isBidding;
        }

        public static boolean isCache(TrackInfoBuilder builder) {
            return builder.isCache;
        }

        public static String getRequestId(TrackInfoBuilder builder) {
            return builder.requestId;
        }

        public static float getRatio(TrackInfoBuilder builder) {
            return builder.ratio;
        }

        public static String getAdId(TrackInfoBuilder builder) {
            return builder.adId;
        }

        public static String getErrorMessage(TrackInfoBuilder builder) {
            return builder.errorMessage;
        }
    }
}
