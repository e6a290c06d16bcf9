// Stand-in for OPPO SDK INativeTempletAdListener: the members the first commit calls.
package com.heytap.msp.mobad.api.listener;

public interface INativeTempletAdListener {
}
