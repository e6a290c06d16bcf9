/*
 * Waits for AdManager's notice that vivo SDK setup has finished and then resumes a splash load
 * that VivoSplashLoader.doLoad deferred. It ignores notices for other sources, unregisters on the
 * first "vivo" one, then calls loadSplash or, if setup failed, posts a failed result with reason
 * code 2007.
 */
package ads.splash;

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

import elralin.VivoSplashAdapter;

public final class VivoInitObserver implements Observer {
    public final VivoSplashLoader loader;
    public final AdModel application;
    public final VivoSplashAdapter vivoAd;
    public final boolean needLoadCpm;

    public VivoInitObserver(AdConfigModel polymerizationEntity, AdModel application, VivoSplashLoader loader, VivoSplashAdapter ad, boolean needLoadCpm) {
        this.application = application;
        this.loader = loader;
        vivoAd = ad;
        this.needLoadCpm = needLoadCpm;
    }

    @Override
    public final void update(Observable o, Object arg) {
        // arg is expected to be the source name as a String.
        String source = (String) arg;
        if (!Strings.equals(source, "vivo")) {
            return;
        }
        // Removed before acting, so each observer resumes its request at most once.
        AdManager.getInstance().deleteObserver(this);
        if (AdManager.getInstance().getVivoInit()) {
            loader.loadSplash(application, vivoAd, needLoadCpm);
        } else {
            vivoAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, vivoAd));
            String errorMessage = Apps.getAppContext().getString(R.string.error_init_vivo_exception);
            CombineLog.logTaggedError("VivoSplashLoader", "error message -->" + errorMessage);
            TrackFunnel.track(vivoAd, Apps.getAppContext()
                    .getString(R.string.ad_stage_request), "2007|" + errorMessage, "");
        }
    }
}
