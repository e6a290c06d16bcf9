// Stand-in for GDT SDK VideoOption: the members the first commit calls.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayMuted(boolean a0) { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayPolicy(int a0) { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setDetailPageMuted(boolean a0) { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableDetailPage(boolean a0) { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableUserControl(boolean a0) { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedCoverImage(boolean a0) { return null; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedProgressBar(boolean a0) { return null; }
    }
}
