package app.ad.download;

import app.functions.a_2;
import com.albevo.combine.repository.VoidEntity;
import com.lanrenex.base.worker.Hold;

/**
 * Runs the success callback after a report, and both kinds behave the same. The cast needs the
 * result to be a VoidEntity or null; anything else throws ClassCastException.
 */
public final class CallbackResultHold implements Hold {

    public final a_2 callback;
    public final int kind;

    public CallbackResultHold(int kind, a_2 callback) {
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
