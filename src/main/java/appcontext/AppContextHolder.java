/*
 * Keeps the first non-null context given to the shared instance, preferring its application
 * context.
 */
package appcontext;

import android.content.Context;

public final class AppContextHolder {

    public static final AppContextHolder instance = new AppContextHolder();
    public Context context = null;
    public long timestamp = 0;

    /**
     * Only the first non-null call stores a context; later calls are ignored.
     */
    public final synchronized void setContext(Context context) {
        if (this.context == null) {
            if (context == null) {
                return;
            }
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        }
    }

    public Context getContext() {
        return context;
    }


}
