/*
 * Builds the concrete trigger database. Method e wraps an open callback that creates, drops, opens
 * and validates four tables (programs, scenario, programPref, scenarioCounter) and passes it, with
 * the configured context and name, to the factory in the configuration. d lists the same four
 * tables, the migration hooks return nothing, h registers each DAO with no converters, and each
 * getter lazily builds one DAO implementation per instance. The CREATE statements in the
 * callback's a must match the column descriptions in g, or validation fails.
 */
package com.brabelia.mobilesdk.database.providers.room;

import android.content.Context;

import tasks.j_2;
import tasks.p_2;
import tasks.x;
import tasks.y_2;

import app.database.dao.ProgramDaoImpl;
import app.database.dao.ProgramPrefDaoImpl;
import app.database.dao.ScenarioCounterDaoImpl;
import app.database.dao.ScenarioDaoImpl;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomScenarioDao;

import d1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
    /**
     * Each DAO field below caches one instance, created under this object's lock by its getter.
     * Being volatile, the fields let the unlocked fast path see a fully built object.
     */
    public volatile RoomProgramDao _programDao;

    public volatile RoomScenarioDao _scenarioDao;

    public volatile RoomProgramPrefDao _programPrefDao;

    public volatile RoomScenarioCounterDao _scenarioCounterDao;

    @Override
    public e1.d_2 e(j_2 configuration) {
        // The first string after the callback is the same literal that a inserts into
        // room_master_table.
        final y_2 _openCallback = new y_2(configuration, new y_2.a_2(3) {
            @Override
            public void b(e1.b_2 db) {
                // All four tables are dropped in the order a creates them; room_master_table is
                // kept.
                db.n("DROP TABLE IF EXISTS `programs`");
                db.n("DROP TABLE IF EXISTS `scenario`");
                db.n("DROP TABLE IF EXISTS `programPref`");
                db.n("DROP TABLE IF EXISTS `scenarioCounter`");
                final List<x.b_2> _callbacks = RoomTriggerDatabase_Impl.this.f;
                if (_callbacks != null) {
                    // Registered callbacks are only null-checked here.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomTriggerDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(e1.b_2 db) {
                final List<x.b_2> _callbacks = RoomTriggerDatabase_Impl.this.f;
                if (_callbacks != null) {
                    // Registered callbacks are only null-checked here.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomTriggerDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(e1.b_2 db) {
                // The handle is stored in the inherited field a before l(db) runs and before the
                // registered callbacks receive it.
                RoomTriggerDatabase_Impl.this.a = db;
                RoomTriggerDatabase_Impl.this.l(db);
                final List<x.b_2> _callbacks = RoomTriggerDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Unlike b and c, this loop calls a(db) on each registered callback
                        // instead of only null-checking it.
                        RoomTriggerDatabase_Impl.this.f.get(_i).a(db);
                    }
                }
            }

            @Override
            public void a(e1.b_2 db) {
                // programs is keyed by programKey alone, so each program has one row.
                db.n("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, `programUrls` TEXT NOT NULL, PRIMARY KEY(`programKey`))");
                // The composite key allows one row per (programKey, scenarioId) pair. For example,
                // program "A" may hold scenarios 1 and 2, but a second row for ("A", 1) violates
                // the key.
                db.n("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
                // value is the only nullable column in these tables. (programKey, key) is unique,
                // so each program holds one value per key.
                db.n("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
                // Counter rows are unique per (scenarioId, surveyId). This table has no programKey
                // column, so the schema does not tie it to programs.
                db.n("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, overwriting any earlier hash
                // instead of failing on the key.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62fd58513014a3864188f054f8d683cb')");
            }

            // Does nothing for this database.
            @Override
            public void e(e1.b_2 db) {
            }

            @Override
            public void f(e1.b_2 db) {
                d1.c_2.a(db);
            }

            @Override
            public y_2.b_2 g(e1.b_2 db) {
                // Tables are checked in creation order and the method returns at the first
                // mismatch. A mismatch in programs therefore hides any problem in the three later
                // tables.
                final HashMap<String, e_2.a_2> _columnsPrograms = new HashMap<String, e_2.a_2>(4);
                // The fourth argument follows the position in the PRIMARY KEY clause: 1 for
                // programKey, the only key column, and 0 for the others. The third argument
                // mirrors NOT NULL in the CREATE statement.
                _columnsPrograms.put("programKey", new e_2.a_2("programKey", "TEXT", true, 1, null, 1));
                _columnsPrograms.put("started", new e_2.a_2("started", "INTEGER", true, 0, null, 1));
                _columnsPrograms.put("publishedVersion", new e_2.a_2("publishedVersion", "INTEGER", true, 0, null, 1));
                _columnsPrograms.put("programUrls", new e_2.a_2("programUrls", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysPrograms = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesPrograms = new HashSet<e_2.d_2>(0);
                final e_2 _infoPrograms = new e_2("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
                final e_2 _existingPrograms = e_2.a(db, "programs");
                if (!_infoPrograms.equals(_existingPrograms)) {
                    return new y_2.b_2(false, "programs(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramModel).\n"
                            + " Expected:\n" + _infoPrograms + "\n"
                            + " Found:\n" + _existingPrograms);
                }
                final HashMap<String, e_2.a_2> _columnsScenario = new HashMap<String, e_2.a_2>(3);
                // Here programKey takes key position 1 and scenarioId position 2, matching PRIMARY
                // KEY(`programKey`, `scenarioId`). Reordering either side breaks the match.
                _columnsScenario.put("programKey", new e_2.a_2("programKey", "TEXT", true, 1, null, 1));
                _columnsScenario.put("scenarioId", new e_2.a_2("scenarioId", "INTEGER", true, 2, null, 1));
                _columnsScenario.put("script", new e_2.a_2("script", "TEXT", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysScenario = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesScenario = new HashSet<e_2.d_2>(0);
                final e_2 _infoScenario = new e_2("scenario", _columnsScenario, _foreignKeysScenario, _indicesScenario);
                final e_2 _existingScenario = e_2.a(db, "scenario");
                if (!_infoScenario.equals(_existingScenario)) {
                    return new y_2.b_2(false, "scenario(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioModel).\n"
                            + " Expected:\n" + _infoScenario + "\n"
                            + " Found:\n" + _existingScenario);
                }
                final HashMap<String, e_2.a_2> _columnsProgramPref = new HashMap<String, e_2.a_2>(3);
                _columnsProgramPref.put("programKey", new e_2.a_2("programKey", "TEXT", true, 1, null, 1));
                _columnsProgramPref.put("key", new e_2.a_2("key", "TEXT", true, 2, null, 1));
                // false matches the nullable value column. Changing it without changing the CREATE
                // statement makes this check fail.
                _columnsProgramPref.put("value", new e_2.a_2("value", "TEXT", false, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysProgramPref = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesProgramPref = new HashSet<e_2.d_2>(0);
                final e_2 _infoProgramPref = new e_2("programPref", _columnsProgramPref, _foreignKeysProgramPref, _indicesProgramPref);
                final e_2 _existingProgramPref = e_2.a(db, "programPref");
                if (!_infoProgramPref.equals(_existingProgramPref)) {
                    return new y_2.b_2(false, "programPref(com.brabelia.mobilesdk.database.providers.room.model.RoomProgramPrefModel).\n"
                            + " Expected:\n" + _infoProgramPref + "\n"
                            + " Found:\n" + _existingProgramPref);
                }
                final HashMap<String, e_2.a_2> _columnsScenarioCounter = new HashMap<String, e_2.a_2>(6);
                // scenarioId and surveyId take key positions 1 and 2. The four count columns are
                // non-key NOT NULL integers.
                _columnsScenarioCounter.put("scenarioId", new e_2.a_2("scenarioId", "INTEGER", true, 1, null, 1));
                _columnsScenarioCounter.put("surveyId", new e_2.a_2("surveyId", "TEXT", true, 2, null, 1));
                _columnsScenarioCounter.put("currentHourCount", new e_2.a_2("currentHourCount", "INTEGER", true, 0, null, 1));
                _columnsScenarioCounter.put("currentDayCount", new e_2.a_2("currentDayCount", "INTEGER", true, 0, null, 1));
                _columnsScenarioCounter.put("currentWeekCount", new e_2.a_2("currentWeekCount", "INTEGER", true, 0, null, 1));
                _columnsScenarioCounter.put("totalCount", new e_2.a_2("totalCount", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysScenarioCounter = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesScenarioCounter = new HashSet<e_2.d_2>(0);
                final e_2 _infoScenarioCounter = new e_2("scenarioCounter", _columnsScenarioCounter, _foreignKeysScenarioCounter, _indicesScenarioCounter);
                final e_2 _existingScenarioCounter = e_2.a(db, "scenarioCounter");
                if (!_infoScenarioCounter.equals(_existingScenarioCounter)) {
                    // The failure result carries false and a message naming the table and model
                    // class, with the expected and found descriptions.
                    return new y_2.b_2(false, "scenarioCounter(com.brabelia.mobilesdk.database.providers.room.model.RoomScenarioCounterModel).\n"
                            + " Expected:\n" + _infoScenarioCounter + "\n"
                            + " Found:\n" + _existingScenarioCounter);
                }
                // Reached only when all four tables matched their descriptions.
                return new y_2.b_2(true, null);
            }
        }, "62fd58513014a3864188f054f8d683cb", "41292ea95c871b548096da41724fdf08");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final e1.d_2.b_2 _sqliteConfig = new e1.d_2.b_2(_context, _name, _openCallback, false);
        // Creation is delegated to the factory in configuration.a; the false flag set above is
        // passed along unchanged.
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public p_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the four tables created in a, with no shadow tables or views.
        return new p_2(this, _shadowTablesMap, _viewTables, "programs","scenario","programPref","scenarioCounter");
    }

    @Override
    public List<c1.b_2> f(
            Map<Class<? extends c1.a_2>, c1.a_2> autoMigrationSpecs) {
        // The spec map argument is ignored and an empty list is always returned.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends c1.a_2>> g() {
        final HashSet<Class<? extends c1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends c1.a_2>>();
        // A new empty set is returned on each call, so nothing is shared between callers.
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each of the four DAO interfaces gets an empty converter list. Since this is a HashMap,
        // the order of the puts has no effect.
        _typeConvertersMap.put(RoomProgramDao.class, Collections.emptyList());
        _typeConvertersMap.put(RoomProgramPrefDao.class, Collections.emptyList());
        _typeConvertersMap.put(RoomScenarioDao.class, Collections.emptyList());
        _typeConvertersMap.put(RoomScenarioCounterDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public RoomProgramDao getProgramDao() {
        // The unlocked read serves every call after the first. The second check under the lock
        // stops two racing threads from each creating a ProgramDaoImpl.
        if (_programDao != null) {
            return _programDao;
        } else {
            synchronized(this) {
                if(_programDao == null) {
                    _programDao = new ProgramDaoImpl(this);
                }
                return _programDao;
            }
        }
    }

    @Override
    public RoomProgramPrefDao getProgramPrefDao() {
        // Same double-checked pattern as getProgramDao, guarding _programPrefDao with this
        // object's lock.
        if (_programPrefDao != null) {
            return _programPrefDao;
        } else {
            synchronized(this) {
                if(_programPrefDao == null) {
                    _programPrefDao = new ProgramPrefDaoImpl(this);
                }
                return _programPrefDao;
            }
        }
    }

    @Override
    public RoomScenarioCounterDao getScenarioCounterDao() {
        // Same double-checked pattern, so at most one ScenarioCounterDaoImpl is created per
        // database instance.
        if (_scenarioCounterDao != null) {
            return _scenarioCounterDao;
        } else {
            synchronized(this) {
                if(_scenarioCounterDao == null) {
                    _scenarioCounterDao = new ScenarioCounterDaoImpl(this);
                }
                return _scenarioCounterDao;
            }
        }
    }

    @Override
    public RoomScenarioDao getScenarioDao() {
        // Same double-checked pattern for _scenarioDao. All four getters lock on this, so they
        // serialize only while a DAO is first being created.
        if (_scenarioDao != null) {
            return _scenarioDao;
        } else {
            synchronized(this) {
                if(_scenarioDao == null) {
                    _scenarioDao = new ScenarioDaoImpl(this);
                }
                return _scenarioDao;
            }
        }
    }
}
