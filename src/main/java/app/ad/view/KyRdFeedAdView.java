/*
 * Wraps a Ky self-rendered feed model so the host can read the model, its price and whether it is
 * a download ad. The show report is sent from the constructor through this view's own dispatcher,
 * so building the object counts as showing it.
 */
package app.ad.view;

import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.business.model.kyad.KyRdFeedAdModel;
import com.albevo.combine.kyad.core.KyView;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.kyad.report.AdReporterDispatcher;

/**
 * A loaded Ky self-rendered feed ad: the model the host renders from, reported shown when built.
 */
public final class KyRdFeedAdView extends KyView<KyRdFeedAdModel> implements IKyRdFeedAd {

    public final AdReporterDispatcher reporter = new AdReporterDispatcher();

    public KyRdFeedAdView(KyRdFeedAdModel model) {
        super(model);
        // This runs once per instance, so a second view built for the same model reports it again.
        reporter.reportShow(model);
    }

    @Override
    public KyAdModel getKyAdModel() {
        return adModel;
    }

    @Override
    public boolean isDownload() {
        return isDownloadAd();
    }

    @Override
    public int getPrice() {
        return adModel.getPrice();
    }
}
