// Stand-in for TopOn/AnyThink SDK SdkBannerATView: the members the first commit calls.
package com.anythink.basead.ui;

public class SdkBannerATView {
}
