/*
 * Tests EntryRepository, which keeps program entries in the core Realm keyed by server id and
 * program key. Entries are upserted, given extra tag data, listed by creation order and deleted
 * through transaction objects passed to execute, runTransaction or runInTransaction. The core
 * configuration is registered before each test and cleared after.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import app.config.ConfigCache;
import app.event.EventsPayload;
import app.event.ScriptEvent;

import io.realm.RealmConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Program entries (ScriptEvent) in the app's "core" Realm store. */
@RunWith(RobolectricTestRunner.class)
public class EntryRepositoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void ready() throws Exception {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder(RuntimeEnvironment.getApplication());
        builder.a = tmp.newFolder("core");
        builder.b = "core.realm";
        ConfigCache.readyConfigs.put("core", builder.b());
    }

    @After
    public void forget() {
        ConfigCache.readyConfigs.clear();
    }

    /**
     * Builds an entry with the given content and an EventsPayload listing the tags. The server id
     * and key are given to the upsert separately.
     */
    private static ScriptEvent entry(String content, String... tags) {
        ScriptEvent entry = new ScriptEvent();
        entry.setContent(content);
        EventsPayload events = new EventsPayload();
        events.setEvents(Arrays.asList(tags));
        entry.setEvents(events);
        return entry;
    }

    @Test
    public void programEntriesAreUpsertedByServerAndKeyTaggedListedAndDeleted() throws Exception {
        EntryRepository repository = new EntryRepository();
        repository.execute(new UpsertEntryTransaction(repository, "s1", "p1", entry("v1", "open")));
        // The pause separates the creation times of the first s1 entry and the s2 entry, so their
        // order under CreatedSortQuery is fixed.
        Thread.sleep(5);
        repository.execute(new UpsertEntryTransaction(repository, "s2", "p1", entry("other")));
        // The second upsert for s1/p1 replaces the content and tags of the existing entry rather
        // than adding one. Only two entries exist, and s2's different server keeps it separate.
        repository.execute(new UpsertEntryTransaction(repository, "s1", "p1", entry("v2", "open", "close")));
        // The map given here reads back through getData on the s1/p1 entry.
        repository.runTransaction(new UpdateTagsTransaction(repository, "s1", "p1", Collections.singletonMap("plan", "gold")));

        List<ScriptEvent> entries = repository.query(ScriptEvent.class, CreatedSortQuery.INSTANCE);
        assertEquals(Arrays.asList("s2", "s1"), Arrays.asList(entries.get(0).getServerId(), entries.get(1).getServerId()));
        ScriptEvent updated = entries.get(1);
        assertEquals("v2", updated.getContent());
        assertEquals(Arrays.asList("open", "close"), updated.getEvents().getEvents());
        assertEquals("gold", updated.getData().getData().get("plan"));

        // Deleting s1/p1 leaves only the s2 entry.
        repository.runInTransaction(new DeleteEntryTransaction(repository, "s1", "p1"));
        assertEquals(1, repository.query(ScriptEvent.class, CreatedSortQuery.INSTANCE).size());
    }

}
