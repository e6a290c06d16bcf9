/*
 * Work that reports a URL through the combine business layer and then posts the callback to the
 * main-thread handler.
 */
package app.ad.download;

import com.albevo.combine.repository.VoidEntity;
import com.albevo.combine.utils.MainHandler;
import com.lanrenex.base.worker.Work;
import com.lanrenex.domain.DomainContext;

import kotlin.jvm.functions.Function0;
public final class ReportUrlWork implements Work {

    public final String url;
    public final Function0 callback;
    public final int mode;

    public ReportUrlWork(String url, Function0 callback, int mode) {
        this.mode = mode;
        this.url = url;
        this.callback = callback;
    }
    @Override
    public Object onWork() throws Exception {

        // Any nonzero mode reports through reportWebUaUrl and mode 0 through reportUrl. In both
        // branches the callback is posted only after the report call returns, so if that call
        // throws, no callback is posted and the exception leaves onWork.
        if (mode != 0) {
            VoidEntity entity = DomainContext.getInstance().getBusinessManager().getCombineBusiness().reportWebUaUrl(url);
            MainHandler.mainHandler.post(callback::invoke);
            return entity;
        }

        VoidEntity entity =  DomainContext.getInstance().getBusinessManager().getCombineBusiness().reportUrl(url);
        MainHandler.mainHandler.post(callback::invoke);
        return entity;
    }


}
