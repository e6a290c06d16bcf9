/*
 * Background work for click and exposure reports. onWork passes params to the combined business
 * layer and returns its result, which CallbackResultHold then receives. Kind 0 calls
 * kyReportClick, and any other kind calls kyReportExposure.
 */
package app.ad.download;

import com.lanrenex.base.worker.Work;
import com.lanrenex.domain.DomainContext;

import java.util.Map;

public final class ReportWork2 implements Work {

    public final int kind;
    public final Map<String, String> params;

    public ReportWork2(int kind, Map<String, String> params) {
        this.kind = kind;
        this.params = params;
    }

    @Override
    public Object onWork() throws Exception {
        switch (this.kind) {
            case 0: {
                Map<String, String> params = this.params;
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportClick(params);
            }
            default: {
                Map<String, String> params = this.params;
                return DomainContext.getInstance().getBusinessManager().getCombineBusiness().kyReportExposure(params);
            }
        }
    }
}
