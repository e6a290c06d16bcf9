// Stand-in for GDT SDK LADI: the members the first commit calls.
package com.qq.e.comm.pi;

public interface LADI {
    default int getECPM() { return 0; }
}
