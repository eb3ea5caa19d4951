/*
 * Persists ScenarioModel rows in the scenario table, where the delete and update statements
 * identify a row by programKey and scenarioId together. The constructor builds four statement
 * helpers over the shared __db: an INSERT OR REPLACE, an INSERT OR ABORT, a DELETE by both key
 * values and an UPDATE that rewrites all three columns. Each write method runs one helper between
 * __db.j() and __db.k(). The two getAll queries map each cursor row to a new ScenarioModel of
 * programKey, scenarioId and script.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.l_2;
import tasks.x;
import tasks.z;
import d1.b_2;
import d1.c_2;
import e1.g_2;
import app.model.ScenarioModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import java.util.ArrayList;
import java.util.List;

public final class ScenarioDaoImpl implements RoomScenarioDao {
  /**
   * Shared database handle; each of the six data methods calls its b() before touching a
   * statement.
   */
  public final x __db;

  public final l_2 __insertionAdapterOfScenarioModel;

  public final l_2 __insertionAdapterOfScenarioModel_1;

  public final l_2 __deletionAdapterOfScenarioModel;

  public final l_2 __updateAdapterOfScenarioModel;

  public ScenarioDaoImpl(final x __db) {
    this.__db = __db;
    // Positions follow b()'s column list: 1 programKey, 2 scenarioId, 3 script. programKey and
    // script each go through B when null and through o otherwise.
    this.__insertionAdapterOfScenarioModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ScenarioModel entity = (ScenarioModel) object;
        if (entity.getProgramKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getProgramKey());
        }
        statement.X(2, entity.getScenarioId());
        if (entity.getScript() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getScript());
        }
      }

      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
      }
    };
    // Same bindings as the replace adapter; only the conflict clause differs. With OR ABORT,
    // SQLite stops a statement that breaks a constraint and reports an error, so a clashing
    // insert() fails rather than overwriting the stored script.
    this.__insertionAdapterOfScenarioModel_1 = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ScenarioModel entity = (ScenarioModel) object;
        if (entity.getProgramKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getProgramKey());
        }
        statement.X(2, entity.getScenarioId());
        if (entity.getScript() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getScript());
        }
      }

      @Override
      public String b() {
        return "INSERT OR ABORT INTO `scenario` (`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
      }
    };
    // Only the two WHERE values are bound, programKey at 1 and scenarioId at 2; the script on the
    // passed model does not affect which row is removed.
    this.__deletionAdapterOfScenarioModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ScenarioModel entity = (ScenarioModel) object;
        if (entity.getProgramKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getProgramKey());
        }
        statement.X(2, entity.getScenarioId());
      }

      @Override
      public String b() {
        return "DELETE FROM `scenario` WHERE `programKey` = ? AND `scenarioId` = ?";
      }
    };
    // The first three positions feed SET and the last two feed WHERE, with both pairs taken from
    // the same model. Example: a model with programKey "p", scenarioId 4 and script "s" binds "p",
    // 4, "s", "p", 4, so it can change the script of row ("p", 4) but cannot move that row to
    // another key.
    this.__updateAdapterOfScenarioModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ScenarioModel entity = (ScenarioModel) object;
        if (entity.getProgramKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getProgramKey());
        }
        statement.X(2, entity.getScenarioId());
        if (entity.getScript() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getScript());
        }
        // programKey is read a second time for the WHERE clause, with the same null handling as
        // position 1.
        if (entity.getProgramKey() == null) {
          statement.B(4);
        } else {
          statement.o(4, entity.getProgramKey());
        }
        statement.X(5, entity.getScenarioId());
      }

      @Override
      public String b() {
        return "UPDATE OR ABORT `scenario` SET `programKey` = ?,`scenarioId` = ?,`script` = ? WHERE `programKey` = ? AND `scenarioId` = ?";
      }
    };
  }

  /**
   * replace: p() lies inside try after the helper call, so it is skipped when f() throws, while
   * k() in finally runs on both paths.
   */
  @Override
  public void replace(final ScenarioModel scenario) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfScenarioModel.f(scenario);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * insert: same shape as replace(), differing only in using the OR ABORT adapter.
   */
  @Override
  public void insert(final ScenarioModel scenario) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfScenarioModel_1.f(scenario);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * delete: drives the deletion adapter through e() rather than f(); a model whose key pair
   * matches no row deletes nothing.
   */
  @Override
  public void delete(final ScenarioModel scenario) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __deletionAdapterOfScenarioModel.e(scenario);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * update: uses e() like delete(); when the model's programKey and scenarioId match no stored
   * row, the UPDATE's WHERE selects nothing and the table is unchanged.
   */
  @Override
  public void update(final ScenarioModel scenario) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __updateAdapterOfScenarioModel.e(scenario);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * getAll(): the 0 passed with the SQL matches its lack of placeholders, so nothing is bound. The
   * result holds every scenario row in whatever order SQLite returns them, and is empty, not null,
   * for an empty table.
   */
  @Override
  public List<ScenarioModel> getAll() {
    final String _sql = "SELECT * FROM scenario";
    final z _statement = z.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name; the scenarioId column becomes the model's second
      // constructor argument, held here as _tmpId.
      final int _cursorIndexOfProgramKey = b_2.a(_cursor, "programKey");
      final int _cursorIndexOfId = b_2.a(_cursor, "scenarioId");
      final int _cursorIndexOfScript = b_2.a(_cursor, "script");
      final List<ScenarioModel> _result = new ArrayList<ScenarioModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScenarioModel _item;
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpScript;
        if (_cursor.isNull(_cursorIndexOfScript)) {
          _tmpScript = null;
        } else {
          _tmpScript = _cursor.getString(_cursorIndexOfScript);
        }
        _item = new ScenarioModel(_tmpProgramKey,_tmpId,_tmpScript);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * getAll(programKey): same mapping as getAll(), but filtered on one programKey bound at position
   * 1; a null argument takes the B branch.
   */
  @Override
  public List<ScenarioModel> getAll(final String programKey) {
    final String _sql = "SELECT * FROM scenario WHERE programKey = ?";
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    if (programKey == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, programKey);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramKey = b_2.a(_cursor, "programKey");
      final int _cursorIndexOfId = b_2.a(_cursor, "scenarioId");
      final int _cursorIndexOfScript = b_2.a(_cursor, "script");
      // One model per row, in cursor order; the list is empty when nothing matches.
      final List<ScenarioModel> _result = new ArrayList<ScenarioModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScenarioModel _item;
        final String _tmpProgramKey;
        if (_cursor.isNull(_cursorIndexOfProgramKey)) {
          _tmpProgramKey = null;
        } else {
          _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpScript;
        if (_cursor.isNull(_cursorIndexOfScript)) {
          _tmpScript = null;
        } else {
          _tmpScript = _cursor.getString(_cursorIndexOfScript);
        }
        _item = new ScenarioModel(_tmpProgramKey,_tmpId,_tmpScript);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement's f() is called in finally, so both happen even
      // when mapping throws.
      _cursor.close();
      _statement.f();
    }
  }
}
