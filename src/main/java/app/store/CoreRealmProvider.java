/*
 * Opens the Realm for this repository from the configuration that ConfigCache.getReadyConfig
 * returns for the "core" id.
 */
package app.store;

import app.config.ConfigCache;
import data.EntityRepository;
import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class CoreRealmProvider extends EntityRepository {
    @Override
    public Realm openRealm() {
        ConfigCache context = ConfigCache.INSTANCE;
        // EntryRepository opens its Realm the same way, so both repositories work on one database
        // configuration.
        Realm instance = Realm.getInstance(ConfigCache.getReadyConfig("core"));
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(DbContext.getConfig(DbConfigId.CORE))");
        return instance;
    }
}
