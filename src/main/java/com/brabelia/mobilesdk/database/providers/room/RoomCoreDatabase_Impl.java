/*
 * Supplies the concrete RoomCoreDatabase over three SQLite tables: prefs, servers and surveys.
 * Method e puts an anonymous callback holding the CREATE, DROP, open and schema-check steps into a
 * y_2. It then asks configuration.a for a helper built from the caller's context and name. The
 * same three table names recur in the CREATE statements, the DROP statements, the checks in g and
 * the list given to p_2 in d, so a table change has to touch all four places. The DAO getters
 * build each DAO at most once per object, lazily, under this object's monitor.
 */
package com.brabelia.mobilesdk.database.providers.room;

import android.content.Context;

import tasks.j_2;
import tasks.p_2;
import tasks.x;
import tasks.y_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomSurveyDao;

import d1.e_2;

import app.database.dao.PrefDaoImpl;
import app.database.dao.ServerDaoImpl;
import app.database.dao.SurveyDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomCoreDatabase_Impl extends RoomCoreDatabase {
  // Volatile so that a DAO assigned inside the synchronized block of a getter is seen fully built
  // by threads on the unlocked fast path. It stays null until the first request; the same holds
  // for the two fields below.
  public volatile RoomPrefDao _prefDao;

  public volatile RoomServerDao _serverDao;

  public volatile RoomSurveyDao _surveyDao;

  // Builds the open helper that creates, opens and validates the schema (version 1).
  @Override
  public e1.d_2 e(final j_2 configuration) {
    // The anonymous subclass reaches the outer database through RoomCoreDatabase_Impl.this, both
    // to store into a and to read the callback list f.
    final y_2 _openCallback = new y_2(configuration, new y_2.a_2(1) {
      @Override
      public void a(final e1.b_2 db) {
        // IF NOT EXISTS lets these statements run against a file that already has the tables
        // without raising an error. Every column in all three tables is NOT NULL, so SQLite
        // rejects a null in any field.
        db.n("CREATE TABLE IF NOT EXISTS `prefs` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        db.n("CREATE TABLE IF NOT EXISTS `servers` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `clientId` TEXT NOT NULL, `clientSecret` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
        // The composite primary key lets one surveyId appear once per serverId; for example
        // ("s1","42") and ("s2","42") can both be stored.
        db.n("CREATE TABLE IF NOT EXISTS `surveys` (`serverId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `surveyId`))");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps a single row for that id, even when
        // re-run. The hash string written here is the same as the first string passed to the y_2
        // constructor after the callback.
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '241e81ad5f5971f4d3616605aeef91a7')");
      }

      @Override
      public void b(final e1.b_2 db) {
        // The CREATE statements declare no foreign keys, and g expects none, so the order of these
        // drops does not matter.
        db.n("DROP TABLE IF EXISTS `prefs`");
        db.n("DROP TABLE IF EXISTS `servers`");
        db.n("DROP TABLE IF EXISTS `surveys`");
        // This loop only checks each entry of f for null, where requireNonNull throws
        // NullPointerException; no method of the entries is called here.
        final List<x.b_2> callbacks = RoomCoreDatabase_Impl.this.f;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomCoreDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(final e1.b_2 db) {
        // This is the same null-only pass over f as in b, without any table work.
        final List<x.b_2> callbacks = RoomCoreDatabase_Impl.this.f;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomCoreDatabase_Impl.this.f.get(_i));
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void d(final e1.b_2 db) {
        // a is set before l(db) and before the callbacks run, so anything in them that reads a
        // already sees this db.
        RoomCoreDatabase_Impl.this.a = db;
        RoomCoreDatabase_Impl.this.l(db);
        final List<x.b_2> callbacks = RoomCoreDatabase_Impl.this.f;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            // Each callback's a receives the same db, in list order. The size is read once before
            // the loop, so entries appended during the loop are not visited.
            RoomCoreDatabase_Impl.this.f.get(_i).a(db);
          }
        }
      }

      @Override
      public void e(final e1.b_2 db) {
      }

      @Override
      public void f(final e1.b_2 db) {
        d1.c_2.a(db);
      }

      // Compares the tables on disk with the expected schema.
      @Override
      public y_2.b_2 g(final e1.b_2 db) {
        // The initial capacity equals the table's column count: 2 for prefs here, 5 for servers
        // and 8 for surveys below.
        final HashMap<String, e_2.a_2> _columnsPrefs = new HashMap<String, e_2.a_2>(2);
        // Each entry lines up with the CREATE statement: the column name, its declared type, true
        // where the column is NOT NULL, and 1 for key as the first column of PRIMARY KEY(`key`).
        // The value column gets 0.
        _columnsPrefs.put("key", new e_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsPrefs.put("value", new e_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysPrefs = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesPrefs = new HashSet<e_2.d_2>(0);
        final e_2 _infoPrefs = new e_2("prefs", _columnsPrefs, _foreignKeysPrefs, _indicesPrefs);
        final e_2 _existingPrefs = e_2.a(db, "prefs");
        // The checks run in the order prefs, servers, surveys and return at the first table whose
        // e_2 from e_2.a differs by equals. A mismatch in prefs therefore hides any later one.
        if (!_infoPrefs.equals(_existingPrefs)) {
          // The false result carries a message naming the table and its model class, plus both e_2
          // values turned into text by string concatenation.
          return new y_2.b_2(false, "prefs(com.brabelia.mobilesdk.database.providers.room.model.RoomPrefModel).\n"
                  + " Expected:\n" + _infoPrefs + "\n"
                  + " Found:\n" + _existingPrefs);
        }
        final HashMap<String, e_2.a_2> _columnsServers = new HashMap<String, e_2.a_2>(5);
        // servers is keyed by serverId alone, so its entry carries 1 and the other four columns
        // carry 0.
        _columnsServers.put("serverId", new e_2.a_2("serverId", "TEXT", true, 1, null, 1));
        _columnsServers.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsServers.put("host", new e_2.a_2("host", "TEXT", true, 0, null, 1));
        _columnsServers.put("clientId", new e_2.a_2("clientId", "TEXT", true, 0, null, 1));
        _columnsServers.put("clientSecret", new e_2.a_2("clientSecret", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysServers = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesServers = new HashSet<e_2.d_2>(0);
        final e_2 _infoServers = new e_2("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final e_2 _existingServers = e_2.a(db, "servers");
        if (!_infoServers.equals(_existingServers)) {
          return new y_2.b_2(false, "servers(com.brabelia.mobilesdk.database.providers.room.model.RoomServerModel).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        final HashMap<String, e_2.a_2> _columnsSurveys = new HashMap<String, e_2.a_2>(8);
        // serverId 1 and surveyId 2 follow the order in PRIMARY KEY(`serverId`, `surveyId`), so
        // reordering that key means changing both numbers here too.
        _columnsSurveys.put("serverId", new e_2.a_2("serverId", "TEXT", true, 1, null, 1));
        _columnsSurveys.put("surveyId", new e_2.a_2("surveyId", "TEXT", true, 2, null, 1));
        _columnsSurveys.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("description", new e_2.a_2("description", "TEXT", true, 0, null, 1));
        // companyId, packageVersion and deleted are expected as INTEGER, matching their declared
        // type in the CREATE statement.
        _columnsSurveys.put("companyId", new e_2.a_2("companyId", "INTEGER", true, 0, null, 1));
        _columnsSurveys.put("languages", new e_2.a_2("languages", "TEXT", true, 0, null, 1));
        _columnsSurveys.put("packageVersion", new e_2.a_2("packageVersion", "INTEGER", true, 0, null, 1));
        _columnsSurveys.put("deleted", new e_2.a_2("deleted", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysSurveys = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesSurveys = new HashSet<e_2.d_2>(0);
        final e_2 _infoSurveys = new e_2("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
        final e_2 _existingSurveys = e_2.a(db, "surveys");
        if (!_infoSurveys.equals(_existingSurveys)) {
          return new y_2.b_2(false, "surveys(com.brabelia.mobilesdk.database.providers.room.model.RoomSurveyModel).\n"
                  + " Expected:\n" + _infoSurveys + "\n"
                  + " Found:\n" + _existingSurveys);
        }
        // This line is reached only after all three tables matched; the true result is paired with
        // a null message.
        return new y_2.b_2(true, null);
      }
    }, "241e81ad5f5971f4d3616605aeef91a7", "08486fe7a8be09fac60103f71f365334");
    // Fields b and c of the configuration supply the context and the database name for the config
    // below; only the context is null-checked.
    final Context context = configuration.b;
    final String name = configuration.c;
    // This check runs after the callback object is built but before e1.d_2.b_2 is created. A null
    // context therefore throws IllegalArgumentException, and configuration.a is never asked for a
    // helper.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e1.d_2.b_2 _sqliteConfig = new e1.d_2.b_2(context, name, _openCallback, false);
    // Nothing is cached here, so each call to e builds a fresh callback, config and helper.
    final e1.d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to the three tables.
  @Override
  public p_2 d() {
    // Both maps are empty, meaning no shadow tables or views are given. The varargs name the three
    // tables in the order they are created.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "prefs","servers","surveys");
  }

  // No DAO needs type converters.
  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    // A new map is built on each call. Each DAO maps to the immutable Collections.emptyList(), so
    // adding to those lists throws UnsupportedOperationException.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomPrefDao.class, Collections.emptyList());
    _typeConvertersMap.put(RoomServerDao.class, Collections.emptyList());
    _typeConvertersMap.put(RoomSurveyDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs.
  @Override
  public Set<Class<? extends c1.a_2>> g() {
    // Each call returns a fresh, mutable, empty set.
    final HashSet<Class<? extends c1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends c1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations.
  @Override
  public List<c1.b_2> f(final Map<Class<? extends c1.a_2>, c1.a_2> autoMigrationSpecsMap) {
    // The argument is ignored. Arrays.asList over a zero-length array gives a fixed-size empty
    // list, so callers cannot add to it.
    return Arrays.asList(new c1.b_2[0]);
  }

  @Override
  public RoomPrefDao prefDao() {
    // The unlocked read returns an existing DAO without taking the monitor. The second null test
    // inside synchronized stops two first-time callers from both constructing a PrefDaoImpl.
    if (_prefDao != null) {
      return _prefDao;
    } else {
      synchronized(this) {
        if(_prefDao == null) {
          // The DAO receives this database, and the same instance is returned for the life of this
          // object.
          _prefDao = new PrefDaoImpl(this);
        }
        return _prefDao;
      }
    }
  }

  @Override
  public RoomServerDao serverDao() {
    // This follows the same once-only pattern as prefDao, so ServerDaoImpl is built at most once
    // per database object.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDaoImpl(this);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public RoomSurveyDao surveyDao() {
    // SurveyDaoImpl is likewise created at most once; later callers get the stored instance from
    // the volatile read.
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDaoImpl(this);
        }
        return _surveyDao;
      }
    }
  }
}
