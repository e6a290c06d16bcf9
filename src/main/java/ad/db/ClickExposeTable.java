/*
 * Reads summed exposure and click counts from ad_click_expose for one combination of record date,
 * price, slot code, ad source and tag id. toArgs turns a record's five identifying fields into
 * bind arguments, which query passes to its SQL.
 */
package ad.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brirarix.ad.core.base.ClickExposeData;
import com.brirarix.ad.core.data.DataBaseManager;

public final class ClickExposeTable{
    /**
     * The array order must match the five placeholders in query's WHERE clause: date, price, slot
     * code, source, tag id.
     */
    public static String[] toArgs(ClickExposeData data) {
        if (data == null) {
            return null;
        }
        String args[] = new String[5];
        args[0] = data.getRecordDate();
        args[1] = String.valueOf(data.getPrice());
        args[2] = data.getSlotCode();
        args[3] = data.getAdSource();
        args[4] = data.getAdTagId();
        return args;
    }

    public ClickExposeData query(SQLiteDatabase db, ClickExposeData data) {
        if (!DataBaseManager.isOpen(db)) {
            return null;
        }

        if (data == null) {
            return null;
        }
        ClickExposeData clickExposeData = null;
        //query
        Cursor cursor = db.rawQuery("SELECT * FROM ad_click_expose where  record_date =?  AND price =?  AND slot_code =?  AND ad_source =?  AND ad_tag_id =? ", toArgs(data));

        // Rows matching the same five fields are summed; for example, two rows with ex_count 3 and
        // 4 give 7. No match returns null rather than zero counts.
        if (cursor.getCount() > 0) {
            int exCountIndex = cursor.getColumnIndex("ex_count");
            int clCountIndex = cursor.getColumnIndex("cl_count");
            int exCount = 0;
            int clCount = 0;
            while (cursor.moveToNext()) {
                exCount += cursor.getInt(exCountIndex);
                clCount += cursor.getInt(clCountIndex);
            }
            // The key fields are copied from the argument, not from the rows, and only the two
            // counts come from the table.
            clickExposeData = new ClickExposeData();
            clickExposeData.setRecordDate(data.getRecordDate());
            clickExposeData.setPrice(data.getPrice());
            clickExposeData.setSlotCode(data.getSlotCode());
            clickExposeData.setAdSource(data.getAdSource());
            clickExposeData.setAdTagId(data.getAdTagId());
            clickExposeData.setExCount(exCount);
            clickExposeData.setClCount(clCount);
        }
        cursor.close();

        return clickExposeData;
    }
}
