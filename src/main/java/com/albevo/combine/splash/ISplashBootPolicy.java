package com.albevo.combine.splash;

/**
 * How a splash request is placed by boot state ("cold" at start-up, another state after): the
 * group position to request instead of the caller's, and the splash size in dp.
 */
public interface ISplashBootPolicy {

    /** The boot state now, "cold" until set. */
    String currentState();

    void setCurrentState(String bootState);

    /** The group position requested in place of mid. */
    int getReplaceSplashMid(int mid);

    int getSplashWidthDp();

    int getSplashHeightDp();

    /** Starts counting the time after which the boot state changes. */
    void start();

    /** Milliseconds from start() until the boot state changes. */
    long getSplashBootChangeDuration();
}
