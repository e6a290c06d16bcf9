// Stand-in for Huawei ads SDK AdSlotParam: the members the first commit calls.
package com.huawei.openalliance.ad.beans.parameter;

public class AdSlotParam {
    public static class Builder {
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam build() { return null; }
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setAdIds(java.util.List a0) { return null; }
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setDeviceType(int a0) { return null; }
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setOrientation(int a0) { return null; }
    }
}
