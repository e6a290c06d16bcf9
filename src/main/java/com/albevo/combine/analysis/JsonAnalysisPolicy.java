/*
 * Builds an AnalysisModel from a JSONObject stored in a field named "L", copying named JSON keys
 * into the model. Feed, interstitial, reward and splash each follow a fixed chain of short-named
 * fields down to the object that holds "L", then delegate to getAnalysisModel.
 * getRdFeedAnalysisModel does not use the JSON. It reads string fields straight from the object it
 * reaches, choosing between two field layouts. Every method catches its exceptions and returns the
 * model it has built so far.
 */
package com.albevo.combine.analysis;

import java.lang.reflect.Field;

import org.json.JSONObject;

public final class JsonAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field lField = BidFieldScanner.findDeclaredField(object.getClass(), "L");
            lField.setAccessible(true);
            JSONObject jsonObject = (JSONObject) lField.get(object);
            String advertiser = BidFieldScanner.getJsonString(jsonObject, "corporation_name");
            String title = BidFieldScanner.getJsonString(jsonObject, "txt");
            String desc = BidFieldScanner.getJsonString(jsonObject, "desc");
            String linkUrl1 = BidFieldScanner.getJsonString(jsonObject, "customized_invoke_url");
            String linkUrl2 = BidFieldScanner.getJsonString(jsonObject, "universal_link");
            // linkUrl2 tries "universal_link", "rl", "app_info_url" and "landing_page" in that
            // order and keeps the first non-empty value. For example, if only app_info_url is set,
            // linkUrl2 takes that value. linkUrl1 has no fallback.
            if (linkUrl2.isEmpty()) {
                linkUrl2 = BidFieldScanner.getJsonString(jsonObject, "rl");
            }
            if (linkUrl2.isEmpty()) {
                linkUrl2 = BidFieldScanner.getJsonString(jsonObject, "app_info_url");
            }
            if (linkUrl2.isEmpty()) {
                linkUrl2 = BidFieldScanner.getJsonString(jsonObject, "landing_page");
            }
            // All the setters run after every lookup above. If any lookup throws, nothing is set
            // and the model comes back entirely empty.
            analysisModel.setAdvertiser(advertiser);
            analysisModel.setTitle(title);
            analysisModel.setDesc(desc);
            analysisModel.setLinkUrl1(linkUrl1);
            analysisModel.setLinkUrl2(linkUrl2);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // Follows e, then c, then d. The value reached is passed to getAnalysisModel, which
            // expects it to have the field "L".
            Field cField = BidFieldScanner.findDeclaredField(object.getClass(), "e");
            cField.setAccessible(true);
            Object c = cField.get(object);
            Object d = BidFieldScanner.getFieldValue(c, "c");
            d = BidFieldScanner.getFieldValue(d, "d");
            analysisModel = getAnalysisModel(d);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getInterstitialAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // Follows a through c, c, a, b and d to y, and passes y to getAnalysisModel. If any
            // step throws, the empty model is returned.
            Field aField = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            aField.setAccessible(true);
            Object a = aField.get(object);
            Object c = BidFieldScanner.getFieldValue(a, "c");
            Object c2 = BidFieldScanner.getFieldValue(c, "c");
            Object a2 = BidFieldScanner.getFieldValue(c2, "a");
            Object b = BidFieldScanner.getFieldValue(a2, "b");
            Object d = BidFieldScanner.getFieldValue(b, "d");
            Object y = BidFieldScanner.getFieldValue(d, "y");
            analysisModel = getAnalysisModel(y);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRdFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field aField = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            aField.setAccessible(true);
            Object a = aField.get(object);
            Object n = BidFieldScanner.getFieldValue(a, "N");
            Object a2 = BidFieldScanner.getFieldValue(n, "a");
            // adInfoObject is the same reference as a2. Title, description and links are read from
            // it, not from the nested "A" value.
            Object adInfoObject = a2;
            Object adInfo = BidFieldScanner.getFieldValue(a2, "A");
            // Whether "A" is null decides the layout. When "A" is present, the advertiser comes
            // from its fields a and h joined together, and the links come from l and l0. When "A"
            // is null, no advertiser is set and the links come from e0 and l. Title and
            // description come from c and e in both cases.
            if (adInfo != null) {
                String advertiser = BidFieldScanner.getJoinedFieldValues(adInfo, "a", "h");
                String title = BidFieldScanner.getStringField(adInfoObject, "c");
                String desc = BidFieldScanner.getStringField(adInfoObject, "e");
                String linkUrl1 = BidFieldScanner.getStringField(adInfoObject, "l");
                String linkUrl2 = BidFieldScanner.getStringField(adInfoObject, "l0");
                analysisModel.setAdvertiser(advertiser);
                analysisModel.setTitle(title);
                analysisModel.setDesc(desc);
                analysisModel.setLinkUrl1(linkUrl1);
                analysisModel.setLinkUrl2(linkUrl2);
            } else {
                String title = BidFieldScanner.getStringField(adInfoObject, "c");
                String desc = BidFieldScanner.getStringField(adInfoObject, "e");
                String linkUrl1 = BidFieldScanner.getStringField(adInfoObject, "e0");
                String linkUrl2 = BidFieldScanner.getStringField(adInfoObject, "l");
                analysisModel.setTitle(title);
                analysisModel.setDesc(desc);
                analysisModel.setLinkUrl1(linkUrl1);
                analysisModel.setLinkUrl2(linkUrl2);
            }
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRewardAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // The reward chain is a, c, o; the value of o is handed to getAnalysisModel.
            Field aField = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            aField.setAccessible(true);
            Object a = aField.get(object);
            Object c = BidFieldScanner.getFieldValue(a, "c");
            Object o = BidFieldScanner.getFieldValue(c, "o");
            analysisModel = getAnalysisModel(o);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getSplashAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // The splash chain is a, c, k; the value of k is handed to getAnalysisModel.
            Field aField = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            aField.setAccessible(true);
            Object a = aField.get(object);
            Object c = BidFieldScanner.getFieldValue(a, "c");
            Object k = BidFieldScanner.getFieldValue(c, "k");
            analysisModel = getAnalysisModel(k);
        } catch (Exception e) {
        }
        return analysisModel;
    }
}
