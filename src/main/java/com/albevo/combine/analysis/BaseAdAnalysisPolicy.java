/*
 * Builds an AnalysisModel by reading private fields of an ad object through reflection and copying
 * their string values. getAnalysisModel does the real extraction from an object that has
 * adBaseInfo and adConversionInfo fields. Feed, interstitial, rd-feed and splash first go through
 * mAdTemplate to the first entry of its adInfoList, and reward goes through mAdInfo; all of them
 * then hand the object they reach to getAnalysisModel. Exceptions are caught at both levels, so a
 * caller always gets a model, which may be partly or completely empty.
 */
package com.albevo.combine.analysis;

import android.util.Pair;

import java.lang.reflect.Field;
import java.util.List;

public final class BaseAdAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // The lookup uses the runtime class of the argument. setAccessible lets get read the
            // field whatever its access modifier. A null argument throws here, and the method
            // returns an empty model.
            Field baseInfoField = BidFieldScanner.findDeclaredField(object.getClass(), "adBaseInfo");
            baseInfoField.setAccessible(true);
            Object baseInfo = baseInfoField.get(object);

            // Four base-info strings are combined into one advertiser value by joinNonEmpty,
            // passed in this fixed order.
            String advertiser = BidFieldScanner.joinNonEmpty(
                new String[]{
                    BidFieldScanner.getStringField(baseInfo, "adSourceDescription"),
                    BidFieldScanner.getStringField(baseInfo, "appName"),
                    BidFieldScanner.getStringField(baseInfo, "corporationName"),
                    BidFieldScanner.getStringField(baseInfo, "productName")
                }
            );
            analysisModel.setAdvertiser(advertiser);

            String desc = BidFieldScanner.getStringField(baseInfo, "adDescription");
            analysisModel.setDesc(desc);

            // Conversion info is read only after the advertiser and description are set. A failure
            // from here on still leaves those two fields filled.
            Field conversionInfoField = BidFieldScanner.findDeclaredField(object.getClass(), "adConversionInfo");
            conversionInfoField.setAccessible(true);
            Object conversionInfo = conversionInfoField.get(object);

            // The six URL candidates are passed in priority order, and the first and second
            // members of the returned pair become the two links. Because the setters ignore null
            // or empty values, a missing second member leaves linkUrl2 as "".
            Pair<String, String> linkUrls = BidFieldScanner.firstTwoNonEmpty(
                BidFieldScanner.getStringField(conversionInfo, "callbackUrl"),
                BidFieldScanner.getStringField(conversionInfo, "appDownloadUrl"),
                BidFieldScanner.getStringField(conversionInfo, "h5Url"),
                BidFieldScanner.getStringField(conversionInfo, "marketUrl"),
                BidFieldScanner.getStringField(conversionInfo, "deeplinkUrl"),
                BidFieldScanner.getStringField(conversionInfo, "playableUrl")
            );
            analysisModel.setLinkUrl1(linkUrls.first);
            analysisModel.setLinkUrl2(linkUrls.second);
        } catch (Exception e) {
            // This is the only catch in the class that prints the stack trace; the wrapper methods
            // below discard their exceptions without output.
            e.printStackTrace();
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mAdTemplateField = BidFieldScanner.findDeclaredField(object.getClass(), "mAdTemplate");
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(object);
            List<?> adInfoList = (List<?>) BidFieldScanner.getFieldValue(adTemplate, "adInfoList");
            // Only the first entry of adInfoList is analysed. An empty list throws
            // IndexOutOfBoundsException, which is caught, and the method returns the fresh empty
            // model.
            Object bean = adInfoList.get(0);
            // The local model is replaced by the one getAnalysisModel builds. That method catches
            // its own errors, so a failure inside it still returns a model here.
            analysisModel = getAnalysisModel(bean);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getInterstitialAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mAdTemplateField = BidFieldScanner.findDeclaredField(object.getClass(), "mAdTemplate");
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(object);
            List<?> adInfoList = (List<?>) BidFieldScanner.getFieldValue(adTemplate, "adInfoList");
            Object bean = adInfoList.get(0);
            analysisModel = getAnalysisModel(bean);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRdFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mAdTemplateField = BidFieldScanner.findDeclaredField(object.getClass(), "mAdTemplate");
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(object);
            List<?> adInfoList = (List<?>) BidFieldScanner.getFieldValue(adTemplate, "adInfoList");
            Object bean = adInfoList.get(0);
            analysisModel = getAnalysisModel(bean);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRewardAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mAdInfoField = BidFieldScanner.findDeclaredField(object.getClass(), "mAdInfo");
            mAdInfoField.setAccessible(true);
            // The reward path reads mAdInfo directly and does not go through mAdTemplate and
            // adInfoList like the other ad types.
            Object adInfo = mAdInfoField.get(object);
            analysisModel = getAnalysisModel(adInfo);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getSplashAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mAdTemplateField = BidFieldScanner.findDeclaredField(object.getClass(), "mAdTemplate");
            mAdTemplateField.setAccessible(true);
            Object adTemplate = mAdTemplateField.get(object);
            List<?> adInfoList = (List<?>) BidFieldScanner.getFieldValue(adTemplate, "adInfoList");
            Object bean = adInfoList.get(0);
            analysisModel = getAnalysisModel(bean);
        } catch (Exception e) {
        }
        return analysisModel;
    }
}
