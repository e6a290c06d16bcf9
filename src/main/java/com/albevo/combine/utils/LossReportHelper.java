package com.albevo.combine.utils;

/**
 * The loss-report helper an interstitial record holds from its creation; it carries no state
 * of its own.
 */
public final class LossReportHelper {
}
