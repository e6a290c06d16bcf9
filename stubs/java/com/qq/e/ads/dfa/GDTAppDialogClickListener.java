// Stand-in for GDT SDK GDTAppDialogClickListener: the members the first commit calls.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
}
