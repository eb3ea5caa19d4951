/*
 * Maps SurveyModel objects to rows of the surveys table and back. The constructor builds three
 * adapters, each pairing an SQL string with code that binds one entity's fields to numbered
 * parameters. insert, delete and update each wrap one adapter call in the same fixed sequence of
 * calls on the shared database object. The three get overloads create a statement from their SQL
 * and parameter count, bind their arguments, obtain a Cursor from c_2.b and turn rows into new
 * SurveyModel objects, then close the cursor and call f on the statement whether or not reading
 * succeeds. The insert, delete and update methods and two of the three get overloads identify a
 * row by the pair serverId and surveyId.
 */
package app.database.dao;

import android.database.Cursor;

import app.model.SurveyModel;

import tasks.l_2;
import tasks.x;
import tasks.z;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import d1.b_2;
import d1.c_2;

import e1.g_2;

import java.util.ArrayList;
import java.util.List;

public final class SurveyDaoImpl implements RoomSurveyDao {
  /**
   * Passed to every adapter's constructor and used by every method, so all reads and writes in
   * this class go through this one object.
   */
  public final x __db;

  public final l_2 __insertAdapter;

  public final l_2 __deleteAdapter;

  public final l_2 __updateAdapter;

  /**
   * Builds the three adapters once, so each DAO instance reuses the same SQL text and binding code
   * on every call.
   */
  public SurveyDaoImpl(x __db) {
    this.__db = __db;
    this.__insertAdapter = new l_2(__db) {
      @Override
      public String b() {
        // Parameters 1 to 8 follow the column list in order; OR ABORT makes SQLite abort the
        // statement when it would break a table constraint, rather than replace or skip the row.
        return "INSERT OR ABORT INTO `surveys` (`serverId`,`surveyId`,`name`,`description`,`companyId`,`languages`,`packageVersion`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }
      @Override
      public void d(g_2 statement, Object o) {
        // The adapter receives Object, but only insert uses this adapter and it passes a
        // SurveyModel, so the cast holds; any other type would throw ClassCastException.
        final SurveyModel entity = (SurveyModel) o;
        // Each nullable string field picks one of two calls: the index-only B call when the getter
        // returns null, otherwise o with the value, at the index of that column in the SQL.
        if (entity.getServerId() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getServerId());
        }
        if (entity.getSurveyId() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getSurveyId());
        }
        if (entity.getName() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.B(4);
        } else {
          statement.o(4, entity.getDescription());
        }
        // companyId and packageVersion go through X with no null branch, the same call used for
        // the 0/1 deleted flag.
        statement.X(5, entity.getCompanyId());
        if (entity.getLanguages() == null) {
          statement.B(6);
        } else {
          statement.o(6, entity.getLanguages());
        }
        statement.X(7, entity.getPackageVersion());
        // The boolean is stored as an integer, true as 1 and false as 0, which matches the != 0
        // test the get methods use when reading rows back.
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.X(8, _tmp);
      }
    };
    this.__deleteAdapter = new l_2(__db) {
      @Override
      public String b() {
        // Only the two key columns are matched and the other fields are ignored, so a SurveyModel
        // with just serverId and surveyId set deletes the same row as a fully filled one.
        return "DELETE FROM `surveys` WHERE `serverId` = ? AND `surveyId` = ?";
      }
      @Override
      public void d(g_2 statement, Object o) {
        final SurveyModel entity = (SurveyModel) o;
        if (entity.getServerId() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getServerId());
        }
        if (entity.getSurveyId() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getSurveyId());
        }
      }
    };
    this.__updateAdapter = new l_2(__db) {
      @Override
      public String b() {
        // Ten parameters: 1 to 8 are the new column values and 9 and 10 select the row. Both
        // groups take serverId and surveyId from the same entity, so an update rewrites the row
        // matching the key it carries and cannot move a survey to a different key.
        return "UPDATE OR ABORT `surveys` SET `serverId` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`companyId` = ?,`languages` = ?,`packageVersion` = ?,`deleted` = ? WHERE `serverId` = ? AND `surveyId` = ?";
      }
      @Override
      public void d(g_2 statement, Object o) {
        final SurveyModel entity = (SurveyModel) o;
        if (entity.getServerId() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getServerId());
        }
        if (entity.getSurveyId() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getSurveyId());
        }
        if (entity.getName() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.B(4);
        } else {
          statement.o(4, entity.getDescription());
        }
        statement.X(5, entity.getCompanyId());
        if (entity.getLanguages() == null) {
          statement.B(6);
        } else {
          statement.o(6, entity.getLanguages());
        }
        statement.X(7, entity.getPackageVersion());
        final int _tmp = entity.isDeleted() ? 1 : 0;
        statement.X(8, _tmp);
        // The WHERE key is bound a second time from the entity, mirroring parameters 1 and 2.
        if (entity.getServerId() == null) {
          statement.B(9);
        } else {
          statement.o(9, entity.getServerId());
        }
        if (entity.getSurveyId() == null) {
          statement.B(10);
        } else {
          statement.o(10, entity.getSurveyId());
        }
      }
    };
  }

  @Override
  public void insert(final SurveyModel value) {
    // All three write methods follow this order: b, a and j before the adapter call, p only after
    // the adapter call returns, and k in finally. An exception from binding or running the
    // statement therefore skips p but still reaches k; new write methods should keep the same
    // order.
    __db.b();
    __db.a();
    __db.j();
    try {
      // Insert calls f on its adapter, while delete and update call e on theirs.
      __insertAdapter.f(value);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void delete(final SurveyModel value) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __deleteAdapter.e(value);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void update(final SurveyModel value) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __updateAdapter.e(value);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public List<SurveyModel> get(final boolean deleted) {
    final String _sql = "SELECT * FROM surveys WHERE deleted = ?";
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    // Bound as 1 or 0, the same encoding the insert and update adapters write, so get(true)
    // matches rows stored with deleted set to 1.
    final int _tmp = deleted ? 1 : 0;
    _statement.X(_argIndex, _tmp);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // These eight positions are computed once before the loop and reused as the column arguments
      // of every isNull, getString and getInt call below.
      final int _cursorIndexOfServerId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = b_2.a(_cursor, "surveyId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
      final int _cursorIndexOfCompanyId = b_2.a(_cursor, "companyId");
      final int _cursorIndexOfLanguages = b_2.a(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = b_2.a(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = b_2.a(_cursor, "deleted");
      // Sized to the cursor's row count up front, so the list does not have to grow while rows are
      // added.
      final List<SurveyModel> _result = new ArrayList<SurveyModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SurveyModel _item;
        final String _tmpServerId;
        // String columns are tested with isNull first and kept as null rather than read with
        // getString.
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpCompanyId;
        // companyId is read with getInt directly, with no isNull test; packageVersion and deleted
        // below are read the same way.
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        // Any nonzero value reads as true: a stored 1 gives deleted true, and 0 gives false.
        _tmpDeleted = _tmp_1 != 0;
        // Arguments follow the table's column order: serverId, surveyId, name, description,
        // companyId, languages, packageVersion, deleted.
        _item = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception: the cursor is closed first, then f is called on the
      // statement.
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public SurveyModel get(final String serverId, final String surveyId) {
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ?";
    final z _statement = z.e(_sql, 2);
    int _argIndex = 1;
    // A null argument takes the index-only B call, the same branch the adapters use for null
    // fields.
    if (serverId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, serverId);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, surveyId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = b_2.a(_cursor, "surveyId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
      final int _cursorIndexOfCompanyId = b_2.a(_cursor, "companyId");
      final int _cursorIndexOfLanguages = b_2.a(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = b_2.a(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = b_2.a(_cursor, "deleted");
      final SurveyModel _result;
      // moveToFirst chooses between building one model and returning null; any further rows are
      // never read.
      if (_cursor.moveToFirst()) {
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp != 0;
        _result = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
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
  public SurveyModel get(final String serverId, final String surveyId, final boolean deleted) {
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ? AND deleted = ?";
    final z _statement = z.e(_sql, 3);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, serverId);
    }
    _argIndex = 2;
    if (surveyId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, surveyId);
    }
    _argIndex = 3;
    // The third parameter carries the 1/0 form of deleted, bound after the two key strings to
    // match the order of the placeholders.
    final int _tmp = deleted ? 1 : 0;
    _statement.X(_argIndex, _tmp);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = b_2.a(_cursor, "surveyId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfDescription = b_2.a(_cursor, "description");
      final int _cursorIndexOfCompanyId = b_2.a(_cursor, "companyId");
      final int _cursorIndexOfLanguages = b_2.a(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = b_2.a(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = b_2.a(_cursor, "deleted");
      final SurveyModel _result;
      if (_cursor.moveToFirst()) {
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpSurveyId;
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _tmpSurveyId = null;
        } else {
          _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmpLanguages = null;
        } else {
          _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        }
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
