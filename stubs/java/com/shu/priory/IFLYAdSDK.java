// Stand-in for iFlytek SDK IFLYAdSDK: the members the first commit calls.
package com.shu.priory;

public class IFLYAdSDK {
}
