/*
 * Keeps program records per server in a trigger database: a program key, a started flag, a
 * published version and URL data held as JSON text. Every public method null-checks its arguments
 * and passes serverId with a one-argument function object to getTriggerDatabase, which returns the
 * object's result. createOrUpdate writes all fields, updateProgram changes only the started flag
 * of an existing row, and deleteProgram removes the rows of a key. getProgram and getPrograms
 * rebuild Program objects by parsing the stored JSON with the shared Gson from SurveyGsonFactory.
 * They stamp each Program with the serverId the caller passed, which the row itself does not hold.
 */
package app.storage;

import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.externals.ProgramUrl;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomProgramDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.database.RoomDatabaseFactory;
import app.database.trigger.TriggerDatabaseProvider;
import app.model.ProgramModel;
import app.survey.json.SurveyGsonFactory;
import app.util.CommonUtils;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.gson.Gson;

public final class ProgramStore extends TriggerDatabaseProvider implements ProgramDb {

    public ProgramStore(RoomDatabaseFactory factory) {
        super(factory);
    }

    @Override
    public void createOrUpdate(String serverId, String programKey, boolean started, long publishedVersion, ProgramUrl programUrl) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(programUrl, "programUrl");
        // The Unit result of ProgramCreateOrUpdate is discarded.
        getTriggerDatabase(serverId, new ProgramCreateOrUpdate(programKey, started, publishedVersion, programUrl));
    }

    @Override
    public void deleteProgram(String serverId, String programKey) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Removes every row returned for programKey; none found means no change.
        getTriggerDatabase(serverId, new ProgramDelete(programKey));
    }

    @Override
    public Program getProgram(String serverId, String programKey) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // serverId goes both to getTriggerDatabase and into ProgramGet, which copies it into the
        // returned Program. The result is null when no row has this programKey.
        return (Program) getTriggerDatabase(serverId, new ProgramGet(programKey, serverId));
    }

    @Override
    public List<Program> getPrograms(String serverId) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        // Returns every program row in the database, not filtered by key. An empty database gives
        // an empty list.
        return (List) getTriggerDatabase(serverId, new ProgramListGet(serverId));
    }

    @Override
    public void updateProgram(String serverId, String programKey, boolean started) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        // Only the started flag changes. An unknown programKey is ignored rather than inserted.
        getTriggerDatabase(serverId, new ProgramUpdate(programKey, started));
    }

    /**
     * Upsert by programKey: an existing row is changed in place and saved with update, so any
     * other column it holds is kept. Otherwise a new row is inserted with all four values.
     */
    public final class ProgramCreateOrUpdate extends Lambda implements Function1 {
        public final String programKey;
        public final boolean started;
        public final long publishedVersion;
        public final ProgramUrl programUrl;

        @Override
        public final Object invoke(Object p1) {
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            RoomProgramDao dao = it.getProgramDao();
            ProgramModel found = dao.get(programKey);
            if (found != null) {
                found.setStarted(started);
                found.setPublishedVersion(publishedVersion);
                // URL data is stored as the JSON text from the state holder built by CommonUtils.
                // ProgramGet and ProgramListGet read it back with Gson as a ProgramUrl, so the two
                // formats must match for a round trip.
                found.setProgramUrls(CommonUtils.createStateHolder(programUrl).toJson());
                dao.update(found);
            } else {
                dao.insert(new ProgramModel(programKey, started, publishedVersion, CommonUtils.createStateHolder(programUrl).toJson()));
            }
            return Unit.INSTANCE;
        }


        public ProgramCreateOrUpdate(String programKey, boolean started, long publishedVersion, ProgramUrl programUrl) {
            super(1);
            this.programKey = programKey;
            this.started = started;
            this.publishedVersion = publishedVersion;
            this.programUrl = programUrl;
        }

    }

    /**
     * getAll(programKey) may yield several rows, and each one is removed through its own delete
     * call.
     */
    public final class ProgramDelete extends Lambda implements Function1 {
        public final String programKey;

        @Override
        public final Object invoke(Object p1) {
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            RoomProgramDao dao = it.getProgramDao();
            Iterator<ProgramModel> value = dao.getAll(programKey).iterator();
            while (value.hasNext()) {
                dao.delete(value.next());
            }
            return Unit.INSTANCE;
        }


        public ProgramDelete(String programKey) {
            super(1);
            this.programKey = programKey;
        }

    }

    /**
     * Turns the row for programKey into a Program, or returns null when there is none.
     */
    public final class ProgramGet extends Lambda implements Function1 {
        public final String programKey;
        public final String serverId;

        @Override
        public final Program invoke(Object p1) {
            Program program;
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            ProgramModel model = it.getProgramDao().get(this.programKey);
            if (model != null) {
                String key = model.getProgramKey();
                boolean started = model.isStarted();
                long publishedVersion = model.getPublishedVersion();
                String programUrls = model.getProgramUrls();
                // Both requireNonNull calls throw NullPointerException before any parsing if the
                // factory or its gson field is null.
                Objects.requireNonNull(SurveyGsonFactory.INSTANCE);
                Gson gson = SurveyGsonFactory.gson;
                Objects.requireNonNull(gson);
                // If the stored text is null, Gson returns null and the Program is built with a
                // null URL. Malformed JSON makes Gson throw, and the exception propagates out of
                // invoke.
                Object parsed = gson.fromJson(programUrls, TypeToken.get(ProgramUrl.class));
                Class type = ProgramUrl.class;
                // primitive types are boxed before the cast
                if (type == int.class) {
                    type = Integer.class;
                } else if (type == float.class) {
                    type = Float.class;
                } else if (type == byte.class) {
                    type = Byte.class;
                } else if (type == double.class) {
                    type = Double.class;
                } else if (type == long.class) {
                    type = Long.class;
                } else if (type == char.class) {
                    type = Character.class;
                } else if (type == boolean.class) {
                    type = Boolean.class;
                } else if (type == short.class) {
                    type = Short.class;
                } else if (type == void.class) {
                    type = Void.class;
                }
                // Class.cast passes null through and throws ClassCastException for an object that
                // is not a ProgramUrl.
                ProgramUrl url = (ProgramUrl) type.cast(parsed);
                // serverId comes from the constructor, not from the row.
                program = new Program(serverId, key, started, publishedVersion, url);
            } else {
                program = null;
            }

            return program;
        }

        public ProgramGet(String programKey, String serverId) {
            super(1);
            this.programKey = programKey;
            this.serverId = serverId;
        }

    }

    /**
     * Converts each row from getAll() into a Program, in the order the DAO returns them, all
     * tagged with the same serverId.
     */
    public final class ProgramListGet extends Lambda implements Function1 {
        public final String serverId;

        @Override
        public final List<Program> invoke(Object p1) {
            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            List<ProgramModel> models = it.getProgramDao().getAll();
            ArrayList<Program> programs = new ArrayList<>();
            // Each row is parsed on its own. One row with malformed JSON throws, and then no list
            // is returned.
            for (ProgramModel model : models) {
                String key = model.getProgramKey();
                boolean started = model.isStarted();
                long publishedVersion = model.getPublishedVersion();
                String programUrls = model.getProgramUrls();
                Objects.requireNonNull(SurveyGsonFactory.INSTANCE);
                Gson gson = SurveyGsonFactory.gson;
                Objects.requireNonNull(gson);
                Object parsed = gson.fromJson(programUrls, TypeToken.get(ProgramUrl.class));
                Class type = ProgramUrl.class;
                // primitive types are boxed before the cast
                if (type == int.class) {
                    type = Integer.class;
                } else if (type == float.class) {
                    type = Float.class;
                } else if (type == byte.class) {
                    type = Byte.class;
                } else if (type == double.class) {
                    type = Double.class;
                } else if (type == long.class) {
                    type = Long.class;
                } else if (type == char.class) {
                    type = Character.class;
                } else if (type == boolean.class) {
                    type = Boolean.class;
                } else if (type == short.class) {
                    type = Short.class;
                } else if (type == void.class) {
                    type = Void.class;
                }
                ProgramUrl url = (ProgramUrl) type.cast(parsed);
                Program program = new Program(this.serverId, key, started, publishedVersion, url);
                programs.add(program);
            }

            // Never null: with no rows this is an empty ArrayList.
            return programs;
        }

        public ProgramListGet(String serverId) {
            super(1);
            this.serverId = serverId;
        }

    }

    /**
     * Looks up programKey and, only if a row exists, saves it with the new started flag. Unlike
     * ProgramCreateOrUpdate, it never inserts.
     */
    public final class ProgramUpdate extends Lambda implements Function1 {
        public final String programKey;
        public final boolean started;

        @Override
        public final Object invoke(Object p1) {

            RoomTriggerDatabase it = (RoomTriggerDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            RoomProgramDao dao = it.getProgramDao();
            ProgramModel found = dao.get(programKey);
            if (found != null) {
                found.setStarted(started);
                dao.update(found);
            }
            return Unit.INSTANCE;
        }


        public ProgramUpdate(String programKey, boolean started) {
            super(1);
            this.programKey = programKey;
            this.started = started;
        }

    }
}
