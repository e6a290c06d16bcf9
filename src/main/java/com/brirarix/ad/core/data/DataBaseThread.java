/*
 * Stores ad configuration, ad strategy and per-day click and exposure counters in SQLite, doing
 * the writes on a background HandlerThread. Each Async method packs its arguments into a
 * DataBaseRequest and posts it, under one of the message codes, to mHandler, a DataBaseHandler
 * bound to this thread's looper. The overloads that take a DataBaseRequest unwrap it, and the
 * SQLiteDatabase overloads do the real work; those can also be called directly on the caller's
 * thread. mHandler is only created in start(), so start() must run before any Async call. Config
 * and strategy saves replace the whole table, while click and exposure calls update or insert a
 * single counter row.
 */
package com.brirarix.ad.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import util.AdUtils;

import app.ad.nativeloader.AdStringUtils;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.base.ClickExposeData;

import ad.db.AdConfigTable;
import ad.db.AdStrategyTable;
import ad.db.ClickExposeTable;
import ad.db.DataBaseHandler;
import ad.db.DataBaseRequest;
import ad.db.QueryCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DataBaseThread extends HandlerThread {

    /**
     * Message what codes that sendMessage sets; each Async method posts exactly one of these eight
     * distinct values.
     */
    public static final int SAVE_AD_CONFIG = 1;//保存广告数据
    public static final int SAVE_AD_STRATEGY = 2;//保存广告策略
    public static final int DELETE_ALL_AD_STRATEGY = 3;//删除所有广告策略
    public static final int DELETE_ALL_AD_CONFIG = 4;//删除所有广告数据
    public static final int DEL_NOT_TODAY_EXPOSE_CLICK_COUNT = 5;//删除非当天的广告的点击和曝光
    public static final int ADD_EXPOSE_COUNT = 6;//增加曝光次数
    public static final int ADD_CLICK_COUNT = 7;//增加点击次数
    public static final int QUERY_ALL_CLICK_COUNT = 8;//读取当天所有广告的点击和曝光数


    /**
     * Table helpers: the config and strategy tables are used for inserts, strategy also for its
     * query, and the click/expose table for the single-row lookup before each counter update.
     */
    private AdConfigTable adConfigTable = new AdConfigTable();
    private AdStrategyTable adStrategyTable = new AdStrategyTable();
    private ClickExposeTable adClickExposeTable = new ClickExposeTable();

    /**
     * Stays null until start() assigns it, and sendMessage dereferences it, so any Async call made
     * before start() fails.
     */
    private Handler mHandler;

    public DataBaseThread(String name) {
        super(name);
    }

    /**
     * obtainMessage takes a pooled Message; messages sent this way queue on this thread's looper
     * and run one at a time in the order they were sent.
     */
    private void sendMessage(int what, Object request) {
        Message message = mHandler.obtainMessage();
        message.what = what;
        message.obj = request;
        mHandler.sendMessage(message);
    }

    /**
     * Returns at once; the JSON is parsed and written later, by whichever code handles
     * SAVE_AD_CONFIG on the handler.
     */
    public void saveAdConfigAsync(SQLiteDatabase database, String json) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        dataBaseRequest.json = json;
        sendMessage(SAVE_AD_CONFIG, dataBaseRequest);
    }

    /**
     * A null request is ignored; otherwise the fields are passed to the synchronous overload,
     * which checks them again.
     */
    public void saveAdConfig(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        saveAdConfig(dataBaseRequest.database, dataBaseRequest.json);
    }

    public void saveAdStrategyAsync(SQLiteDatabase database, String json) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        dataBaseRequest.json = json;
        sendMessage(SAVE_AD_STRATEGY, dataBaseRequest);
    }

    public void saveAdStrategy(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        saveAdStrategy(dataBaseRequest.database, dataBaseRequest.json);
    }

    /**
     * Only the database is set; the other request fields stay at their defaults because the delete
     * needs nothing else.
     */
    public void deleteAllAdStrategyAsync(SQLiteDatabase database) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        sendMessage(DELETE_ALL_AD_STRATEGY, dataBaseRequest);
    }

    public void deleteAllAdStrategy(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        deleteAllAdStrategy(dataBaseRequest.database);
    }


    public void deleteAllAdConfigAsync(SQLiteDatabase database) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        sendMessage(DELETE_ALL_AD_CONFIG, dataBaseRequest);
    }

    public void deleteAllAdConfig(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        deleteAllAdConfig(dataBaseRequest.database);
    }

    public void delNotTodayDataAsync(SQLiteDatabase database) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        sendMessage(DEL_NOT_TODAY_EXPOSE_CLICK_COUNT, dataBaseRequest);
    }

    public void delNotTodayData(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        delNotTodayData(dataBaseRequest.database);
    }

    public void addExposeCountAsync(SQLiteDatabase database, ClickExposeData data) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        dataBaseRequest.exposeData = data;
        sendMessage(ADD_EXPOSE_COUNT, dataBaseRequest);
    }

    /**
     * exposeData carries the counter key and timestamp; a null value is rejected by the
     * two-argument overload.
     */
    public void addExposeCount(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        addExposeCount(dataBaseRequest.database, dataBaseRequest.exposeData);
    }

    public void addClickCountAsync(SQLiteDatabase database, ClickExposeData data) {
        DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        dataBaseRequest.exposeData = data;
        sendMessage(ADD_CLICK_COUNT, dataBaseRequest);
    }

    public void addClickCount(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        addClickCount(dataBaseRequest.database, dataBaseRequest.exposeData);
    }

    /**
     * The slot code list is stored by reference, so changes the caller makes before the message
     * runs affect which rows are read.
     */
    public void queryAllClickExposeDataAsync(SQLiteDatabase database, List<String> slotCodes, QueryCallback callback) {
        final DataBaseRequest dataBaseRequest = new DataBaseRequest();
        dataBaseRequest.database = database;
        dataBaseRequest.list = slotCodes;
        dataBaseRequest.callback = callback;
        sendMessage(QUERY_ALL_CLICK_COUNT, dataBaseRequest);

    }

    /**
     * The callback runs synchronously on the thread executing this overload. It receives null when
     * the database is null or closed, and an empty list when no rows match.
     */
    public void queryAllClickExposeData(DataBaseRequest dataBaseRequest) {
        if (dataBaseRequest == null) {
            return;
        }
        List<ClickExposeData> clickExposeData = queryAllClickExposeData(dataBaseRequest.database, dataBaseRequest.list);
        QueryCallback callback = dataBaseRequest.callback;
        if (callback != null) {
            callback.onQueryComplete(clickExposeData);
        }
    }

    /**
     * Runs on the caller's thread and reads ad_config directly. It returns null for a null or
     * closed database and an empty list when there are no rows. Rows with empty json, or that
     * jsonToBean turns into null, are skipped.
     */
    public List<AdConfig> queryAdConfig(SQLiteDatabase database) {
        if (database == null) {
            return null;
        }
        List<AdConfig> adConfigs = null;
        if (DataBaseManager.isOpen(database)) {
            adConfigs = new ArrayList<>();
            Cursor cursor = database.query("ad_config", null, null, null, null, null, null);
            int jsonIndex = cursor.getColumnIndex("json");
            while (cursor.moveToNext()) {
                String json = cursor.getString(jsonIndex);
                if (!TextUtils.isEmpty(json)) {
                    AdConfig config = AdConfig.jsonToBean(json);
                    if (config != null) {
                        adConfigs.add(config);
                    }
                }
            }
            cursor.close();
        }
        return adConfigs;
    }

    /**
     * Delegates the read to adStrategyTable; only a null database is short-circuited here.
     */
    public AdStrategy queryAdStrategy(SQLiteDatabase database) {
        if (database == null) {
            return null;
        }
        AdStrategy strategy = adStrategyTable.query(database);
        return strategy;
    }

    /**
     * Returns null until start() has run.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 保存广告配置
     */
    public void saveAdConfig(SQLiteDatabase database, String json) {
        // Expects an envelope like {"code":200,"body":["a","b"]}. optInt yields 0 when code is
        // missing, so such input is rejected. For that example, two strings are collected and the
        // old rows are deleted before they are inserted, which leaves only the new list.
        if (database == null || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            if (code != 200) {
                return;
            }
            List<String> configs = new ArrayList<>();
            JSONArray array = object.optJSONArray("body");
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    String config = array.getString(i);
                    configs.add(config);
                }
            }
            // If body is absent or empty, nothing is deleted and the stored config is kept.
            if (!AdUtils.isEmpty(configs)) {
                if (DataBaseManager.isOpen(database)) {
                    database.delete("ad_config", null, null);
                }
                adConfigTable.insert(database, configs);
            }
        } catch (JSONException e) {
            // JSON errors in the envelope or array are thrown before the delete runs, so a
            // malformed response leaves the stored rows as they were.
            AdUtils.logError("", "json\u89e3\u6790\u5931\u8d25", e);
        }
    }

    public void deleteAllAdConfig(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        // Any exception from the delete is logged rather than thrown, so a failure does not
        // propagate out of the handler thread.
        try {
            if (DataBaseManager.isOpen(database)) {
                database.delete("ad_config", null, null);
            }
        } catch (Exception e) {
            AdUtils.logError("", "json\u89e3\u6790\u5931\u8d25", e);
        }

    }

    /**
     * 保存广告策略
     */
    public void saveAdStrategy(SQLiteDatabase database, String json) {
        if (database == null || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            if (code != 200) {
                return;
            }
            String body = object.optString("body");
            if (DataBaseManager.isOpen(database)) {
                database.delete("ad_strategy", null, null);
            }
            adStrategyTable.insert(database, body);
        } catch (JSONException e) {
            AdUtils.logError("", "json\u89e3\u6790\u5931\u8d25", e);
        }
    }

    public void deleteAllAdStrategy(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        // Exceptions are caught and logged, so a failed delete does not propagate out of the
        // handler thread.
        try {
            if (DataBaseManager.isOpen(database)) {
                database.delete("ad_strategy", null, null);
            }
        } catch (Exception e) {
            AdUtils.logError("", "json\u89e3\u6790\u5931\u8d25", e);
        }
    }

    /**
     * 添加点击次数
     */
    public void addClickCount(SQLiteDatabase database, ClickExposeData data) {
        if (database == null || data == null) {
            return;
        }
        if (!DataBaseManager.isOpen(database)) {
            return;
        }
        ClickExposeData query = adClickExposeTable.query(database, data);
        int count = 1;
        if (query != null) {
            count = 1 + query.getClCount();
        }
        ContentValues values = new ContentValues();
        if (query != null) {
            values.put("cl_count", count);
            values.put("cl_last_timestamp", data.getClLastTimestamp());
            // The where clause expects toArgs to supply five values in the order record_date,
            // price, slot_code, ad_source, ad_tag_id.
            database.update("ad_click_expose", values,
                    " record_date =?  AND price =?  AND slot_code =?  AND ad_source =?  AND ad_tag_id =? ",
                    ClickExposeTable.toArgs(data));
        } else {
            // A key with no row yet gets a new row where both ex_count and cl_count start at 1.
            values.put("record_date", data.getRecordDate());
            values.put("price", data.getPrice());
            values.put("ex_count", count);
            values.put("cl_count", count);
            values.put("slot_code", data.getSlotCode());
            values.put("ad_source", data.getAdSource());
            values.put("ad_tag_id", data.getAdTagId());
            values.put("cl_last_timestamp", data.getClLastTimestamp());
            database.insert("ad_click_expose", null, values);
        }
    }

    /**
     * 添加曝光次数
     */
    public void addExposeCount(SQLiteDatabase database, ClickExposeData data) {
        if (database == null || data == null) {
            return;
        }
        if (!DataBaseManager.isOpen(database)) {
            return;
        }
        ClickExposeData query = adClickExposeTable.query(database, data);
        int count = 1;
        if (query != null) {
            count = 1 + query.getExCount();
        }
        ContentValues values = new ContentValues();
        if (query != null) {
            values.put("ex_count", count);
            values.put("ex_last_timestamp", data.getExLastTimestamp());
            database.update("ad_click_expose", values,
                    " record_date =?  AND price =?  AND slot_code =?  AND ad_source =?  AND ad_tag_id =? ",
                    ClickExposeTable.toArgs(data));
        } else {
            // A new row starts with ex_count 1 and cl_count 0, and only the exposure timestamp is
            // set.
            values.put("record_date", data.getRecordDate());
            values.put("price", data.getPrice());
            values.put("ex_count", count);
            values.put("cl_count", 0);
            values.put("slot_code", data.getSlotCode());
            values.put("ad_source", data.getAdSource());
            values.put("ad_tag_id", data.getAdTagId());
            values.put("ex_last_timestamp", data.getExLastTimestamp());
            database.insert("ad_click_expose", null, values);
        }
    }

    /**
     * 查询当天所有广告点击和曝光，slotCodes 不为空时只查询这些广告位
     */
    public List<ClickExposeData> queryAllClickExposeData(SQLiteDatabase database, List<String> slotCodes) {
        if (database == null) {
            return null;
        }
        List<ClickExposeData> datas = null;
        if (DataBaseManager.isOpen(database)) {
            datas = new ArrayList<>();
            // Today is formatted as yyyy-MM-dd, so stored record_date values must use the same
            // format to match.
            String today = AdUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
            Cursor cursor;
            if (!AdUtils.isEmpty(slotCodes)) {
                String[] args = new String[slotCodes.size() + 1];
                args[0] = today;
                String sql = "SELECT * FROM ad_click_expose where record_date =?  AND slot_code in (";
                for (int i = 0; i < slotCodes.size(); i++) {
                    args[i + 1] = slotCodes.get(i);
                    sql = AdStringUtils.concat(sql, "?");
                    // A comma goes after every placeholder except the last, which closes the
                    // parenthesis instead. The loop therefore always produces a balanced IN list
                    // when it runs at least once.
                    if (i != slotCodes.size() - 1) {
                        sql = AdStringUtils.concat(sql, ",");
                    } else {
                        sql = AdStringUtils.concat(sql, ")");
                    }
                }
                cursor = database.rawQuery(sql, args);
            } else {
                cursor = database.query("ad_click_expose", null, "record_date =? ", new String[]{today}, null, null, null);
            }
            // Column indexes are looked up only when rows exist; with no rows the list stays
            // empty.
            if (cursor.getCount() > 0) {
                int priceIndex = cursor.getColumnIndex("price");
                int exCountIndex = cursor.getColumnIndex("ex_count");
                int clCountIndex = cursor.getColumnIndex("cl_count");
                int slotCodeIndex = cursor.getColumnIndex("slot_code");
                int adSourceIndex = cursor.getColumnIndex("ad_source");
                int adTagIdIndex = cursor.getColumnIndex("ad_tag_id");
                int exLastTimestampIndex = cursor.getColumnIndex("ex_last_timestamp");
                int clLastTimestampIndex = cursor.getColumnIndex("cl_last_timestamp");
                while (cursor.moveToNext()) {
                    int price = cursor.getInt(priceIndex);
                    int exCount = cursor.getInt(exCountIndex);
                    int clCount = cursor.getInt(clCountIndex);
                    String slotCode = cursor.getString(slotCodeIndex);
                    String adSource = cursor.getString(adSourceIndex);
                    String adTagId = cursor.getString(adTagIdIndex);
                    long exLastTimestamp = cursor.getLong(exLastTimestampIndex);
                    long clLastTimestamp = cursor.getLong(clLastTimestampIndex);
                    ClickExposeData data = new ClickExposeData();
                    // The date is set to today rather than read from the row, because the where
                    // clause has already guaranteed that they are equal.
                    data.setRecordDate(today);
                    data.setPrice(price);
                    data.setExCount(exCount);
                    data.setClCount(clCount);
                    data.setSlotCode(slotCode);
                    data.setAdSource(adSource);
                    data.setAdTagId(adTagId);
                    data.setExLastTimestamp(exLastTimestamp);
                    data.setClLastTimestamp(clLastTimestamp);
                    datas.add(data);
                }
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * 删除非当天的广告点击和曝光记录
     */
    public void delNotTodayData(SQLiteDatabase database) {
        if (database == null) {
            return;
        }
        if (DataBaseManager.isOpen(database)) {
            database.delete("ad_click_expose", "record_date!=?",
                    new String[]{AdUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")});
        }
    }

    /**
     * getLooper blocks until the new thread's looper is ready, so mHandler is valid as soon as
     * start() returns. The synchronized modifier keeps the handler assignment within a single
     * start() call.
     */
    @Override
    public synchronized void start() {
        super.start();
        mHandler = new DataBaseHandler(this, getLooper());
    }


}
