// Stand-in for Sigmob SDK WindAdError: the members the first commit calls.
package com.sigmob.windad;

public class WindAdError {
    public void getErrorCode() {}
    public void getMessage() {}
}
