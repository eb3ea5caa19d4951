/*
 * Stores per-program key/value preferences in the programPref table; delete and the single-row
 * lookup locate a row by programKey together with key. The constructor builds three write
 * adapters: a strict insert that fails on conflict, a replacing insert that overwrites, and a
 * delete matched on both columns. Each write method wraps its adapter in its own transaction on
 * the shared database handle. The two reads either list all preferences for a program or fetch one
 * by program and key, closing the cursor and releasing the pooled query in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.EntityWriteAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.ProgramPrefModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;

import dbutil.ColumnIndexes;
import dbutil.CursorUtil;
import sqlite.SqliteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ProgramPrefDaoImpl implements RoomProgramPrefDao {
    public final RoomDatabase __db;

    public final EntityWriteAdapter __insertionAdapterOfProgramPrefModel;

    public final EntityWriteAdapter __replaceAdapterOfProgramPrefModel;

    public final EntityWriteAdapter __deletionAdapterOfProgramPrefModel;

    public ProgramPrefDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR ABORT fails with an error when the row collides with an existing one on a
        // uniqueness constraint, leaving the stored value untouched.
        this.__insertionAdapterOfProgramPrefModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `programPref` (`programKey`,`key`,`value`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                // Null fields bind SQL NULL, so the placeholders always stay programKey, key,
                // value in that order.
                ProgramPrefModel entity = (ProgramPrefModel) object;
                if (entity.getProgramKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getProgramKey());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
            }
        };
        // Uses the same columns and binding order as the insert adapter; only the conflict clause
        // differs. On a collision, the existing row is deleted and this one is written in its
        // place.
        this.__replaceAdapterOfProgramPrefModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `programPref` (`programKey`,`key`,`value`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                ProgramPrefModel entity = (ProgramPrefModel) object;
                if (entity.getProgramKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getProgramKey());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
            }
        };
        // Only programKey and key are bound, so a preference is removed whatever value it holds.
        // If either field is null, NULL is bound, and because = NULL is never true, nothing is
        // deleted.
        this.__deletionAdapterOfProgramPrefModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `programPref` WHERE `programKey` = ? AND `key` = ?";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                ProgramPrefModel entity = (ProgramPrefModel) object;
                if (entity.getProgramKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getProgramKey());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKey());
                }
            }
        };
    }

    @Override
    public void insert(ProgramPrefModel programPrefModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses the strict adapter, so a conflicting row makes insert throw and the transaction
            // is rolled back in the finally block. Use replace to overwrite instead.
            this.__insertionAdapterOfProgramPrefModel.insert(programPrefModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void replace(ProgramPrefModel programPrefModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The replacing adapter also runs through insert; the OR REPLACE clause in its SQL is
            // what turns a conflict into an overwrite.
            this.__replaceAdapterOfProgramPrefModel.insert(programPrefModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ProgramPrefModel programPrefModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The value that handle returns is dropped, so the caller learns nothing about whether
            // a preference was removed.
            this.__deletionAdapterOfProgramPrefModel.handle(programPrefModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ProgramPrefModel> getAll(String programKey) {
        // Lists every preference for one program; no match, or a null programKey, gives an empty
        // list.
        final String _sql = "SELECT * FROM programPref WHERE programKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (programKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, programKey);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = ColumnIndexes.getColumnIndex(_cursor, "programKey");
            final int _cursorIndexOfKey = ColumnIndexes.getColumnIndex(_cursor, "key");
            final int _cursorIndexOfValue = ColumnIndexes.getColumnIndex(_cursor, "value");
            // Pre-sized to the row count so the loop never has to grow the list.
            final List<ProgramPrefModel> _result = new ArrayList<ProgramPrefModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final String _item_1;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(_cursorIndexOfKey);
                }
                final String _item_2;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getString(_cursorIndexOfValue);
                }
                // ProgramPrefModel takes programKey, key and value in that order. All three are
                // Strings, so a reordered constructor would compile and swap the data.
                _result.add(new ProgramPrefModel(_item, _item_1, _item_2));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Both placeholders must match for a row to be found. The two-argument acquire reserves them,
     * and the bind steps fill 1 with programKey and 2 with key.
     */
    @Override
    public ProgramPrefModel get(String programKey, String key) {
        final String _sql = "SELECT * FROM programPref WHERE programKey = ? AND `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (programKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, programKey);
        }
        if (key == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, key);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = ColumnIndexes.getColumnIndex(_cursor, "programKey");
            final int _cursorIndexOfKey = ColumnIndexes.getColumnIndex(_cursor, "key");
            final int _cursorIndexOfValue = ColumnIndexes.getColumnIndex(_cursor, "value");
            final ProgramPrefModel _result;
            // Reads only the first row. Returns null when no row matches or either argument is
            // null.
            if (_cursor.moveToFirst()) {
                final String _tmpProgramKey;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _tmpProgramKey = null;
                } else {
                    _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result = new ProgramPrefModel(_tmpProgramKey, _tmpKey, _tmpValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even if reading a column throws, so on every path the cursor is closed and the
            // pooled query goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
