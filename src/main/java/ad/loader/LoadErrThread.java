/*
 * Background HandlerThread that buffers ad load errors in a map and writes them in batches to
 * SQLite through AdLoadErrTable. start launches the thread only once and creates a
 * DataBaseHandler; unless the ad strategy turns error reporting off, it also schedules message 1
 * one minute later. saveErrors writes the buffer only when enough errors are pending or enough
 * time has passed, and it opens the writable database lazily.
 */
package ad.loader;

import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;

import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.AdStrategyManger;
import com.brirarix.ad.core.base.strategy.AdErrTac;
import com.brirarix.ad.core.data.DataBaseManager;
import com.brirarix.ad.sdk.KMAdSdk;

import java.util.HashMap;

import ad.db.AdLoadErrTable;
import ad.db.DataBaseHandler;
import util.AdUtils;

/**
 * 加载错误thread
 */
public final class LoadErrThread extends HandlerThread {
    public static volatile LoadErrThread instance;
    public DataBaseHandler handler;
    public boolean started;
    public Long lastReportTime;
    public SQLiteDatabase database;
    public long lastSaveTime;
    public int pendingCount;
    public final HashMap errors = new HashMap<>();

    public LoadErrThread() {
        super("LoadErrThread");
    }

    /**
     * 保存存储的请求错误
     */
    public void saveErrors() {
        final HashMap errs = errors;
        if (AdUtils.isEmpty(errs)) {
            return;
        }
        final long now = System.currentTimeMillis();
        // Saves at once when at least 1000 errors are pending, on the first save (lastSaveTime 0),
        // or once 60000 ms have passed. For example, 20 pending errors and 50000 ms since the last
        // save means it waits.
        boolean isSaveNow = pendingCount >= 1000L;
        //如果是第一次保存也立即保存
        final long lastSaveTime = this.lastSaveTime;
        isSaveNow = isSaveNow || lastSaveTime == 0L || (now - lastSaveTime >= 60000L);
        //判断是否立刻保存
        if (isSaveNow && !AdUtils.isEmpty(errs)) {
            AdUtils.log(false, "[ad_err]", "LoadErrThread", "saveAdLoadErr:size:" + errs.size());
            //clone错误
            HashMap map = new HashMap<>(errs);
            //保存函数
            SQLiteDatabase db = getDatabase();
            if (db == null) {
                // Without a database the buffer, count and timestamp are kept, so a later call
                // tries again.
                return;
            }
            AdLoadErrTable.saveAdLoadErrs(db, map);
            //清空
            errs.clear();
            this.lastSaveTime = System.currentTimeMillis();
            pendingCount = 0;
        }
    }

    /**
     * 获取可写数据库
     * @return SQLiteDatabase
     */
    public SQLiteDatabase getDatabase() {
        SQLiteDatabase db = database;
        // The opened database is cached. A missing SDK context or a failed open returns null and
        // leaves the cache empty, so the next call tries again.
        if (db != null) {
            return db;
        }
        if (KMAdSdk.getContext() == null) {
            return null;
        }
        try {
            db = DataBaseManager.getInstance().getDbHelper().getWritableDatabase();
            database = db;
        } catch (Exception e) {
            AdUtils.logError("", "initSQLiteOpenHelper失败", e);
        }
        return db;
    }

    @Override
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        super.start();
        handler = new DataBaseHandler(this, this);

        final AdStrategy strategy = AdStrategyManger.getInstance().getAdStrategy();
        if (strategy != null) {
            final AdErrTac adErrTac = strategy.getAdErrTac();

            //如果关闭错误日志
            if (adErrTac != null && !AdErrTac.isOpenReport(adErrTac)) {
                return;
            }
        }
        // Removing any queued message 1 first keeps at most one pending.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 60000L);
    }
}
