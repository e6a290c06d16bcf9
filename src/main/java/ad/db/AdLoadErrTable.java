/*
 * Merges ad load error records into the ad_load_err table, one row per json_key, inside a single
 * transaction. For each map entry it reads any stored record with the same key. If one exists, it
 * adds the counts, takes the newer end time and updates that row's JSON. Otherwise it inserts the
 * incoming record's JSON as a new row.
 */
package ad.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.core.data.AdLoadErr;
import com.brirarix.ad.core.data.DataBaseManager;

import java.util.HashMap;
import java.util.Set;

public abstract class AdLoadErrTable {
    public static void saveAdLoadErrs(SQLiteDatabase db, HashMap<String, AdLoadErr> adLoadErrHashMap) {
        if (!DataBaseManager.isOpen(db)) {
            return;
        }
        if (AdUtils.isEmpty(adLoadErrHashMap)) {
            return;
        }
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            Set<String> keys = adLoadErrHashMap.keySet();
            for (String key : keys) {
                AdLoadErr adLoadErr = adLoadErrHashMap.get(key);
                if (adLoadErr == null) {
                    continue;
                }
                cv.clear();
                cv.put("json_key", key);
                // The lookup runs on the same database inside the open transaction, so it reads
                // the current state of the table before deciding between update and insert.
                AdLoadErr preLoadErr = query(db, key);
                if (preLoadErr != null) {
                    // Counts add up, for example stored 3 plus incoming 2 gives 5, while the start
                    // data of the stored record is kept.
                    preLoadErr.setCount(adLoadErr.getCount() + preLoadErr.getCount());
                    preLoadErr.setEndTime(adLoadErr.getEndTime());
                    cv.put("json", preLoadErr.getJsonString());
                    db.update("ad_load_err", cv, "json_key=?", new String[]{key});
                } else {
                    cv.put("json", adLoadErr.getJsonString());
                    db.insert("ad_load_err", null, cv);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // An exception skips setTransactionSuccessful, so endTransaction rolls back every row
            // written during this call.
            AdUtils.logError("", "AdLoadErrTable 插入数据失败", e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null for a closed database, an empty key or no matching row; if several rows share
     * the key, the last one read wins.
     */
    private static AdLoadErr query(SQLiteDatabase db, String key) {
        if (!DataBaseManager.isOpen(db)) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        AdLoadErr loadErr = null;
        //query
        Cursor cursor = db.rawQuery("SELECT * FROM ad_load_err WHERE json_key " + "=? ", new String[]{key});
        boolean next = (cursor != null && cursor.getCount() > 0);
        if (next) {
            int jsonIndex = cursor.getColumnIndex("json");
            while (cursor.moveToNext()) {
                String json = cursor.getString(jsonIndex);
                loadErr = AdLoadErr.create(json);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return loadErr;
    }
}
