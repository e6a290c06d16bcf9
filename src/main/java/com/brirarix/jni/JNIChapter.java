/*
 * Builds a chapter from laid-out pages. The constructor walks every page and line once, stamps
 * each with its chapter-wide page index, line range and starting text offset, and records where
 * each sentence-break character sits. Text offsets run across the whole chapter, so the paging
 * methods map a character offset to a page by adding page content sizes in list order. A chapter
 * with id 1 whose first page is a default page then gets two empty pages placed in front, and the
 * pages are renumbered. insertPage and removePage change mPages after that.
 */
package com.brirarix.jni;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.push.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class JNIChapter {
    /**
     * Characters matched one at a time as sentence breaks; ASCII space, full-width space, newline
     * and carriage return are included, so gaps between words are recorded too.
     */
    private static final String breaks = ".!?\"。！？”…\n\r 　";

    private final int mChapId;

    @NonNull
    private final ArrayList<JNIPage> mPages = new ArrayList<>();
    /**
     * Chapter-wide offsets of break characters, appended in scan order; the searches below expect
     * them ascending, which holds while each line's content size is at least its string length.
     */
    private final ArrayList<Integer> mSentenceBreakIndex = new ArrayList<>();
    private int mContentSize = 0;

    public JNIChapter(int chapterIdx,
                      @NonNull List<JNIPage> pages) {
        long time = System.currentTimeMillis();
        mChapId = chapterIdx;

        int textIndex = 0;

        int lineIndex = 0;
        for (int i = 0; i < pages.size(); i++) {
            JNIPage jniPage = pages.get(i);
            jniPage.pageIndexInChapter = i;
            jniPage.lineIndexStart = lineIndex;
            for (int j = 0; j < jniPage.getLines().size(); j++) {
                JNILine jniLine = jniPage.getLines().get(j);
                jniLine.lineIndexInChapter = lineIndex++;
                jniLine.firstTextIndexInChapter = textIndex;

                String lineStr = jniLine.getContent();
                if (!TextUtils.isEmpty(lineStr)) {
                    for (int k = 0; k < lineStr.length(); k++) {
                        // Wraps the char in a one-character String so String.contains can test it
                        // against breaks. Example: line "Hi. Yo" starting at textIndex 10 records
                        // 12 for the '.' and 13 for the space.
                        String ch = "" + lineStr.charAt(k);
                        if (breaks.contains(ch)) {
                            mSentenceBreakIndex.add(textIndex + k);
                        }
                    }
                }

                // Advances by the line's reported content size rather than lineStr.length(), so
                // offsets use the same measure as getPageContentSize.
                textIndex += jniLine.getContentSize();
            }
            // lineIndexEnd is one past the page's last line, so a page with no lines gets equal
            // start and end.
            jniPage.lineIndexEnd = lineIndex;
            mPages.add(jniPage);
        }
        mContentSize = textIndex;

        // Runs after mContentSize is set; the added pages hold no lines, so neither the total nor
        // any recorded offset changes.
        insertPages();
        long cost = (System.currentTimeMillis() - time);
        AppUtils.logInfo("JNIChapter", "JNIChapter cost : " + cost + "ms");
    }

    /**
     * The first chapter opens with the book's title and copyright page, then its detail page, so
     * its text starts at page 2; a loading placeholder gets neither.
     */
    private void insertPages() {
        if (mChapId != 1 || mPages.isEmpty() || mPages.get(0).getPageType() != JNIPage.PAGE_TYPE_DEFAULT) {
            return;
        }
        JNIPage first = mPages.get(0);
        // Each insert goes to index 0, so the final page order is the reverse of this array.
        for (int type : new int[]{JNIPage.PAGE_TYPE_ARTICLE_DETAIL, JNIPage.PAGE_TYPE_COPYRIGHT}) {
            JNIPage page = new JNIPage();
            page.chapId = mChapId;
            page.height = first.height;
            page.setTitle(first.getTitle());
            page.setPageType(type);
            // An empty line range leaves these pages at content size 0, so getPageIndexByCharIndex
            // passes over them and offset 0 maps to index 2.
            page.lineIndexStart = 0;
            page.lineIndexEnd = 0;
            mPages.add(0, page);
        }
        // Needed because the two inserts shifted every index the constructor stamped.
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).pageIndexInChapter = i;
        }
    }

    /**
     * Returns the first break strictly after textIndex, or the chapter size when none follows;
     * with no breaks it returns textIndex. Example: breaks [12, 13, 20] give 12 for 5 and 13 for
     * 12.
     */
    public int findSentenceEnd(int textIndex) {
        if (mSentenceBreakIndex.isEmpty()) {
            return textIndex;
        }

        for (int i = 0; i < mSentenceBreakIndex.size(); i++) {
            if (mSentenceBreakIndex.get(i) > textIndex) {
                return mSentenceBreakIndex.get(i);
            }
        }

        return getContentSize();
    }

    /**
     * Returns the offset just after the last break at or before textIndex, or 0 before the first
     * break. Example: breaks [12, 13, 20] give 0 for 5, 13 for 12, 14 for 15 and 21 for 25.
     */
    public int findSentenceStart(int textIndex) {
        if (mSentenceBreakIndex.isEmpty()) {
            return textIndex;
        }
        if (mSentenceBreakIndex.get(0) > textIndex) {
            return 0;
        }
        for (int i = 1; i < mSentenceBreakIndex.size(); i++) {
            if (mSentenceBreakIndex.get(i) > textIndex) {

                return mSentenceBreakIndex.get(i - 1) + 1;
            }
        }

        return mSentenceBreakIndex.get(mSentenceBreakIndex.size() - 1) + 1;
    }

    public int getChapId() {
        return mChapId;
    }

    public int getContentSize() {
        return mContentSize;
    }

    @Nullable
    public JNIPage getLastPage() {
        if (mPages.size() == 0) {
            return null;
        }

        return mPages.get(mPages.size() - 1);
    }

    /**
     * pageIndex is used as a character offset. Example: page sizes [0, 0, 100, 120, 80] put offset
     * 150 on page 3, so this returns 220, where page 4 starts; -1 if the offset is on the last
     * page.
     */
    public int getNextPageLength(int pageIndex) {
        int indexPage = getPageIndexByCharIndex(pageIndex) + 1;
        if (indexPage >= getPageSize()) {
            return -1;
        }
        return getReadLength(indexPage);
    }

    public JNIPage getPage(int index) {
        if (index >= mPages.size() || index < 0) {
            return null;
        }
        return mPages.get(index);
    }

    /**
     * Returns the first page whose running total exceeds length; an offset at or past the end
     * gives the last index, and an empty chapter gives -1.
     */
    public int getPageIndexByCharIndex(int length) {
        int lenghtSum = 0;
        for (int i = 0; i < mPages.size(); i++) {
            lenghtSum += mPages.get(i).getPageContentSize();
            if (lenghtSum > length) {
                return i;
            }
        }

        return mPages.size() - 1;
    }

    public int getPageSize() {
        return mPages.size();
    }

    public List<JNIPage> getPages() {
        return mPages;
    }

    /**
     * With sizes [0, 0, 100, 120, 80], offset 250 lies on page 4, so this returns 100, where page
     * 3 starts; -1 when the offset is on page 0.
     */
    public int getPrevPageLength(int pageIndex) {
        int indexPage = getPageIndexByCharIndex(pageIndex) - 1;
        if (indexPage < 0) {
            return -1;
        }
        return getReadLength(indexPage);
    }

    /**
     * Sums the sizes of pages before pageIndex, giving the offset where that page starts; an index
     * past the end is capped, and zero or less gives 0.
     */
    public int getReadLength(int pageIndex) {
        int readLength = 0;
        int size = Math.min(pageIndex, mPages.size());
        for (int i = 0; i < size; i++) {
            readLength += mPages.get(i).getPageContentSize();
        }

        return readLength;
    }

    /**
     * On an empty chapter a non-negative index yields -1, while a negative one yields 0.
     */
    public int getValidPageIndex(int pageIndex) {
        if (pageIndex < 0) {
            return 0;
        }

        if (pageIndex >= mPages.size()) {
            return mPages.size() - 1;
        }

        return pageIndex;
    }

    /**
     * Returns false instead of throwing when index is outside 0..size. Unlike insertPages, no
     * pageIndexInChapter is reassigned here.
     */
    public boolean insertPage(JNIPage page, int index) {
        try {
            mPages.add(index, page);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public boolean isLastPage(int pageIndex) {
        return pageIndex >= mPages.size() - 1;
    }

    /**
     * JNIPage does not override equals, so the page is matched by identity; returns -1 if it is
     * absent.
     */
    public int removePage(JNIPage page) {
        int index = mPages.indexOf(page);
        if (index >= 0) {
            mPages.remove(page);
        }
        return index;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("chapter : " + mChapId);
        stringBuilder.append(" | page size : " + mPages.size() + "");
        for (int i = 0; i < mPages.size(); i++) {
            stringBuilder.append(getPage(i).toString());
        }

        return stringBuilder.toString();
    }
}
