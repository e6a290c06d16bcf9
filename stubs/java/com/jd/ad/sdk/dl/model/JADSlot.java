// Stand-in for JD SDK JADSlot: an ad request.
package com.jd.ad.sdk.dl.model;

/** An ad request. */
public class JADSlot {
    /** Builder of a request. */
    public static class Builder {
        public Builder setSlotID(String slotId) { return this; }
        public Builder setSize(float width, float height) { return this; }
        public Builder setImageSize(int width, int height) { return this; }
        public Builder setAdType(int type) { return this; }
        public Builder setTolerateTime(float seconds) { return this; }
        public Builder setSkipTime(int seconds) { return this; }
        public Builder setSkipButtonHidden(boolean hidden) { return this; }
        public Builder setCloseButtonHidden(boolean hidden) { return this; }
        public JADSlot build() { return new JADSlot(); }
    }
}
