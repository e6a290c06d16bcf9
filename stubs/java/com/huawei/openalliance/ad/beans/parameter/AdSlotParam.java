// Stand-in for Huawei ads SDK AdSlotParam: an ad request.
package com.huawei.openalliance.ad.beans.parameter;

/** An ad request. */
public class AdSlotParam {
    /** Builder of a request. */
    public static class Builder {
        public Builder setAdIds(java.util.List<String> adIds) { return this; }
        public Builder setDeviceType(int type) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlotParam build() { return new AdSlotParam(); }
    }
}
