package com.brirarix.jni;

import androidx.annotation.NonNull;

/**
 * One laid-out line: its text, where its baseline starts on the page view (x, y), how it is
 * drawn (font size, bold, letter spacing) and, once a JNIChapter holds it, its line index and
 * first character offset in the chapter. Each character of the content is one chapter character.
 */
public class JNILine {
    private final String mContent;
    private final int mX;
    private final int mY;
    private final float mFontSize;
    private final boolean mBold;
    private final float mLetterSpacing;

    public int lineIndexInChapter = -1;
    public int firstTextIndexInChapter = -1;

    public JNILine(@NonNull String content, int x, int y, float fontSize, boolean bold,
                   float letterSpacing) {
        mContent = content;
        mX = x;
        mY = y;
        mFontSize = fontSize;
        mBold = bold;
        mLetterSpacing = letterSpacing;
    }

    @NonNull
    public String getContent() {
        return mContent;
    }

    public int getContentSize() {
        return mContent.length();
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public boolean isBold() {
        return mBold;
    }

    public float getLetterSpacing() {
        return mLetterSpacing;
    }

    @Override
    @NonNull
    public String toString() {
        return mContent;
    }
}
