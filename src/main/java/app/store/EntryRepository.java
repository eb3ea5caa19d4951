/*
 * Supplies the ScriptEvent lookup that the delete, tag-update and upsert transactions share, and
 * opens the same "core" Realm as CoreRealmProvider.
 */
package app.store;

import app.config.ConfigCache;
import app.event.ScriptEvent;
import data.EntityRepository;
import io.realm.Realm;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class EntryRepository extends EntityRepository {
    /**
     * Static, so it takes the repository as an argument; a null repository throws
     * NullPointerException. The entry is matched on both serverId and programKey through
     * ServerKeyQuery, and the result of d is cast to ScriptEvent.
     */
    public static final ScriptEvent findEntry(EntryRepository entryRepository, Realm realm, String serverId, String programKey) {
        Objects.requireNonNull(entryRepository);
        return (ScriptEvent) entryRepository.query(realm, ScriptEvent.class, new ServerKeyQuery(serverId, programKey)).d();
    }

    @Override
    public Realm openRealm() {
        ConfigCache context = ConfigCache.INSTANCE;
        Realm instance = Realm.getInstance(ConfigCache.getReadyConfig("core"));
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return instance;
    }
}
