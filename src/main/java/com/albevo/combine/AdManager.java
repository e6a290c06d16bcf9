/*
 * Starts the third-party ad and analytics SDKs and reports their state. Most init methods look up
 * an IAdInitManager by a fixed key in AdInitManagerFactory and call its initSdk or startSdk. When
 * no manager is registered under that key, they do nothing. The vivo, UMConfigure and
 * GMMediationAdSdk setups are done here directly, each guarded by a static AtomicBoolean so that a
 * call made while the flag is set does nothing. Observers of the singleton are notified with
 * "vivo" when the vivo callback fires, and getAndroidId caches the id handed to the GroMore
 * privacy config.
 */
package com.albevo.combine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.startup.AdInitManagerFactory;
import com.albevo.combine.startup.IAdInitManager;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import text.TextBuilder;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public class AdManager extends Observable {

    /**
     * Claimed by initUm before UMConfigure.init runs. It therefore reads true even when init was
     * skipped because UMConfigure.isInit was already true.
     */
    public static final AtomicBoolean umInitialized = new AtomicBoolean(false);
    /**
     * Set to true as soon as an initVivo attempt starts, so a concurrent call cannot start a
     * second one. The failure callback resets it so that a later call retries.
     */
    public static final AtomicBoolean vivoInitialized = new AtomicBoolean(false);
    /**
     * Set only after GMMediationAdSdk.initialize returns. If that call throws, it stays false and
     * the next initGroMore call tries again.
     */
    public static final AtomicBoolean groMoreInitialized = new AtomicBoolean(false);
    public static final AtomicBoolean fengLanInitialized = new AtomicBoolean(false);
    /**
     * Cache for getAndroidId. Null means not fetched yet, and an empty string means the lookup
     * returned null or threw. Read it through getAndroidId, since the field itself can still be
     * null.
     */
    @Nullable
    public String androidId;

    /**
     * Holder idiom: the JVM creates INSTANCE when SingletonHolder is first loaded, on the first
     * call here, and class loading makes that creation thread-safe.
     */
    public static AdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SingletonHolder {

        public static final AdManager INSTANCE = new AdManager();
    }

    private AdManager() {

    }

    /**
     * Synchronized so only one thread runs the lookup. A null result and an exception are both
     * stored as an empty string, so the result is never null and a failed lookup is never retried.
     */
    @NonNull
    public synchronized String getAndroidId() {
        if (androidId == null) {
            try {
                androidId = CombineAdSdk.getInstance().getPrivacyController().getAndroidId();
                if (androidId == null) {
                    androidId = "";
                }
            } catch (Exception exception) {
                androidId = "";
            }
        }
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public void initAdScope(Context context, String baiduAppId) {
        // Each key passed to getManager must match what the factory registers. An unknown key
        // yields null, and the call is skipped silently.
        IAdInitManager beiziManager = AdInitManagerFactory.INSTANCE.getManager("Beizi");
        if(beiziManager != null){
            beiziManager.initSdk();
        }
    }

    public void initBd(Context context, String baiduAppId) {
        IAdInitManager baiduManager = AdInitManagerFactory.INSTANCE.getManager("baidu");
        if(baiduManager != null){
            baiduManager.initSdk();
        }
    }

    /**
     * Wraps the callbacks in InitResultListener, which picks one by the Boolean that startSdk
     * reports. If no "ocean_engine" manager is registered, neither callback is ever invoked.
     */
    public void asyncInitTT(String appId,
                            Function0<Unit> onSuccess,
                            Function0<Unit> onFailure) {
        IAdInitManager oceanEngineManager = AdInitManagerFactory.INSTANCE.getManager("ocean_engine");
        if(oceanEngineManager != null){
            Function2<Boolean,String,Unit> asyncInitCallback = new InitResultListener(onSuccess, onFailure);
            oceanEngineManager.startSdk(asyncInitCallback);
        }
    }

    public void initTT(Context context, String appId) {
        IAdInitManager oceanEngineManager = AdInitManagerFactory.INSTANCE.getManager("ocean_engine");
        if(oceanEngineManager != null){
            oceanEngineManager.initSdk();
        }
    }

    public void initVivo(Context context, String appId) {
        // Checked before the flag is claimed, so a call made while ads are disabled leaves
        // vivoInitialized false and a later call can still initialise.
        if (!CombineAdSdk.getInstance().isAdEnable()) {
            return;
        }
        if (vivoInitialized.compareAndSet(false, true)) {
            // Initialises with the Application from Apps. The outcome arrives later through one of
            // the two callback methods.
            VivoAdManager.getInstance().init(Apps.getApplication(), appId, new VInitCallback() {
                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    CombineLog.logTaggedError("init", TextBuilder.create("vivo initialize failure:")
                            .append(vivoAdError.getCode())
                            .append("|")
                            .append(vivoAdError.getMsg())
                            .toString());
                    // Resetting lets getVivoInit report false and lets the next initVivo call make
                    // a fresh attempt.
                    vivoInitialized.set(false);
                    // Observable delivers notifyObservers only after setChanged. Observers receive
                    // "vivo" on both failure and success, so they must call getVivoInit to learn
                    // which happened.
                    setChanged();
                    notifyObservers("vivo");
                }

                @Override
                public void suceess() {
                    vivoInitialized.set(true);
                    setChanged();
                    notifyObservers("vivo");
                }
            });
        }
    }

    public void initKyAd(Context context, String sdkAppId, String appSecret) {
        IAdInitManager albevoManager = AdInitManagerFactory.INSTANCE.getManager("albevo");
        if(albevoManager != null){
            albevoManager.initSdk();
        }
    }

    public void asyncInitTanx(String appId, String appKey) {
        IAdInitManager tanxManager = AdInitManagerFactory.INSTANCE.getManager("tanx");
        if(tanxManager != null){
            tanxManager.initSdk();
        }
    }

    public void initGdt(Context context, String appId) {
        IAdInitManager gdtManager = AdInitManagerFactory.INSTANCE.getManager("gdt");
        if(gdtManager != null){
            gdtManager.initSdk();
        }
    }

    /**
     * Synchronized so the flag check and the initialize call run as one step across threads.
     * Unlike initVivo and initUm, this method does not consult isAdEnable.
     */
    public synchronized void initGroMore(String appId) {
        if (!groMoreInitialized.get()) {
            // Every isCanUse method answers false, so the SDK may not read location, OAID, Wi-Fi
            // state, phone state, storage, Android id or MAC address itself. The OAID and Android
            // id it gets come only from getDevOaid and getAndroidId.
            GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {


                /**
                 * 是否同意sdk使用地理位置
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUseLocation() {
                    return false;
                }
                /**
                 * 返回开发者真实的oaid
                 */
                @Override
                public String getDevOaid() {
                    return ConfigManager.getInstance().getOaId();
                }
                /**
                 * 是否同意sdk使用oaid
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUseOaid() {
                    return false;
                }
                /**
                 * 是否同意SDK获取WIFI状态
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUseWifiState() {
                    return false;
                }
                /**
                 * 是否同意sdk使用PhoneState
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }
                /**
                 * 是否同意sdk使用WriteExternal
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUseWriteExternal() {
                    return false;
                }
                /**
                 * 是否同意sdk使用AndroidId
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }
                /**
                 * 返回开发者实现获取androidId的方法
                 */
                @Override
                public String getAndroidId() {
                    // Qualified with AdManager.this so it calls the outer cached getter instead of
                    // recursing into this override of the same name.
                    return AdManager.this.getAndroidId();
                }
                /**
                 * 是否同意sdk使用MacAddress
                 *
                 * @return true 表示同意 / false 表示拒绝
                 */
                @Override
                public boolean isCanUseMacAddress() {
                    return false;
                }
            };
            // Stays empty if the string resource lookup throws.
            String appName = "";
            try {
                appName = Apps.getAppContext().getString(R.string.app_name);
            } catch (Exception ignore) {
            }

            GMMediationAdSdk.initialize(Apps.getAppContext(), new GMAdConfig
                    .Builder()
                    .setAppId(appId)
                    .setAppName(appName)
                    .setDebug(ConfigManager.getInstance().isDebuggable())
                    .setPrivacyConfig(privacyConfig)
                    .build());
            groMoreInitialized.set(true);
        }
    }

    public void initKs(Context context, String appId) {
        IAdInitManager ksManager = AdInitManagerFactory.INSTANCE.getManager("ks");
        if(ksManager != null){
            ksManager.initSdk();
        }
    }

    public void initJad(Context context, String appId) {
        IAdInitManager jadManager = AdInitManagerFactory.INSTANCE.getManager("jad");
        if(jadManager != null){
            jadManager.initSdk();
        }
    }


    public void initUm(Context context, String appId, String umengMsgSecret) {
        if (!CombineAdSdk.getInstance().isAdEnable()) {
            return;
        }
        // The flag is claimed first. UMConfigure.isInit then skips the call when the library was
        // already initialised elsewhere, yet the flag still ends up true.
        if (umInitialized.compareAndSet(false, true)) {
            if (!UMConfigure.isInit) {
                UMConfigure.init(context,
                        appId,
                        "",
                        UMConfigure.DEVICE_TYPE_PHONE,
                        umengMsgSecret);
            }
        }
    }

    /**
     * True once initUm passed its enable check, which does not mean UMConfigure.init succeeded.
     */
    public boolean getUmInit() {
        return umInitialized.get();
    }

    /**
     * Also true while a vivo attempt is still pending, because the flag is claimed before the
     * callback fires.
     */
    public boolean getVivoInit() {
        return vivoInitialized.get();
    }

    public void initHuawei(Context context) {
        IAdInitManager huaweiManager = AdInitManagerFactory.INSTANCE.getManager("huawei");
        if(huaweiManager != null){
            huaweiManager.initSdk();
        }
    }

    public void initMintegral(String appId, String appKey) {
    }

    public void initOppo(Context context, String appId) {
        IAdInitManager oppoManager = AdInitManagerFactory.INSTANCE.getManager("oppo");
        if(oppoManager != null){
            oppoManager.initSdk();
        }
    }

    public void initFengLan(String appId) {
        IAdInitManager flManager = AdInitManagerFactory.INSTANCE.getManager("FengLan");
        if(flManager != null){
            flManager.initSdk();
        }
    }

    public void initQm(Context context) {
        IAdInitManager qmManager = AdInitManagerFactory.INSTANCE.getManager("qm");
        if(qmManager != null){
            qmManager.initSdk();
        }
    }

    public void initSigMob(Context context, String appId, String appKey) {
        IAdInitManager sigmobManager = AdInitManagerFactory.INSTANCE.getManager("sigmob");
        if(sigmobManager != null){
            sigmobManager.initSdk();
        }
    }

    public boolean getFengLanInit() {
        return fengLanInitialized.get();
    }

    @Nullable
    public List<PackageInfo> getAppList() {
        return null;
    }
}
