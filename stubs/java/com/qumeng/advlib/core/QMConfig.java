// Stand-in for Qumeng SDK QMConfig: the members the first commit calls.
package com.qumeng.advlib.core;

public class QMConfig {
    public static class Builder {
    }
}
