/*
 * Carries the database and inputs for one DataBaseThread operation, sent as Message.obj through
 * DataBaseHandler.
 */
package ad.db;

import android.database.sqlite.SQLiteDatabase;

import com.brirarix.ad.core.base.ClickExposeData;

import java.util.List;

public final class DataBaseRequest {
    public SQLiteDatabase database;
    public QueryCallback callback;
    public List list;
    public String json;
    public ClickExposeData exposeData;
}
