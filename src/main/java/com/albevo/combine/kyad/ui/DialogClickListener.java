/*
 * Forwards a click to one static handler on OppoDistributeInterstitialDialog, picked by kind: 0
 * closes the dialog, 1 opens the permission page, and any other value opens the privacy page. The
 * dialog sets one instance on each of its close, permission and privacy views.
 */
package com.albevo.combine.kyad.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final OppoDistributeInterstitialDialog dialog;
    public final int kind;

    public DialogClickListener(OppoDistributeInterstitialDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                OppoDistributeInterstitialDialog.handleCloseClick(
                        dialog, v);
                break;
            case 1:
                OppoDistributeInterstitialDialog.handlePermissionClick(
                        dialog, v);
                break;
            default:
                OppoDistributeInterstitialDialog.handlePrivacyClick(
                        dialog, v);
                break;
        }
    }
}
