/*
 * Fills an AnalysisModel from a JSONObject held in field L of an object, and for each ad format
 * reaches that object by a fixed chain of reflective field reads before delegating to
 * getAnalysisModel. The feed-rd variant instead reads string fields directly and chooses between
 * two field layouts. Every method starts from an empty model and swallows all exceptions, so a
 * broken chain leaves the model empty.
 */
package com.albevo.combine.analysis;

import java.lang.reflect.Field;

import org.json.JSONObject;

public final class ObjectAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public final AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            Field l = BidFieldScanner.findDeclaredField(object.getClass(), "L");
            l.setAccessible(true);
            // A non-JSONObject value throws on the cast, and a null value fails at the first
            // lookup; both are caught and leave the model empty.
            JSONObject source = (JSONObject) l.get(object);
            String advertiser = BidFieldScanner.getJsonString(source, "corporation_name");
            String title = BidFieldScanner.getJsonString(source, "txt");
            String desc = BidFieldScanner.getJsonString(source, "desc");
            String linkUrl1 = BidFieldScanner.getJsonString(source, "customized_invoke_url");
            String linkUrl2 = BidFieldScanner.getJsonString(source, "universal_link");
            // universal_link is preferred, with rl as the fallback only when it is empty, so
            // universal_link "" and rl "r" give "r".
            if (linkUrl2.isEmpty()) {
                linkUrl2 = BidFieldScanner.getJsonString(source, "rl");
            }

            adModel.setAdvertiser(advertiser);
            adModel.setTitle(title);
            adModel.setDesc(desc);
            adModel.setLinkUrl1(linkUrl1);
            adModel.setLinkUrl2(linkUrl2);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getFeedAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            Field e = BidFieldScanner.findDeclaredField(object.getClass(), "e");
            e.setAccessible(true);
            Object fieldValue = e.get(object);
            Object c = BidFieldScanner.getFieldValue(fieldValue, "c");
            Object d = BidFieldScanner.getFieldValue(c, "d");
            adModel = getAnalysisModel(d);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getInterstitialAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            // Seven reads in all: a, c, c, a, b, d and then y, whose value is handed to
            // getAnalysisModel.
            Field a = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            a.setAccessible(true);
            Object fieldValue = a.get(object);
            Object c = BidFieldScanner.getFieldValue(fieldValue, "c");
            Object c1 = BidFieldScanner.getFieldValue(c, "c");
            Object a1 = BidFieldScanner.getFieldValue(c1, "a");
            Object b = BidFieldScanner.getFieldValue(a1, "b");
            Object d = BidFieldScanner.getFieldValue(b, "d");
            Object y = BidFieldScanner.getFieldValue(d, "y");
            adModel = getAnalysisModel(y);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getRdFeedAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            Field b = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            b.setAccessible(true);
            Object fieldValue = b.get(object);
            Object n = BidFieldScanner.getFieldValue(fieldValue, "N");
            Object a = BidFieldScanner.getFieldValue(n, "a");
            Object ai = BidFieldScanner.getFieldValue(a, "A");
            // Two layouts are handled: with A present, the advertiser is joined from A's a and h
            // and the links come from l and l0; without it the advertiser stays unset and the
            // links come from e0 and l.
            if (ai != null) {
                // getJoinedFieldValues throws when a or h is missing on ai, which skips every
                // setter below and leaves the model empty.
                adModel.setAdvertiser(BidFieldScanner.getJoinedFieldValues(ai, "a", "h"));
                // getStringField gives "" for missing fields, so these reads do not abort the
                // method.
                adModel.setTitle(BidFieldScanner.getStringField(a, "c"));
                adModel.setDesc(BidFieldScanner.getStringField(a, "e"));
                adModel.setLinkUrl1(BidFieldScanner.getStringField(a, "l"));
                adModel.setLinkUrl2(BidFieldScanner.getStringField(a, "l0"));
            } else {
                adModel.setTitle(BidFieldScanner.getStringField(a, "c"));
                adModel.setDesc(BidFieldScanner.getStringField(a, "e"));
                adModel.setLinkUrl1(BidFieldScanner.getStringField(a, "e0"));
                adModel.setLinkUrl2(BidFieldScanner.getStringField(a, "l"));
            }
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getRewardAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            Field a = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            a.setAccessible(true);
            Object fieldValue = a.get(object);
            Object c = BidFieldScanner.getFieldValue(fieldValue, "c");
            Object o = BidFieldScanner.getFieldValue(c, "o");
            // The chain here is a, c and then o.
            adModel = getAnalysisModel(o);
        } catch (Exception ignored) {
        }
        return adModel;
    }

    @Override
    public final AnalysisModel getSplashAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        try {
            Field a = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            a.setAccessible(true);
            Object fieldValue = a.get(object);
            Object c = BidFieldScanner.getFieldValue(fieldValue, "c");
            Object c1 = BidFieldScanner.getFieldValue(c, "c");
            // Same opening as the interstitial chain, a then c then c, but it ends at u.
            Object u = BidFieldScanner.getFieldValue(c1, "u");
            adModel = getAnalysisModel(u);
        } catch (Exception ignored) {
        }
        return adModel;
    }
}
