// Stand-in for iFlytek SDK NativeDataRef: the members the first commit calls.
package com.shu.priory.conn;

public class NativeDataRef {
    public void getActionType() {}
}
