/*
 * Failure-report sampling: ratio is a percentage, and isReport returns true with that chance per
 * call; a null tactic never reports.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Random;

public class AdFailTac extends Tactic{

    @JSONField(name = "ratio")
    private int ratio;

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "AdFailTac{" +
                "ratio=" + ratio +
                '}';
    }

    /**
     * di ranges over 1..100; ratio 25 passes for draws 1 to 25, about one call in four.
     */
    public static boolean isReport(AdFailTac failTac){
        boolean result = false;
        if(failTac != null){
            final int ratio = failTac.getRatio();
            final int di = new Random().nextInt(100) + 1;
            if(di <= ratio){
                result = true;
            }
        }
        return result;
    }

}
