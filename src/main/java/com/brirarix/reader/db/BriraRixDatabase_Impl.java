/*
 * Defines a version-1 SQLite schema of four tables and plugs it into Room: the shelf and
 * read-history tables hold chapter positions per book id, another holds search terms with a time,
 * and the last holds book details. createOpenHelper gives Room a delegate that creates, drops,
 * opens and validates these tables, and the configured factory builds the open helper around it.
 * createInvalidationTracker watches the same four tables, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its implementation on first use and caches it in a volatile
 * field that all threads share.
 */
package com.brirarix.reader.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brirarix.reader.db.book.BookInfoDao;
import com.brirarix.reader.db.book.BookInfoDao_Impl;
import com.brirarix.reader.db.shelf.BookshelfDaoImpl;
import com.brirarix.reader.db.shelf.ShelfDao;

import book.search.BookSearchDao;
import book.search.ReadHistoryDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import searchhistory.SearchHistoryDao;
import searchhistory.SearchHistoryDaoImpl;

@SuppressWarnings("unchecked")
public final class BriraRixDatabase_Impl extends BriraRixDatabase {
  /**
   * Cached DAO instances, one per getter below; volatile so a thread that sees a non-null value
   * also sees a fully built object.
   */
  public volatile BookInfoDao_Impl bookDaoImpl;

  public volatile BookshelfDaoImpl shelfDaoImpl;

  public volatile SearchHistoryDaoImpl searchHistoryDaoImpl;

