// Stand-in for OPPO SDK MaterialData: the members the first commit calls.
package com.opos.mobad.model.data;

public class MaterialData {
    public void K() {}
    public java.lang.String g() { return null; }
    public java.lang.String h() { return null; }
    public java.lang.String j() { return null; }
    public void l() {}
    public void r() {}
    public void v() {}
}
