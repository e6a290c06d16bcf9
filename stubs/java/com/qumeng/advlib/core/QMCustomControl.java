// Stand-in for Qumeng SDK QMCustomControl: the members the first commit calls.
package com.qumeng.advlib.core;

public class QMCustomControl {
}
