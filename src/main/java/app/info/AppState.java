/*
 * A mutable holder of app-wide settings and identifiers. Every field starts null except
 * debuggable, which starts false, and nothing here sets them.
 */
package app.info;

import android.content.Context;

import com.brirarix.reader.KMApplication;

public final class AppState {
    public KMApplication application = null;
    public Context context = null;
    public String appKey = null;
    public String appName = null;
    public String channel = null;
    public Boolean debuggable = false;
    public String versionName = null;
    public String deviceToken = null;
    public String userId = null;
}
