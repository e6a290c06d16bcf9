// Stand-in for Baidu SDK BDDialogParams: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
    }
}
