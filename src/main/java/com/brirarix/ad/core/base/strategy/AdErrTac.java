/*
 * Error-report sampling settings from a loaded strategy: ratio is a percentage and triggerInterval
 * a count of seconds. The static helpers take the AdErrTac from the current AdStrategy via
 * AdStrategyManger. Reporting counts as off when either is missing, and the interval then falls
 * back to thirty minutes.
 */
package com.brirarix.ad.core.base.strategy;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.AdStrategyManger;

import java.util.Random;

/**
 * 异常上报策略
 */
public class AdErrTac extends Tactic{

    /**
     * Seconds; _getTriggerIntervalMillis multiplies by 1000.
     */
    @JSONField(name = "triggerInterval")
    private long triggerInterval;

    /**
     * Percentage: isOpenReport needs it above 0 and isRecord compares it against a random draw
     * from 1 to 100.
     */
    @JSONField(name = "ratio")
    private int ratio;

    public int getRatio() {
        return ratio;
    }

    public long getTriggerInterval() {
        return triggerInterval;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setTriggerInterval(long triggerInterval) {
        this.triggerInterval = triggerInterval;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdFailTac{" +
                "triggerInterval=" + triggerInterval +
                "ratio=" + ratio +
                '}';
    }

    /**
     * 采样率，大于0表示需要上报错误日志
     */
    public static boolean isOpenReport(){
        AdStrategyManger ins = AdStrategyManger.getInstance();
        AdStrategy strategy = ins.getAdStrategy();
        if(strategy == null) {
            return false;
        }
        final AdErrTac adErrTac = strategy.getAdErrTac();
        if(adErrTac == null){
            return false;
        }
        return isOpenReport(adErrTac);
    }

    public static boolean isOpenReport(AdErrTac adErrTac){
        if(adErrTac != null){
            if(adErrTac.getRatio() > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Without a strategy or tactic this returns 1800000 ms (30 minutes); a loaded tactic with
     * triggerInterval 0 yields 0.
     */
    public static long getTriggerIntervalMillis(){
        AdStrategyManger ins = AdStrategyManger.getInstance();
        AdStrategy strategy = ins.getAdStrategy();
        if(strategy == null) {
            return 30 * 60 * 1000;
        }
        final AdErrTac adErrTac = strategy.getAdErrTac();
        if(adErrTac == null){
            return 30 * 60 * 1000;
        }
        return adErrTac._getTriggerIntervalMillis();
    }

    /**
     * long arithmetic, so large second values do not wrap as an int product would.
     */
    public long _getTriggerIntervalMillis(){
        return this.triggerInterval * 1000;
    }

    public static boolean isRecord(){
        AdStrategyManger ins = AdStrategyManger.getInstance();
        AdStrategy strategy = ins.getAdStrategy();
        if(strategy == null) {
            return false;
        }
        final AdErrTac adErrTac = strategy.getAdErrTac();
        if(adErrTac == null){
            return false;
        }
        return isRecord(adErrTac);
    }

    /**
     * di is uniform over 1..100, so ratio 30 records about 30% of calls; 0 or less never records
     * and 100 or more always does. Each call draws afresh, so repeated calls can disagree.
     */
    public static boolean isRecord(AdErrTac errTac){
        boolean result = false;
        if(errTac != null){
            final int ratio = errTac.getRatio();
            final int di = new Random().nextInt(100) + 1;
            if(di <= ratio){
                result = true;
            }
        }
        return result;
    }
}
