// Stand-in for Beizi SDK BeiZis: the members the first commit calls.
package com.beizi.fusion;

public class BeiZis {
    public java.lang.String getSdkVersion() { return null; }
}
