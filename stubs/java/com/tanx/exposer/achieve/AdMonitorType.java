// Stand-in for Tanx SDK AdMonitorType: the members the first commit calls.
package com.tanx.exposer.achieve;

public class AdMonitorType {
}
