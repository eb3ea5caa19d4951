/*
 * Stores and reads per-scenario counter rows in the scenarioCounter table, where each statement
 * here identifies a row by scenarioId and surveyId. The constructor builds two statement helpers
 * around the shared __db. One binds all six model values into an INSERT OR REPLACE, and the other
 * binds only the two key values into a DELETE. The write methods run one helper call between
 * __db.j() and __db.k(). The read methods bind their query arguments, walk an android Cursor and
 * map each row back into a ScenarioCounterModel by column name.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.l_2;
import tasks.x;
import tasks.z;
import d1.b_2;
import d1.c_2;
import e1.g_2;
import app.model.ScenarioCounterModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;

import java.util.ArrayList;
import java.util.List;

public final class ScenarioCounterDaoImpl implements RoomScenarioCounterDao {
  /**
   * Shared database handle; each of the four data methods calls its b() before any statement is
   * built or run.
   */
  public final x __db;

  public final l_2 __insertionAdapterOfScenarioCounterModel;

  public final l_2 __deletionAdapterOfScenarioCounterModel;

  public ScenarioCounterDaoImpl(final x __db) {
    this.__db = __db;
    // Positions bound in d() line up with the column list returned by b(): 1 scenarioId, 2
    // surveyId (filled from getValue()), and 3 to 6 the hour, day, week and total counts. Under OR
    // REPLACE, SQLite deletes any existing row that the new one would violate a uniqueness
    // constraint with, then inserts, instead of failing.
    this.__insertionAdapterOfScenarioCounterModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ScenarioCounterModel entity = (ScenarioCounterModel) object;
        statement.X(1, entity.getScenarioId());
        // getValue() is the only value with a null branch; when it is null, position 2 goes
        // through B instead of o, and the other five values are passed to X unchecked.
        if (entity.getValue() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getValue());
        }
        statement.X(3, entity.getCurrentHourCount());
        statement.X(4, entity.getCurrentDayCount());
        statement.X(5, entity.getCurrentWeekCount());
        statement.X(6, entity.getTotalCount());
      }

      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `scenarioCounter` (`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
      }
    };
    // Binds only the two values named in the WHERE clause, in the same order: scenarioId at 1 and
    // getValue() at 2. The counts on the passed model play no part in which row is removed.
    this.__deletionAdapterOfScenarioCounterModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ScenarioCounterModel entity = (ScenarioCounterModel) object;
        statement.X(1, entity.getScenarioId());
        if (entity.getValue() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getValue());
        }
      }

      @Override
      public String b() {
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
      }
    };
  }

  /**
   * replace: the helper call sits between j() and k(). k() is in finally, so it runs even when
   * binding or executing throws, while p() is reached only after f() returns normally. Example: a
   * model with scenarioId 7, surveyId "s" and counts 1, 2, 3, 9 binds 7, "s", 1, 2, 3, 9 at
   * positions 1 to 6.
   */
  @Override
  public void replace(final ScenarioCounterModel scenarioCounterModel) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfScenarioCounterModel.f(scenarioCounterModel);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * delete: same transaction shape as replace(), but drives the deletion adapter through e(); a
   * model whose key pair matches no row leads to a DELETE that removes nothing.
   */
  @Override
  public void delete(final ScenarioCounterModel scenarioCounterModel) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __deletionAdapterOfScenarioCounterModel.e(scenarioCounterModel);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * get(scenarioId, surveyId): looks up a row by both values and returns it as a model, or null
   * when the query yields no row; if several rows match, only the first is mapped.
   */
  @Override
  public ScenarioCounterModel get(final long scenarioId, final String surveyId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ? AND surveyId = ?";
    // The 2 passed with the SQL equals its number of ? placeholders; bind indexes are 1-based, so
    // scenarioId goes to 1 and surveyId to 2.
    final z _statement = z.e(_sql, 2);
    int _argIndex = 1;
    _statement.X(_argIndex, scenarioId);
    _argIndex = 2;
    if (surveyId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, surveyId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column positions are found by name, so the mapping holds whatever order SELECT * returns
      // the columns in; the surveyId column feeds the model's second constructor argument, held
      // here as _tmpValue.
      final int _cursorIndexOfScenarioId = b_2.a(_cursor, "scenarioId");
      final int _cursorIndexOfValue = b_2.a(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = b_2.a(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = b_2.a(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = b_2.a(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = b_2.a(_cursor, "totalCount");
      final ScenarioCounterModel _result;
      // moveToFirst() is false for an empty result, which is the only path to a null return.
      if (_cursor.moveToFirst()) {
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        // surveyId is the one column checked with isNull, matching the String the model takes;
        // scenarioId and the four counts are read with getLong directly.
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _result = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and calling f() on the statement happen whether the mapping returns or
      // throws.
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * get(scenarioId): returns every row for one scenarioId, across all surveyId values, as a new
   * list; no matching rows gives an empty list, never null.
   */
  @Override
  public List<ScenarioCounterModel> get(final long scenarioId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ?";
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    _statement.X(_argIndex, scenarioId);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfScenarioId = b_2.a(_cursor, "scenarioId");
      final int _cursorIndexOfValue = b_2.a(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = b_2.a(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = b_2.a(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = b_2.a(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = b_2.a(_cursor, "totalCount");
      // The list is sized to getCount() up front; the cursor starts before the first row, so
      // moveToNext() visits each row exactly once and the loop ends after the last.
      final List<ScenarioCounterModel> _result = new ArrayList<ScenarioCounterModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScenarioCounterModel _item;
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _item = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
