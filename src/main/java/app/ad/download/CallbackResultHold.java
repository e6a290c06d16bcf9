/*
 * Runs a Kotlin no-argument callback once a report request has returned its result.
 */
package app.ad.download;

import kotlin.jvm.functions.Function0;
import com.albevo.combine.repository.VoidEntity;
import com.lanrenex.base.worker.Hold;

public final class CallbackResultHold implements Hold {

    public final Function0 callback;
    public final int kind;

    /**
     * Kind 0 comes from click reports and 1 from exposure reports. Either kind casts the data to
     * VoidEntity first, so any other result type throws before the callback runs.
     */
    public CallbackResultHold(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResultHold(Object data) {
        switch (kind) {
            case 0: {
                VoidEntity entity = (VoidEntity) data;
                this.callback.invoke();
                return;
            }
            default: {
                VoidEntity entity = (VoidEntity) data;
                this.callback.invoke();
                return;
            }
        }
    }
}
