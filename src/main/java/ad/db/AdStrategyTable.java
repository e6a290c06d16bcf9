/*
 * Stores and reads ad strategy JSON in the ad_strategy table. insert adds one row in its own
 * transaction. query scans every row and parses the last non-empty JSON into an AdStrategy.
 */
package ad.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.core.base.AdStrategy;
import com.brirarix.ad.core.data.DataBaseManager;

public final class AdStrategyTable {

    //insert
    public Long insert(SQLiteDatabase db, String json) {
        if (!DataBaseManager.isOpen(db)) {
            return null;
        }
        if (TextUtils.isEmpty(json)) {
            return 0L;
        }
        long id = 0;
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("json", json);
            id = db.insert("ad_strategy", null, cv);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AdUtils.logError("", "AdStrategyTable插入数据失败", e);
        } finally {
            db.endTransaction();
        }
        return id;
    }

    public AdStrategy query(SQLiteDatabase db) {
        if (!DataBaseManager.isOpen(db)) {
            return null;
        }
        AdStrategy strategy = null;
        Cursor cursor = db.query("ad_strategy", null, null, null, null, null, null);
        int jsonIndex = cursor.getColumnIndex("json");
        // Later rows overwrite earlier ones, so the last non-empty JSON decides the result; an
        // empty table yields null.
        while (cursor.moveToNext()) {
            String json = cursor.getString(jsonIndex);
            if (!TextUtils.isEmpty(json)) {
                strategy = AdStrategy.jsonToBean(json);
            }
        }
        cursor.close();
        return strategy;
    }
}
