/*
 * Builds an AnalysisModel by searching an ad object's internals for a method that returns a
 * JSONObject containing the key "s_sig_ts", then copying known keys from that JSON. findBridge
 * picks the starting object. fillFromObject scans its fields for large objects that extend Object
 * directly and calls each of their JSONObject-returning methods. Feed, full-screen, reward and
 * splash reuse getAnalysisModel. Rd-feed scans the bridge's own field values whose class is in one
 * package and stops at the first one that fills any field. Interstitial reads nothing and sets
 * only a fixed advertiser string. Errors are caught at each level.
 */
package com.albevo.combine.analysis;

import com.lanrenex.toolkits.java.Strings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public final class ReflectiveAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Object bridge = BidFieldScanner.findBridge(object);
            fillFromObject(analysisModel, bridge);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getFeedAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    @Override
    public AnalysisModel getFullScreenAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    @Override
    public AnalysisModel getInterstitialAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        String advertiser = "穿山甲的插屏使用的是全屏视频";
        analysisModel.setAdvertiser(advertiser);
        return analysisModel;
    }

    @Override
    public AnalysisModel getRdFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Object bridge = BidFieldScanner.findBridge(object);
            // A null bridge returns the empty model at once. In getAnalysisModel the same case is
            // handled by the null check in fillFromObject.
            if (bridge == null) {
                return analysisModel;
            }
            // 获取所有属性
            Field[] fields = bridge.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field == null) {
                    continue;
                }
                field.setAccessible(true);
                Object object2 = field.get(bridge);
                // Only field values whose runtime class name starts with the fixed package prefix
                // are scanned. All scanned values fill the same model.
                if (object2 != null && object2.getClass().getName().startsWith("com.bytedance.sdk.openadsdk.core")) {
                    // 广告自身数据
                    fillFromObject(analysisModel, object2);

                    // 有一项广告数据不为空即停止
                    boolean detail = false;
                    // The search ends as soon as any one of the five fields is non-empty. For
                    // example, a candidate that supplies only a title stops the loop, even though
                    // both links are still empty.
                    if (Strings.isNotEmpty(analysisModel.advertiser)
                        || Strings.isNotEmpty(analysisModel.title)
                        || Strings.isNotEmpty(analysisModel.desc)
                        || Strings.isNotEmpty(analysisModel.linkUrl1)
                        || Strings.isNotEmpty(analysisModel.linkUrl2)) {
                       detail = true;
                    }

                    if (detail) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRewardAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    @Override
    public AnalysisModel getSplashAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    /**
     * 获取广告数据
     */
    public static void fillFromObject(AnalysisModel analysisModel, Object object) {
        // A null object leaves the model unchanged.
        if (object == null) {
            return;
        }

        try {
            // 获取所有属性
            ArrayList<Field> fields = (ArrayList<Field>) BidFieldScanner.getAllFields(object);
            for (Field field : fields) {
                field.setAccessible(true);
                Object object2 = field.get(object);
                if (object2 == null) {
                    continue;
                }
                // A field value is examined only if its class declares more than 20 fields and
                // extends Object directly. For example, a value with exactly 20 declared fields is
                // skipped, and so is one with 30 fields that extends another class.
                int fileCount = object2.getClass().getDeclaredFields().length;
                if (fileCount <= 20 || object2.getClass().getSuperclass() != Object.class) {
                    continue;
                }
                // 获取所有方法
                Method[] methods = object2.getClass().getDeclaredMethods();
                // 获取广告数据
                for (Method method : methods) {
                    // Each declared method that returns JSONObject is called with no arguments. A
                    // method that needs parameters throws IllegalArgumentException, which the
                    // inner catch absorbs before moving to the next method.
                    method.setAccessible(true);
                    if (method.getReturnType() != JSONObject.class) {
                        continue;
                    }
                    // Each candidate method has its own try, so one failing call does not stop the
                    // remaining methods or fields from being scanned.
                    try {
                        JSONObject jsonObject = (JSONObject) method.invoke(object2);
                        if (jsonObject == null) {
                            continue;
                        }
                        // throws when the key is missing, so objects without it are skipped
                        jsonObject.getString("s_sig_ts");
                        // 广告主
                        JSONObject appManage = BidFieldScanner.getJsonObject(jsonObject, "app_manage");
                        JSONObject app = BidFieldScanner.getJsonObject(jsonObject, "app");
                        JSONObject direct_landing_page_info = BidFieldScanner.getJsonObject(jsonObject, "direct_landing_page_info");
                        // The advertiser is set three times, from app.app_name, then
                        // app_manage.app_name, then source. Empty values are ignored, so the last
                        // non-empty one wins; for example, app name "A" and source "S" leave "S".
                        // Every JSON that passes the key check is applied in turn, so a later one
                        // can overwrite values from an earlier one.
                        String advertiser = BidFieldScanner.getJsonString(app, "app_name");
                        analysisModel.setAdvertiser(advertiser);
                        advertiser = BidFieldScanner.getJsonString(appManage, "app_name");
                        analysisModel.setAdvertiser(advertiser);
                        advertiser = BidFieldScanner.getJsonString(jsonObject, "source");
                        analysisModel.setAdvertiser(advertiser);

                        // 广告描述
                        String desc = BidFieldScanner.getJsonString(jsonObject, "description");
                        analysisModel.setDesc(desc);

                        // 广告标题
                        String title = BidFieldScanner.getJsonString(jsonObject, "title");
                        analysisModel.setTitle(title);

                        // 跳转链接
                        String linkUrl1 = BidFieldScanner.getJsonString(direct_landing_page_info, "direct_landing_url");
                        analysisModel.setLinkUrl1(linkUrl1);

                        String linkUrl2 = BidFieldScanner.getJsonString(jsonObject, "target_url");
                        analysisModel.setLinkUrl2(linkUrl2);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
