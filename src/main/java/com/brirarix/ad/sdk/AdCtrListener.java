/*
 * Single-method callback that takes a flag named isWay and an event Bundle.
 */
package com.brirarix.ad.sdk;

import android.os.Bundle;

public interface AdCtrListener {

    void onAdCtr(boolean isWay, Bundle event);

}
