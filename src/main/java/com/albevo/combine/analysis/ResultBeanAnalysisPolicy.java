/*
 * Builds an AnalysisModel from an object with a "resultBean" field by walking
 * resultBean.a.native_material and reading that object's fields through reflection. The advertiser
 * combines the developers field of an optional app_information object with app_name and
 * source_mark. Title and description are copied directly. Five URL fields are narrowed to the
 * first two non-empty ones through setLinkUrls. An exception before the advertiser is set leaves
 * the model empty. One during the URL lookups keeps advertiser, title and description.
 */
package com.albevo.combine.analysis;

import java.lang.reflect.Field;

public final class ResultBeanAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field field = BidFieldScanner.findDeclaredField(object.getClass(), "resultBean");
            field.setAccessible(true);
            Object a = field.get(object);
            Object aVar = BidFieldScanner.getFieldValue(a, "a");
            Object native_material = BidFieldScanner.getFieldValue(aVar, "native_material");

            Object app_information = BidFieldScanner.getFieldValue(native_material, "app_information");

            // 开发者
            String developers = "";
            // When app_information is absent, developers stays "", and only the app name and
            // source mark go into the advertiser.
            if(app_information != null) {
                Field fieldDevelopers = BidFieldScanner.findDeclaredField(app_information.getClass(), "developers");
                fieldDevelopers.setAccessible(true);
                // This cast and the casts below expect string-typed fields. Any other type throws
                // ClassCastException, and nothing is set.
                developers = (String) fieldDevelopers.get(app_information);
            }

            // 应用名称
            Field appNameField = BidFieldScanner.findDeclaredField(native_material.getClass(), "app_name");
            appNameField.setAccessible(true);
            String appName = (String) appNameField.get(native_material);

            Field sourceMarkField = BidFieldScanner.findDeclaredField(native_material.getClass(), "source_mark");
            sourceMarkField.setAccessible(true);
            String sourceMark = (String) sourceMarkField.get(native_material);

            // 广告标题
            Field titleField = BidFieldScanner.findDeclaredField(native_material.getClass(), "title");
            titleField.setAccessible(true);
            String title = (String) titleField.get(native_material);

            // 广告描述
            Field descField = BidFieldScanner.findDeclaredField(native_material.getClass(), "desc");
            descField.setAccessible(true);
            String desc = (String) descField.get(native_material);

            // 广告主
            String advertiser = BidFieldScanner.joinNonEmpty(new String[]{developers, appName, sourceMark});
            analysisModel.setAdvertiser(advertiser);

            // 广告标题
            analysisModel.setTitle(title);

            // 广告描述
            analysisModel.setDesc(desc);

            // 跳转链接
            String linkUrl1 = BidFieldScanner.getStringField(native_material, "c_url");
            String linkUrl2 = BidFieldScanner.getStringField(native_material, "dp_url");
            String h5Url = BidFieldScanner.getStringField(native_material, "h5_url");
            String marketUrl = BidFieldScanner.getStringField(native_material, "market_url");
            String deeplinkUrl = BidFieldScanner.getStringField(native_material, "url");
            // Keeps the first two non-empty values, checked in the order c_url, dp_url, h5_url,
            // market_url, url. For example, if only h5_url and url are set, they become linkUrl1
            // and linkUrl2.
            analysisModel.setLinkUrls(linkUrl1, linkUrl2, h5Url, marketUrl, deeplinkUrl);
        } catch (Exception e) {
        }
        return analysisModel;
    }
}
