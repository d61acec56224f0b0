/*
 * Room database for the cache table only. createOpenHelper wraps a RoomOpenHelper at schema
 * version 1 whose delegate creates the tables and records the identity hash. On every open, the
 * delegate checks the stored cache table against the expected columns before the database is used.
 * The invalidation tracker watches the same table, and cacheDao hands out a single CacheDao_Impl
 * bound to this database.
 */
package com.lorvenor.roomcache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written as Room's compiler writes it (no annotation processor runs in this build).
 */
public final class CacheDatabase_Impl extends CacheDatabase {
  private volatile CacheDao _cacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // These column types, NOT NULL flags and primary key must agree with the TableInfo built
        // in onValidateSchema, or opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `data` BLOB, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hashes passed to RoomOpenHelper below;
        // Room compares them whenever an existing database is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5c0e6f1cache1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cache`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened database and starts invalidation tracking once the connection is open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<>(2);
        // Arguments are name, type, notNull, position in the primary key (1 for key, 0 for data,
        // which is not part of it) and default value.
        _columnsCache.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCache.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCache = new TableInfo("cache", _columnsCache, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingCache = TableInfo.read(db, "cache");
        // Any difference, such as a changed column type or nullability, yields a failed result
        // carrying both the expected and the found table description.
        if (!_infoCache.equals(_existingCache)) {
          return new RoomOpenHelper.ValidationResult(false, "cache(com.lorvenor.roomcache.CacheEntry).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5c0e6f1cache1", "a5c0e6f1cache1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are given; only the cache table is observed.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "cache");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cache`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked creation on the volatile field: the lock is taken only while no DAO exists,
    // and every caller gets the same instance.
    if (_cacheDao != null) {
      return _cacheDao;
    }
    synchronized (this) {
      if (_cacheDao == null) {
        _cacheDao = new CacheDao_Impl(this);
      }
      return _cacheDao;
    }
  }
}
