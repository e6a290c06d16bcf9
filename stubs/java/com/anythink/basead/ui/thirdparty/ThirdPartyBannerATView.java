// Stand-in for TopOn/AnyThink SDK ThirdPartyBannerATView: the members the first commit calls.
package com.anythink.basead.ui.thirdparty;

public class ThirdPartyBannerATView {
}
