/*
 * Keeps server records in the servers table; each record is a serverId, name, host, clientId and
 * clientSecret, all handled as nullable Strings. The constructor prepares an INSERT OR ABORT
 * adapter, an UPDATE adapter matched on serverId, and a b0_2 helper holding a DELETE of every row.
 * insert, update and _deleteAll each run their statement between __db.j() and __db.k(). Four
 * readers bind their filters, read an android Cursor and map rows by column name into ServerModel.
 * Three of them return the first matching row or null, while get() with no argument returns all
 * rows.
 */
package app.database.dao;

import android.database.Cursor;

import tasks.b0_2;
import tasks.l_2;
import tasks.x;
import tasks.z;
import d1.b_2;
import d1.c_2;
import e1.g_2;
import app.model.ServerModel;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;

import java.util.ArrayList;
import java.util.List;

public final class ServerDaoImpl implements RoomServerDao {
  /**
   * Shared database handle; each of the seven data methods calls its b() before building or
   * running a statement.
   */
  public final x __db;

  public final l_2 __insertionAdapterOfServerModel;

  public final l_2 __updateAdapterOfServerModel;

  /**
   * Holds the one fixed DELETE statement, whose text comes from the b() override in the
   * constructor. _deleteAll takes its statement through a() and afterwards either passes it to c()
   * or compares it with field c.
   */
  public final b0_2 __preparedStmtOfDeleteAll;

