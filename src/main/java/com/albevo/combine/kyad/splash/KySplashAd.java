/*
 * Wraps a splash ad model and sends the show report as soon as the object is built. showAd then
 * creates the splash view inside the given container and hands it the model, the exposure listener
 * and the combine ad. Download state is read from that view, so isDownload stays false until
 * showAd has run and again after onDestroy releases the view.
 */
package com.albevo.combine.kyad.splash;

import android.view.ViewGroup;

import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.business.model.kyad.KySplashAdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.kyad.listener.SplashExposureListener;
import com.albevo.combine.kyad.report.AdReporterDispatcher;

public final class KySplashAd implements IKySplashAd {

    public KySplashAdModel adModel;
    public KySplashView splashView;
    public AbstractCombineAd<?> combineAd;
    public SplashExposureListener exposureListener;

    public KySplashAd(KySplashAdModel adModel) {
        AdReporterDispatcher dispatcher = new AdReporterDispatcher();
        this.adModel = adModel;
        dispatcher.reportShow(adModel);
    }

    @Override
    public KyAdModel getKyAdModel() {
        return adModel;
    }

    @Override
    public boolean isDownload() {
        if (splashView != null) {
            return splashView.isDownloadAd();
        }
        return false;
    }

    @Override
    public int getPrice() {
        if (adModel != null) {
            return adModel.getPrice();
        }
        return 0;
    }

    @Override
    public void setCombineAd(AbstractCombineAd<?> combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public void setExposureListener(SplashExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    @Override
    public void showAd(ViewGroup container) {
        // A null container is reported to the exposure listener as error 4001 and no view is made;
        // if no listener is set, the call does nothing.
        if (container == null) {
            if (exposureListener != null) {
                exposureListener.onError(4001, "container cannot be null");
            }
            return;
        }
        // The listener and the combine ad are handed to the view at this point, so
        // setExposureListener and setCombineAd must be called before showAd for the view to get
        // them.
        splashView = new KySplashView(container, adModel, exposureListener, combineAd);
    }

    @Override
    public void onDestroy() {
        if (splashView != null) {
            splashView.release();
            splashView = null;
        }
    }
}
