// Stand-in for OPPO SDK AdHelper: the members the first commit calls.
package com.opos.mobad.model.utils;

public class AdHelper {
    public static class AdHelperData {
        public int d;
    }
}
