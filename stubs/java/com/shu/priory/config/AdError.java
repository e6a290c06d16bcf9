// Stand-in for iFlytek SDK AdError: the members the first commit calls.
package com.shu.priory.config;

public class AdError {
}
