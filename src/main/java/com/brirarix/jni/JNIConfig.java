package com.brirarix.jni;

import androidx.annotation.NonNull;

/**
 * Layout settings of the text engine, in pixels: the text area (width and height of the page
 * view), the font, the page and title paddings and the gaps after a line and after a paragraph.
 */
public class JNIConfig {
    public int height;
    public int width;
    public int dpi;
    public String fontName = "";
    public int fontSize;
    public int pagePaddingTop;
    public int pagePaddingBottom;
    public int pagePaddingLeft;
    public int pagePaddingRight;
    public int titlePaddingTop;
    public int titlePaddingBottom;
    public float lineSpacing;
    public float paragraphSpacing;

    @Override
    @NonNull
    public String toString() {
        return "JNIConfig(height=" + height + ", width=" + width + ", dpi=" + dpi
                + ", fontName=" + fontName + ", fontSize=" + fontSize
                + ", pagePadding=" + pagePaddingLeft + "," + pagePaddingTop + ","
                + pagePaddingRight + "," + pagePaddingBottom
                + ", titlePadding=" + titlePaddingTop + "," + titlePaddingBottom
                + ", lineSpacing=" + lineSpacing + ", paragraphSpacing=" + paragraphSpacing + ")";
    }
}
