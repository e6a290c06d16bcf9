/*
 * Carries the request fields from the caller to the loader listeners, which read them through the
 * static getters so that a null param gives an empty string instead of a NullPointerException. The
 * instance getters can still return null for fields that were never set.
 */
package com.brirarix.ad.mediation.base;

import android.app.Activity;

/**
 * What a load asks for: the slot, the book it is shown in, the activity and the request id.
 */
public class MLoadParam implements Cloneable {

    private String adSlotCode;
    private String bookId;
    private Activity context;
    private String requestId;

    public static String getAdSlotCode(MLoadParam param) {
        return param != null ? param.getAdSlotCode() : "";
    }

    public static String getBookId(MLoadParam param) {
        return param != null ? param.getBookId() : "";
    }

    public static String getRequestId(MLoadParam param) {
        return param != null ? param.getRequestId() : "";
    }

    public String getAdSlotCode() {
        return adSlotCode;
    }

    public void setAdSlotCode(String adSlotCode) {
        this.adSlotCode = adSlotCode;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Object.clone copies each field shallowly, so a copy shares the same Activity and strings;
     * implementing Cloneable keeps this call from throwing CloneNotSupportedException.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
