/*
 * Keeps one table, sm_skin, in a Room database at schema version 5. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured SQLite helper factory. That delegate creates the table
 * and identity row, drops the table on destructive migration, and compares the live table with an
 * expected column map. On open it stores the handle, starts the invalidation tracker and runs the
 * registered callbacks. The DAO is built lazily, once per database instance, and shared.
 * clearAllTables empties sm_skin off the main thread and then compacts the file.
 */
package com.lorvenor.smskin.dao.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorvenor.smskin.dao.SkinDao;
import com.lorvenor.smskin.dao.SkinDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SkinDatabase_Impl extends SkinDatabase {
  /**
   * Volatile, so a DAO assigned inside the synchronized block in skinDao() is visible to other
   * threads that read it on the unlocked fast path.
   */
  private volatile SkinDao skinDao;

  @Override
  public SkinDao skinDao() {
    // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the second
    // check under the lock stops two racing threads from each building a SkinDaoImpl, so every
    // caller gets the same instance.
    if (skinDao != null) {
      return skinDao;
    } else {
      synchronized(this) {
        if(skinDao == null) {
          skinDao = new SkinDaoImpl(this);
        }
        return skinDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if setTransactionSuccessful is reached; if execSQL throws,
      // endTransaction in finally rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sm_skin`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failed delete; a full WAL checkpoint copies pending pages
      // into the main file before VACUUM rebuilds and shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this step is skipped while a caller's outer
      // transaction is still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only sm_skin.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sm_skin");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 is the schema version; the two strings after the delegate are the identity hash and a
    // legacy hash, which RoomOpenHelper checks against the row stored in room_master_table when
    // the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `key` and `delete` are quoted because both are SQL keywords, and these columns must
        // match the 13 entries checked in onValidateSchema().
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sm_skin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skin_name` TEXT NOT NULL, `upload_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `key_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `file_url` TEXT NOT NULL, `dir` TEXT NOT NULL, `status` INTEGER NOT NULL, `delete` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        // room_master_table keeps a single row, id 42, that records which schema hash the file was
        // created with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below, so changing the schema means
        // changing both.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3376eb3407959f367e9d8114fcdd4ea2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only sm_skin is dropped, then each callback gets onDestructiveMigration() with the same handle.
        _db.execSQL("DROP TABLE IF EXISTS `sm_skin`");
        // Skipped when no callback list was registered with the database.
        if (SkinDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SkinDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SkinDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a newly created file, so each callback can seed data
        // through the same handle.
        if (SkinDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SkinDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SkinDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored in mDatabase before the tracker is set up and the callbacks run.
        SkinDatabase_Impl.this.mDatabase = _db;
        SkinDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SkinDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SkinDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SkinDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS content-sync triggers before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of sm_skin: each Column gives the name, the type, a not-null flag, the
        // primary-key position (1 for id, 0 for the rest), the default value and an origin flag.
        final HashMap<String, TableInfo.Column> _columnsSkinModel = new HashMap<String, TableInfo.Column>(13);
        _columnsSkinModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSkinModel.put("skin_name", new TableInfo.Column("skin_name", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("upload_id", new TableInfo.Column("upload_id", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("key_name", new TableInfo.Column("key_name", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("file_url", new TableInfo.Column("file_url", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("dir", new TableInfo.Column("dir", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkinModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkinModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkinModel = new TableInfo("sm_skin", _columnsSkinModel, _foreignKeysSkinModel, _indicesSkinModel);
        // Reads the live table's columns, foreign keys and indices; equals compares them with the
        // expected set, so an extra, missing or retyped column, or an absent table, fails
        // validation.
        final TableInfo _existingSkinModel = TableInfo.read(_db, "sm_skin");
        if (! _infoSkinModel.equals(_existingSkinModel)) {
          // A false result carries this expected-versus-found text, which RoomOpenHelper reports
          // when an opened or migrated schema does not match.
          return new RoomOpenHelper.ValidationResult(false, "sm_skin(com.lorvenor.smskin.dao.model.SkinModel).\n"
                  + " Expected:\n" + _infoSkinModel + "\n"
                  + " Found:\n" + _existingSkinModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3376eb3407959f367e9d8114fcdd4ea2", "e427868de7cab4ccfb24b64bf540b99e");
    // The helper opens the file named by config.name with the callback above; a null name gives an
    // in-memory database, and the factory chosen on the builder supplies the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this and the required-spec set below are both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes SkinDaoImpl needs, so Room can check that each one was supplied
    // to the builder.
    _typeConvertersMap.put(SkinDao.class, SkinDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
