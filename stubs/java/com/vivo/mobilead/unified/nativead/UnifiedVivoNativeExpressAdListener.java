// Stand-in for vivo SDK UnifiedVivoNativeExpressAdListener: the members the first commit calls.
package com.vivo.mobilead.unified.nativead;

public interface UnifiedVivoNativeExpressAdListener {
}
