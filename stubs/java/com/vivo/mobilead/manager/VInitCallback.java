// Stand-in for vivo SDK VInitCallback: the members the first commit calls.
package com.vivo.mobilead.manager;

public class VInitCallback {
    public void failed(com.vivo.mobilead.unified.base.VivoAdError a0) {}
    public void suceess() {}
}
