/*
 * Writes a batch of ad schedule JSON strings into table ad_config inside one transaction, one row
 * per non-empty string, stored in its json column. A failure is logged, not thrown.
 */
package ad.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.core.data.DataBaseManager;

import java.util.List;

/**
 * Writes the ad schedule into table ad_config, one JSON row per config.
 */
public final class AdConfigTable {

    public void insert(SQLiteDatabase db, List<String> configs) {
        // A closed database or an empty list returns at once, before any transaction is begun.
        if (!DataBaseManager.isOpen(db) || AdUtils.isEmpty(configs)) {
            return;
        }
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            for (String config : configs) {
                if (TextUtils.isEmpty(config)) {
                    continue;
                }
                // A single ContentValues is reused, so clearing it keeps each row to its own json
                // value.
                cv.clear();
                cv.put("json", config);
                db.insert("ad_config", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AdUtils.logError("", "AdConfigTable插入数据失败", e);
        } finally {
            // endTransaction runs on every path. The rows commit only when
            // setTransactionSuccessful was reached, so an exception midway rolls back the whole
            // batch.
            db.endTransaction();
        }
    }
}
