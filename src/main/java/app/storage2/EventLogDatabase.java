/*
 * Repository bound to the Realm configured under "eventlog"; each getRealm call asks Realm for an
 * instance of that configuration.
 */
package app.storage2;

import app.config.ConfigCache;

import io.realm.Realm;

import repository.EntityRepository;

public final class EventLogDatabase extends EntityRepository {

    public EventLogDatabase() {
    }

    @Override
    public Realm getRealm() {
        return Realm.getInstance(ConfigCache.getReadyConfig("eventlog"));
    }
}
