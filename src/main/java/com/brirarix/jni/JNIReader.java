package com.brirarix.jni;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text engine, on the JVM: it opens a chapter file and lays it out into pages and lines for
 * the current JNIConfig, measuring with android.graphics.Paint.
 * <p>
 * A chapter file is UTF-8 text: its first non-blank line is the chapter title, every further
 * non-blank line is a paragraph. The title is drawn bold and larger on the first page; each
 * paragraph starts with a two-character full-width indent and its full lines are justified
 * through the letter spacing. A line box is fontSize high; below it come lineSpacing inside a
 * paragraph, paragraphSpacing after its last line and titlePaddingBottom after the title.
 * Opened chapters are kept; after JavaUpdateConfig they are laid out again on the next getChapter.
 */
public class JNIReader {
    private static final String INDENT = "\u3000\u3000";
    private static final float TITLE_SCALE = 1.25f;

    private JNIConfig mConfig = new JNIConfig();
    /** Title and paragraphs of each opened chapter, by chapter id. */
    private final Map<Integer, List<String>> mTexts = new HashMap<>();
    /** Chapters laid out for the current config, by chapter id. */
    private final Map<Integer, JNIChapter> mChapters = new HashMap<>();
    @Nullable
    private Object mPageAdManager;

    /** Takes a new layout config; opened chapters are laid out again when next asked for. */
    public synchronized void JavaUpdateConfig(@NonNull JNIConfig config) {
        mConfig = config;
        mChapters.clear();
    }

    /** Opens and lays out a chapter file. Returns 0, or -1 when the file can't be read. */
    public synchronized int JavaOpenBook(String path, int bookId, int chapId) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return -1;
        }
        String text;
        try {
            text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return -1;
        }
        List<String> blocks = new ArrayList<>();
        for (String line : text.split("\r\n|\r|\n")) {
            String trimmed = line.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (!trimmed.isEmpty()) {
                blocks.add(trimmed);
            }
        }
        mTexts.put(chapId, blocks);
        mChapters.put(chapId, layout(chapId, blocks, JNIPage.PAGE_TYPE_DEFAULT));
        return 0;
    }

    /** The chapter laid out for the current config, or null when it was never opened. */
    @Nullable
    public synchronized JNIChapter getChapter(int chapId) {
        JNIChapter chapter = mChapters.get(chapId);
        if (chapter == null) {
            List<String> blocks = mTexts.get(chapId);
            if (blocks != null) {
                chapter = layout(chapId, blocks, JNIPage.PAGE_TYPE_DEFAULT);
                mChapters.put(chapId, chapter);
            }
        }
        return chapter;
    }

    /** A one-page placeholder chapter holding just the title, shown while the file downloads. */
    @NonNull
    public synchronized JNIChapter getLoadingChapter(int chapId, @Nullable String name) {
        List<String> blocks = new ArrayList<>();
        blocks.add(name == null ? "" : name);
        return layout(chapId, blocks, JNIPage.PAGE_TYPE_LOADING);
    }

    /** Forgets every opened chapter. */
    public synchronized void JavaDestroyReader() {
        mTexts.clear();
        mChapters.clear();
        mPageAdManager = null;
    }

    /** Keeps the page ad manager of the reader; ad pages are inserted by the reader itself. */
    public void setPageAdManager(@Nullable Object pageAdManager) {
        mPageAdManager = pageAdManager;
    }

    private JNIChapter layout(int chapId, List<String> blocks, int pageType) {
        JNIConfig config = mConfig;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics metrics = new Paint.FontMetrics();
        String title = blocks.isEmpty() ? "" : blocks.get(0);
        float textWidth = config.width - config.pagePaddingLeft - config.pagePaddingRight;
        float bottom = config.height - config.pagePaddingBottom;

        List<JNIPage> pages = new ArrayList<>();
        JNIPage page = newPage(chapId, title, pageType);
        float top = config.pagePaddingTop + config.titlePaddingTop;
        for (int b = 0; b < blocks.size(); b++) {
            boolean isTitle = b == 0;
            float size = isTitle ? config.fontSize * TITLE_SCALE : config.fontSize;
            setFont(paint, config, size, isTitle);
            paint.getFontMetrics(metrics);
            String text = isTitle ? blocks.get(b) : INDENT + blocks.get(b);
            int start = 0;
            while (start < text.length()) {
                int end = fitEnd(paint, text, start, textWidth);
                boolean lastOfBlock = end >= text.length();
                if (top + size > bottom && !page.getLines().isEmpty()) {
                    pages.add(page);
                    page = newPage(chapId, title, pageType);
                    top = config.pagePaddingTop;
                }
                String content = text.substring(start, end);
                float letterSpacing = 0f;
                if (!isTitle && !lastOfBlock && content.length() > 0) {
                    float free = textWidth - paint.measureText(content);
                    letterSpacing = Math.max(0f, free) / (content.length() * size);
                }
                page.addLine(new JNILine(content, config.pagePaddingLeft,
                        Math.round(top + size - metrics.descent), size, isTitle, letterSpacing));
                if (lastOfBlock) {
                    top += size + (isTitle ? config.titlePaddingBottom : config.paragraphSpacing);
                } else {
                    top += size + config.lineSpacing;
                }
                start = end;
            }
        }
        pages.add(page);
        return new JNIChapter(chapId, pages);
    }

    private JNIPage newPage(int chapId, String title, int pageType) {
        JNIPage page = new JNIPage();
        page.chapId = chapId;
        page.height = mConfig.height;
        page.setTitle(title);
        page.setPageType(pageType);
        return page;
    }

    private static void setFont(Paint paint, JNIConfig config, float size, boolean bold) {
        int style = bold ? Typeface.BOLD : Typeface.NORMAL;
        paint.setTypeface(TextUtils.isEmpty(config.fontName)
                ? Typeface.defaultFromStyle(style) : Typeface.create(config.fontName, style));
        paint.setTextSize(size);
    }

    /** The end of the longest run from start that fits in width; at least one character. */
    private static int fitEnd(Paint paint, String text, int start, float width) {
        int low = start + 1;
        int high = text.length();
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (paint.measureText(text, start, mid) <= width) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }
}
