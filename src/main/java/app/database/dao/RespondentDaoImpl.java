/*
 * Maps UploadRecord objects to and from rows of the respondents table. The constructor builds
 * three write adapters, and each pairs an SQL text, returned by b(), with a binder, d(), that
 * copies record fields into numbered placeholders. insert, delete and update each wrap one adapter
 * call in the same __db call sequence, with p() inside the try and k() in finally. Each read
 * method binds its arguments, gets a Cursor, looks up column positions once, and builds
 * UploadRecord instances field by field. On every path the two time columns go through the shared
 * TimestampConverter, and deleted is turned from an int into a boolean.
 */
package app.database.dao;

import android.database.Cursor;

import app.database.TimestampConverter;
import app.model.UploadRecord;
import tasks.l_2;
import tasks.x;
import tasks.z;
import d1.b_2;
import d1.c_2;
import e1.g_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RespondentDaoImpl implements RoomRespondentDao {
  // Handed in once by the constructor and given to all three adapters; every DAO method calls b()
  // on it before doing anything else.
  public final x __db;

  // Binds all eight columns of a record; only insert() uses it.
  public final l_2 __insertionAdapterOfUploadRecordEntity;

  // Binds guid alone; only delete() uses it.
  public final l_2 __deletionAdapterOfUploadRecordEntity;

  // Binds all eight columns plus guid again for the WHERE clause; only update() uses it.
  public final l_2 __updateAdapterOfUploadRecordEntity;

  // One instance serves all three binders and all read methods, so a Date written through
  // dateToTimestamp is read back through fromTimestamp on the same object.
  public final TimestampConverter __timestampConverter = new TimestampConverter();

  public RespondentDaoImpl(x __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadRecordEntity = new l_2(__db) {
      @Override
      public String b() {
        // The column order sets the slot numbers used in d(): guid 1, sid 2, status 3,
        // uploadStatus 4, lastUploadTime 5, nextUploadTime 6, uploadRetry 7, deleted 8. OR ABORT
        // makes a constraint violation abort this statement instead of replacing or ignoring the
        // row.
        return "INSERT OR ABORT INTO `respondents` (`guid`,`sid`,`status`,`uploadStatus`,`lastUploadTime`,`nextUploadTime`,`uploadRetry`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(g_2 statement, Object obj) {
        final UploadRecord value = (UploadRecord) obj;
        // Each String field goes to B(slot) when null and to o(slot, value) otherwise; slots 1 to
        // 3 all follow this pattern, so a null guid never reaches o.
        if (value.getGuid() == null) {
          statement.B(1);
        } else {
          statement.o(1, value.getGuid());
        }
        if (value.getSid() == null) {
          statement.B(2);
        } else {
          statement.o(2, value.getSid());
        }
        if (value.getStatus() == null) {
          statement.B(3);
        } else {
          statement.o(3, value.getStatus());
        }
        // uploadStatus and uploadRetry are ints on the record, so they are bound through X with no
        // null branch.
        statement.X(4, value.getUploadStatus());
        // dateToTimestamp returns a Long that is checked for null, so a missing date goes to B(5)
        // rather than being unboxed into X.
        final Long _tmp = __timestampConverter.dateToTimestamp(value.getLastUploadTime());
        if (_tmp == null) {
          statement.B(5);
        } else {
          statement.X(5, _tmp);
        }
        final Long _tmp_1 = __timestampConverter.dateToTimestamp(value.getNextUploadTime());
        if (_tmp_1 == null) {
          statement.B(6);
        } else {
          statement.X(6, _tmp_1);
        }
        statement.X(7, value.getUploadRetry());
        // The boolean is stored as an integer, true as 1 and false as 0; the read methods below
        // treat any nonzero value as true.
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        statement.X(8, _tmp_2);
      }
    };
    this.__deletionAdapterOfUploadRecordEntity = new l_2(__db) {
      @Override
      public String b() {
        // The WHERE clause uses guid only, so this removes every row whose guid equals the
        // record's guid, whatever its other fields hold.
        return "DELETE FROM `respondents` WHERE `guid` = ?";
      }

      @Override
      public void d(g_2 statement, Object obj) {
        final UploadRecord value = (UploadRecord) obj;
        if (value.getGuid() == null) {
          statement.B(1);
        } else {
          statement.o(1, value.getGuid());
        }
      }
    };
    this.__updateAdapterOfUploadRecordEntity = new l_2(__db) {
      @Override
      public String b() {
        // guid appears both in SET (slot 1) and in WHERE (slot 9). Both slots take the same
        // getter's value, so this statement rewrites the other columns but never moves a row to a
        // new guid. If no row has that guid, nothing changes.
        return "UPDATE OR ABORT `respondents` SET `guid` = ?,`sid` = ?,`status` = ?,`uploadStatus` = ?,`lastUploadTime` = ?,`nextUploadTime` = ?,`uploadRetry` = ?,`deleted` = ? WHERE `guid` = ?";
      }

      @Override
      public void d(g_2 statement, Object obj) {
        final UploadRecord value = (UploadRecord) obj;
        if (value.getGuid() == null) {
          statement.B(1);
        } else {
          statement.o(1, value.getGuid());
        }
        if (value.getSid() == null) {
          statement.B(2);
        } else {
          statement.o(2, value.getSid());
        }
        if (value.getStatus() == null) {
          statement.B(3);
        } else {
          statement.o(3, value.getStatus());
        }
        statement.X(4, value.getUploadStatus());
        final Long _tmp = __timestampConverter.dateToTimestamp(value.getLastUploadTime());
        if (_tmp == null) {
          statement.B(5);
        } else {
          statement.X(5, _tmp);
        }
        final Long _tmp_1 = __timestampConverter.dateToTimestamp(value.getNextUploadTime());
        if (_tmp_1 == null) {
          statement.B(6);
        } else {
          statement.X(6, _tmp_1);
        }
        statement.X(7, value.getUploadRetry());
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        statement.X(8, _tmp_2);
        // Slot 9 feeds the WHERE clause and is filled from the same getGuid() as slot 1, so the
        // SET and WHERE values always agree.
        if (value.getGuid() == null) {
          statement.B(9);
        } else {
          statement.o(9, value.getGuid());
        }
      }
    };
  }

  @Override
  public void insert(final UploadRecord respondent) {
    // Every write here uses the same order: b, a and j before the try, then the adapter call and p
    // inside it, then k in finally. If the adapter throws, p is skipped but k still runs.
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfUploadRecordEntity.f(respondent);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void delete(final UploadRecord respondent) {
    __db.b();
    __db.a();
    __db.j();
    try {
      // The deletion adapter is called through e(), like update below, while insert goes through
      // f().
      __deletionAdapterOfUploadRecordEntity.e(respondent);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void update(final UploadRecord respondent) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __updateAdapterOfUploadRecordEntity.e(respondent);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public UploadRecord get(final String id) {
    // Matches on guid alone, so a row comes back whatever its deleted flag is.
    final String _sql = "SELECT * FROM respondents WHERE guid = ?";
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up once before any row is read, and every getter below uses
      // them as cursor indices.
      final int _cursorIndexOfGuid = b_2.a(_cursor, "guid");
      final int _cursorIndexOfSid = b_2.a(_cursor, "sid");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfUploadStatus = b_2.a(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = b_2.a(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = b_2.a(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = b_2.a(_cursor, "uploadRetry");
      final int _cursorIndexOfIsDeleted = b_2.a(_cursor, "deleted");
      final UploadRecord _result;
      // Only the first row is mapped. If the query returns no rows the method returns null rather
      // than throwing, so callers must handle a null result.
      if (_cursor.moveToFirst()) {
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpUploadStatus;
        // uploadStatus is read with getInt and has no isNull check, unlike the string and time
        // columns.
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        // A NULL column becomes a null Long, which is passed to fromTimestamp the same way as a
        // stored value.
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp);
        final Date _tmpNextUploadTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any nonzero stored value maps to true. For example 1 gives true, 0 gives false, and 2
        // would also give true.
        _tmpIsDeleted = _tmp_2 != 0;
        _result = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpIsDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and f() is called in finally, so both run whether mapping returns
      // normally or throws.
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public UploadRecord get(final String id, final boolean isDeleted) {
    // Works like get(String) but also filters on deleted, bound as 1 for true and 0 for false. A
    // row that exists with the other flag value therefore yields null here.
    final String _sql = "SELECT * FROM respondents WHERE guid = ? AND deleted = ?";
    final z _statement = z.e(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, id);
    }
    _argIndex = 2;
    final int _tmp = isDeleted ? 1 : 0;
    _statement.X(_argIndex, _tmp);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = b_2.a(_cursor, "guid");
      final int _cursorIndexOfSid = b_2.a(_cursor, "sid");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfUploadStatus = b_2.a(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = b_2.a(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = b_2.a(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = b_2.a(_cursor, "uploadRetry");
      final int _cursorIndexOfIsDeleted = b_2.a(_cursor, "deleted");
      final UploadRecord _result;
      if (_cursor.moveToFirst()) {
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final Date _tmpNextUploadTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        _result = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpIsDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<UploadRecord> getAll(final boolean isDeleted) {
    // Returns every row whose deleted column equals the flag. When nothing matches, the result is
    // an empty list, never null.
    final String _sql = "SELECT * FROM respondents WHERE deleted = ?";
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isDeleted ? 1 : 0;
    _statement.X(_argIndex, _tmp);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = b_2.a(_cursor, "guid");
      final int _cursorIndexOfSid = b_2.a(_cursor, "sid");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfUploadStatus = b_2.a(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = b_2.a(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = b_2.a(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = b_2.a(_cursor, "uploadRetry");
      final int _cursorIndexOfIsDeleted = b_2.a(_cursor, "deleted");
      // The list is sized to the cursor's row count up front. moveToNext starts before the first
      // row, so the loop visits each row exactly once.
      final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadRecord _item;
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final Date _tmpNextUploadTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        _item = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<UploadRecord> getPending(final boolean isDeleted, final int pending,
      final int failed, final int maxRetry, final Date now) {
    // A row qualifies when its deleted value matches and either its status equals pending, or its
    // status equals failed with uploadRetry below maxRetry and nextUploadTime before now. Both
    // comparisons are strict: with maxRetry 3, a failed row at uploadRetry 2 whose nextUploadTime
    // is earlier than now is returned, but one at uploadRetry 3, or whose nextUploadTime equals
    // now, is not. A NULL nextUploadTime fails the failed branch. In SQLite, NULLs sort first
    // under ASC, so such rows can still appear first through the pending branch.
    final String _sql = "SELECT * FROM respondents WHERE deleted = ?\n"
            + "        AND (uploadStatus = ?\n"
            + "            OR (uploadStatus = ?\n"
            + "            AND uploadRetry < ?\n"
            + "            AND nextUploadTime < ?))\n"
            + "        ORDER BY nextUploadTime ASC";
    // Five placeholders, bound in the order they appear in the text: deleted, pending, failed,
    // maxRetry, now.
    final z _statement = z.e(_sql, 5);
    int _argIndex = 1;
    final int _tmp = isDeleted ? 1 : 0;
    _statement.X(_argIndex, _tmp);
    _argIndex = 2;
    _statement.X(_argIndex, pending);
    _argIndex = 3;
    _statement.X(_argIndex, failed);
    _argIndex = 4;
    _statement.X(_argIndex, maxRetry);
    _argIndex = 5;
    // now goes through the same converter that stored nextUploadTime, so the < comparison is
    // between values produced the same way. A null result goes to B(5).
    final Long _tmp_1 = __timestampConverter.dateToTimestamp(now);
    if (_tmp_1 == null) {
      _statement.B(_argIndex);
    } else {
      _statement.X(_argIndex, _tmp_1);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = b_2.a(_cursor, "guid");
      final int _cursorIndexOfSid = b_2.a(_cursor, "sid");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfUploadStatus = b_2.a(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = b_2.a(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = b_2.a(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = b_2.a(_cursor, "uploadRetry");
      final int _cursorIndexOfIsDeleted = b_2.a(_cursor, "deleted");
      // Result order comes from the ORDER BY above, so the earliest scheduled nextUploadTime is
      // first in the list.
      final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadRecord _item;
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp_2);
        final Date _tmpNextUploadTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_3);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_4 != 0;
        _item = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<UploadRecord> getResetInProgressEligible(final int inProgress, final Date before) {
    // Selects rows in the given status whose lastUploadTime is at or before the given time. The <=
    // makes the bound inclusive, so a row stamped exactly at that time qualifies. A NULL
    // lastUploadTime never satisfies the comparison, so such rows are never returned.
    final String _sql = "SELECT * FROM respondents WHERE uploadStatus = ? AND lastUploadTime <= ?";
    final z _statement = z.e(_sql, 2);
    int _argIndex = 1;
    _statement.X(_argIndex, inProgress);
    _argIndex = 2;
    // The cutoff goes through dateToTimestamp, the same path used to store lastUploadTime. A null
    // conversion goes to B(2).
    final Long _tmp = __timestampConverter.dateToTimestamp(before);
    if (_tmp == null) {
      _statement.B(_argIndex);
    } else {
      _statement.X(_argIndex, _tmp);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGuid = b_2.a(_cursor, "guid");
      final int _cursorIndexOfSid = b_2.a(_cursor, "sid");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfUploadStatus = b_2.a(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = b_2.a(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = b_2.a(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = b_2.a(_cursor, "uploadRetry");
      final int _cursorIndexOfIsDeleted = b_2.a(_cursor, "deleted");
      final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadRecord _item;
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Date _tmpLastUploadTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        _tmpLastUploadTime = __timestampConverter.fromTimestamp(_tmp_1);
        final Date _tmpNextUploadTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        _tmpNextUploadTime = __timestampConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        // This query has no ORDER BY, so rows come back in whatever order SQLite yields them.
        _item = new UploadRecord(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
