/*
 * Fills an AnalysisModel from a JSON ad payload, and for each ad format reaches that payload by
 * reading a fixed chain of named fields by reflection before delegating to getAnalysisModel. Every
 * method starts from a new empty model and swallows all exceptions, so any missing field or
 * unexpected type along a chain returns an empty model instead of failing.
 */
package com.albevo.combine.analysis;

import android.util.Pair;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonAnalysisPolicy2 implements IAnalysisPolicy {

    @Override
    public final AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            // Only a String or a JSONObject is accepted; anything else leaves json null and the
            // model empty, and a malformed string throws into the outer catch.
            JSONObject json = object instanceof String ? new JSONObject((String) object) : null;
            json = object instanceof JSONObject ? (JSONObject) object : json;
            if (json != null) {
                try {
                    // When the payload has an "ad" array its first element is used; if the array
                    // is missing, empty or of another type the assignment does not happen and the
                    // top-level object is kept.
                    json = json.getJSONArray("ad").getJSONObject(0);
                } catch (JSONException ignored) {
                }
            }
            if (json != null) {
                String title = BidFieldScanner.getJsonString(json, "tit");
                String desc = BidFieldScanner.getJsonString(json, "desc");
                String advertiser = BidFieldScanner.getJsonString(json, "appname");
                // curl fills the first link slot when set; when curl is empty, surl moves up, so
                // curl "" and surl "s" give ("s", ""), while both set give (curl, surl).
                Pair<String, String> links = BidFieldScanner.firstTwoNonEmpty(
                        BidFieldScanner.getJsonString(json, "curl"),
                        BidFieldScanner.getJsonString(json, "surl")
                );
                adModel.setAdvertiser(advertiser);
                adModel.setTitle(title);
                adModel.setDesc(desc);
                adModel.setLinkUrl1(links.first);
                adModel.setLinkUrl2(links.second);
            }
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getFeedAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            // The chain is h then ah; the value of ah must be a String or JSONObject for
            // getAnalysisModel to yield data.
            Field b = BidFieldScanner.findDeclaredField(object.getClass(), "h");
            b.setAccessible(true);
            Object fieldValue = b.get(object);
            Object ah = BidFieldScanner.getFieldValue(fieldValue, "ah");
            adModel = getAnalysisModel(ah);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getInterstitialAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            // Three reads deep: mNativeInterstitialAdProd, then A, then ah.
            Field b = BidFieldScanner.findDeclaredField(object.getClass(), "mNativeInterstitialAdProd");
            b.setAccessible(true);
            Object fieldValue = b.get(object);
            Object a = BidFieldScanner.getFieldValue(fieldValue, "A");
            Object ah = BidFieldScanner.getFieldValue(a, "ah");
            adModel = getAnalysisModel(ah);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getRdFeedAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            // Same two-step shape as the feed path, starting from mAdInstanceInfo in place of h.
            Field b = BidFieldScanner.findDeclaredField(object.getClass(), "mAdInstanceInfo");
            b.setAccessible(true);
            Object fieldValue = b.get(object);
            Object ah = BidFieldScanner.getFieldValue(fieldValue, "ah");
            adModel = getAnalysisModel(ah);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getRewardAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            // Reward and splash both start at mAdProd, but reward then reads y while splash reads
            // N before ah.
            Field b = BidFieldScanner.findDeclaredField(object.getClass(), "mAdProd");
            b.setAccessible(true);
            Object fieldValue = b.get(object);
            Object y = BidFieldScanner.getFieldValue(fieldValue, "y");
            Object ah = BidFieldScanner.getFieldValue(y, "ah");
            adModel = getAnalysisModel(ah);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getSplashAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            Field b = BidFieldScanner.findDeclaredField(object.getClass(), "mAdProd");
            b.setAccessible(true);
            Object fieldValue = b.get(object);
            Object n = BidFieldScanner.getFieldValue(fieldValue, "N");
            Object ah = BidFieldScanner.getFieldValue(n, "ah");
            adModel = getAnalysisModel(ah);
        } catch (Exception ignored) {
        }
        return adModel;
    }
}
