// Stand-in for JD SDK JADMaterialData: the material of a native ad.
package com.jd.ad.sdk.nativead;

/** A native ad's title, description and pictures. */
public class JADMaterialData {
    public String getTitle() { return "Ad"; }
    public String getDescription() { return "Ad"; }
    public java.util.List<String> getImageUrls() { return java.util.Collections.singletonList(""); }
}
