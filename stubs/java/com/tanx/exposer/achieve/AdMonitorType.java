// Stand-in for Tanx SDK AdMonitorType: kinds of monitoring report.
package com.tanx.exposer.achieve;

/** Kinds of monitoring report. */
public enum AdMonitorType {
    EXPOSE, CLICK, INTERACT_DEEPLINK, INTERACT_DP
}
