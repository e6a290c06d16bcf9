package dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handling of the ad dialogs; kind 1 keeps the back key from closing the dialog.
 */
public final class KeyListener implements DialogInterface.OnKeyListener {

    public final int kind;

    public KeyListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return kind == 1 && keyCode == KeyEvent.KEYCODE_BACK;
    }
}
