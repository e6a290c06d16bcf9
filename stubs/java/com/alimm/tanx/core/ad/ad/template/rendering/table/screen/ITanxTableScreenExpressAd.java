// Stand-in for Tanx SDK ITanxTableScreenExpressAd: the members the first commit calls.
package com.alimm.tanx.core.ad.ad.template.rendering.table.screen;

public interface ITanxTableScreenExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
}
