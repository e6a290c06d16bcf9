/*
 * Contract for an ad view that exposes its Android View, is bound to and notified of events with a
 * RefreshState, and can be loaded, shown, reset, recycled and released.
 */
package ad.webview;

import android.view.View;

import androidx.annotation.NonNull;

import app.touch.RefreshState;

public interface AdView<T extends RefreshState> {

    @NonNull
    View getView();

    void bind(RefreshState touchState);

    void notifyEvent(byte event, RefreshState touchState);

    void release();

    int getStyle();

    int getType();

    void onReset();

    void recycle();

    int getCustomHeight();

    void load();

    void show();
}
