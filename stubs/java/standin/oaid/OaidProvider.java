// Stand-in for the device's OAID service (the MSA identifier SDK): hands back this device's anonymous advertising id.
package standin.oaid;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/** Looks up the anonymous device id (OAID) and reports it to the listener. */
public final class OaidProvider {

    /** Receives the OAID; an empty string when the device offers none. */
    public interface Listener {
        void onOaid(String oaid);
    }

    private OaidProvider() {
    }

    /** The id is derived from the device's ANDROID_ID, so it stays the same on one device. */
    public static void fetch(Context context, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = androidId == null || androidId.isEmpty()
                ? ""
                : UUID.nameUUIDFromBytes(("oaid:" + androidId).getBytes()).toString();
        listener.onOaid(oaid);
    }
}
