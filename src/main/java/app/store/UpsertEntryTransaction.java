package app.store;

import app.event.ScriptEvent;
import kotlin.Unit;
import dates.DateConverter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

/**
 * Transaction body that updates the entry keyed by serverId and programKey, or creates it when
 * none exists.
 */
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
        // An existing entry gets content, version and events copied and updated restamped. Its
        // data and created are left as they were.
        if (scriptEvent != null) {
            scriptEvent.setContent((this.entry.getContent()));
            scriptEvent.setVersion((this.entry.getVersion()));
            scriptEvent.setEvents((this.entry.getEvents()));
            ZonedDateTime now = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            scriptEvent.setUpdated((DateConverter.of(now).toDate()));
        } else {
            // serverId and programKey must be non-null here.
            ScriptEvent newEvent = new ScriptEvent();
            String serverId = this.serverId;
            Intrinsics.checkNotNullParameter(serverId, "<set-?>");
            newEvent.setServerId(serverId);
            String programKey = this.programKey;
            Intrinsics.checkNotNullParameter(programKey, "<set-?>");
            newEvent.setProgramKey(programKey);
            newEvent.setContent((this.entry.getContent()));
            newEvent.setVersion((this.entry.getVersion()));
            newEvent.setEvents((this.entry.getEvents()));
            // Data is copied only on insert. Later changes to data go through
            // UpdateTagsTransaction.
            newEvent.setData((this.entry.getData()));
            ZonedDateTime updatedAt = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(updatedAt, "now()");
            newEvent.setUpdated((DateConverter.of(updatedAt).toDate()));
            // A separate now() call, so created may trail updated slightly.
            ZonedDateTime createdAt = ZonedDateTime.now();
            Intrinsics.checkNotNullExpressionValue(createdAt, "now()");
            newEvent.setCreated((DateConverter.of(createdAt).toDate()));
            // Only the new object goes to the realm. The found entry is changed in place.
            realm.S(newEvent);
        }
        return Unit.INSTANCE;
    }
}
