// Stand-in for Huawei ads SDK HMSLog: the members the first commit calls.
package com.huawei.hms.support.log;

public class HMSLog {
}
