/*
 * Lazily created singleton that opens the ad database through AdSQLiteOpenHelper and forwards its
 * save, delete and query calls to a DataBaseThread. Changes go out with the write handle and
 * queries with the read handle. The methods named Async return nothing,
 * queryAllClickExposeDataAsync reports through a QueryCallback, and queryAdConfig and
 * queryAdStrategy return the thread object's result directly.
 */
package com.brirarix.ad.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import ad.db.QueryCallback;

import util.AdUtils;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.ClickExposeData;
import com.brirarix.ad.sdk.KMAdSdk;

import java.util.List;

@Keep
public class DataBaseManager {
    /**
     * volatile so the double-checked lock in getInstance never publishes a partly built instance
     * to another thread.
     */
    private static volatile DataBaseManager instance;
    private static final String THREAD_NAME = "ad_db_thread";
    private DataBaseThread dataBaseThread;
    private SQLiteDatabase mDBWrite;
    private SQLiteDatabase mDBRead;
    private SQLiteOpenHelper dbHelper;

    private DataBaseManager() {
        init();
    }

    /**
     * Null-safe check: a handle that was never opened counts as closed.
     */
    public static boolean isOpen(@Nullable SQLiteDatabase database) {
        if (database != null) {
            return database.isOpen();
        }
        return false;
    }

    public static DataBaseManager getInstance() {
        if (instance == null) {
            synchronized (DataBaseManager.class) {
                if (instance == null) {
                    instance = new DataBaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * The thread is started before the context check, so it exists even when no database opens;
     * with a null context or a failure here, dbHelper and both handles stay null and are passed on
     * as null.
     */
    private void init() {
        dataBaseThread = new DataBaseThread(THREAD_NAME);
        dataBaseThread.start();
        try {
            Context context = KMAdSdk.getContext();
            if (context == null) {
                return;
            }
            dbHelper = new AdSQLiteOpenHelper(context);
            // Both handles are opened once here and reused for the manager's lifetime.
            mDBWrite = dbHelper.getWritableDatabase();
            mDBRead = dbHelper.getReadableDatabase();
        } catch (Exception e) {
            AdUtils.logError("", "DataManager创建失败", e);
        }
    }

    public SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }


    public void saveAdConfigAsync(final String json) {
        dataBaseThread.saveAdConfigAsync(mDBWrite, json);
    }

    public void deleteAllAdConfigAsync() {
        dataBaseThread.deleteAllAdConfigAsync(mDBWrite);
    }

    public void deleteAllAdStrategyAsync() {
        dataBaseThread.deleteAllAdStrategyAsync(mDBWrite);
    }

    public void saveAdStrategyAsync(final String json) {
        dataBaseThread.saveAdStrategyAsync(mDBWrite, json);
    }

    /**
     * 添加展示次数
     */
    public void addExposeCountAsync(final ClickExposeData data) {
        dataBaseThread.addExposeCountAsync(mDBWrite, data);
    }

    /**
     * 添加点击次数
     */
    public void addClickCountAsync(final ClickExposeData data) {
        dataBaseThread.addClickCountAsync(mDBWrite, data);
    }

    /**
     * 删除不是今天日期的展示点击次数
     */
    public void delNotTodayDataAsync() {
        // Only forwards the write handle; which rows count as not today is decided in
        // dataBaseThread.
        dataBaseThread.delNotTodayDataAsync(mDBWrite);
    }


    public List<AdConfig> queryAdConfig() {
        return dataBaseThread.queryAdConfig(mDBRead);
    }

    public AdStrategy queryAdStrategy() {
        return dataBaseThread.queryAdStrategy(mDBRead);
    }

    /**
     * 从数据库读取所有的展示点击次数数据
     */
    public void queryAllClickExposeDataAsync(List<String> idList, QueryCallback callback) {
        dataBaseThread.queryAllClickExposeDataAsync(mDBRead, idList, callback);
    }
}
