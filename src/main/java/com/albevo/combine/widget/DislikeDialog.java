/*
 * Gives the ad SDK's dislike dialog its layout, a full-width wrap-height size and the list view id
 * inside that layout, and skips showing when there is no Context.
 */
package com.albevo.combine.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.albevo.combine.R;

public final class DislikeDialog extends TTDislikeDialogAbstract {

    public DislikeDialog(Context context) {
        super(context);
    }

    @Override
    public final void show() {
        // With no Context there is nothing to attach the window to, so the call returns without
        // showing.
        if (getContext() == null) {
            return;
        }
        super.show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_tt_dislike;
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Full width, with height fitted to the content.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }
}
