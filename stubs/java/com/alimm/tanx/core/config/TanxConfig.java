// Stand-in for Tanx SDK TanxConfig: the members the first commit calls.
package com.alimm.tanx.core.config;

public class TanxConfig {
    public static class Builder {
    }
}
