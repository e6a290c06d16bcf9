package com.albevo.combine.view;

import android.view.View;

/**
 * Routes a dialog click by action code: 0 download, 1 privacy, 2 permission, 3 intro. Any other
 * code closes the dialog.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int action;
    public final DownloadConfirmDialog handler;

    /**
     * The code is fixed per instance, so each view needs its own dispatcher.
     */
    public ClickDispatcher(DownloadConfirmDialog dialog, int firstAction) {
        action = firstAction;
        handler = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DownloadConfirmDialog handler = this.handler;
        switch (action) {
            case 0:
                DownloadConfirmDialog.onDownloadClick(handler, view);
                return;
            case 1:
                DownloadConfirmDialog.onPrivacyClick(handler, view);
                return;
            case 2:
                DownloadConfirmDialog.onPermissionClick(handler, view);
                return;
            case 3:
                DownloadConfirmDialog.onIntroClick(handler, view);
                return;
            default:
                DownloadConfirmDialog.onCloseClick(handler, view);
        }
    }
}
