/*
 * Keeps string preferences by key in the core database. Each public method null-checks its
 * arguments, packs them into a one-argument function object and hands it to withCoreDatabase from
 * DatabaseProvider, which supplies the RoomCoreDatabase. The function object's result becomes the
 * method's result. A read that finds no entry writes the caller's default, so that default sticks
 * for later reads.
 */
package app.storage;

import com.brabelia.mobilesdk.database.domain.PrefDb;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomPrefDao;

import app.database.RoomDatabaseFactory;
import app.database.providers.DatabaseProvider;
import app.error.SdkException;
import app.model.PrefModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrefStore extends DatabaseProvider implements PrefDb {


    public PrefStore(RoomDatabaseFactory factory) {
        super(factory);
    }

    @Override
    public void createOrUpdate(String key, String value) throws SdkException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // PrefCreateOrUpdate returns Unit, so the result of withCoreDatabase is dropped here.
        withCoreDatabase(new PrefCreateOrUpdate(key, value));
    }

    @Override
    public String getPref(String key, String defaultValue) throws SdkException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // The cast holds because PrefGet.invoke returns a String, either the stored value or
        // defaultValue.
        return (String) withCoreDatabase(new PrefGet(key, defaultValue));
    }


    /**
     * Block run against the core database. It writes key and value as one PrefModel and returns
     * Unit.INSTANCE as its result.
     */
    public final class PrefCreateOrUpdate extends Lambda implements Function1 {
        public final String key;
        public final String value;

        @Override
        public final Object invoke(Object p1) {
            RoomCoreDatabase it = (RoomCoreDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            // replace serves both a new and an existing key, so no lookup comes first.
            it.prefDao().replace(new PrefModel(this.key, this.value));
            return Unit.INSTANCE;
        }


        public PrefCreateOrUpdate(String key, String value) {
            // Arity 1 matches the single database argument that invoke receives.
            super(1);
            this.key = key;
            this.value = value;
        }

    }


    /**
     * Reads a key and falls back to its default. For example, getPref("theme", "light") with no
     * row stores and returns "light", and a later getPref("theme", "dark") then returns "light".
     */
    public final class PrefGet extends Lambda implements Function1 {
        public final String key;
        public final String defaultValue;

        // Stores the default value when the key has no entry yet
        @Override
        public final String invoke(Object p1) {
            RoomCoreDatabase it = (RoomCoreDatabase) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            RoomPrefDao dao = it.prefDao();
            String value = dao.get(key);
            // A null from the DAO is taken as no entry. Values written by createOrUpdate are
            // null-checked, so for those keys null here means the key is absent.
            if (value == null) {
                dao.replace(new PrefModel(key, defaultValue));
                return defaultValue;
            }
            return value;
        }


        public PrefGet(String key, String defaultValue) {
            super(1);
            this.key = key;
            this.defaultValue = defaultValue;
        }

    }
}
