// Stand-in for GroMore SDK UIUtils: the members the first commit calls.
package com.bytedance.msdk.api;

public class UIUtils {
    public int getScreenHeight(android.content.Context a0) { return 0; }
    public int getScreenWidth(android.content.Context a0) { return 0; }
}
