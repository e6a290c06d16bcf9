/*
 * Work that sends one ad-report request to the combine business layer, with mode choosing which
 * event is reported, and returns the business call's result.
 */
package app.ad.download;

import com.albevo.combine.request.KyAdReportRequest;
import com.lanrenex.base.worker.Work;
import com.lanrenex.domain.DomainContext;

public final class ReportWork implements Work {

    public final KyAdReportRequest request;
    public final int mode;

    public ReportWork(KyAdReportRequest request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public Object onWork() throws Exception {
        // Modes 0 to 3 select the download, install-start, DpSuccess and download-complete
        // reports. Any other value, negatives included, reports install complete.
        switch (mode) {
            case 0:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportDownload(request);
            case 1:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportInstallStart(request);
            case 2:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportDpSuccess(request);
            case 3:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportDownloadComplete(request);
            default:
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportInstallComplete(request);
        }
    }


}
