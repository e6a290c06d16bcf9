package com.albevo.combine.business.model.kyad;

import com.google.gson.annotations.SerializedName;

/** A Ky feed ad: how long its shake prompt stays up. */
public class KyFeedAdModel extends KyAdModel {
    /** Milliseconds the shake prompt stays up; 0 shows none. */
    @SerializedName("shake_time")
    private long shakeTime;

    public long getShakeTime() {
        return shakeTime;
    }
}