  public volatile ReadHistoryDaoImpl readHistoryDaoImpl;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; Room compares it with the version stored
    // in the database file to decide whether to create, migrate or just open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookshelf` (`id` INTEGER NOT NULL, `book_name` TEXT NOT NULL, `author_name` TEXT NOT NULL, `current_chapter_title` TEXT NOT NULL, `current_chapter_index` INTEGER NOT NULL, `current_chapter_position` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_read_history` (`id` INTEGER NOT NULL, `book_name` TEXT NOT NULL, `author_name` TEXT NOT NULL, `book_type` TEXT NOT NULL, `current_chapter_title` TEXT NOT NULL, `current_chapter_index` INTEGER NOT NULL, `current_chapter_position` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_search_history` (`name` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_info` (`id` INTEGER NOT NULL, `book_name` TEXT NOT NULL, `book_desc` TEXT NOT NULL, `complete_state` INTEGER NOT NULL, `word_count_str` TEXT NOT NULL, `book_uv` INTEGER NOT NULL, `book_rating` TEXT NOT NULL, `categories` TEXT, `copyright` TEXT, `author_id` INTEGER, `author_name` TEXT, `author_avatar` TEXT, `author_desc` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps the schema identity hash, which Room checks against the expected
        // hash each time the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id means repeated creation overwrites the one row instead
        // of adding a second.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59fae836c2c0720358279cae301698cd')");
      }

      // Drops the four entity tables only; room_master_table stays and is rewritten when
      // createAllTables runs again.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `bookshelf`");
        db.execSQL("DROP TABLE IF EXISTS `book_read_history`");
        db.execSQL("DROP TABLE IF EXISTS `book_search_history`");
        db.execSQL("DROP TABLE IF EXISTS `book_info`");
        // Callbacks hear about the destructive migration only after the tables are gone, so they
        // see the emptied database.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database must be stored and the invalidation tracker set up before user callbacks
        // run, so any query or observer a callback starts already has a working database and
        // tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration runs, so the migration does
        // not fire stale triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table as it exists on disk with the shape the entities expect, in the order
      // bookshelf, book_read_history, book_search_history, book_info. The first mismatch returns a
      // failed result whose message shows both shapes, and later tables are not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsBookshelf = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, SQL type, not-null flag, primary key position and default
        // value; here id is NOT NULL and the first (and only) key column, while position 0 marks a
        // column outside the key.
        _columnsBookshelf.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookshelf.put("book_name", new TableInfo.Column("book_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookshelf.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookshelf.put("current_chapter_title", new TableInfo.Column("current_chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookshelf.put("current_chapter_index", new TableInfo.Column("current_chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookshelf.put("current_chapter_position", new TableInfo.Column("current_chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookshelf.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookshelf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookshelf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookshelf = new TableInfo("bookshelf", _columnsBookshelf, _foreignKeysBookshelf, _indicesBookshelf);
        final TableInfo _existingBookshelf = TableInfo.read(db, "bookshelf");
        // TableInfo equality covers columns, foreign keys and indices, so an extra index or a
        // column that differs only in nullability also fails validation.
        if (!_infoBookshelf.equals(_existingBookshelf)) {
          return new RoomOpenHelper.ValidationResult(false, "bookshelf(com.brirarix.reader.db.shelf.BookShelfEntity).\n"
                  + " Expected:\n" + _infoBookshelf + "\n"
                  + " Found:\n" + _existingBookshelf);
        }
        final HashMap<String, TableInfo.Column> _columnsBookReadHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsBookReadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("book_name", new TableInfo.Column("book_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("book_type", new TableInfo.Column("book_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("current_chapter_title", new TableInfo.Column("current_chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("current_chapter_index", new TableInfo.Column("current_chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("current_chapter_position", new TableInfo.Column("current_chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookReadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookReadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookReadHistory = new TableInfo("book_read_history", _columnsBookReadHistory, _foreignKeysBookReadHistory, _indicesBookReadHistory);
        final TableInfo _existingBookReadHistory = TableInfo.read(db, "book_read_history");
        if (!_infoBookReadHistory.equals(_existingBookReadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "book_read_history(readlog.ProfileReadLogItem).\n"
                  + " Expected:\n" + _infoBookReadHistory + "\n"
                  + " Found:\n" + _existingBookReadHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBookSearchHistory = new HashMap<String, TableInfo.Column>(2);
        // name is this table's primary key, so a repeated search term replaces or conflicts with
        // its row rather than adding a duplicate.
        _columnsBookSearchHistory.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookSearchHistory = new TableInfo("book_search_history", _columnsBookSearchHistory, _foreignKeysBookSearchHistory, _indicesBookSearchHistory);
        final TableInfo _existingBookSearchHistory = TableInfo.read(db, "book_search_history");
        if (!_infoBookSearchHistory.equals(_existingBookSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "book_search_history(book.search.BookSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoBookSearchHistory + "\n"
                  + " Found:\n" + _existingBookSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsBookInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsBookInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("book_name", new TableInfo.Column("book_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("book_desc", new TableInfo.Column("book_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("complete_state", new TableInfo.Column("complete_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("word_count_str", new TableInfo.Column("word_count_str", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("book_uv", new TableInfo.Column("book_uv", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("book_rating", new TableInfo.Column("book_rating", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From categories onward the not-null flag is false, matching the six nullable columns in
        // the CREATE statement; the first seven columns are NOT NULL.
        _columnsBookInfo.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("copyright", new TableInfo.Column("copyright", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("author_avatar", new TableInfo.Column("author_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookInfo.put("author_desc", new TableInfo.Column("author_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookInfo = new TableInfo("book_info", _columnsBookInfo, _foreignKeysBookInfo, _indicesBookInfo);
        final TableInfo _existingBookInfo = TableInfo.read(db, "book_info");
        if (!_infoBookInfo.equals(_existingBookInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "book_info(com.brirarix.reader.db.book.BookInfo).\n"
                  + " Expected:\n" + _infoBookInfo + "\n"
                  + " Found:\n" + _existingBookInfo);
        }
        // Only reached when all four tables match; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "59fae836c2c0720358279cae301698cd", "440b43e4785bb28240d1a657689deaa8");
    // The name comes from the Room configuration; with the usual SQLite open helper a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views; only the
    // four listed tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookshelf","book_read_history","book_search_history","book_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the Room configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All four DELETEs share one transaction, so either every table is emptied or, if one
    // statement throws, none are.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bookshelf`");
      _db.execSQL("DELETE FROM `book_read_history`");
      _db.execSQL("DELETE FROM `book_search_history`");
      _db.execSQL("DELETE FROM `book_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is always closed before the
      // cleanup below.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages into the main database file before VACUUM
      // rebuilds that file; the returned cursor is closed right away because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter supplied at
    // build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ShelfDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookSearchDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because there are no auto-migration specs; getAutoMigrations below likewise returns no
    // migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked locking: the unsynchronized read serves the common case, and the second null
   * check inside the lock keeps two threads from each building an instance. The same pattern
   * repeats in the three getters below.
   */
  @Override
  public BookInfoDao bookInfoDao() {
    if (bookDaoImpl != null) {
      return bookDaoImpl;
    } else {
      synchronized(this) {
        if(bookDaoImpl == null) {
          bookDaoImpl = new BookInfoDao_Impl(this);
        }
        return bookDaoImpl;
      }
    }
  }

  @Override
  public ShelfDao shelfDao() {
    if (shelfDaoImpl != null) {
      return shelfDaoImpl;
    } else {
      synchronized(this) {
        if(shelfDaoImpl == null) {
          shelfDaoImpl = new BookshelfDaoImpl(this);
        }
        return shelfDaoImpl;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDaoImpl != null) {
      return searchHistoryDaoImpl;
    } else {
      synchronized(this) {
        if(searchHistoryDaoImpl == null) {
          searchHistoryDaoImpl = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDaoImpl;
      }
    }
  }

  @Override
  public BookSearchDao bookSearchDao() {
    // The search history DAO is built by ReadHistoryDaoImpl.
    if (readHistoryDaoImpl != null) {
      return readHistoryDaoImpl;
    } else {
      // Synchronizes on the database instance, the same lock the other DAO getters use, so
      // first-time builds of different DAOs wait on one another.
      synchronized(this) {
        if(readHistoryDaoImpl == null) {
          readHistoryDaoImpl = new ReadHistoryDaoImpl(this);
        }
        return readHistoryDaoImpl;
      }
    }
  }
}
