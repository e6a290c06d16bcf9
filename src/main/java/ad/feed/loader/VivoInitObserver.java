/*
 * Defers one vivo feed load until AdManager reports that an SDK finished initializing. update
 * ignores notices for other SDK names and unregisters itself on the first "vivo" notice, so it
 * acts once. It then either starts the load through the loader or, if vivo is still not
 * initialized, reports a failed message 3 with code 2007 and the localized init error.
 */
package ad.feed.loader;

import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Strings;

import java.util.Observable;
import java.util.Observer;

import ad.feed2.VivoFeedAd;

public final class VivoInitObserver implements Observer {

    public final VivoFeedLoader loader;
    public final AdModel adModel;
    public final VivoFeedAd ad;
    public final boolean isBidding;

    public VivoInitObserver(AdConfigModel adConfig, AdModel adModel, VivoFeedLoader loader, VivoFeedAd ad, boolean isBidding) {
        this.loader = loader;
        this.adModel = adModel;
        this.ad = ad;
        this.isBidding = isBidding;
    }

    @Override
    public final void update(Observable o, Object sdkName) {
        if(!Strings.equals((String) sdkName, "vivo")){
            return;
        }
        // Removing itself before loading keeps later notices from starting a second load for the
        // same wrapper.
        AdManager.getInstance().deleteObserver(this);
        if(AdManager.getInstance().getVivoInit()){
            loader.loadVivoAd(adModel, ad, isBidding);
        }else {
            ad.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, ad));
            String error = Apps.getAppContext().getString(R.string.error_init_vivo_exception);
            CombineLog.logTaggedError("VivoFeedLoader", "error message -->" + error);
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), 2007 + "|" + error, "");
        }
    }
}
