/*
 * Serves as a worker task, its error handler and a Tanx bidding listener at once, with taskType
 * set at construction deciding what the error and result callbacks do. onWork ignores taskType and
 * runs PreloadHelper.runPreload. onError hands type 1 to PreloadHelper and writes the other types
 * to the error log under the "fb" tag, naming a report step. onResult passes the bid list to a
 * handler picked by type.
 */
package com.albevo.combine.preload;

import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.albevo.combine.utils.CombineLog;
import com.galtedor.adsdk.ext.c.h_2;
import com.galtedor.adsdk.ext.d.k_2;
import com.galtedor.adsdk.ext.g.j_2;
import com.lanrenex.base.worker.Work;

import text.TextBuilder;

import java.util.List;

/**
 * 预加载任务及上报、竞价回调
 */
public final class PreloadWorker implements Work,
        com.lanrenex.base.worker.Error,
        ITanxRequestLoader.OnBiddingListener {

    /**
     * Read by onError and onResult. Type 1 selects PreloadHelper's error handling, 11 to 14 name
     * report steps, and 2 to 9 pick bidding handlers. Any value without its own case falls to each
     * switch's default; for example, 10 logs as reportInstallComplete and goes to the last result
     * handler.
     */
    public final int taskType;

    public PreloadWorker(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final Object onWork() {
        return PreloadHelper.runPreload();
    }

    @Override
    public final boolean onError(Throwable throwable) {
        switch (taskType) {
            case 1:
                return PreloadHelper.handlePreloadError(throwable);
            // Types 11 to 14 and the default differ only in the step name placed before the
            // message; type 12, for example, logs "reportInstallStart->" followed by the
            // throwable's message.
            case 11:
                CombineLog.logTaggedError(
                        "fb", TextBuilder.create("reportDownload->").append(throwable.getMessage()).toString());
                break;
            case 12:
                CombineLog.logTaggedError(
                        "fb", TextBuilder.create("reportInstallStart->").append(throwable.getMessage()).toString());
                break;
            case 13:
                CombineLog.logTaggedError(
                        "fb", TextBuilder.create("reportDpSuccess->").append(throwable.getMessage()).toString());
                break;
            case 14:
                CombineLog.logTaggedError(
                        "fb", TextBuilder.create("reportDownloadComplete->").append(throwable.getMessage()).toString());
                break;
            default:
                CombineLog.logTaggedError(
                        "fb", TextBuilder.create("reportInstallComplete->").append(throwable.getMessage()).toString());
                break;
        }
        // Every type except 1 returns false here, while type 1 returns whatever PreloadHelper
        // decides.
        return false;
    }

    @Override
    public final void onResult(List list) {
        switch (taskType) {
            case 2:
                h_2.e(list);
                break;
            case 3:
                h_2.d(list);
                break;
            case 4:
                k_2.b(list);
                break;
            case 5:
                com.galtedor.adsdk.ext.d.l.a_2.c(list);
                break;
            case 6:
                com.galtedor.adsdk.ext.d.l.a_2.d(list);
                break;
            case 7:
                j_2.d(list);
                break;
            case 8:
                j_2.c(list);
                break;
            case 9:
                com.galtedor.adsdk.ext.h.h_2.c(list);
                break;
            default:
                com.galtedor.adsdk.ext.h.h_2.d(list);
                break;
        }
    }
}
