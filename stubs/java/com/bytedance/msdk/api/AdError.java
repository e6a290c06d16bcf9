// Stand-in for GroMore SDK AdError: the members the first commit calls.
package com.bytedance.msdk.api;

public class AdError {
}
