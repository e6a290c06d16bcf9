/*
 * Forwards a dialog's cancel event to the cancel handler of one of three dialog classes, picked by
 * kind. The dialog is cast to that class only when onCancel runs, so a kind that does not match
 * the dialog's real class fails then with ClassCastException, not at construction.
 */
package com.albevo.combine.kyad.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.albevo.combine.view.ZalleRoDialog;

/**
 * 弹窗取消监听
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final Dialog dialog;
    /**
     * Fixed at construction and read only by the switch in onCancel.
     */
    public final int kind;

    public DialogCancelListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface di) {
        // 0 is KyDawInterstitialDialog, 1 is OppoDistributeInterstitialDialog, and any other value
        // is ZalleRoDialog.
        switch (kind) {
            case 0:
                ((KyDawInterstitialDialog) dialog).dismissOnCancel(di);
                break;
            case 1:
                OppoDistributeInterstitialDialog.handleCancel(
                        (OppoDistributeInterstitialDialog) dialog, di);
                break;
            default:
                ZalleRoDialog.onCancelClick(
                        (ZalleRoDialog) dialog, di);
                break;
        }
    }
}
