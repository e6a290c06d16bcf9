package com.albevo.combine.view;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * An ad whose screen can be closed from outside (the app leaving, a newer ad): it closes its UI
 * and releases the ad.
 */
public interface IAdForceClose {
    void forceClose(@Nullable Map<String, String> bizScene);
}
