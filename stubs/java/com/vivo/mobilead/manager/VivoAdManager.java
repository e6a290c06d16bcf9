// Stand-in for vivo SDK VivoAdManager: the members the first commit calls.
package com.vivo.mobilead.manager;

public class VivoAdManager {
    public java.lang.Object getInstance() { return null; }
}
