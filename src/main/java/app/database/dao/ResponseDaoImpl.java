/*
 * Stores and reads plain key/value string pairs in three tables, responses, responseControls and
 * respondentValues, each with its own model type. Each table has one INSERT OR REPLACE adapter,
 * one bulk delete that builds an IN list sized to the keys given, and one select that returns
 * every row. Writes follow the same __db call sequence, with p() inside the try and k() in
 * finally. Reads get a Cursor, map key and value to strings, and close it in finally.
 */
package app.database.dao;

import android.database.Cursor;

import app.model.FinalKeyValueModel;
import app.model.ImmutableKeyValueModel;
import app.model.KeyValueModel;
import tasks.l_2;
import tasks.x;
import tasks.z;
import d1.b_2;
import d1.c_2;
import d1.d_2;
import e1.g_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseDaoImpl implements RoomResponseDao {
  // Given to all three adapters and used by every method, each of which calls b() on it first.
  public final x __db;

  public final l_2 __insertionAdapterOfFinalKeyValueModel;

  public final l_2 __insertionAdapterOfImmutableKeyValueModel;

  public final l_2 __insertionAdapterOfKeyValueModel;

  public ResponseDaoImpl(x __db) {
    this.__db = __db;
    this.__insertionAdapterOfFinalKeyValueModel = new l_2(__db) {
      @Override
      public String b() {
        // OR REPLACE means that when the new row collides with an existing one on a unique
        // constraint, SQLite deletes the old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `responses` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void d(g_2 statement, Object obj) {
        final FinalKeyValueModel value = (FinalKeyValueModel) obj;
        // Key and value may each be null. A null goes to B(slot) and a non-null string to o(slot,
        // value).
        if (value.getKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, value.getKey());
        }
        if (value.getValue() == null) {
          statement.B(2);
        } else {
          statement.o(2, value.getValue());
        }
      }
    };
    // Same shape as the responses adapter, but it writes to responseControls and casts to
    // ImmutableKeyValueModel, so passing any other type fails the cast in d().
    this.__insertionAdapterOfImmutableKeyValueModel = new l_2(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `responseControls` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void d(g_2 statement, Object obj) {
        final ImmutableKeyValueModel value = (ImmutableKeyValueModel) obj;
        if (value.getKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, value.getKey());
        }
        if (value.getValue() == null) {
          statement.B(2);
        } else {
          statement.o(2, value.getValue());
        }
      }
    };
    // Writes to respondentValues and casts to KeyValueModel.
    this.__insertionAdapterOfKeyValueModel = new l_2(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `respondentValues` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void d(g_2 statement, Object obj) {
        final KeyValueModel value = (KeyValueModel) obj;
        if (value.getKey() == null) {
          statement.B(1);
        } else {
          statement.o(1, value.getKey());
        }
        if (value.getValue() == null) {
          statement.B(2);
        } else {
          statement.o(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void insertResponse(final FinalKeyValueModel responseValue) {
    // The adapter is called through f(). p follows only if it returns normally, and k always runs
    // in finally.
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfFinalKeyValueModel.f(responseValue);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertResponseControl(final ImmutableKeyValueModel responseControls) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfImmutableKeyValueModel.f(responseControls);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void insertRespondentValue(final KeyValueModel respondentValue) {
    __db.b();
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfKeyValueModel.f(respondentValue);
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteResponses(final List<String> keys) {
    // The SQL text is built at call time because the number of placeholders depends on
    // keys.size(). A null list throws at size() before any statement is built.
    __db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM responses WHERE `key` IN (");
    final int _inputSize = keys.size();
    // This call receives keys.size(), and the loop below fills slots 1 through keys.size() one key
    // at a time. For example, keys ["a","b"] bind "a" to 1 and "b" to 2.
    d_2.f(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and its arguments bound before a and j are called. Only t() and
    // p() run inside the try.
    final g_2 _stmt = __db.c(_sql);
    int _argIndex = 1;
    // Keys are bound in list order and a null key goes to B. A duplicate key just repeats a value
    // in the IN list.
    for (String _item : keys) {
      if (_item == null) {
        _stmt.B(_argIndex);
      } else {
        _stmt.o(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.a();
    __db.j();
    try {
      _stmt.t();
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteResponseControls(final List<String> keys) {
    __db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Same steps as deleteResponses, aimed at responseControls.
    _stringBuilder.append("DELETE FROM responseControls WHERE `key` IN (");
    final int _inputSize = keys.size();
    d_2.f(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final g_2 _stmt = __db.c(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.B(_argIndex);
      } else {
        _stmt.o(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.a();
    __db.j();
    try {
      _stmt.t();
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteRespondentValue(final List<String> keys) {
    __db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Same steps again, aimed at respondentValues.
    _stringBuilder.append("DELETE FROM respondentValues WHERE `key` IN (");
    final int _inputSize = keys.size();
    d_2.f(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final g_2 _stmt = __db.c(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.B(_argIndex);
      } else {
        _stmt.o(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.a();
    __db.j();
    try {
      _stmt.t();
      __db.p();
    } finally {
      __db.k();
    }
  }

  @Override
  public List<FinalKeyValueModel> getResponse() {
    // Reads the whole table with no filter or ORDER BY. An empty table gives an empty list.
    final String _sql = "SELECT * FROM responses";
    final z _statement = z.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = b_2.a(_cursor, "key");
      final int _cursorIndexOfValue = b_2.a(_cursor, "value");
      // The list is sized to the cursor's row count, and each row becomes one FinalKeyValueModel.
      final List<FinalKeyValueModel> _result = new ArrayList<FinalKeyValueModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FinalKeyValueModel _item;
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
        _item = new FinalKeyValueModel(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<ImmutableKeyValueModel> getResponseControl() {
    // Same mapping as getResponse, reading responseControls into ImmutableKeyValueModel.
    final String _sql = "SELECT * FROM responseControls";
    final z _statement = z.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = b_2.a(_cursor, "key");
      final int _cursorIndexOfValue = b_2.a(_cursor, "value");
      final List<ImmutableKeyValueModel> _result = new ArrayList<ImmutableKeyValueModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImmutableKeyValueModel _item;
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
        _item = new ImmutableKeyValueModel(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<KeyValueModel> getRespondentValue() {
    // Same mapping again, reading respondentValues into KeyValueModel. Cursor close and f() are in
    // finally, as in the other reads.
    final String _sql = "SELECT * FROM respondentValues";
    final z _statement = z.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = b_2.a(_cursor, "key");
      final int _cursorIndexOfValue = b_2.a(_cursor, "value");
      final List<KeyValueModel> _result = new ArrayList<KeyValueModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KeyValueModel _item;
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
        _item = new KeyValueModel(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }
}
