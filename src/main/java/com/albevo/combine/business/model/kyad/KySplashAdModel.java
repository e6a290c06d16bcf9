package com.albevo.combine.business.model.kyad;

import com.google.gson.annotations.SerializedName;

/**
 * A Ky splash ad: its countdown, where taps count as clicks and whether the first tap on the
 * picture is taken as a click.
 */
public class KySplashAdModel extends KyAdModel {
    /** Milliseconds the splash stays up. */
    @SerializedName("countdown")
    private long countdown;
    /** 2 and 3: a touch hot zone; 4: shake instead; 3 and 4 ignore taps on the picture. */
    @SerializedName("adv_hot_area")
    private int advHotArea;
    @SerializedName("mistaken_click")
    private boolean mistakenClick;

    public long getCountdown() {
        return countdown;
    }

    public int getAdvHotArea() {
        return advHotArea;
    }

    public boolean isMistakenClick() {
        return mistakenClick;
    }

    public void setMistakenClick(boolean mistakenClick) {
        this.mistakenClick = mistakenClick;
    }
}
