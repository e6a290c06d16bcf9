/*
 * Holds an on flag and a list of ReadTimeCon conditions from the keys on and readtime;
 * isSupportShake reads the flag without failing on null.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShakeTac extends Tactic {

    /**
     * Returns false for a null tactic and otherwise its on flag, which is false when the key is
     * absent.
     */
    public static boolean isSupportShake(ShakeTac tac) {
        boolean result = false;
        if (tac != null) {
            result = tac.isOn();
        }
        return result;
    }

    @JSONField(name = "on")
    private boolean on;
    @JSONField(name = "readtime")
    private List<ReadTimeCon> readTimeCon;

    public List<ReadTimeCon> getReadTimeCon() {
        return readTimeCon;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setReadTimeCon(List<ReadTimeCon> readTimeCon) {
        this.readTimeCon = readTimeCon;
    }
}
