/*
 * Holds the five text fields taken from one ad: advertiser, title, description and two jump links.
 * Each field starts as an empty string, and the analysis policies fill them in. Every setter
 * ignores an empty value, so a policy can call a setter several times with candidate values. A
 * later empty or missing value never erases an earlier one, but a later non-empty value replaces
 * it.
 */
package com.albevo.combine.analysis;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AnalysisModel {

    /**
     * 广告主
     */
    @NonNull
    public String advertiser = "";

    /**
     * 标题
     */
    @NonNull
    public String title = "";
    /**
     * 描述
     */
    @NonNull
    public String desc = "";
    /**
     * 跳转链接-1
     */
    @NonNull
    public String linkUrl1 = "";
    /**
     * 跳转链接-2
     */
    @NonNull
    public String linkUrl2 = "";

    /**
     * The parameter is treated as non-null. isEmpty is called on it directly, so a null argument
     * throws NullPointerException instead of being skipped the way the other setters skip null.
     */
    public void setAdvertiser(@NonNull String advertiser) {
        if (advertiser.isEmpty()) {
            return;
        }
        this.advertiser = advertiser;
    }

    public void setTitle(@Nullable String title) {
        if (title == null || title.isEmpty()) {
            return;
        }
        this.title = title;
    }

    public void setDesc(@Nullable String desc) {
        if (desc == null || desc.isEmpty()) {
            return;
        }
        this.desc = desc;
    }

    public void setLinkUrl1(@Nullable String linkUrl1) {
        if (linkUrl1 == null || linkUrl1.isEmpty()) {
            return;
        }
        this.linkUrl1 = linkUrl1;
    }

    public void setLinkUrl2(@Nullable String linkUrl2) {
        if (linkUrl2 == null || linkUrl2.isEmpty()) {
            return;
        }
        this.linkUrl2 = linkUrl2;
    }

    /**
     * Drops null and empty entries, then gives the first remaining value to linkUrl1 and the
     * second to linkUrl2; anything after that is ignored. For example, (null, "", "a", "b", "c")
     * gives linkUrl1 "a" and linkUrl2 "b". With fewer than two remaining values, the link that is
     * not assigned keeps its current value.
     */
    public void setLinkUrls(@NonNull String ...urls) {
        List<String> urlList = new ArrayList<>();
        for (String value : urls) {
            if (value != null && !value.isEmpty()) {
                urlList.add(value);
            }
        }
        if (urlList.size() > 0) {
            setLinkUrl1(urlList.get(0));
        }
        if (urlList.size() > 1) {
            setLinkUrl2(urlList.get(1));
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes every field, including empty ones, which print as ''. For example:
        // AnalysisModel{advertiser='x', title='', desc='', linkUrl1='u', linkUrl2=''}.
        StringBuilder builder = new StringBuilder();
        builder.append("AnalysisModel{");
        builder.append("advertiser='").append(advertiser).append('\'');
        builder.append(", title='").append(title).append('\'');
        builder.append(", desc='").append(desc).append('\'');
        builder.append(", linkUrl1='").append(linkUrl1).append('\'');
        builder.append(", linkUrl2='").append(linkUrl2).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
