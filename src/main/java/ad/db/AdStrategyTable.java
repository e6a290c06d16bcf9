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
    public Long insert(SQLiteDatabase db, String str) {
        if (!DataBaseManager.isOpen(db)) {
            return null;
        }
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }
        long id = 0;
        try {
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.clear();
            cv.put("json", str);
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
        // Every row is read and the last non-empty json read wins, so earlier rows are shadowed by
        // later ones.
        while (cursor.moveToNext()) {
            String str = cursor.getString(jsonIndex);
            if (!TextUtils.isEmpty(str)) {
                strategy = AdStrategy.jsonToBean(str);
            }
        }
        cursor.close();
        return strategy;
    }
}
