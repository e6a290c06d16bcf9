/*
 * Rx mapping function that ignores whatever it receives and returns the HandleResult fixed at
 * construction, so every emission maps to that result.
 */
package com.lanrenex.services.connector.business;

import rx.functions.Func1;

public final class HandleResultMapper implements Func1 {
    public final AbstractBusiness.HandleResult result;

    public HandleResultMapper(AbstractBusiness.HandleResult result) {
        this.result = result;
    }

    public final AbstractBusiness.HandleResult call(Object o) {
        return result;
    }
}
