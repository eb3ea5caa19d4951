/*
 * Keeps preference values per program in a trigger database reached through serverId. Each public
 * method null-checks its arguments and passes serverId with a one-argument function object to
 * getTriggerDatabase from TriggerDatabaseProvider, which runs the object against a
 * RoomTriggerDatabase and returns its result. Rows are addressed by programKey plus key.
 * createOrUpdate overwrites one row, getPref reads one and inserts the default when it is missing,
 * and deletePrefs removes the rows of a program key.
 */
package app.storage;

import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramPrefDao;

import java.util.List;

import app.database.RoomDatabaseFactory;
import app.database.trigger.TriggerDatabaseProvider;
import app.model.ProgramPrefModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ProgramPrefStore extends TriggerDatabaseProvider implements ProgramPrefDb {

    public ProgramPrefStore(RoomDatabaseFactory factory) {
        super(factory);
    }

    @Override
    public void createOrUpdate(String serverId, String programKey, String key, String value) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(key, "key");
        // value is not passed to checkNotNullParameter, unlike the other arguments, and goes into
        // the row as given.
        getTriggerDatabase(serverId, new ProgramPrefCreate(programKey, key, value));
    }

    @Override
    public void deletePrefs(String serverId, String programKey) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Deletion goes row by row inside ProgramPrefDelete; a program with no rows leaves the
        // database unchanged.
        getTriggerDatabase(serverId, new ProgramPrefDelete(programKey));
    }

    @Override
    public String getPref(String serverId, String programKey, String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(key, "key");
        // defaultValue is not null-checked either, so a null default comes back as null and is
        // written into the new row as given.
        return (String) getTriggerDatabase(serverId, new ProgramPrefGet(programKey, key, defaultValue));
    }

    public final class ProgramPrefCreate extends Lambda implements Function1 {
        public final String programKey;
        public final String key;
        public final String value;

        @Override
        public final Object invoke(Object p1) {
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            // replace writes the row whether or not programKey and key already have one, so no
            // lookup is needed.
            it.getProgramPrefDao().replace(new ProgramPrefModel(programKey, key, value));
            return Unit.INSTANCE;
        }


        public ProgramPrefCreate(String programKey, String key, String value) {
            super(1);
            this.programKey = programKey;
            this.key = key;
            this.value = value;
        }

    }

    /**
     * Loads every row for programKey through getAll and deletes each one with its own delete call.
     * An empty list means the loop does nothing.
     */
    public final class ProgramPrefDelete extends Lambda implements Function1 {
        public final String programKey;

        @Override
        public final Object invoke(Object p1) {
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            RoomProgramPrefDao dao = it.getProgramPrefDao();
            List prefs = dao.getAll(programKey);

            for (Object element : prefs) {
                dao.delete((ProgramPrefModel) element);
            }
            return Unit.INSTANCE;
        }


        public ProgramPrefDelete(String programKey) {
            super(1);
            this.programKey = programKey;
        }

    }


    /**
     * Example: for programKey "p1" and key "k" with no row, invoke inserts ("p1", "k",
     * defaultValue) and returns defaultValue. The next call, with any default, returns the stored
     * value.
     */
    public final class ProgramPrefGet extends Lambda implements Function1 {
        public final String programKey;
        public final String key;
        public final String defaultValue;

        // Stores the default value when the key has no entry yet
        @Override
        public final String invoke(Object p1) {
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            RoomProgramPrefDao dao = it.getProgramPrefDao();
            String value = null;
            ProgramPrefModel pref = dao.get(programKey, key);
            if (pref != null) {
                // A found row wins even if its stored value is null, since createOrUpdate does not
                // null-check value.
                value = pref.getValue();
            } else {
                value = defaultValue;
                // This uses insert rather than replace because the lookup just found no row for
                // this programKey and key.
                dao.insert(new ProgramPrefModel(programKey, key, value));
            }
            return value;
        }


        public ProgramPrefGet(String programKey, String key, String defaultValue) {
            super(1);
            this.programKey = programKey;
            this.key = key;
            this.defaultValue = defaultValue;
        }

    }


}
