/*
 * Takes a Realm, looks up the ScriptEvent for the stored serverId and programKey, and replaces its
 * data with a new DataPayload that wraps the stored map. Content, version, events, label and
 * timestamps are left unchanged. Unlike UpsertEntryTransaction, it creates nothing when the lookup
 * finds no entry.
 */
package app.store;

import app.event.DataPayload;
import app.event.ScriptEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateTagsTransaction extends Lambda implements Function1 {
    public final EntryRepository repository;
    public final String serverId;
    public final String programKey;
    public final Map<String, String> values;

    public UpdateTagsTransaction(EntryRepository entryRepository, String serverId, String programKey, Map<String, String> map) {
        super(1);
        this.repository = entryRepository;
        this.serverId = serverId;
        this.programKey = programKey;
        this.values = map;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        ScriptEvent scriptEvent = EntryRepository.findEntry(this.repository, realm, this.serverId, this.programKey);
        // A missing entry makes the call a no-op that still returns Unit.
        if (scriptEvent != null) {
            DataPayload dataPayload = new DataPayload();
            // The map passed to the constructor goes to setData as it is, with no merge into the
            // entry's earlier data.
            dataPayload.setData(this.values);
            scriptEvent.setData(dataPayload);
        }
        return Unit.INSTANCE;
    }
}
