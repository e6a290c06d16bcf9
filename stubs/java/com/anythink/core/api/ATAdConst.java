// Stand-in for TopOn/AnyThink SDK ATAdConst: constants.
package com.anythink.core.api;

/** SDK constants. */
public class ATAdConst {
    /** Currency of a bidding price. */
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
