package com.albevo.combine.business.model.kyad;

import com.google.gson.annotations.SerializedName;

/** A Ky interstitial ad: which dialog template shows it. */
public class KyInterstitialAdModel extends KyAdModel {
    /** 2, 3 and 4 pick their own dialogs; any other value the plain interstitial dialog. */
    @SerializedName("adv_template")
    private int advTemplate;

    public int getAdvTemplate() {
        return advTemplate;
    }
}
