/*
 * Builds the four Room databases (core, response, survey, trigger), each at a caller-given path
 * with the SDK's Android context. Every builder allows queries on the main thread and registers
 * the migrations for its database, so an older file on disk is upgraded when opened. The trigger
 * database gets two chained steps, 1 to 2 and then 2 to 3. The constructor stores the path service
 * and starts an empty database map; the create methods take their path as an argument and do not
 * read or fill either field.
 */
package app.database;

import app.database.CoreMigration1To2;
import app.database.ResponseMigration1To2;
import app.database.SurveyMigration1To2;
import app.database.TriggerMigration1To2;
import app.database.TriggerMigration2To3;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomSurveyDatabase;
import com.brabelia.mobilesdk.database.providers.room.RoomTriggerDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import sdk.core.PathService;

import androidx.room.RoomDatabase;
import tasks.ValueType;

public final class RoomDatabaseFactory {
    public final PathService pathService;
    /**
     * LinkedHashMap keeps entries in insertion order; it starts empty in the constructor.
     */
    public Map<String, RoomDatabase> databases;

    public final RoomDatabase createCoreDatabase(String path) {
        // Each build holds its database class object as the lock, so builds are
        // serialized per class.
        synchronized (RoomCoreDatabase.class) {
            RoomDatabase.Builder builder = ValueType.databaseBuilder(BrabeliaSDK.INSTANCE.getAndroidContext(), RoomCoreDatabase.class, path);
            // Without this, Room rejects queries issued on the main thread; callers may therefore
            // query these databases from the UI thread.
            builder.allowMainThreadQueries();
            builder.addMigrations(new CoreMigration1To2());
            return builder.build();
        }
    }

    public final RoomDatabase createResponseDatabase(String path) {
        synchronized (RoomResponseDatabase.class) {
            RoomDatabase.Builder builder = ValueType.databaseBuilder(BrabeliaSDK.INSTANCE.getAndroidContext(), RoomResponseDatabase.class, path);
            builder.allowMainThreadQueries();
            builder.addMigrations(new ResponseMigration1To2());
            return builder.build();
        }
    }

    public final RoomDatabase createSurveyDatabase(String path) {
        synchronized (RoomSurveyDatabase.class) {
            RoomDatabase.Builder builder = ValueType.databaseBuilder(BrabeliaSDK.INSTANCE.getAndroidContext(), RoomSurveyDatabase.class, path);
            builder.allowMainThreadQueries();
            builder.addMigrations(new SurveyMigration1To2());
            return builder.build();
        }
    }

    public final RoomDatabase createTriggerDatabase(String path) {
        synchronized (RoomTriggerDatabase.class) {
            RoomDatabase.Builder builder = ValueType.databaseBuilder(BrabeliaSDK.INSTANCE.getAndroidContext(), RoomTriggerDatabase.class, path);
            builder.allowMainThreadQueries();
            builder.addMigrations(new TriggerMigration1To2());
            // Both steps are registered so Room can chain them: a version 1 file runs 1 to 2 and
            // then 2 to 3, while a version 2 file runs only 2 to 3.
            builder.addMigrations(new TriggerMigration2To3());
            return builder.build();
        }
    }

    /**
     * Throws through the Kotlin null check if pathService is null, before any field is set.
     */
    public RoomDatabaseFactory(PathService pathService) {
        Intrinsics.checkNotNullParameter(pathService, "pathService");
        this.pathService = pathService;
        databases = new LinkedHashMap<>();
    }
}
