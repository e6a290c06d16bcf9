package androidx.activity.result;

import com.lanrenex.base.worker.Error;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error handler of a Ky report work: hands what the work threw, as an Exception, to the caller's
 * error callback. kind names the report (2 url, 3 url with the browser UA, 4 click, 5 exposure).
 */
public final class KyReportErrorHandler implements Error {
    public final int kind;
    public final Function1<? super Exception, Unit> callback;

    public KyReportErrorHandler(int kind, Function1<? super Exception, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onError(Throwable throwable) {
        callback.invoke(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
        return true;
    }
}
