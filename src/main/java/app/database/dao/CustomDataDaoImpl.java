/*
 * Stores and reads string key/value rows in the customData table through a Room database handle.
 * The constructor builds one write adapter whose SQL inserts or overwrites a row and whose bind
 * step copies the model's key and value into the two placeholders, and replace runs that adapter
 * inside a transaction. getAll and get each acquire a pooled query, run it through CursorUtil, map
 * the columns to Strings, and close the cursor and release the query in a finally block. Every
 * method uses the same database handle and asserts that it is not on the main thread before
 * touching it.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.EntityWriteAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.CustomDataModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;

import dbutil.ColumnIndexes;
import dbutil.CursorUtil;
import sqlite.SqliteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CustomDataDaoImpl implements RoomCustomDataDao {
    public final RoomDatabase __db;
    public final EntityWriteAdapter __insertionAdapterOfCustomDataModel;

    public CustomDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The statement is INSERT OR REPLACE, so a row that collides with an existing one on a
        // uniqueness constraint deletes the old row and stores the new one instead of failing.
        // Null fields are bound as SQL NULL rather than skipped, so placeholder 1 is always key
        // and placeholder 2 is always value.
        this.__insertionAdapterOfCustomDataModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `customData` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                CustomDataModel entity = (CustomDataModel) object;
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
    public void replace(CustomDataModel customDataModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. If the insert throws, the write is rolled back and the exception propagates.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCustomDataModel.insert(customDataModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<CustomDataModel> getAll() {
        final String _sql = "SELECT * FROM customData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = ColumnIndexes.getColumnIndex(_cursor, "key");
            final int _cursorIndexOfValue = ColumnIndexes.getColumnIndex(_cursor, "value");
            // Sizing the list to the row count up front avoids regrowth. An empty table yields an
            // empty list, not null.
            final List<CustomDataModel> _result = new ArrayList<CustomDataModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_cursorIndexOfKey);
                }
                final String _item_1;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(_cursorIndexOfValue);
                }
                _result.add(new CustomDataModel(_item, _item_1));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String get(String key) {
        final String _sql = "SELECT value FROM customData WHERE `key` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key is bound as NULL. Because `key` = NULL is never true in SQL, get(null) finds
        // no row and returns null.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            final String _result;
            // Only the first matching row is read. A missing row and a stored NULL value both come
            // back as null, so callers cannot tell them apart from the result.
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
            _statement.release();
        }
    }
}
