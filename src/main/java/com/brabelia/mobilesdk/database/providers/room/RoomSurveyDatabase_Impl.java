/*
 * Builds the concrete respondents database. Method e wraps an open callback that creates, drops,
 * opens and validates the single respondents table, then hands that callback, the configured
 * context and the name to the factory held in the configuration. The remaining overrides report
 * the table list, supply empty migration data and register the DAO with no converters.
 * respondentDao lazily builds one RespondentDaoImpl bound to this instance.
 */
package com.brabelia.mobilesdk.database.providers.room;

import android.content.Context;

import tasks.j_2;
import tasks.p_2;
import tasks.x;
import tasks.y_2;

import com.brabelia.mobilesdk.database.providers.room.dao.RoomRespondentDao;

import app.database.dao.RespondentDaoImpl;

import d1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RoomSurveyDatabase_Impl extends RoomSurveyDatabase {
    /**
     * Cached DAO, written only under the lock in respondentDao. Being volatile, the field lets a
     * thread reading it outside the lock see a fully constructed object.
     */
    public volatile RoomRespondentDao _respondentDao;

    @Override
    public e1.d_2 e(j_2 configuration) {
        // The first string after the callback is the same literal that a inserts into
        // room_master_table below.
        final y_2 _openCallback = new y_2(configuration, new y_2.a_2(1) {
            @Override
            public void b(e1.b_2 db) {
                // Only the respondents table is dropped; room_master_table is left in place.
                db.n("DROP TABLE IF EXISTS `respondents`");
                final List<x.b_2> _callbacks = RoomSurveyDatabase_Impl.this.f;
                if (_callbacks != null) {
                    // Registered callbacks are only null-checked here.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomSurveyDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(e1.b_2 db) {
                final List<x.b_2> _callbacks = RoomSurveyDatabase_Impl.this.f;
                if (_callbacks != null) {
                    // Registered callbacks are only null-checked here.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(RoomSurveyDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(e1.b_2 db) {
                // The handle is stored in the inherited field a before l(db) runs and before the
                // registered callbacks receive it.
                RoomSurveyDatabase_Impl.this.a = db;
                RoomSurveyDatabase_Impl.this.l(db);
                final List<x.b_2> _callbacks = RoomSurveyDatabase_Impl.this.f;
                if (_callbacks != null) {
                    // Unlike b and c, this loop calls a(db) on each registered callback instead of
                    // only null-checking it.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        RoomSurveyDatabase_Impl.this.f.get(_i).a(db);
                    }
                }
            }

            @Override
            public void a(e1.b_2 db) {
                // guid is the sole primary key and every column is NOT NULL. IF NOT EXISTS leaves
                // an existing table untouched on repeated calls.
                db.n("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
                db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so a later call overwrites the
                // stored hash instead of failing on the key.
                db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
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
                // The third argument mirrors NOT NULL in the CREATE statement in a, and the fourth
                // is the column's position in the PRIMARY KEY (1 for guid, 0 elsewhere). An edit
                // to that CREATE that is not repeated here makes this check return false.
                final HashMap<String, e_2.a_2> _columnsRespondents = new HashMap<String, e_2.a_2>(8);
                _columnsRespondents.put("guid", new e_2.a_2("guid", "TEXT", true, 1, null, 1));
                _columnsRespondents.put("sid", new e_2.a_2("sid", "TEXT", true, 0, null, 1));
                _columnsRespondents.put("status", new e_2.a_2("status", "TEXT", true, 0, null, 1));
                _columnsRespondents.put("uploadStatus", new e_2.a_2("uploadStatus", "INTEGER", true, 0, null, 1));
                _columnsRespondents.put("lastUploadTime", new e_2.a_2("lastUploadTime", "INTEGER", true, 0, null, 1));
                _columnsRespondents.put("nextUploadTime", new e_2.a_2("nextUploadTime", "INTEGER", true, 0, null, 1));
                _columnsRespondents.put("uploadRetry", new e_2.a_2("uploadRetry", "INTEGER", true, 0, null, 1));
                _columnsRespondents.put("deleted", new e_2.a_2("deleted", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysRespondents = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesRespondents = new HashSet<e_2.d_2>(0);
                final e_2 _infoRespondents = new e_2("respondents", _columnsRespondents, _foreignKeysRespondents, _indicesRespondents);
                // The table as it exists in db is compared by equals with the expected
                // description, so any difference takes the failure branch.
                final e_2 _existingRespondents = e_2.a(db, "respondents");
                if (!_infoRespondents.equals(_existingRespondents)) {
                    // The failure result carries false and a message naming the table and model
                    // class, with the expected and found descriptions.
                    return new y_2.b_2(false, "respondents(com.brabelia.mobilesdk.database.providers.room.model.RoomRespondentModel).\n"
                            + " Expected:\n" + _infoRespondents + "\n"
                            + " Found:\n" + _existingRespondents);
                }
                // true with a null message means the table matched.
                return new y_2.b_2(true, null);
            }
        }, "f9e5bcc034701f954ac9fdce29e75c66", "d4d6001e392f79a5917b4e952e00674a");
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
        // There are no shadow tables or views, so both maps are empty and respondents is the only
        // table listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new p_2(this, _shadowTablesMap, _viewTables, "respondents");
    }

    @Override
    public List<c1.b_2> f(
            Map<Class<? extends c1.a_2>, c1.a_2> autoMigrationSpecs) {
        // The spec map argument is ignored and an empty list is always returned.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends c1.a_2>> g() {
        // A new empty set is returned on each call, so nothing is shared between callers.
        final HashSet<Class<? extends c1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends c1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The single DAO class is registered with an empty converter list.
        _typeConvertersMap.put(RoomRespondentDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public RoomRespondentDao respondentDao() {
        // The unlocked read serves every call after the first. The second check under the lock
        // stops two racing threads from each creating a RespondentDaoImpl.
        if (_respondentDao != null) {
            return _respondentDao;
        } else {
            synchronized(this) {
                if(_respondentDao == null) {
                    _respondentDao = new RespondentDaoImpl(this);
                }
                return _respondentDao;
            }
        }
    }
}