  public ServerDaoImpl(final x __db) {
    this.__db = __db;
    // Binds positions 1 to 5 in the order of b()'s column list, each through B when the model
    // value is null and through o otherwise. With OR ABORT, SQLite stops a statement that breaks a
    // constraint and reports an error, so a server that clashes with a stored one is not written
    // over it.
    this.__insertionAdapterOfServerModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ServerModel entity = (ServerModel) object;
        if (entity.getServerId() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getServerId());
        }
        if (entity.getName() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getName());
        }
        if (entity.getHost() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getHost());
        }
        if (entity.getClientId() == null) {
          statement.B(4);
        } else {
          statement.o(4, entity.getClientId());
        }
        if (entity.getClientSecret() == null) {
          statement.B(5);
        } else {
          statement.o(5, entity.getClientSecret());
        }
      }

      @Override
      public String b() {
        return "INSERT OR ABORT INTO `servers` (`serverId`,`name`,`host`,`clientId`,`clientSecret`) VALUES (?,?,?,?,?)";
      }
    };
    // Positions 1 to 5 feed the SET list and position 6 feeds WHERE; both the first and the sixth
    // come from getServerId().
    this.__updateAdapterOfServerModel = new l_2(__db) {
      @Override
      public void d(final g_2 statement, final Object object) {
        final ServerModel entity = (ServerModel) object;
        if (entity.getServerId() == null) {
          statement.B(1);
        } else {
          statement.o(1, entity.getServerId());
        }
        if (entity.getName() == null) {
          statement.B(2);
        } else {
          statement.o(2, entity.getName());
        }
        if (entity.getHost() == null) {
          statement.B(3);
        } else {
          statement.o(3, entity.getHost());
        }
        if (entity.getClientId() == null) {
          statement.B(4);
        } else {
          statement.o(4, entity.getClientId());
        }
        if (entity.getClientSecret() == null) {
          statement.B(5);
        } else {
          statement.o(5, entity.getClientSecret());
        }
        // serverId is bound again for WHERE, so the row is found by the model's own serverId and
        // its serverId column is rewritten with the same value. Example: a model with serverId "a"
        // and name "n2" binds "a", "n2", its host, clientId and clientSecret, then "a", so only
        // row "a" changes.
        if (entity.getServerId() == null) {
          statement.B(6);
        } else {
          statement.o(6, entity.getServerId());
        }
      }

      @Override
      public String b() {
        return "UPDATE OR ABORT `servers` SET `serverId` = ?,`name` = ?,`host` = ?,`clientId` = ?,`clientSecret` = ? WHERE `serverId` = ?";
      }
    };
    // The query text has no placeholders, so the statement taken from this helper needs no binding
    // before t() runs it.
    this.__preparedStmtOfDeleteAll = new b0_2(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM servers";
        return _query;
      }
    };
  }

  /**
   * insert: the helper call sits between j() and k(). k() is in finally, so it runs on failure
   * too, while p() is reached only when f() returns normally.
   */
  @Override
  public void insert(final ServerModel server) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __insertionAdapterOfServerModel.f(server);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * update: same transaction shape, with the update adapter driven through e(); a serverId that
   * matches no row leaves the table unchanged.
   */
  @Override
  public void update(final ServerModel server) {
    __db.b();
    // begin transaction
    __db.a();
    __db.j();
    try {
      __updateAdapterOfServerModel.e(server);
      __db.p();
    } finally {
      __db.k();
    }
  }

  /**
   * _deleteAll: removes every row of servers. The statement is fetched from the helper before the
   * transaction is opened. On failure, the catch path calls k() and then c(_stmt) before
   * rethrowing. On success, the normal path calls k() and then clears flag a only when _stmt is
   * the same object as field c.
   */
  @Override
  public void _deleteAll() {
    __db.b();
    final g_2 _stmt = __preparedStmtOfDeleteAll.a();
    // begin transaction
    __db.a();
    __db.j();
    try {
      _stmt.t();
      __db.p();
    } catch (Throwable e) {
      __db.k();
      __preparedStmtOfDeleteAll.c(_stmt);
      throw e;
    }
    __db.k();
    // release the shared statement
    if (_stmt == __preparedStmtOfDeleteAll.c) {
      __preparedStmtOfDeleteAll.a.set(false);
    }
  }

  /**
   * get(serverId): returns the row whose serverId equals the argument, or null when there is none;
   * only the first row is mapped if several match.
   */
  @Override
  public ServerModel get(final String serverId) {
    final String _sql = "SELECT * FROM servers WHERE serverId = ?";
    // The 1 passed with the SQL is its number of ? placeholders; bind indexes start at 1.
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, serverId);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Columns are located by name, so the mapping does not depend on the column order of SELECT
      // *. Each of the five columns is checked with isNull before getString, since the model takes
      // them all as Strings.
      final int _cursorIndexOfId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfHost = b_2.a(_cursor, "host");
      final int _cursorIndexOfClientId = b_2.a(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = b_2.a(_cursor, "clientSecret");
      final ServerModel _result;
      // moveToFirst() is false on an empty result, which is the only way this method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpClientSecret;
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _tmpClientSecret = null;
        } else {
          _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        _result = new ServerModel(_tmpId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * get(): lists every server. There are no placeholders, hence the 0, and an empty table yields
   * an empty list rather than null.
   */
  @Override
  public List<ServerModel> get() {
    final String _sql = "SELECT * FROM servers";
    final z _statement = z.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfHost = b_2.a(_cursor, "host");
      final int _cursorIndexOfClientId = b_2.a(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = b_2.a(_cursor, "clientSecret");
      // The list is sized to getCount() up front; moveToNext() starts before the first row, so
      // each row becomes exactly one ServerModel.
      final List<ServerModel> _result = new ArrayList<ServerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerModel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpClientSecret;
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _tmpClientSecret = null;
        } else {
          _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        _item = new ServerModel(_tmpId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * getByName: filters on name rather than serverId. When several rows share a name, only the
   * first row the cursor returns is mapped, and with no ORDER BY, SQLite decides which row that
   * is.
   */
  @Override
  public ServerModel getByName(final String name) {
    final String _sql = "SELECT * FROM servers WHERE name = ?";
    final z _statement = z.e(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, name);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfHost = b_2.a(_cursor, "host");
      final int _cursorIndexOfClientId = b_2.a(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = b_2.a(_cursor, "clientSecret");
      final ServerModel _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpClientSecret;
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _tmpClientSecret = null;
        } else {
          _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        _result = new ServerModel(_tmpId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  /**
   * getBySecret: a row is returned only when host, clientId and clientSecret all equal the
   * arguments. Example: ("h", "c", "s") matches a row holding host "h", clientId "c" and
   * clientSecret "s", but not one whose clientSecret differs.
   */
  @Override
  public ServerModel getBySecret(final String host, final String clientId,
      final String clientSecret) {
    final String _sql = "SELECT * FROM servers WHERE host = ? AND clientId = ? AND clientSecret = ?";
    final z _statement = z.e(_sql, 3);
    // Arguments are bound in the order of the WHERE clause: host at 1, clientId at 2, clientSecret
    // at 3; the 3 passed to e() equals that count.
    int _argIndex = 1;
    if (host == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, host);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, clientId);
    }
    _argIndex = 3;
    if (clientSecret == null) {
      _statement.B(_argIndex);
    } else {
      _statement.o(_argIndex, clientSecret);
    }
    __db.b();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "serverId");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfHost = b_2.a(_cursor, "host");
      final int _cursorIndexOfClientId = b_2.a(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = b_2.a(_cursor, "clientSecret");
      final ServerModel _result;
      // Same single-row mapping as get(serverId): first row only, and null when the three values
      // match nothing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpClientSecret;
        if (_cursor.isNull(_cursorIndexOfClientSecret)) {
          _tmpClientSecret = null;
        } else {
          _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        }
        _result = new ServerModel(_tmpId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor closing and the statement's f() call sit in finally, so both run whether the
      // mapping returns or throws.
      _cursor.close();
      _statement.f();
    }
  }
}
