// Stand-in for Tanx SDK TanxError: the members the first commit calls.
package com.alimm.tanx.core.request;

public class TanxError {
    public void getMessage() {}
}
