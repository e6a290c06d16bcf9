package com.albevo.combine.core.mix.mixinterstitial;

import com.albevo.combine.utils.CombineLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The error callback of a Ky tracking-URL report that nobody waits for: the failure is logged.
 * Kind 3 marks a report sent with the browser's user agent, any other kind a plain one.
 */
public final class ExceptionCallback implements Function1<Exception, Unit> {
    public final int kind;

    public ExceptionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Exception e) {
        CombineLog.logTaggedError("KyAdNative", (kind == 3 ? "reportWebUaUrl error:" : "reportUrl error:") + e.getMessage());
        return Unit.INSTANCE;
    }
}
