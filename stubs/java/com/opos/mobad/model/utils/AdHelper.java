// Stand-in for OPPO SDK AdHelper: holder of an ad's material.
package com.opos.mobad.model.utils;

/** Holder of an ad's material. */
public class AdHelper {
    /** An ad's data with its material in field d. */
    public static class AdHelperData {
        public com.opos.mobad.model.data.MaterialData d;
    }
}
