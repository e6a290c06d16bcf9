// Stand-in for OPPO SDK INativeAdvanceLoadListener: the members the first commit calls.
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceLoadListener {
}
