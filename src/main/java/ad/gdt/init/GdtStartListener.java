package ad.gdt.init;

import com.brirarix.ad.sdk.KMAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;

import status.SdkInitStatus;

/**
 * Receives the GDTAdSdk start result. It logs the outcome, records INIT_FAIL or INIT_SUC on the
 * initializer and, when a callback was given, passes the source name and app id to it. A failure
 * also carries the exception text.
 */
public final class GdtStartListener implements GDTAdSdk.OnStartListener {

    public final KMAdSdk.OnInitListener listener;
    public final GdtSdkInitializer sdk;

    public GdtStartListener(GdtSdkInitializer sdk, KMAdSdk.OnInitListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void onStartFailed(Exception e) {
        // The status is recorded even when no listener was supplied.
        sdk.log("fail:");
        sdk.setSdkStatus(SdkInitStatus.INIT_FAIL);
        if (null != listener) {
            // The reason is ",e;" followed by the exception's string form.
            listener.fail(sdk.getAdSource(), sdk.getAppId(), ",e;" + e);
        }
    }

    @Override
    public void onStartSuccess() {
        sdk.log("success:");
        sdk.setSdkStatus(SdkInitStatus.INIT_SUC);
        if (null != listener) {
            listener.success(sdk.getAdSource(), sdk.getAppId());
        }
    }
}
