// Stand-in for Tanx SDK OAIDException: the members the first commit calls.
package com.tanx.onlyid.api;

public class OAIDException {
}
