/*
 * Holds a single int, downloadChapter, bound to the key downloadchapter, next to the id and ad
 * slot fields from Tactic; it is 0 when the key is absent.
 */
package com.brirarix.ad.core.base.strategy;

import com.alibaba.fastjson.annotation.JSONField;

//视频下载优化
public class VideoDownloadTac extends Tactic {
    @JSONField(name = "downloadchapter")
    private int downloadChapter;

    public int getDownloadChapter() {
        return downloadChapter;
    }

    public void setDownloadChapter(int downloadChapter) {
        this.downloadChapter = downloadChapter;
    }

    @Override
    public String toString() {
        // Quotes the number in log output even though it is an int.
        return "VideoDownloadTac{" +
                "downloadChapter='" + downloadChapter + '\'' +
                '}';
    }
}
