// Stand-in for Umeng union SDK UMUnionSdk: the members the first commit calls.
package com.umeng.union;

public class UMUnionSdk {
}
