/*
 * Takes a Realm, looks up the ScriptEvent matching the stored serverId and programKey through
 * EntryRepository.findEntry, and calls S on it. When no entry matches, findEntry returns null and
 * the call does nothing apart from returning Unit.
 */
package app.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import io.realm.RealmObject;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteEntryTransaction extends Lambda implements Function1 {
    public final EntryRepository repository;
    public final String serverId;
    public final String programKey;

    public DeleteEntryTransaction(EntryRepository entryRepository, String serverId, String programKey) {
        super(1);
        this.repository = entryRepository;
        this.serverId = serverId;
        this.programKey = programKey;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        RealmObject entry = EntryRepository.findEntry(this.repository, realm, this.serverId, this.programKey);
        if (entry != null) {
            entry.S();
        }
        return Unit.INSTANCE;
    }
}
