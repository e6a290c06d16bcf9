// Stand-in for OPPO SDK InitParams: the members the first commit calls.
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
    }
}
