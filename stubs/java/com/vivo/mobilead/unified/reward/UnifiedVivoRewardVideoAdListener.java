// Stand-in for vivo SDK UnifiedVivoRewardVideoAdListener: the members the first commit calls.
package com.vivo.mobilead.unified.reward;

public interface UnifiedVivoRewardVideoAdListener {
}
