// Stand-in for Tanx SDK TanxAdSlot: the members the first commit calls.
package com.alimm.tanx.core.request;

public class TanxAdSlot {
    public static class Builder {
        public com.alimm.tanx.core.request.TanxAdSlot.Builder adCount(int a0) { return null; }
    }
}
