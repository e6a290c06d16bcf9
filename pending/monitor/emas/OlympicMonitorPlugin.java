/*
 * Starts violation and performance monitoring once per plugin instance, and keeps a process-wide
 * map of sampling ratios for each violation type. start needs a non-null context; it loads the
 * sampling config first and then installs detection policies. loadCrashSampling parses a locally
 * stored value or a built-in default at once, then asks the remote setting service for the same
 * key. CrashSamplingCallback parses any reply through the same static parser. Each parse that
 * succeeds swaps in a whole new map, so readers never see a half-built one.
 */
package monitor.emas;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.sdk.android.settingservice.EmasSettingService;
import com.taobao.monitor.olympic.OlympicPerformanceCompat;
import com.taobao.monitor.olympic.OlympicThreadCompat;
import com.taobao.monitor.olympic.OlympicVmCompat;
import com.taobao.monitor.olympic.common.ActivityManagerProxy;
import com.taobao.monitor.olympic.common.Global;
import com.taobao.monitor.olympic.logger.Logger;
import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.info.GlobalConfig;
import plugin.InitParams2;
import plugin.MonitorPlugin;

public final class OlympicMonitorPlugin implements MonitorPlugin {

    /**
     * Flipped before any setup work runs; if loadCrashSampling or setupPolicies throws, it stays
     * true and setup is not retried.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Sampling ratio of each violation type, as the last parsed configuration gives it.
     */
    public static volatile Map<String, int[]> samplingRates = new HashMap<>();

    /**
     * Sets the global context, activity manager proxy, logger and violation observer first, and
     * only then installs the thread, VM and performance policies. Each builder chain only switches
     * detections on, and the matching setPolicy call installs the result.
     */
    public static void setupPolicies(Context context) {
        OlympicVmCompat.Policy.Builder vmPolicyBuilder;
        OlympicThreadCompat.Policy.Builder threadPolicyBuilder;
        OlympicPerformanceCompat.Policy.Builder performancePolicyBuilder;

        Global.instance().setContext(context);
        ActivityManagerProxy.instance(false);
        GlobalConfig.getInstance();
        Logger.setDebug(false);
        // The observer is registered before any policy is installed.
        ViolationSubject.instance().setObserver(new OlympicViolationObserver());

        threadPolicyBuilder = new OlympicThreadCompat.Policy.Builder();
        threadPolicyBuilder.detectCustomSlowCalls().detectResourceMismatches().detectUnbufferedIo();
        GlobalConfig.getInstance();

        OlympicThreadCompat.setPolicy(threadPolicyBuilder.build());

        vmPolicyBuilder = new OlympicVmCompat.Policy.Builder();
        vmPolicyBuilder.detectNonSdkApiUsage()
                .detectContentUriWithoutPermission()
                .detectLeakedClosableObjects()
                .detectLeakedRegistrationObjects()
                .detectLeakedSqlLiteObjects();
        GlobalConfig.getInstance();
        OlympicVmCompat.setPolicy(vmPolicyBuilder.build());

        performancePolicyBuilder = new OlympicPerformanceCompat.Policy.Builder();
        performancePolicyBuilder.detectActivityLeaked()
                .detectMainThreadBlocked()
                .detectMultiBindService()
                .detectMultiRegisterReceiver()
                .detectOverBitmap();
        GlobalConfig.getInstance();

        OlympicPerformanceCompat.setPerformancePolicy(performancePolicyBuilder.build());
    }

    /**
     * Expects {"filterConfigs":[{"type":T,"ratio":[a,b]}, ...]}. For example
     * {"type":"HA_MEM_LEAK","ratio":[50,1]} maps HA_MEM_LEAK to {50, 1}. Entries with an empty
     * type, no ratio or a ratio whose length is not two are skipped, and a repeated type keeps its
     * last entry. Text that is not valid JSON only prints a stack trace.
     */
    public static void parseSamplingRates(String samplingRate) {
        if (TextUtils.isEmpty(samplingRate)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(samplingRate);
            JSONArray filterConfigs = jsonObject.optJSONArray("filterConfigs");

            // A missing or empty array leaves the previous map unchanged.
            if (filterConfigs != null && filterConfigs.length() > 0) {
                Map<String, int[]> rates = new HashMap<>();
                for (int i = 0; i != filterConfigs.length(); ++i) {
                    JSONObject object = filterConfigs.optJSONObject(i);
                    if (object != null) {
                        String type = object.optString("type");
                        JSONArray ratio = object.optJSONArray("ratio");

                        if (!TextUtils.isEmpty(type)
                                && ratio != null && ratio.length() == 2) {
                            String s = ratio.toString();
                            // getInt throws JSONException for a non-numeric ratio element. The
                            // handler below catches it, and that stops parsing of all remaining
                            // entries and keeps the rates parsed before.
                            rates.put(type, new int[]{ratio.getInt(0), ratio.getInt(1)});
                        }
                    }
                }
                // Reached only when every entry parsed without an exception. A JSONException from
                // any entry jumps to the catch, which drops this call's partial map and keeps the
                // previous one. The volatile write publishes the new map whole, and it is not
                // changed after this.
                samplingRates = rates;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context returns before the flag is touched, so a later call that has a context can
     * still start.
     */
    @Override
    public void start(InitParams2 params) {
        Context context = params.context;
        if (context == null) {
            Log.i("AliHaAdapter", "init olympic failed. context is null.");
            return;
        }
        try {
            // Sampling is loaded before the policies are installed; an exception from
            // loadCrashSampling skips setupPolicies entirely.
            if (initialized.compareAndSet(false, true)) {
                loadCrashSampling(params);
                setupPolicies(context);
            }
        } catch (Exception e) {
            Log.i("AliHaAdapter", "init olympic exception. " + e.getMessage());
        }
    }

    /**
     * The stored or default value is parsed right away. The remote request follows, and its
     * callback parses again and replaces the map.
     */
    public void loadCrashSampling(InitParams2 params) {
        SharedPreferences sp = params.context.getSharedPreferences("emas_crash_sample",
                Application.MODE_PRIVATE);
        // Used only when nothing is stored under crash_sampling_rate; as parsed, HA_RESOURCE_LEAK
        // maps to {1000, 1} and HA_MAIN_THREAD_BLOCK to {100, 1}.
        String defaultCrashRate = "{\"filterConfigs\":[{\"type\":\"HA_RESOURCE_LEAK\",\"ratio\":[1000,1]},{\"type\":\"HA_MAIN_THREAD_IO\",\"ratio\":[500,1]},{\"type\":\"HA_BIG_BITMAP\",\"ratio\":[200,1]},{\"type\":\"HA_MAIN_THREAD_BLOCK\",\"ratio\":[100,1]},{\"type\":\"HA_MEM_LEAK\",\"ratio\":[50,1]}]}";
        String samplingRates = sp.getString("crash_sampling_rate", defaultCrashRate);
        parseSamplingRates(samplingRates);

        EmasSettingService settingService = EmasSettingService
                .getInstance(params.appKey, "crash");
        settingService.setAppSecret(params.appSecret)
                .setContext(params.context)
                .setApplication(params.application);
        // The callback receives the plugin so that it can call the shared parser.
        settingService.getObject("crash_sampling_rate", String.class,
                new CrashSamplingCallback(this, params));
    }

    @Override
    public String getName() {
        return Plugin.olympic.name();
    }
}
