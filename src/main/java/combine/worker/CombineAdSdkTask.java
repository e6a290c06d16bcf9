/*
 * Runnable that passes the stored CombineAdSdk to one of two static task methods: kind 0 runs the
 * primary task and every other value runs the secondary one.
 */
package combine.worker;

import com.albevo.combine.CombineAdSdk;

/**
 * Runs one of the SDK's static tasks, chosen by kind.
 */
public final class CombineAdSdkTask implements Runnable {

    public final int kind;
    public final CombineAdSdk sdk;

    public CombineAdSdkTask(CombineAdSdk sdk, int kind) {
        this.kind = kind;
        this.sdk = sdk;
    }

    @Override
    public final void run() {
        int k = kind;
        CombineAdSdk k2 = sdk;
        switch (k) {
            case 0:
                CombineAdSdk.runPrimaryTask(k2);
                return;
            // Case 1 shares the default branch, so unknown kinds also run the secondary task.
            case 1:
            default:
                CombineAdSdk.runSecondaryTask(k2);
                return;
        }
    }
}
