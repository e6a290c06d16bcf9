// Stand-in for GDT SDK VideoOption: video options, kept.
package com.qq.e.ads.cfg;

/** Video options. */
public class VideoOption {
    /** Builder of video options. */
    public static class Builder {
        /**
         * Every setter here ignores its argument; the GDT SDK builder keeps them.
         */
        public Builder setAutoPlayMuted(boolean muted) { return this; }
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setDetailPageMuted(boolean muted) { return this; }
        public Builder setEnableDetailPage(boolean enable) { return this; }
        public Builder setEnableUserControl(boolean enable) { return this; }
        public Builder setNeedCoverImage(boolean need) { return this; }
        public Builder setNeedProgressBar(boolean need) { return this; }
        public VideoOption build() { return new VideoOption(); }
    }
}
