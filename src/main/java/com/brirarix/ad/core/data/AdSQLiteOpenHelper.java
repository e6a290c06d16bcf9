/*
 * Creates and migrates the SQLite file km_ad.db, which holds ad configs, ad strategies, per-day
 * click and expose counters and serialized ad load errors. A fresh install runs onCreate, which
 * issues every table statement inside one transaction. An older file runs onUpgrade, which passes
 * to createTables the first version after the old one and lets it recurse version by version up to
 * the target. Every statement uses CREATE TABLE IF NOT EXISTS, so repeating one against a table
 * that already exists leaves it unchanged rather than failing.
 */
package com.brirarix.ad.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.AdUtils;

public class AdSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this above 4 makes the framework call onUpgrade on existing files; createTables then
     * needs a matching branch for each new version, and onCreate needs the same statements for new
     * installs.
     */
    private static final int DATABASE_VERSION = 4;

    public AdSQLiteOpenHelper(Context context) {
        super(context, "km_ad.db", null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // The table statements run in one transaction, so an exception skips
            // setTransactionSuccessful and endTransaction rolls all of them back.
            sqLiteDatabase.beginTransaction();
            // 广告策略配置
            String ad_config0 = "CREATE TABLE IF NOT EXISTS ad_config ( " +
                    "id integer primary key autoincrement," +
                    "json text " +
                    "); ";
            sqLiteDatabase.execSQL(ad_config0);
            // 广告策略配置
            String ad_strategy0 = "CREATE TABLE IF NOT EXISTS ad_strategy ( " +
                    "id integer primary key autoincrement," +
                    "json text " +
                    "); ";
            sqLiteDatabase.execSQL(ad_strategy0);
            // 广告点击和展示的次数
            String sql = "CREATE TABLE IF NOT EXISTS ad_click_expose ( " +
                    "id integer primary key autoincrement," +
                    "record_date text," + // 日期
                    "price integer," +// 价格 没有小数
                    "ex_count integer," + // 展示次数
                    "cl_count integer," + // 点击次数
                    "slot_code text," + // 代码位Id
                    "ad_source text," + // 广告平台
                    "ad_tag_id text," + // 广告代码位
                    "ex_last_timestamp integer," + // 上次触发展示事件的时间戳
                    "cl_last_timestamp integer " + // 上次触发点击事件的时间戳
                    "); ";
            sqLiteDatabase.execSQL(sql);
            // 广告加载失败的请求
            String adLoadErr = "CREATE TABLE IF NOT EXISTS ad_load_err ( " +
                    "id integer primary key autoincrement," +
                    "json_key text," +// 按json 去重
                    "json text " + //  json 序列化的 AdLoadErr
                    "); ";
            sqLiteDatabase.execSQL(adLoadErr);
            // 广告点击和展示的次数
            String sql4 = "CREATE TABLE IF NOT EXISTS ad_click_expose ( " +
                    "id integer primary key autoincrement," +
                    "record_date text," + // 日期
                    "price integer," +// 价格 没有小数
                    "ex_count integer," + // 展示次数
                    "cl_count integer," + // 点击次数
                    "slot_code text," + // 代码位Id
                    "ad_source text," + // 广告平台
                    "ad_tag_id text," + // 广告代码位
                    "ex_last_timestamp integer," + // 上次触发展示事件的时间戳
                    "cl_last_timestamp integer " + // 上次触发点击事件的时间戳
                    "); ";
            sqLiteDatabase.execSQL(sql4);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged and swallowed, so onCreate returns normally whether or not
            // the tables were created.
            AdUtils.logError("", "数据库创建失败", e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            sqLiteDatabase.beginTransaction();
            // Starts one past the old version because the old version's tables already exist; for
            // example old 2 and new 4 run the version 3 branch (ad_load_err) and then the version
            // 4 branch, whose IF NOT EXISTS leaves the version 2 ad_click_expose table untouched.
            createTables(sqLiteDatabase, oldVersion + 1, newVersion);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Logs both version numbers; the exception is not rethrown, and the rollback undoes
            // every table created in this upgrade.
            AdUtils.logError("", "数据库升级失败" + oldVersion + "_" + newVersion, e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    // 依次执行从 version 到 newVersion 每个版本的建表语句
    public static void createTables(SQLiteDatabase sqLiteDatabase, int version, int newVersion) {
        // Each call runs at most one branch, for exactly the version it is given; versions outside
        // 1 to 4 run nothing and only continue the recursion.
        if (version == 1) {
            // 广告策略配置
            String ad_config0 = "CREATE TABLE IF NOT EXISTS ad_config ( " +
                    "id integer primary key autoincrement," +
                    "json text " +
                    "); ";
            sqLiteDatabase.execSQL(ad_config0);
            // 广告策略配置
            String ad_strategy0 = "CREATE TABLE IF NOT EXISTS ad_strategy ( " +
                    "id integer primary key autoincrement," +
                    "json text " +
                    "); ";
            sqLiteDatabase.execSQL(ad_strategy0);
        } else if (version == 2) {
            // 广告点击和展示的次数
            String sql = "CREATE TABLE IF NOT EXISTS ad_click_expose ( " +
                    "id integer primary key autoincrement," +
                    "record_date text," + // 日期
                    "price integer," +// 价格 没有小数
                    "ex_count integer," + // 展示次数
                    "cl_count integer," + // 点击次数
                    "slot_code text," + // 代码位Id
                    "ad_source text," + // 广告平台
                    "ad_tag_id text," + // 广告代码位
                    "ex_last_timestamp integer," + // 上次触发展示事件的时间戳
                    "cl_last_timestamp integer " + // 上次触发点击事件的时间戳
                    "); ";
            sqLiteDatabase.execSQL(sql);
        } else if (version == 3) {
            // 广告加载失败的请求
            String adLoadErr = "CREATE TABLE IF NOT EXISTS ad_load_err ( " +
                    "id integer primary key autoincrement," +
                    "json_key text," +// 按json 去重
                    "json text " + //  json 序列化的 AdLoadErr
                    "); ";
            sqLiteDatabase.execSQL(adLoadErr);
        } else if (version == 4) {
            // 广告点击和展示的次数
            String sql4 = "CREATE TABLE IF NOT EXISTS ad_click_expose ( " +
                    "id integer primary key autoincrement," +
                    "record_date text," + // 日期
                    "price integer," +// 价格 没有小数
                    "ex_count integer," + // 展示次数
                    "cl_count integer," + // 点击次数
                    "slot_code text," + // 代码位Id
                    "ad_source text," + // 广告平台
                    "ad_tag_id text," + // 广告代码位
                    "ex_last_timestamp integer," + // 上次触发展示事件的时间戳
                    "cl_last_timestamp integer " + // 上次触发点击事件的时间戳
                    "); ";
            sqLiteDatabase.execSQL(sql4);
        }
        // Recursion stops once version reaches newVersion, so the number of calls is newVersion
        // minus the starting version plus one; a starting version above newVersion runs one call
        // and returns.
        if (version < newVersion) {
            createTables(sqLiteDatabase, version + 1, newVersion);
        }
    }
}
