package com.albevo.combine.startup;

import androidx.annotation.Nullable;

/**
 * A start-up step of the Combine SDK: run does its work once the step it waits for (named in the
 * constructor, null for none) has run.
 */
public abstract class StartupTask implements Runnable {
    @Nullable
    public final String dependsOn;

    protected StartupTask(@Nullable String dependsOn) {
        this.dependsOn = dependsOn;
    }
}
