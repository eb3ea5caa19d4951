/*
 * Upgrades an older eventlog store when the stored version is below the target given at
 * construction. In that case EventLogEntity gains five required String fields and loses
 * categoryRaw, and its existing entries are then removed. Example: a stored version of 1 with
 * target 2 runs the upgrade, while a stored version of 2 skips it. The newVersion argument is not
 * read, and a schema without EventLogEntity is left unchanged.
 */
package com.fenlanor.platform.data.configs;

import io.realm.RealmQuery;
import io.realm.i_2;
import io.realm.internal.Table;
import io.realm.l_2;
import io.realm.q0_2;
import io.realm.s0_2;

public final class EventLogMigration extends SchemaVersion {
    @Override
    public void a(i_2 oldRealm, long oldVersion, long newVersion) {
        s0_2 schema = oldRealm.w;
        if (oldVersion < this.version) {
            q0_2 eventLogScheme = schema.b("EventLogEntity");
            if (eventLogScheme != null)
            {
                eventLogScheme.a("eventId", String.class, new l_2[]{l_2.REQUIRED});
                eventLogScheme.a("appVersion", String.class, new l_2[]{l_2.REQUIRED});
                eventLogScheme.a("osVersion", String.class, new l_2[]{l_2.REQUIRED});
                eventLogScheme.a("host", String.class, new l_2[]{l_2.REQUIRED});
                eventLogScheme.a("connectionType", String.class, new l_2[]{l_2.REQUIRED});
                eventLogScheme.f("categoryRaw");
                oldRealm.c();

                // Existing entries do not fit the new schema and are removed.
                if (!oldRealm.r.hasTable(Table.k("EventLogEntity"))) {
                    throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: EventLogEntity");
                }
                new RealmQuery<>(oldRealm, "EventLogEntity").c().a();

            }

        }
    }

    public EventLogMigration(long version) {
        super(version);
    }
}
