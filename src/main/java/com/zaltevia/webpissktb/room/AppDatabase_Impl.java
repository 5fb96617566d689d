/*
 * Implements AppDatabase by creating, checking and emptying the Feed, Items and Paging tables and
 * by handing out one HomeDao_Impl. createOpenHelper gives RoomOpenHelper a delegate. On a new file
 * the delegate creates the tables and stores IDENTITY_HASH, and it validates stored tables against
 * the column arrays. The CREATE statements, those arrays and the NOT NULL rule in validate must
 * change together, or opening fails validation.
 */
package com.zaltevia.webpissktb.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zaltevia.webpissktb.model.HomeDao;
import com.zaltevia.webpissktb.model.HomeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the shape room-compiler generates, since no annotation processor runs. The
 * tables and columns are the ones HomeDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Stored in room_master_table when the tables are created, and compared by RoomOpenHelper with
  // the stored value on open, so changing it makes an existing file fail that check.
  static final String IDENTITY_HASH = "c3a1f0e9d8b7a6c5e4d3c2b1a0f9e8d7";

  // Each pair is a column name and its SQL type, matching the Feed CREATE statement; validate
  // builds the expected table from these.
  private static final String[][] FEED_COLUMNS = {
      {"_id", "INTEGER"}, {"category", "TEXT"}, {"feedsId", "TEXT"}, {"titleT", "TEXT"},
      {"titleType", "TEXT"}, {"subT", "TEXT"}, {"subType", "TEXT"}, {"totalPost", "TEXT"}};

  private static final String[][] ITEMS_COLUMNS = {
      {"id", "TEXT"}, {"kind", "TEXT"}, {"published", "TEXT"}, {"title", "TEXT"}, {"url", "TEXT"},
      {"content", "TEXT"}, {"selfLink", "TEXT"}, {"labels", "TEXT"}, {"etag", "TEXT"},
      {"updated", "TEXT"}, {"isFavourite", "INTEGER"}, {"dateRead", "TEXT"},
      {"authorDisplayName", "TEXT"}, {"authorId", "TEXT"}, {"authorUrl", "TEXT"},
      {"authorImageUrl", "TEXT"}, {"blogId", "TEXT"}, {"replyTotalItems", "TEXT"},
      {"replySelfLink", "TEXT"}};

  private static final String[][] PAGING_COLUMNS = {
      {"label", "TEXT"}, {"nextPageToken", "TEXT"}, {"page", "INTEGER"}};

  // volatile so that the unlocked first check in homeDao sees a fully built HomeDao_Impl published
  // by another thread.
  private volatile HomeDao _homeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the database version the helper creates and upgrades to, matching version = 1 on
    // AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Feed` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `feedsId` TEXT, `titleT` TEXT, `titleType` TEXT, `subT` TEXT, `subType` TEXT, `totalPost` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Items` (`id` TEXT NOT NULL, `kind` TEXT, `published` TEXT, `title` TEXT, `url` TEXT, `content` TEXT, `selfLink` TEXT, `labels` TEXT, `etag` TEXT, `updated` TEXT, `isFavourite` INTEGER, `dateRead` TEXT, `authorDisplayName` TEXT, `authorId` TEXT, `authorUrl` TEXT, `authorImageUrl` TEXT, `blogId` TEXT, `replyTotalItems` TEXT, `replySelfLink` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Paging` (`label` TEXT NOT NULL, `nextPageToken` TEXT, `page` INTEGER NOT NULL, PRIMARY KEY(`label`))");
        // Room's bookkeeping table; the next line keeps a single row with id 42 holding
        // IDENTITY_HASH, replaced rather than duplicated when it already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Feed`");
        _db.execSQL("DROP TABLE IF EXISTS `Items`");
        _db.execSQL("DROP TABLE IF EXISTS `Paging`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) mCallbacks.get(_i).onCreate(_db);
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts change tracking on it before any added callback
        // runs, so those callbacks see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) mCallbacks.get(_i).onOpen(_db);
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in the order Feed, Items, Paging, and checking stops at the first
        // mismatch, whose message is returned.
        RoomOpenHelper.ValidationResult _result = validate(_db, "Feed", FEED_COLUMNS, "_id");
        if (_result.isValid) _result = validate(_db, "Items", ITEMS_COLUMNS, "id");
        if (_result.isValid) _result = validate(_db, "Paging", PAGING_COLUMNS, "label");
        return _result;
      }
    }, IDENTITY_HASH, "5e4d3c2b1a0f9e8d7c3a1f0e9d8b7a6c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Compares a stored table with its columns as createAllTables makes them: the key and every
   * INTEGER column but isFavourite are NOT NULL.
   */
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, String[][] columns, String key) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
    for (String[] _column : columns) {
      final boolean _isKey = _column[0].equals(key);
      // Example: Paging's page is INTEGER and not the key, so it is NOT NULL; Items' isFavourite
      // is also INTEGER but stays nullable; Feed's _id is NOT NULL as the key; every TEXT column
      // other than a key is nullable.
      final boolean _notNull = _isKey || (_column[1].equals("INTEGER") && !_column[0].equals("isFavourite"));
      // The single key column gets primary key position 1 and every other column 0, with no
      // default value expected.
      _columns.put(_column[0], new TableInfo.Column(_column[0], _column[1], _notNull, _isKey ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, table);
    // TableInfo.read gives the table's actual columns, and any difference in name, type,
    // nullability or key position makes the result invalid, with both descriptions in its message.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names every table so that observers of queries on Feed, Items or Paging are told when those
    // tables change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Feed", "Items", "Paging");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Feed`");
      _db.execSQL("DELETE FROM `Items`");
      _db.execSQL("DELETE FROM `Paging`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether or not the deletes succeeded. A full WAL checkpoint
      // comes first, then VACUUM shrinks the file; VACUUM is skipped while an outer transaction is
      // still open because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) _db.execSQL("VACUUM");
    }
  }

  @Override
  public HomeDao homeDao() {
    // Double-checked: the fast path skips the lock once the DAO exists, and the check inside the
    // lock ensures only one HomeDao_Impl is built.
    if (_homeDao != null) return _homeDao;
    synchronized (this) {
      if (_homeDao == null) _homeDao = new HomeDao_Impl(this);
      return _homeDao;
    }
  }
}
