/*
 * Reads and writes string key/value rows in the prefs table. A write adapter built in the
 * constructor supplies an INSERT OR REPLACE statement and binds key then value, and replace runs
 * it in a transaction. get looks up one value by key and releases its cursor and pooled query when
 * done.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.EntityWriteAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.PrefModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;

import dbutil.CursorUtil;
import sqlite.SqliteStatement;

public final class PrefDaoImpl implements RoomPrefDao {
    public final RoomDatabase __db;
    public final EntityWriteAdapter __insertionAdapterOfPrefModel;

    public PrefDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // A null key or value is bound as SQL NULL, so the two placeholders keep their positions.
        // A row that conflicts on a uniqueness constraint is replaced, not rejected.
        this.__insertionAdapterOfPrefModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `prefs` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                PrefModel entity = (PrefModel) object;
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getValue());
                }
            }
        };
    }

    @Override
    public void replace(PrefModel prefModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPrefModel.insert(prefModel);
            // Marking success before the finally block lets endTransaction commit. An exception
            // from the adapter skips this line, so the write is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public String get(String key) {
        final String _sql = "SELECT value FROM prefs WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            final String _result;
            // Returns null in two cases: when no row matches, and when the stored value is NULL. A
            // null key also finds no row, because `key` = NULL never matches.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object came from a shared pool through acquire. It is released here after
            // the cursor is closed and must not be used again.
            _statement.release();
        }
    }
}
