// Stand-in for OPPO SDK MaterialData: an ad's material: title, description, advertiser and links.
package com.opos.mobad.model.data;

/** An ad's material, under the SDK's short member names: title, description, advertiser and links. */
public class MaterialData {
    public String g() { return "Ad"; }
    public String h() { return "Ad"; }
    public String j() { return ""; }
    public String l() { return ""; }
    public String v() { return ""; }
    public String K() { return ""; }
    public String r() { return ""; }
}
