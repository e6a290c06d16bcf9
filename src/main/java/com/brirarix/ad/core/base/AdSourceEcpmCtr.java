/*
 * Pairs each ad source code with the eCPM range from its AdSourceCon group and with exposure and
 * click counters, tagged with the slot codes it applies to. getAdSourceEcpmCtrPages and
 * getAdSourceEcpmCtrNoPage pick the slot codes and the AdSourceCon list from a CtrTac and pass
 * them to getAdSourceEcpmCtrList, which builds one entry per listed source code. The counters
 * start at zero and are filled through setters, and getCtr turns them into a whole-number
 * percentage.
 */
package com.brirarix.ad.core.base;

import util.AdUtils;

import com.brirarix.ad.core.base.strategy.AdSourceCon;
import com.brirarix.ad.core.base.strategy.CtrTac;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个单独的广告取出来的基于类型的CTR和ECPM
 */
public class AdSourceEcpmCtr {
    private String adSource;
    private int minEcpm;
    private int maxEcpm;
    /**
     * Exposure count; getCtr divides by it and treats zero as no data.
     */
    private int exCount;
    private int clCount;
    /**
     * Held by reference: every entry built in one getAdSourceEcpmCtrList call points to the same
     * list object.
     */
    private List<String> slotCode;

    /**
     * 构造函数
     */
    public AdSourceEcpmCtr(List<String> slotCode, String adSource, int minEcpm, int maxEcpm) {
        this.slotCode = slotCode;
        this.adSource = adSource;
        this.minEcpm = minEcpm;
        this.maxEcpm = maxEcpm;
    }


    /**
     * 获取ctr 和ecpm集合
     */
    public static List<AdSourceEcpmCtr> getAdSourceEcpmCtrList(List<String> slotCode, List<AdSourceCon> adSourceConList) {
        if (AdUtils.isEmpty(slotCode)) {
            // Returns null, not an empty list, when slot codes or groups are missing, so callers
            // must null-check the result.
            return null;
        }

        if (AdUtils.isEmpty(adSourceConList)) {
            return null;
        }

        List<AdSourceEcpmCtr> adSourceEcpmCtrList = new ArrayList<>();
        if (!AdUtils.isEmpty(adSourceConList)) {
            // Each group's range is copied to every code it lists; e.g. groups with codes [A, B]
            // and [C] yield three entries, with A and B sharing the first group's min and max.
            for (AdSourceCon tempAdSourceCon : adSourceConList) {
                int minEcpm = tempAdSourceCon.getMinEcpm();
                int maxEcpm = tempAdSourceCon.getMaxEcpm();
                List<String> adSourceList = tempAdSourceCon.getCode();
                if (!AdUtils.isEmpty(adSourceList)) {
                    for (String eachSource : adSourceList) {
                        AdSourceEcpmCtr adSourceEcpmCtr = new AdSourceEcpmCtr(slotCode, eachSource, minEcpm, maxEcpm);
                        adSourceEcpmCtrList.add(adSourceEcpmCtr);
                    }
                }
            }
        }

        return adSourceEcpmCtrList;
    }


    /**
     * PAGES_INTERAD和PAGES_REWARD广告位的ctr和ECPM
     */
    public static List<AdSourceEcpmCtr> getAdSourceEcpmCtrNoPage(CtrTac ctrTac) {
        if (ctrTac == null) {
            return null;
        }

        List<String> slotCodes = new ArrayList<>();
        slotCodes.add("PAGES_INTERAD");
        slotCodes.add("PAGES_REWARD");
        // Non-page slots read the CtrTac's non-page source groups; if that list is null or empty
        // this returns null.
        return getAdSourceEcpmCtrList(slotCodes, ctrTac.getNonPageSources());
    }


    /**
     * PAGES广告位的ctr和ECPM
     */
    public static List<AdSourceEcpmCtr> getAdSourceEcpmCtrPages(CtrTac ctrTac) {
        if (ctrTac == null) {
            return null;
        }

        List<String> slotCodes = new ArrayList<>();
        slotCodes.add("PAGES");
        // The "PAGES" slot reads the CtrTac's main source group list instead.
        return getAdSourceEcpmCtrList(slotCodes, ctrTac.getAdSourceCon());
    }


    /**
     * 获取广告ctr（百分比）
     */
    public int getCtr() {
        // Guards the float division, which would otherwise produce infinity or NaN before the int
        // cast.
        if (exCount == 0) {
            return 0;
        }
        float ctr = clCount / (float) exCount;
        // The cast truncates: 3 clicks over 40 exposures is 0.075, reported as 7.
        return (int) (ctr * 100);
    }


    @Override
    public String toString() {
        // Leaves out slotCode.
        return "AdSourceEcpmCtr{" +
                "adSource='" + adSource + '\'' +
                ", minEcpm=" + minEcpm +
                ", maxEcpm=" + maxEcpm +
                ", exCount=" + exCount +
                ", clCount=" + clCount +
                '}';
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public int getMinEcpm() {
        return minEcpm;
    }

    public void setMinEcpm(int minEcpm) {
        this.minEcpm = minEcpm;
    }

    public int getMaxEcpm() {
        return maxEcpm;
    }

    public void setMaxEcpm(int maxEcpm) {
        this.maxEcpm = maxEcpm;
    }

    public int getExCount() {
        return exCount;
    }

    public void setExCount(int exCount) {
        this.exCount = exCount;
    }

    public int getClCount() {
        return clCount;
    }

    public void setClCount(int clCount) {
        this.clCount = clCount;
    }

    public List<String> getSlotCode() {
        return slotCode;
    }

    public void setSlotCode(List<String> slotCode) {
        this.slotCode = slotCode;
    }

}
