/*
 * Takes a Realm, updates the ScriptEvent found for the stored serverId and programKey, or else
 * builds and stores a new one. Field values come from the entry given at construction, so that
 * entry must not be null: both branches read from it first. Timestamps come from
 * ZonedDateTime.now() passed through b_2.n(...).h(), not from the given entry.
 */
package app.store;

import app.event.ScriptEvent;
import kotlin.Unit;
import m7.b_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class UpsertEntryTransaction extends Lambda implements Function1 {
    public final EntryRepository repository;
    public final String serverId;
    public final String programKey;
    public final ScriptEvent entry;

    public UpsertEntryTransaction(EntryRepository entryRepository, String serverId, String programKey, ScriptEvent scriptEvent) {
        super(1);
        this.repository = entryRepository;
        this.serverId = serverId;
        this.programKey = programKey;
        this.entry = scriptEvent;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        ScriptEvent scriptEvent = EntryRepository.findEntry(this.repository, realm, this.serverId, this.programKey);
        // An existing entry gets content, version, events, label and scenario count copied and updated restamped. Its
        // data and created are left as they were.
        if (scriptEvent != null) {
            scriptEvent.setContent((this.entry.getContent()));
            scriptEvent.setVersion((this.entry.getVersion()));
            scriptEvent.setEvents((this.entry.getEvents()));
            scriptEvent.label = this.entry.label;
            scriptEvent.attempts = this.entry.attempts;
            ZonedDateTime now = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            scriptEvent.setUpdated((b_2.n(now).h()));
        } else {
            ScriptEvent newEvent = new ScriptEvent();
            String serverId = this.serverId;
            // Creating an entry needs non-null keys; a null serverId or programKey fails here,
            // whereas the update branch never checks them.
            Intrinsics.checkNotNullParameter(serverId, "<set-?>");
            newEvent.setServerId(serverId);
            String programKey = this.programKey;
            Intrinsics.checkNotNullParameter(programKey, "<set-?>");
            newEvent.setProgramKey(programKey);
            newEvent.setContent((this.entry.getContent()));
            newEvent.setVersion((this.entry.getVersion()));
            newEvent.setEvents((this.entry.getEvents()));
            newEvent.label = this.entry.label;
            newEvent.attempts = this.entry.attempts;
            // The given entry's data is copied only on insert; the update branch keeps existing
            // data.
            newEvent.setData((this.entry.getData()));
            ZonedDateTime updatedAt = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(updatedAt, "now()");
            newEvent.setUpdated((b_2.n(updatedAt).h()));
            // created and updated come from two separate now() calls, so they can differ by the
            // time between the calls, with created never earlier than updated.
            ZonedDateTime createdAt = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(createdAt, "now()");
            newEvent.setCreated((b_2.n(createdAt).h()));
            realm.S(newEvent);
        }
        return Unit.INSTANCE;
    }
}
