// Stand-in for Tanx SDK TanxAdSlot: an ad request.
package com.alimm.tanx.core.request;

/** An ad request. */
public class TanxAdSlot {
    int adCount = 1;

    public int getAdCount() {
        return adCount;
    }

    /** Builder of a request. */
    public static class Builder {
        private final TanxAdSlot slot = new TanxAdSlot();

        public Builder pid(String pid) { return this; }
        public Builder adCount(int count) { slot.adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(int width) { return this; }
        public TanxAdSlot build() { return slot; }
    }
}
