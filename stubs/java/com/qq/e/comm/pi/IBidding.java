// Stand-in for GDT SDK IBidding: the members the first commit calls.
package com.qq.e.comm.pi;

public class IBidding {
    public void sendLossNotification(java.util.HashMap a0) {}
    public void sendWinNotification(java.util.HashMap a0) {}
}
