/*
 * Handles the close button by dismissing the reward ad's dialog.
 */
package ad.reward.baidu;

import android.app.Dialog;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final FeedPortraitRewardVideo rewardAd;

    public CloseClickListener(FeedPortraitRewardVideo rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public final void onClick(View v) {
        FeedPortraitRewardVideo rewardAd = this.rewardAd;
        Dialog dialog = rewardAd.dialog;
        // The dialog exists only after showRewardVideo has built it, and dismissing is skipped
        // when it is not showing.
        if (dialog != null && dialog.isShowing()) {
            rewardAd.dialog.dismiss();
        }
    }
}
