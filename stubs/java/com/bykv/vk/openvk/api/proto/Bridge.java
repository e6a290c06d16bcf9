// Stand-in for CSJ SDK Bridge: the members the first commit calls.
package com.bykv.vk.openvk.api.proto;

public class Bridge {
}
