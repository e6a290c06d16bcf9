/*
 * AdActivityTracker entry that recognises third-party ad SDK activities by exact class name and
 * adds the reading-page stay logic to them. When a matching activity is created, it clears
 * InterstitialAdManager.isInitialized and installs a new AdFullScreenHelper as the stay
 * controller. It then gives that helper an ActivityAdListener and attaches it to the activity.
 * Selection results are only logged.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.util.Log
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

class RewardAdActivityMatcher : AdActivityTracker.PendingAd() {
    override fun getOrder() = 1
    override fun getGroup() = 1001
    override fun canShowOn(activity: Activity): Boolean {
        // Matching compares the full runtime class name, so a subclass of one of these activities
        // does not match.
        val name = activity.javaClass.name
        return name == "com.qq.e.ads.ADActivity" ||
                name == "com.qq.e.ads.PortraitADActivity" ||
                name == "com.qq.e.ads.LandscapeADActivity" ||
                name == "com.qq.e.ads.RewardvideoPortraitADActivity" ||
                name == "com.qq.e.ads.RewardvideoLandscapeADActivity" ||
                name == "com.qq.e.ads.DialogActivity" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T" ||
                name == "com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity" ||
                name == "com.baidu.mobads.sdk.api.MobRewardVideoActivity" ||
                name == "com.kwad.sdk.api.proxy.app.AdWebViewActivity" ||
                name == "com.kwad.sdk.api.proxy.app.KsFullScreenVideoActivity" ||
                name == "com.kwad.sdk.api.proxy.app.KsRewardVideoActivity" ||
                name == "com.kwad.sdk.api.proxy.app.FeedDownloadActivity" ||
                name == "com.anythink.basead.ui.ATPortraitActivity"
    }

    override fun onSelected(activity: Activity?, isCurrent: Boolean) {
        // A null activity appears in the log as the text null.
        val currentActivityName = activity?.javaClass?.name ?: "null"
        val log =
            "notifyMatchResult:[${this.id}]:$isCurrent:name:$currentActivityName"
        val tag = "KMLogAd_阅读页激励"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, log)
        } else {
            Log.i(tag, log)
        }
        AdBizLog.trackBizLog(tag, log, null)
    }

    override fun onCreatedWith(activity: Activity) {
        // This flag is cleared before the helper is attached, so ActivityAdListener records the
        // show and starts the stay check again for this activity.
        InterstitialAdManager.isInitialized = false
        val helper = AdFullScreenHelper()
        InterstitialAdManager.stayController = helper
        helper.pageListener = ActivityAdListener(activity)
        helper.attachTo(activity)
    }

    override fun onDestroyedWith(activity: Activity) {
        // Destruction is passed to InterstitialAdManager.pendingAd, and nothing happens when that
        // is null.
        InterstitialAdManager.pendingAd?.onDestroyedWith(activity)
    }

    override fun onResumedWith(activity: Activity) {
    }
}
