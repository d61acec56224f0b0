/*
 * Implements CacheDao over one RoomDatabase. The constructor builds an INSERT OR REPLACE adapter
 * and a DELETE adapter once. insert and delete each run one of these adapters inside their own
 * transaction. findByKey binds the key into a pooled query and maps at most one row. The entry's
 * key and data are the only columns bound or read, matching the cache table that
 * CacheDatabase_Impl creates.
 */
package com.lorvenor.roomcache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Written as Room's compiler writes it (no annotation processor runs in this build).
 */
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;

  private final EntityDeletionOrUpdateAdapter<CacheEntry> __deletionAdapterOfCacheEntry;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cache` (`key`,`data`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheEntry entity) {
        statement.bindString(1, entity.getKey());
        // A null data array is stored as SQL NULL, which the data column allows; key is NOT NULL.
        if (entity.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, entity.getData());
        }
      }
    };
    this.__deletionAdapterOfCacheEntry = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `cache` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CacheEntry entity) {
        // Only the key is bound, so the data carried by the entry passed to delete plays no part,
        // and an unknown key deletes nothing.
        statement.bindString(1, entity.getKey());
      }
    };
  }

  @Override
  public void insert(CacheEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEntry.insert(entry);
      // Marking success before endTransaction commits the write; if the adapter throws, this is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CacheEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CacheEntry findByKey(String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cache WHERE `key` = ? LIMIT 1", 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      CacheEntry _result = null;
      // With no matching row the cursor is empty and null is returned.
      if (_cursor.moveToFirst()) {
        _result = new CacheEntry();
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setData(_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getBlob(_cursorIndexOfData));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement handed back to Room's pool on every path, including
      // exceptions from the column lookups.
      _statement.release();
    }
  }
}
