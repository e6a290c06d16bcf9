package com.albevo.combine.view;

import android.app.Dialog;

import androidx.annotation.Nullable;

/**
 * An interstitial that shows itself in a dialog, which it hands out so it can be dismissed.
 */
public interface IDialogInterstitial {
    @Nullable
    Dialog getDialog();
}
