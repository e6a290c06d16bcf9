// Stand-in for GDT SDK ADSize: the width and height asked of an express ad (-2 = fit the content).
package com.qq.e.ads.nativ;

/** Width and height in dp asked of an express ad; -1 fills the parent, -2 fits the content. */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
