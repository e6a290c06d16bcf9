// Stand-in for Umeng union SDK UMNativeAD: the members the first commit calls.
package com.umeng.union;

public class UMNativeAD {
}
