/*
 * Holds three report flags from the keys pool_detail, pool_max and pool_size, and offers static
 * helpers that read them from the current global strategy. Each helper asks
 * AdStrategyManger.getInstance() for its AdStrategy, takes that strategy's ReportSwitch, and
 * returns the matching flag. If the strategy or its switch is null, or a key was absent, the
 * helper returns false, so reporting stays off by default.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;
import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.AdStrategyManger;

/**
 * 开关，是否上报某些内容
 */
public class ReportSwitch extends Tactic {
    /**
     * 广告池信息
     */
    @JSONField(name = "pool_detail")
    private boolean poolDetail;
    /**
     * 广告池最大广告
     */
    @JSONField(name = "pool_max")
    private boolean poolMax;
    /**
     * 广告池容量
     */
    @JSONField(name = "pool_size")
    private boolean poolSize;

    /**
     * Starts from false and overwrites it only when both lookups succeed; it reads the manager on
     * every call, so the result follows whichever strategy is current.
     */
    public static boolean isRepPoolDetail() {
        boolean result = false;
        AdStrategy adStrategy = AdStrategyManger.getInstance().getAdStrategy();
        if (adStrategy != null) {
            ReportSwitch reportSwitch = adStrategy.getReportSwitch();
            if (reportSwitch != null) {
                result = reportSwitch.isPoolDetail();
            }
        }
        return result;
    }


    /**
     * Uses the same null-safe lookup as isRepPoolDetail and returns the pool_max flag.
     */
    public static boolean isRepPoolMax() {
        boolean result = false;
        AdStrategy adStrategy = AdStrategyManger.getInstance().getAdStrategy();
        if (adStrategy != null) {
            ReportSwitch reportSwitch = adStrategy.getReportSwitch();
            if (reportSwitch != null) {
                result = reportSwitch.isPoolMax();
            }
        }
        return result;
    }

    /**
     * Uses the same lookup again and returns the pool_size flag.
     */
    public static boolean isRepPoolSize() {
        boolean result = false;
        AdStrategy adStrategy = AdStrategyManger.getInstance().getAdStrategy();
        if (adStrategy != null) {
            ReportSwitch reportSwitch = adStrategy.getReportSwitch();
            if (reportSwitch != null) {
                result = reportSwitch.isPoolSize();
            }
        }
        return result;
    }

    public boolean isPoolDetail() {
        return poolDetail;
    }

    public boolean isPoolMax() {
        return poolMax;
    }

    public boolean isPoolSize() {
        return poolSize;
    }

    public void setPoolDetail(boolean poolDetail) {
        this.poolDetail = poolDetail;
    }

    public void setPoolMax(boolean poolMax) {
        this.poolMax = poolMax;
    }

    public void setPoolSize(boolean poolSize) {
        this.poolSize = poolSize;
    }

    @Override
    public String toString() {
        // Prints poolSize first, not in field order.
        return "ReportSwitch{" +
                "poolSize=" + poolSize +
                ", poolDetail=" + poolDetail +
                ", poolMax=" + poolMax +
                '}';
    }
}
