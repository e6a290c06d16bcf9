// Stand-in for CSJ SDK Bridge: the type of a CSJ ad's internal bridge object (checked with instanceof).
package com.bykv.vk.openvk.api.proto;

/** The type of a CSJ ad's internal bridge object. */
public interface Bridge {
}
