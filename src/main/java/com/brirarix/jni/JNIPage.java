/*
 * Holds one page's lines plus the index fields JNIChapter stamps onto it. The page type separates
 * ordinary text pages from the other kinds listed below. The text size is summed from the lines on
 * first request and then kept.
 */
package com.brirarix.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class JNIPage {
    public static final int PAGE_TYPE_DEFAULT = 0;
    public static final int PAGE_TYPE_ARTICLE_DETAIL = 1;
    public static final int PAGE_TYPE_WHOLE_PAGE_ADS = 2;
    public static final int PAGE_TYPE_RECOMMEND = 3;
    public static final int PAGE_TYPE_COPYRIGHT = 4;
    public static final int PAGE_TYPE_LOADING = 5;

    public static final int PAGE_AD_TYPE_HV = 0;
    public static final int PAGE_AD_TYPE_REST = 1;

    /**
     * JNIChapter adds its front pages only while the first page keeps this type.
     */
    private int mPageType = PAGE_TYPE_DEFAULT;
    private int mPageAdType = PAGE_AD_TYPE_HV;
    private final ArrayList<JNILine> lines;
    private int mContentSize = 0;

    private String mChapterTitle = "";

    public int height = 1080;

    /**
     * All -1 until set. JNIChapter assigns the page index and line range, and sets chapId only on
     * the pages insertPages creates.
     */
    public int chapId = -1;
    public int pageIndexInChapter = -1;
    public int lineIndexStart = -1;
    public int lineIndexEnd = -1;

    public JNIPage(int count) {
        lines = new ArrayList<>(count);
    }

    public JNIPage() {
        lines = new ArrayList<>();
    }

    public void addLine(JNILine jniLine) {
        lines.add(jniLine);
    }

    public String getFirstLine() {
        if (lines.size() > 0) {
            return lines.get(0).toString();
        }
        return "";
    }

    public ArrayList<JNILine> getLines() {
        return lines;
    }

    public int getPageAdType() {
        return mPageAdType;
    }

    /**
     * A positive stored total is returned without rescanning, so lines added after that are not
     * counted; a total of 0 is recomputed on each call.
     */
    public int getPageContentSize() {
        if (mContentSize > 0) {
            return mContentSize;
        }

        for (int i = 0; i < lines.size(); i++) {
            JNILine line = lines.get(i);
            mContentSize += line.getContentSize();
        }

        return mContentSize;
    }

    public int getPageType() {
        return mPageType;
    }

    public String getText() {
        return "text";
    }

    public String getTitle() {
        return mChapterTitle;
    }

    public void setPageAdType(int pageAdType) {
        mPageAdType = pageAdType;
    }

    public void setPageType(int mPageType) {
        this.mPageType = mPageType;
    }

    public void setTitle(String title) {
        mChapterTitle = title;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Line contents are joined with no separator.
        for (JNILine line : lines) {
            stringBuilder.append(line.getContent());
        }
        return stringBuilder.toString();
    }
}
