/*
 * Maps an ad source code to a new AdSdk subclass instance, with a fresh object on each call.
 * Matching uses TextUtils.equals, which is exact and case-sensitive, so "gdt" or a null source
 * returns null.
 */
package com.brirarix.ad.mediation.base;

import android.text.TextUtils;

import ad.feed.TakuAdSdk;
import ad.gdt.init.GdtSdkInitializer;
import ad.sdk.galtedor.GaltedorAdSdk;
import adapter.csj.CsjAdSdk;
import app.ad.init.KyAdSdk;
import app.ads.bd.BdSdk;
import ks.KsAdSdk;
import hl.HlAdSdk;

public class AdSdkFactory {

    public static AdSdk createAdSdk(String adSource) {
        if (TextUtils.equals("GDT", adSource)) {
            return new GdtSdkInitializer();
        } else if (TextUtils.equals("CSJ", adSource)) {
            return new CsjAdSdk();
        } else if (TextUtils.equals("KS", adSource)) {
            return new KsAdSdk();
        } else if (TextUtils.equals("BD", adSource)) {
            return new BdSdk();
        } else if (TextUtils.equals("HL", adSource)) {
            return new HlAdSdk();
        } else if (TextUtils.equals("FL", adSource)) {
            return new GaltedorAdSdk();
        } else if (TextUtils.equals("KY", adSource)) {
            return new KyAdSdk();
        } else if (TextUtils.equals("TAKU", adSource)) {
            return new TakuAdSdk();
        } else {
            // Unknown or null codes give null, so a caller must check the result before calling
            // init on it.
            return null;
        }
    }
}
