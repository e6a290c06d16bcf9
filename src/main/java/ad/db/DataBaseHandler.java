/*
 * Runs database work on a background looper in one of two modes, fixed by the constructor. In mode
 * 0 it routes msg.what codes to DataBaseThread methods, passing the DataBaseRequest carried in
 * msg.obj. In mode 1 it serves LoadErrThread. Message 2 merges an error into the in-memory map and
 * saves it. Message 1 saves pending errors; once the report interval has passed, it reads all
 * stored errors, clears the table, reports each one and records the time, then reschedules itself
 * a minute later unless the strategy turns reporting off.
 */
package ad.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ad.loader.LoadErrThread;
import util.AdUtils;

import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.AdStrategyManger;
import com.brirarix.ad.core.base.strategy.AdErrTac;
import com.brirarix.ad.core.data.AdLoadErr;
import com.brirarix.ad.core.data.DataBaseManager;
import com.brirarix.ad.core.data.DataBaseThread;
import com.brirarix.ad.sdk.EventTrackerMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DataBaseHandler extends Handler {
    /**
     * The thread whose methods are called; it is cast to DataBaseThread or LoadErrThread according
     * to mode.
     */
    public final HandlerThread target;
    /**
     * 0 means DataBaseThread dispatch and 1 means LoadErrThread error handling; only the
     * constructors set it.
     */
    public final int mode;

    public DataBaseHandler(DataBaseThread thread, Looper looper) {
        super(looper);
        mode = 0;
        target = thread;
    }
    public DataBaseHandler(LoadErrThread thread, HandlerThread handlerThread) {
        super(handlerThread.getLooper());
        mode = 1;
        target = thread;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0: {
                // A message without obj leaves request null, and it is passed to the target method
                // as is.
                DataBaseRequest request = null;
                if (msg != null) {
                    request = (DataBaseRequest) msg.obj;
                }
                // Codes not listed here are ignored.
                switch (msg.what) {
                    case DataBaseThread.SAVE_AD_CONFIG:
                        ((DataBaseThread) target).saveAdConfig(request);
                        break;
                    case DataBaseThread.SAVE_AD_STRATEGY:
                        ((DataBaseThread) target).saveAdStrategy(request);
                        break;
                    case DataBaseThread.DELETE_ALL_AD_STRATEGY:
                        ((DataBaseThread) target).deleteAllAdStrategy(request);
                        break;
                    case DataBaseThread.DELETE_ALL_AD_CONFIG:
                        ((DataBaseThread) target).deleteAllAdConfig(request);
                        break;
                    case DataBaseThread.DEL_NOT_TODAY_EXPOSE_CLICK_COUNT:
                        ((DataBaseThread) target).delNotTodayData(request);
                        break;
                    case DataBaseThread.ADD_EXPOSE_COUNT:
                        ((DataBaseThread) target).addExposeCount(request);
                        break;
                    case DataBaseThread.ADD_CLICK_COUNT:
                        ((DataBaseThread) target).addClickCount(request);
                        break;
                    case DataBaseThread.QUERY_ALL_CLICK_COUNT:
                        ((DataBaseThread) target).queryAllClickExposeData(request);
                        break;
                }
                break;
            }
            case 1: {
                int what = msg.what;
                if (what == 1) {
                    LoadErrThread loadErrThread = (LoadErrThread) target;
                    loadErrThread.saveErrors();
                    //控制频率
                    if (loadErrThread.lastReportTime == null) {
                        loadErrThread.lastReportTime = AdUtils.sharedPreferences.getLong("KEY_AD_ERR_REPORT_TIME",0L);
                    }
                    long lastReportTime = loadErrThread.lastReportTime;
                    long currentTime = System.currentTimeMillis();
                    long intervalTime = AdErrTac.getTriggerIntervalMillis();
                    // For example, with an interval of 600000, a last report at 1000 and now at
                    // 700000, the gap of 699000 is at least the interval, so a report runs.
                    if (lastReportTime == 0 || (currentTime - lastReportTime >= intervalTime)) {
                        SQLiteDatabase db = loadErrThread.getDatabase();
                        List<AdLoadErr> list = null;
                        if (DataBaseManager.isOpen(db)) {
                            //query
                            Cursor cursor = db.query("ad_load_err", null, null, null, null, null, null);
                            boolean next = (cursor != null && cursor.getCount() > 0);
                            if (next) {
                                int jsonIndex = cursor.getColumnIndex("json");
                                list = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    String json = cursor.getString(jsonIndex);
                                    AdLoadErr loadErr = AdLoadErr.create(json);
                                    list.add(loadErr);
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        if (!AdUtils.isEmpty(list)) {
                            //clear
                            SQLiteDatabase db2 = loadErrThread.getDatabase();
                            if (DataBaseManager.isOpen(db2)) {
                                // An empty where clause adds no filter, so every row of
                                // ad_load_err is removed.
                                db2.delete("ad_load_err", "", null);
                            }
                            //report
                            AdUtils.log(false, "[ad_err]", "LoadErrThread", "reportAdErr:size:" + list.size());
                            for (int i = 0; i < list.size(); i++) {
                                AdLoadErr loadErr = list.get(i);
                                if (loadErr == null) {
                                    continue;
                                }
                                String json = loadErr.getJsonString();
                                if (!TextUtils.isEmpty(json)) {
                                    AdUtils.logger.i("km_ad_" + "[ad_err]", json);
                                    EventTrackerMgr.onEventAdLog(6,"km_ad_" + "[ad_err]", json);
                                }
                            }
                            // The time is updated only when something was reported; with an empty
                            // table the next tick checks again.
                            loadErrThread.lastReportTime = System.currentTimeMillis();
                            AdUtils.editor.putLong("KEY_AD_ERR_REPORT_TIME",loadErrThread.lastReportTime);
                            AdUtils.editor.apply();
                        }
                    }

                    // Returning when reporting is closed skips the reschedule and ends the
                    // periodic loop; with no strategy or no AdErrTac the loop keeps going.
                    AdStrategy adStrategy = AdStrategyManger.getInstance().getAdStrategy();
                    if (adStrategy != null) {
                        AdErrTac adErrTac = adStrategy.getAdErrTac();
                        if (adErrTac != null) {
                            boolean actionLog = AdErrTac.isOpenReport(adErrTac);
                            if (!actionLog) {
                                return;
                            }
                        }
                    }
                    // Removing queued ticks first keeps at most one pending message 1 on this
                    // handler.
                    loadErrThread.handler.removeMessages(1);
                    loadErrThread.handler.sendEmptyMessageDelayed(1, 60 * 1000);
                } else if (what == 2) {
                    // Errors with the same key merge into the object already in the map; for
                    // example, existing count 4 plus incoming 1 stores 5 with the incoming end
                    // time.
                    AdLoadErr adLoadErr = (AdLoadErr) msg.obj;
                    LoadErrThread loadErrThread = (LoadErrThread) target;
                    if (adLoadErr != null) {
                        String key = adLoadErr.getKey();
                        HashMap errorMap = loadErrThread.errors;
                        AdLoadErr existing = (AdLoadErr) errorMap.get(key);
                        // merge with an already collected error of the same key
                        if (existing != null) {
                            int count = existing.getCount();
                            existing.setCount(adLoadErr.getCount() + count);
                            existing.setEndTime(adLoadErr.getEndTime());
                            adLoadErr = existing;
                        }
                        loadErrThread.pendingCount++;
                        errorMap.put(key, adLoadErr);
                        loadErrThread.saveErrors();
                    }
                }
            }
        }
    }
}
