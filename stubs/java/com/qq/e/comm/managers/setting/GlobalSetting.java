// Stand-in for GDT SDK GlobalSetting: the members the first commit calls.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
}
