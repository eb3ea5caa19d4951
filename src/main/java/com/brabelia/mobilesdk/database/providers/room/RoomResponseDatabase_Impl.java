/*
 * Supplies the concrete RoomResponseDatabase over four key-value tables: responses,
 * responseControls, respondentValues and customData. Method e wraps an anonymous callback, whose
 * steps create, drop and check those tables, in a y_2. It then asks configuration.a for a helper
 * built on the caller's context and name. The four table names are spelled out in the CREATE and
 * DROP statements, in the checks in g and in the p_2 list from d, and all of these must stay in
 * step. responseDao and customDataDao each create their DAO once, under this object's lock.
 */
package com.brabelia.mobilesdk.database.providers.room;

import android.content.Context;

import tasks.j_2;
import tasks.p_2;
import tasks.x;
import tasks.y_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import d1.e_2;

import app.database.dao.CustomDataDaoImpl;
import app.database.dao.ResponseDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
  // Volatile so that a DAO assigned under synchronized is fully visible to threads reading it
  // without the lock. Like the field below, it stays null until first requested.
  public volatile RoomResponseDao _responseDao;

  public volatile RoomCustomDataDao _customDataDao;

  // Builds the open helper that creates, opens and validates the schema (version 1).
  @Override
  public e1.d_2 e(final j_2 configuration) {
    // The outer object is reached through RoomResponseDatabase_Impl.this, to set a and to walk the
    // callback list f.
    final y_2 _openCallback = new y_2(configuration, new y_2.a_2(1) {
      @Override
      public void a(final e1.b_2 db) {
        // All four tables have the shape key TEXT primary key plus value TEXT. In the first three,
        // value has no NOT NULL, so a null value can be stored; customData rejects one.
        db.n("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        db.n("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        db.n("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        db.n("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because id is the primary key, re-running this step replaces the row instead of adding a
        // second one. The hash string equals the first string passed to the y_2 constructor after
        // the callback.
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
      }

      @Override
      public void b(final e1.b_2 db) {
        // None of the four tables references another in its CREATE statement, so the drop order
        // has no effect.
        db.n("DROP TABLE IF EXISTS `responses`");
        db.n("DROP TABLE IF EXISTS `responseControls`");
        db.n("DROP TABLE IF EXISTS `respondentValues`");
        db.n("DROP TABLE IF EXISTS `customData`");
        // Each entry of f is only tested for null, which throws NullPointerException on a null
        // entry; none of the entries is invoked.
        final List<x.b_2> callbacks = RoomResponseDatabase_Impl.this.f;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomResponseDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(final e1.b_2 db) {
        // This runs the same null-only pass as b, but drops nothing.
        final List<x.b_2> callbacks = RoomResponseDatabase_Impl.this.f;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RoomResponseDatabase_Impl.this.f.get(_i));
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks.
      @Override
      public void d(final e1.b_2 db) {
        // a is assigned first, so l(db) and the callbacks that follow find it already set to this
        // db.
        RoomResponseDatabase_Impl.this.a = db;
        RoomResponseDatabase_Impl.this.l(db);
        final List<x.b_2> callbacks = RoomResponseDatabase_Impl.this.f;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            // The list size is captured before looping, so each callback present at that moment
            // gets db once, in order, and later additions are skipped.
            RoomResponseDatabase_Impl.this.f.get(_i).a(db);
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
        // The capacity of 2 matches the two columns of every table in this database; all four
        // checks use it.
        final HashMap<String, e_2.a_2> _columnsResponses = new HashMap<String, e_2.a_2>(2);
        _columnsResponses.put("key", new e_2.a_2("key", "TEXT", true, 1, null, 1));
        // false here, and in responseControls and respondentValues, mirrors the missing NOT NULL
        // on value. customData's entry uses true, as its CREATE statement does.
        _columnsResponses.put("value", new e_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysResponses = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesResponses = new HashSet<e_2.d_2>(0);
        final e_2 _infoResponses = new e_2("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        // Checking stops at the first table whose e_2 from e_2.a is not equal to the expected one,
        // so later tables go unchecked in that case.
        final e_2 _existingResponses = e_2.a(db, "responses");
        if (!_infoResponses.equals(_existingResponses)) {
          // The message includes the model class, which tells which of the four tables failed, and
          // prints both the expected and the found e_2.
          return new y_2.b_2(false, "responses(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseModel).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, e_2.a_2> _columnsResponseControls = new HashMap<String, e_2.a_2>(2);
        _columnsResponseControls.put("key", new e_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsResponseControls.put("value", new e_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysResponseControls = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesResponseControls = new HashSet<e_2.d_2>(0);
        final e_2 _infoResponseControls = new e_2("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
        final e_2 _existingResponseControls = e_2.a(db, "responseControls");
        if (!_infoResponseControls.equals(_existingResponseControls)) {
          return new y_2.b_2(false, "responseControls(com.brabelia.mobilesdk.database.providers.room.model.RoomResponseControlModel).\n"
                  + " Expected:\n" + _infoResponseControls + "\n"
                  + " Found:\n" + _existingResponseControls);
        }
        final HashMap<String, e_2.a_2> _columnsRespondentValues = new HashMap<String, e_2.a_2>(2);
        _columnsRespondentValues.put("key", new e_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsRespondentValues.put("value", new e_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysRespondentValues = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesRespondentValues = new HashSet<e_2.d_2>(0);
        final e_2 _infoRespondentValues = new e_2("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
        final e_2 _existingRespondentValues = e_2.a(db, "respondentValues");
        if (!_infoRespondentValues.equals(_existingRespondentValues)) {
          return new y_2.b_2(false, "respondentValues(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentValueModel).\n"
                  + " Expected:\n" + _infoRespondentValues + "\n"
                  + " Found:\n" + _existingRespondentValues);
        }
        final HashMap<String, e_2.a_2> _columnsCustomData = new HashMap<String, e_2.a_2>(2);
        _columnsCustomData.put("key", new e_2.a_2("key", "TEXT", true, 1, null, 1));
        // This is the only value column here declared NOT NULL, matching `value` TEXT NOT NULL in
        // the customData CREATE statement.
        _columnsCustomData.put("value", new e_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysCustomData = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesCustomData = new HashSet<e_2.d_2>(0);
        final e_2 _infoCustomData = new e_2("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
        final e_2 _existingCustomData = e_2.a(db, "customData");
        if (!_infoCustomData.equals(_existingCustomData)) {
          return new y_2.b_2(false, "customData(com.brabelia.mobilesdk.database.providers.room.model.RoomCustomDataModel).\n"
                  + " Expected:\n" + _infoCustomData + "\n"
                  + " Found:\n" + _existingCustomData);
        }
        // This line is reached only after all four tables matched, giving a true result with no
        // message.
        return new y_2.b_2(true, null);
      }
    }, "93c27eeb40e23d933683f50557ca413d", "95a2037044f7439af7a4c820f3cf60f3");
    // The context and name come from configuration fields b and c. A null context throws
    // IllegalArgumentException before the config is created or configuration.a is called.
    final Context context = configuration.b;
    final String name = configuration.c;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e1.d_2.b_2 _sqliteConfig = new e1.d_2.b_2(context, name, _openCallback, false);
    // Each call to e builds and returns a new helper; this class keeps no reference to it.
    final e1.d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  // Tracks changes to the four tables.
  @Override
  public p_2 d() {
    // No shadow tables or views are given. The four names match the tables created in a, in the
    // same order.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "responses","responseControls","respondentValues","customData");
  }

  // No DAO needs type converters.
  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    // A fresh map is built per call. Both DAOs get the immutable Collections.emptyList(), so any
    // attempt to add to those lists throws.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomResponseDao.class, Collections.emptyList());
    _typeConvertersMap.put(RoomCustomDataDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs.
  @Override
  public Set<Class<? extends c1.a_2>> g() {
    // Returns a new empty mutable set each time.
    final HashSet<Class<? extends c1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends c1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations.
  @Override
  public List<c1.b_2> f(final Map<Class<? extends c1.a_2>, c1.a_2> autoMigrationSpecsMap) {
    // The specs map is not read. The result is a fixed-size empty list backed by a zero-length
    // array.
    return Arrays.asList(new c1.b_2[0]);
  }

  @Override
  public RoomCustomDataDao customDataDao() {
    // The fast path skips locking once the DAO exists. The null test repeated inside synchronized
    // keeps two first-time callers from each constructing a CustomDataDaoImpl.
    if (_customDataDao != null) {
      return _customDataDao;
    } else {
      synchronized(this) {
        if(_customDataDao == null) {
          // The DAO receives this database object and is kept for all later calls.
          _customDataDao = new CustomDataDaoImpl(this);
        }
        return _customDataDao;
      }
    }
  }

  @Override
  public RoomResponseDao responseDao() {
    // This uses the same double-checked pattern, so ResponseDaoImpl is built at most once per
    // database object.
    if (_responseDao != null) {
      return _responseDao;
    } else {
      synchronized(this) {
        if(_responseDao == null) {
          _responseDao = new ResponseDaoImpl(this);
        }
        return _responseDao;
      }
    }
  }
}
