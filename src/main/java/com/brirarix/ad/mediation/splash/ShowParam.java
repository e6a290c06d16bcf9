package com.brirarix.ad.mediation.splash;

import android.app.Activity;

/**
 * Where a splash ad is shown: the activity.
 */
public class ShowParam {

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
