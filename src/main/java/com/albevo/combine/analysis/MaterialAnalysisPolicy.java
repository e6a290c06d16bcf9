/*
 * Builds an AnalysisModel from MaterialData instances reached through reflection on named fields,
 * then calls accessor methods on them. Feed, interstitial, rd-feed, reward and splash each follow
 * their own field path to a MaterialData and fill the model the same way. The values of g(), h()
 * and j() go to title, description and advertiser. The pair from firstTwoNonEmpty over l(), v(),
 * K() and r() becomes the two links. getAnalysisModel reads string fields from a nested object
 * instead and treats one of them as JSON. getFullScreenAnalysisModel returns an empty model.
 * Exceptions are caught throughout, and any fields already set are kept.
 */
package com.albevo.combine.analysis;

import android.util.Pair;

import com.opos.mobad.model.data.MaterialData;
import com.opos.mobad.model.utils.AdHelper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public final class MaterialAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // Reaches object.d.h and reads its string fields. "bd" is treated as JSON and three of
            // its keys are joined for the advertiser. "be" goes to title, "ez" to linkUrl1 and "d"
            // to linkUrl2. No description is set on this path.
            Field dField = BidFieldScanner.findDeclaredField(object.getClass(), "d");
            dField.setAccessible(true);
            Object d = dField.get(object);
            Object h = BidFieldScanner.getFieldValue(d, "h");

            String bd = BidFieldScanner.getStringField(h, "bd");
            // The JSON join is skipped when bd is empty, so the advertiser stays "".
            if (!bd.isEmpty()) {
                String advertiser = BidFieldScanner.joinJsonValues(bd, new String[]{"app_name", "developer_name", "package_name"});
                analysisModel.setAdvertiser(advertiser);
            }

            // Each setter runs right after its own lookup, so a failure part-way through keeps the
            // fields set before it.
            String title = BidFieldScanner.getStringField(h, "be");
            analysisModel.setTitle(title);

            String linkUrl1 = BidFieldScanner.getStringField(h, "ez");
            analysisModel.setLinkUrl1(linkUrl1);

            String linkUrl2 = BidFieldScanner.getStringField(h, "d");
            analysisModel.setLinkUrl2(linkUrl2);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field aField = BidFieldScanner.findDeclaredField(object.getClass(), "a");
            aField.setAccessible(true);
            Object a = aField.get(object);
            Object e = BidFieldScanner.getFieldValue(a, "e");
            // The cast expects the value of e.c to be a MaterialData. Any other type throws
            // ClassCastException, and the model stays empty.
            MaterialData materialData = (MaterialData) BidFieldScanner.getFieldValue(e, "c");
            String title = materialData.g();
            String desc = materialData.h();
            String advertiser = materialData.j();
            analysisModel.setTitle(title);
            analysisModel.setDesc(desc);
            analysisModel.setAdvertiser(advertiser);

            // The four candidates are passed in the order l, v, K, r, and the returned pair
            // supplies linkUrl1 and linkUrl2. Null or empty members are ignored by the setters.
            Pair<String, String> linkUrls = BidFieldScanner.firstTwoNonEmpty(
                materialData.l(),
                materialData.v(),
                materialData.K(),
                materialData.r()
            );
            analysisModel.setLinkUrl1(linkUrls.first);
            analysisModel.setLinkUrl2(linkUrls.second);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getFullScreenAnalysisModel(Object object) {
        // Reads no fields and returns a model with every field empty.
        return new AnalysisModel();
    }

    @Override
    public AnalysisModel getInterstitialAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mInterstitialAdImplField = BidFieldScanner.findDeclaredField(object.getClass(), "mInterstitialAdImpl");
            mInterstitialAdImplField.setAccessible(true);
            Object mInterstitialAdImpl = mInterstitialAdImplField.get(object);

            // The lookup for "d" starts from the superclass of the implementation's runtime class,
            // not from the class itself. From d, the chain continues a, a, b, b to a
            // ConcurrentMap.
            Field dField = BidFieldScanner.findDeclaredField(mInterstitialAdImpl.getClass().getSuperclass(), "d");
            dField.setAccessible(true);
            Object d = dField.get(mInterstitialAdImpl);
            Object o = BidFieldScanner.getFieldValue(d, "a");
            o = BidFieldScanner.getFieldValue(o, "a");
            o = BidFieldScanner.getFieldValue(o, "b");
            o = BidFieldScanner.getFieldValue(o, "b");
            // The cast expects a ConcurrentMap. An empty map skips the loop and returns the empty
            // model. With several entries, which one comes first depends on the map's iteration
            // order.
            ConcurrentMap<?, ?> map = (ConcurrentMap<?, ?>) o;
            // only the first entry is read
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object b = entry.getValue();
                // The "g" field of each map value must hold an AdHelper.AdHelperData, whose field
                // d is the MaterialData. The reward path reads the same kind of data from "d"
                // instead of "g".
                AdHelper.AdHelperData adHelperData = (AdHelper.AdHelperData) BidFieldScanner.getFieldValue(b, "g");
                MaterialData materialData = adHelperData.d;
                String title = materialData.g();
                String desc = materialData.h();
                String advertiser = materialData.j();
                analysisModel.setTitle(title);
                analysisModel.setDesc(desc);
                analysisModel.setAdvertiser(advertiser);

                Pair<String, String> linkUrls = BidFieldScanner.firstTwoNonEmpty(
                    materialData.l(),
                    materialData.v(),
                    materialData.K(),
                    materialData.r()
                );
                analysisModel.setLinkUrl1(linkUrls.first);
                analysisModel.setLinkUrl2(linkUrls.second);
                break;
            }
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRdFeedAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            // rd-feed goes c, a, b straight to a MaterialData, without any map.
            Field cField = BidFieldScanner.findDeclaredField(object.getClass(), "c");
            cField.setAccessible(true);
            Object c = cField.get(object);
            Object a = BidFieldScanner.getFieldValue(c, "a");
            MaterialData materialData = (MaterialData) BidFieldScanner.getFieldValue(a, "b");
            String title = materialData.g();
            String desc = materialData.h();
            String advertiser = materialData.j();
            analysisModel.setTitle(title);
            analysisModel.setDesc(desc);
            analysisModel.setAdvertiser(advertiser);

            Pair<String, String> linkUrls = BidFieldScanner.firstTwoNonEmpty(
                materialData.l(),
                materialData.v(),
                materialData.K(),
                materialData.r()
            );
            analysisModel.setLinkUrl1(linkUrls.first);
            analysisModel.setLinkUrl2(linkUrls.second);
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getRewardAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mRewardVideoAdImplField = BidFieldScanner.findDeclaredField(object.getClass(), "mRewardVideoAdImpl");
            mRewardVideoAdImplField.setAccessible(true);
            Object mRewardVideoAdImpl = mRewardVideoAdImplField.get(object);

            // Goes from mRewardVideoAdImpl through b and b to the map.
            Object o = BidFieldScanner.getFieldValue(mRewardVideoAdImpl, "b");
            o = BidFieldScanner.getFieldValue(o, "b");
            ConcurrentMap<?, ?> map = (ConcurrentMap<?, ?>) o;
            // Only the first entry the map yields is used, because of the break below. Its fields
            // are applied even if they are all empty.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object adHelperDataObject = entry.getValue();
                AdHelper.AdHelperData adHelperData = (AdHelper.AdHelperData) BidFieldScanner.getFieldValue(adHelperDataObject, "d");
                MaterialData materialData = adHelperData.d;
                String title = materialData.g();
                String desc = materialData.h();
                String advertiser = materialData.j();
                analysisModel.setTitle(title);
                analysisModel.setDesc(desc);
                analysisModel.setAdvertiser(advertiser);

                Pair<String, String> linkUrls = BidFieldScanner.firstTwoNonEmpty(
                    materialData.l(),
                    materialData.v(),
                    materialData.K(),
                    materialData.r()
                );
                analysisModel.setLinkUrl1(linkUrls.first);
                analysisModel.setLinkUrl2(linkUrls.second);
                break;
            }
        } catch (Exception e) {
        }
        return analysisModel;
    }

    @Override
    public AnalysisModel getSplashAnalysisModel(Object object) {
        AnalysisModel analysisModel = new AnalysisModel();
        try {
            Field mSplashAdImplField = BidFieldScanner.findDeclaredField(object.getClass(), "mSplashAdImpl");
            mSplashAdImplField.setAccessible(true);
            Object mSplashAdImpl = mSplashAdImplField.get(object);

            // Splash goes mSplashAdImpl, j, b, b to the map. In each map value, "b" holds an
            // object whose "f" field holds the MaterialData. "f" is looked up starting from that
            // object's superclass.
            Object j = BidFieldScanner.getFieldValue(mSplashAdImpl, "j");
            Object b = BidFieldScanner.getFieldValue(j, "b");
            Object o = BidFieldScanner.getFieldValue(b, "b");
            ConcurrentMap<?, ?> map = (ConcurrentMap<?, ?>) o;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object adHelperDataObject = entry.getValue();
                Object materialHolder = BidFieldScanner.getFieldValue(adHelperDataObject, "b");
                Field fField = BidFieldScanner.findDeclaredField(materialHolder.getClass().getSuperclass(), "f");
                fField.setAccessible(true);
                MaterialData materialData = (MaterialData) fField.get(materialHolder);
                String title = materialData.g();
                String desc = materialData.h();
                String advertiser = materialData.j();
                analysisModel.setTitle(title);
                analysisModel.setDesc(desc);
                analysisModel.setAdvertiser(advertiser);

                Pair<String, String> linkUrls = BidFieldScanner.firstTwoNonEmpty(
                    materialData.l(),
                    materialData.v(),
                    materialData.K(),
                    materialData.r()
                );
                analysisModel.setLinkUrl1(linkUrls.first);
                analysisModel.setLinkUrl2(linkUrls.second);
                break;
            }
        } catch (Exception e) {
        }
        return analysisModel;
    }
}
