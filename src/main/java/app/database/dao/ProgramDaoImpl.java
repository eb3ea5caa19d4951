/*
 * Persists ProgramModel rows in the programs table and reads them back. The constructor prepares
 * three write adapters, one each for insert, delete and update, and each write method runs its
 * adapter inside its own transaction on the shared database handle. Delete, update and both
 * lookups match rows by programKey. The started flag is stored as the integer 1 or 0 and read back
 * as true for any nonzero value. Reads acquire a pooled query, turn each cursor row into a new
 * ProgramModel, and close the cursor and release the query in a finally block.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.EntityWriteAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.ProgramModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;

import dbutil.ColumnIndexes;
import dbutil.CursorUtil;
import sqlite.SqliteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ProgramDaoImpl implements RoomProgramDao {
    /**
     * Shared by the three adapters and every method; each read and write goes through this one
     * handle.
     */
    public final RoomDatabase __db;

    public final EntityWriteAdapter __insertionAdapterOfProgramModel;

    public final EntityWriteAdapter __deletionAdapterOfProgramModel;

    public final EntityWriteAdapter __updateAdapterOfProgramModel;

    public ProgramDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR ABORT makes a conflict on a uniqueness constraint fail with an error instead
        // of overwriting. Inserting an entity that collides with an existing row therefore throws,
        // and the surrounding transaction is not committed.
        this.__insertionAdapterOfProgramModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `programs` (`programKey`,`started`,`publishedVersion`,`programUrls`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                ProgramModel entity = (ProgramModel) object;
                if (entity.getProgramKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getProgramKey());
                }
                // The boolean is written as 1 for true and 0 for false; the readers convert it
                // back by testing for nonzero.
                final int _tmp = entity.isStarted() ? 1 : 0;
                statement.bindLong(2, _tmp);
                // publishedVersion is a primitive long, so it is always bound as a number and
                // never as NULL.
                statement.bindLong(3, entity.getPublishedVersion());
                if (entity.getProgramUrls() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramUrls());
                }
            }
        };
        // Only programKey is bound, so a delete removes the row with that key whatever the
        // entity's other fields hold. A null key binds NULL, which matches nothing.
        this.__deletionAdapterOfProgramModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `programs` WHERE `programKey` = ?";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                ProgramModel entity = (ProgramModel) object;
                if (entity.getProgramKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getProgramKey());
                }
            }
        };
        // Both the SET list and the WHERE clause take the entity's current programKey, so this
        // statement rewrites the other columns of an existing row but cannot move a row to a new
        // key. For key "a" it runs SET programKey = 'a', ... WHERE programKey = 'a'. If no row has
        // that key, nothing changes.
        this.__updateAdapterOfProgramModel = new EntityWriteAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `programs` SET `programKey` = ?,`started` = ?,`publishedVersion` = ?,`programUrls` = ? WHERE `programKey` = ?";
            }

            @Override
            public void bind(SqliteStatement statement, Object object) {
                ProgramModel entity = (ProgramModel) object;
                if (entity.getProgramKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getProgramKey());
                }
                final int _tmp = entity.isStarted() ? 1 : 0;
                statement.bindLong(2, _tmp);
                statement.bindLong(3, entity.getPublishedVersion());
                if (entity.getProgramUrls() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramUrls());
                }
                // Parameter 5 is the key in the WHERE clause
                if (entity.getProgramKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getProgramKey());
                }
            }
        };
    }

    @Override
    public void insert(ProgramModel programModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        // Both assertions run before beginTransaction. A call from the main thread, or from inside
        // a suspending transaction, therefore fails before any transaction is opened.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProgramModel.insert(programModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ProgramModel programModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Whatever handle returns is discarded, so this method gives the caller no sign of
            // whether a row was removed.
            this.__deletionAdapterOfProgramModel.handle(programModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ProgramModel programModel) {
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // As with delete, the result of handle is dropped, so the caller is not told when no
            // row has the entity's key.
            this.__updateAdapterOfProgramModel.handle(programModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ProgramModel> getAll() {
        final String _sql = "SELECT * FROM programs";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfProgramKey = ColumnIndexes.getColumnIndex(_cursor, "programKey");
            final int _cursorIndexOfStarted = ColumnIndexes.getColumnIndex(_cursor, "started");
            final int _cursorIndexOfPublishedVersion = ColumnIndexes.getColumnIndex(_cursor, "publishedVersion");
            final int _cursorIndexOfProgramUrls = ColumnIndexes.getColumnIndex(_cursor, "programUrls");
            // The list is pre-sized to the cursor's row count; an empty table gives an empty list.
            final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final boolean _item_1;
                final int _tmp;
                // started is read as an int and mapped with != 0, so 1 becomes true and 0 becomes
                // false, matching how the adapters wrote it.
                _tmp = _cursor.getInt(_cursorIndexOfStarted);
                _item_1 = _tmp != 0;
                final long _item_2;
                _item_2 = _cursor.getLong(_cursorIndexOfPublishedVersion);
                final String _item_3;
                if (_cursor.isNull(_cursorIndexOfProgramUrls)) {
                    _item_3 = null;
                } else {
                    _item_3 = _cursor.getString(_cursorIndexOfProgramUrls);
                }
                // Arguments go to the ProgramModel constructor in the order key, started,
                // publishedVersion, programUrls. Key and programUrls are both Strings, so a
                // reordered constructor would still compile and swap them.
                _result.add(new ProgramModel(_item, _item_1, _item_2, _item_3));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same SQL as getAll(String) but keeps only the first row. It returns null when
     * nothing matches. A null programKey binds NULL, which never equals anything, so get(null)
     * always returns null.
     */
    @Override
    public ProgramModel get(String programKey) {
        final String _sql = "SELECT * FROM programs WHERE programKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (programKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, programKey);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = CursorUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the row is read, so the mapping
            // does not depend on the column order that SELECT * produces.
            final int _cursorIndexOfProgramKey = ColumnIndexes.getColumnIndex(_cursor, "programKey");
            final int _cursorIndexOfStarted = ColumnIndexes.getColumnIndex(_cursor, "started");
            final int _cursorIndexOfPublishedVersion = ColumnIndexes.getColumnIndex(_cursor, "publishedVersion");
            final int _cursorIndexOfProgramUrls = ColumnIndexes.getColumnIndex(_cursor, "programUrls");
            final ProgramModel _result;
            if (_cursor.moveToFirst()) {
                final String _tmpProgramKey;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _tmpProgramKey = null;
                } else {
                    _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final boolean _tmpStarted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStarted);
                _tmpStarted = _tmp != 0;
                final long _tmpPublishedVersion;
                _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
                final String _tmpProgramUrls;
                if (_cursor.isNull(_cursorIndexOfProgramUrls)) {
                    _tmpProgramUrls = null;
                } else {
                    _tmpProgramUrls = _cursor.getString(_cursorIndexOfProgramUrls);
                }
                _result = new ProgramModel(_tmpProgramKey, _tmpStarted, _tmpPublishedVersion, _tmpProgramUrls);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with this programKey rather than just the first. A null programKey yields
     * an empty list because = NULL matches no row.
     */
    @Override
    public List<ProgramModel> getAll(String programKey) {
        final String _sql = "SELECT * FROM programs WHERE programKey = ?";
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
            final int _cursorIndexOfStarted = ColumnIndexes.getColumnIndex(_cursor, "started");
            final int _cursorIndexOfPublishedVersion = ColumnIndexes.getColumnIndex(_cursor, "publishedVersion");
            final int _cursorIndexOfProgramUrls = ColumnIndexes.getColumnIndex(_cursor, "programUrls");
            final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(_cursorIndexOfProgramKey)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(_cursorIndexOfProgramKey);
                }
                final boolean _item_1;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfStarted);
                _item_1 = _tmp != 0;
                final long _item_2;
                _item_2 = _cursor.getLong(_cursorIndexOfPublishedVersion);
                final String _item_3;
                if (_cursor.isNull(_cursorIndexOfProgramUrls)) {
                    _item_3 = null;
                } else {
                    _item_3 = _cursor.getString(_cursorIndexOfProgramUrls);
                }
                _result.add(new ProgramModel(_item, _item_1, _item_2, _item_3));
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
