/*
 * Implements SkinDao directly against a RoomDatabase, mapping each SkinModel field to a column of
 * sm_skin and back. Writes go through three statement adapters built once in the constructor. Each
 * write method wraps its adapter call in a transaction that commits only if the call returns
 * normally. Reads acquire a pooled RoomSQLiteQuery, bind arguments, run it through DBUtil.query
 * and copy cursor rows into new SkinModel objects. Every read closes its cursor and releases its
 * statement in a finally block, so an exception during mapping leaks neither.
 */
package com.lorvenor.smskin.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvenor.smskin.dao.model.SkinModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkinDaoImpl implements SkinDao {
    // Database that every adapter and query runs on; the write methods also use it to open, mark
    // and end their transactions.
    private final RoomDatabase __db;

    // Builds and binds the INSERT OR REPLACE statement used by insert, covering all thirteen
    // columns.
    private final EntityInsertionAdapter<SkinModel> __insertionAdapterOfSkinModel;

    // Deletes by primary key only; every other field of the model passed to delete is ignored.
    private final EntityDeletionOrUpdateAdapter<SkinModel> __deletionAdapterOfSkinModel;

    // Rewrites all thirteen columns of the row whose id matches the model's id.
    private final EntityDeletionOrUpdateAdapter<SkinModel> __updateAdapterOfSkinModel;

    // Only stores the database and creates the three adapter objects; no query is executed here.
    public SkinDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSkinModel = new EntityInsertionAdapter<SkinModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL instead of 0 for the id, so an unset id of 0 is never
                // written as a literal key. A nonzero id such as 7 is stored as is, and under OR
                // REPLACE it overwrites an existing row 7.
                return "INSERT OR REPLACE INTO `sm_skin` (`id`,`skin_name`,`upload_id`,`type`,`key`,`key_name`,`image_url`,`file_url`,`dir`,`status`,`delete`,`update_time`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkinModel value) {
                // Placeholder positions follow the column list in createQuery, 1 for id through 13
                // for create_time; reordering one side without the other would put values into the
                // wrong columns.
                stmt.bindLong(1, value.getId());
                // A null string field is bound explicitly as SQL NULL instead of going through
                // bindString.
                if (value.getSkinName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSkinName());
                }
                // Numeric fields are bound without a null branch, so upload_id, status, delete and
                // the two times are always written as numbers.
                stmt.bindLong(3, value.getUploadId());
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getKey() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getKey());
                }
                if (value.getKeyName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getKeyName());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImageUrl());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFileUrl());
                }
                if (value.getDir() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDir());
                }
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getDelete());
                stmt.bindLong(12, value.getUpdateTime());
                stmt.bindLong(13, value.getCreateTime());
            }
        };
        this.__deletionAdapterOfSkinModel = new EntityDeletionOrUpdateAdapter<SkinModel>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound; a model whose id matches no row deletes nothing and raises
                // no error.
                return "DELETE FROM `sm_skin` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkinModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Uses the same binding order as the insert adapter for the SET list, plus the id once
        // more for the WHERE clause.
        this.__updateAdapterOfSkinModel = new EntityDeletionOrUpdateAdapter<SkinModel>(__db) {
            @Override
            public String createQuery() {
                // There are fourteen placeholders: thirteen for the SET list in insert order and a
                // fourteenth that picks the row by id. OR REPLACE lets SQLite drop any other row
                // the update would collide with on a unique constraint.
                return "UPDATE OR REPLACE `sm_skin` SET `id` = ?,`skin_name` = ?,`upload_id` = ?,`type` = ?,`key` = ?,`key_name` = ?,`image_url` = ?,`file_url` = ?,`dir` = ?,`status` = ?,`delete` = ?,`update_time` = ?,`create_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SkinModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getSkinName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSkinName());
                }
                stmt.bindLong(3, value.getUploadId());
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getKey() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getKey());
                }
                if (value.getKeyName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getKeyName());
                }
                if (value.getImageUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImageUrl());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFileUrl());
                }
                if (value.getDir() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDir());
                }
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getDelete());
                stmt.bindLong(12, value.getUpdateTime());
                stmt.bindLong(13, value.getCreateTime());
                // The WHERE id is bound from the same getter as the SET id at position 1, so an
                // update through this adapter never changes a row's key.
                stmt.bindLong(14, value.getId());
            }
        };
    }

    // Returns an empty list because this DAO requires no type converter classes; every column it
    // reads or writes is an int, long or String.
    public static List<java.lang.Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<SkinModel> getAll() {
        // The interface's select * is expanded into an explicit column list in a fixed order,
        // which is what allows the indices below to be constants instead of name lookups.
        final String _sql = "select `sm_skin`.`id` AS `id`, `sm_skin`.`skin_name` AS `skin_name`, `sm_skin`.`upload_id` AS `upload_id`, `sm_skin`.`type` AS `type`, `sm_skin`.`key` AS `key`, `sm_skin`.`key_name` AS `key_name`, `sm_skin`.`image_url` AS `image_url`, `sm_skin`.`file_url` AS `file_url`, `sm_skin`.`dir` AS `dir`, `sm_skin`.`status` AS `status`, `sm_skin`.`delete` AS `delete`, `sm_skin`.`update_time` AS `update_time`, `sm_skin`.`create_time` AS `create_time` from sm_skin where `delete`=0 order by `update_time` desc";
        // The query takes zero bind arguments. The statement comes from a shared pool and must be
        // released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Rejects a call made while a suspending transaction is active, since this query blocks on
        // the caller's thread.
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal can stop
        // the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // These constant positions match the explicit column list in _sql, from 0 for id to 12
            // for create_time. Adding or moving a column in the SQL requires shifting them.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfSkinName = 1;
            final int _cursorIndexOfUploadId = 2;
            final int _cursorIndexOfType = 3;
            final int _cursorIndexOfKey = 4;
            final int _cursorIndexOfKeyName = 5;
            final int _cursorIndexOfImageUrl = 6;
            final int _cursorIndexOfFileUrl = 7;
            final int _cursorIndexOfDir = 8;
            final int _cursorIndexOfStatus = 9;
            final int _cursorIndexOfDelete = 10;
            final int _cursorIndexOfUpdateTime = 11;
            final int _cursorIndexOfCreateTime = 12;
            // The list is sized to the row count up front, so a query matching no rows gives an
            // empty list rather than null.
            final List<SkinModel> _result = new ArrayList<SkinModel>(_cursor.getCount());
            // Rows arrive newest update_time first and keep that order in the list; rows with a
            // nonzero delete value were already filtered out by the SQL.
            while (_cursor.moveToNext()) {
                final SkinModel _item;
                _item = new SkinModel();
                final int _tmpId;
                // Numeric columns are read with getInt or getLong and no isNull check, unlike the
                // string columns.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSkinName;
                // A SQL NULL in a string column becomes a null field on the model.
                if (_cursor.isNull(_cursorIndexOfSkinName)) {
                    _tmpSkinName = null;
                } else {
                    _tmpSkinName = _cursor.getString(_cursorIndexOfSkinName);
                }
                _item.setSkinName(_tmpSkinName);
                final int _tmpUploadId;
                _tmpUploadId = _cursor.getInt(_cursorIndexOfUploadId);
                _item.setUploadId(_tmpUploadId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final String _tmpKeyName;
                if (_cursor.isNull(_cursorIndexOfKeyName)) {
                    _tmpKeyName = null;
                } else {
                    _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
                }
                _item.setKeyName(_tmpKeyName);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                final String _tmpFileUrl;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmpFileUrl = null;
                } else {
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                }
                _item.setFileUrl(_tmpFileUrl);
                final String _tmpDir;
                if (_cursor.isNull(_cursorIndexOfDir)) {
                    _tmpDir = null;
                } else {
                    _tmpDir = _cursor.getString(_cursorIndexOfDir);
                }
                _item.setDir(_tmpDir);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpDelete;
                _tmpDelete = _cursor.getInt(_cursorIndexOfDelete);
                _item.setDelete(_tmpDelete);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether the loop finishes or throws: the cursor is closed and the pooled
            // statement is returned.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SkinModel getById(final int id) {
        // Unlike getAll, this query has no filter on `delete`, so a row marked deleted is still
        // returned by its id.
        final String _sql = "select * from sm_skin where `id`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound as a long at position 1, the only placeholder.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name because select * leaves their order to the table
            // definition. A missing column throws IllegalArgumentException here before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSkinName = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_name");
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
            final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final SkinModel _result;
            // Only the first row is mapped and any later rows are ignored; when no row matches,
            // the method returns null.
            if(_cursor.moveToFirst()) {
                _result = new SkinModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSkinName;
                if (_cursor.isNull(_cursorIndexOfSkinName)) {
                    _tmpSkinName = null;
                } else {
                    _tmpSkinName = _cursor.getString(_cursorIndexOfSkinName);
                }
                _result.setSkinName(_tmpSkinName);
                final int _tmpUploadId;
                _tmpUploadId = _cursor.getInt(_cursorIndexOfUploadId);
                _result.setUploadId(_tmpUploadId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.setKey(_tmpKey);
                final String _tmpKeyName;
                if (_cursor.isNull(_cursorIndexOfKeyName)) {
                    _tmpKeyName = null;
                } else {
                    _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
                }
                _result.setKeyName(_tmpKeyName);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _result.setImageUrl(_tmpImageUrl);
                final String _tmpFileUrl;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmpFileUrl = null;
                } else {
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                }
                _result.setFileUrl(_tmpFileUrl);
                final String _tmpDir;
                if (_cursor.isNull(_cursorIndexOfDir)) {
                    _tmpDir = null;
                } else {
                    _tmpDir = _cursor.getString(_cursorIndexOfDir);
                }
                _result.setDir(_tmpDir);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpDelete;
                _tmpDelete = _cursor.getInt(_cursorIndexOfDelete);
                _result.setDelete(_tmpDelete);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final SkinModel skin) {
        // The assertion runs before beginTransaction, so a misuse is reported before any
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, or nests inside one the caller already holds.
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted row, or -1 if the statement
            // inserted nothing.
            final long _result = __insertionAdapterOfSkinModel.insertAndReturnId(skin);
            // Marking success before endTransaction is what commits. If insertAndReturnId throws,
            // this step is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final SkinModel skin) {
        // As in insert, the delete runs in a transaction that commits only if handle returns
        // without throwing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but this method discards it.
            __deletionAdapterOfSkinModel.handle(skin);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final SkinModel skin) {
        __db.assertNotSuspendingTransaction();
        // Starts at 0 and receives handle's count of changed rows: 1 when a row with the model's
        // id exists, 0 when none does.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfSkinModel.handle(skin);
            // The count is returned from inside the try; endTransaction in finally still runs
            // before control reaches the caller.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SkinModel getByName(final String skinName) {
        // Filters out soft-deleted rows, unlike getById. If several live rows share the name, only
        // the first row the cursor yields is returned.
        final String _sql = "select * from sm_skin where `skin_name`=? and `delete`=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds SQL NULL, and skin_name = NULL is never true in SQL, so that call
        // always returns null.
        if (skinName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, skinName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSkinName = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_name");
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
            final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final SkinModel _result;
            // A live row with this name is mapped field by field exactly as in getById; with no
            // match the result is null.
            if(_cursor.moveToFirst()) {
                _result = new SkinModel();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSkinName;
                if (_cursor.isNull(_cursorIndexOfSkinName)) {
                    _tmpSkinName = null;
                } else {
                    _tmpSkinName = _cursor.getString(_cursorIndexOfSkinName);
                }
                _result.setSkinName(_tmpSkinName);
                final int _tmpUploadId;
                _tmpUploadId = _cursor.getInt(_cursorIndexOfUploadId);
                _result.setUploadId(_tmpUploadId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.setKey(_tmpKey);
                final String _tmpKeyName;
                if (_cursor.isNull(_cursorIndexOfKeyName)) {
                    _tmpKeyName = null;
                } else {
                    _tmpKeyName = _cursor.getString(_cursorIndexOfKeyName);
                }
                _result.setKeyName(_tmpKeyName);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _result.setImageUrl(_tmpImageUrl);
                final String _tmpFileUrl;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmpFileUrl = null;
                } else {
                    _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                }
                _result.setFileUrl(_tmpFileUrl);
                final String _tmpDir;
                if (_cursor.isNull(_cursorIndexOfDir)) {
                    _tmpDir = null;
                } else {
                    _tmpDir = _cursor.getString(_cursorIndexOfDir);
                }
                _result.setDir(_tmpDir);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpDelete;
                _tmpDelete = _cursor.getInt(_cursorIndexOfDelete);
                _result.setDelete(_tmpDelete);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long count() {
        // Counts only rows whose delete value is 0, the same set getAll lists.
        final String _sql = "select count(*) from sm_skin where `delete`=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // count(*) yields one row for any table, so this branch is the normal path; the 0
            // fallback covers an empty cursor.
            if(_cursor.moveToFirst()) {
                // Column 0 is the only column this query returns.
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
