package com.lorvenor.smskin.dao.database;

import androidx.room.b3_2;
import androidx.room.k1_2;
import androidx.room.o0_2;
import androidx.room.util.h_2;

import com.lorvenor.smskin.dao.SkinDao;
import com.lorvenor.smskin.dao.SkinDaoImpl;

import d.e0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SkinDatabase_Impl extends SkinDatabase {
  /**
   * Volatile so that a DAO built under the lock is fully visible to threads that read it here
   * without locking.
   */
  private volatile SkinDao skinDao;

  @Override
  public SkinDao skinDao() {
    if (skinDao != null) {
      return skinDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two racing callers still share one SkinDaoImpl.
        if(skinDao == null) {
          skinDao = new SkinDaoImpl(this);
        }
        return skinDao;
      }
    }
  }

  @Override
  public void f() {
    super.c();
    final b1.e_2 _db = super.p().y0();
    try {
      super.e();
      // Every row of sm_skin is removed inside one transaction, but the table itself stays.
      _db.x("DELETE FROM `sm_skin`");
      super.H();
    } finally {
      // This runs even if the delete throws, so the transaction always ends before the checkpoint
      // and the optional VACUUM.
      super.k();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.h1()) {
        _db.x("VACUUM");
      }
    }
  }

  @Override
  public k1_2 i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // sm_skin is the only table tracked here, with no shadow tables or views mapped.
    return new k1_2(this, _shadowTablesMap, _viewTables, "sm_skin");
  }

  @Override
  public b1.f_2 j(o0_2 config) {
    // 5 is the schema version handed to this callback.
    final b3_2 _openCallback = new b3_2(config, new b3_2.a_2(5) {
      @Override
      public void a(b1.e_2 _db) {
        // `key` and `delete` are quoted because both are SQL keywords, and these columns must
        // match the 13 entries checked in g().
        _db.x("CREATE TABLE IF NOT EXISTS `sm_skin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `skin_name` TEXT NOT NULL, `upload_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `key_name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `file_url` TEXT NOT NULL, `dir` TEXT NOT NULL, `status` INTEGER NOT NULL, `delete` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to b3_2 below, so changing the schema means
        // changing both.
        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3376eb3407959f367e9d8114fcdd4ea2')");
      }

      @Override
      public void b(b1.e_2 _db) {
        // Only sm_skin is dropped, then each entry in h gets b() with the same handle.
        _db.x("DROP TABLE IF EXISTS `sm_skin`");
        if (SkinDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SkinDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SkinDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(b1.e_2 _db) {
        if (SkinDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SkinDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SkinDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b1.e_2 _db) {
        // The open handle is stored in a before A() and the h entries run.
        SkinDatabase_Impl.this.a = _db;
        SkinDatabase_Impl.this.A(_db);
        if (SkinDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = SkinDatabase_Impl.this.h.size(); _i < _size; _i++) {
            SkinDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(b1.e_2 _db) {
        androidx.room.util.c_2.b(_db);
      }

      @Override
      public b3_2.b_2 g(b1.e_2 _db) {
        final HashMap<String, h_2.a_2> _columnsSkinModel = new HashMap<String, h_2.a_2>(13);
        // Primary key position 1 makes id the only key column, and every other column uses 0.
        _columnsSkinModel.put("id", new h_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSkinModel.put("skin_name", new h_2.a_2("skin_name", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("upload_id", new h_2.a_2("upload_id", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("type", new h_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("key", new h_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("key_name", new h_2.a_2("key_name", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("image_url", new h_2.a_2("image_url", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("file_url", new h_2.a_2("file_url", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("dir", new h_2.a_2("dir", "TEXT", true, 0, null, 1));
        _columnsSkinModel.put("status", new h_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("delete", new h_2.a_2("delete", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsSkinModel.put("create_time", new h_2.a_2("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysSkinModel = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesSkinModel = new HashSet<h_2.d_2>(0);
        final h_2 _infoSkinModel = new h_2("sm_skin", _columnsSkinModel, _foreignKeysSkinModel, _indicesSkinModel);
        final h_2 _existingSkinModel = h_2.a(_db, "sm_skin");
        // Any difference in columns, foreign keys or indices fails the check, and the message
        // shows both the expected and the found table.
        if (! _infoSkinModel.equals(_existingSkinModel)) {
          return new b3_2.b_2(false, "sm_skin(com.lorvenor.smskin.dao.model.SkinModel).\n"
                  + " Expected:\n" + _infoSkinModel + "\n"
                  + " Found:\n" + _existingSkinModel);
        }
        return new b3_2.b_2(true, null);
      }

      @Override
      public void e(b1.e_2 _db) {
      }
    }, "3376eb3407959f367e9d8114fcdd4ea2", "e427868de7cab4ccfb24b64bf540b99e");
    final b1.f_2.b_2 _sqliteConfig = b1.f_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final b1.f_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.migration.c_2> l(
      @e0_2 Map<Class<? extends androidx.room.migration.b_2>, androidx.room.migration.b_2> autoMigrationSpecs) {
    // No automatic migrations are defined, so this list is always empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.b_2>> r() {
    final HashSet<Class<? extends androidx.room.migration.b_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.b_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SkinDao.class, SkinDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
