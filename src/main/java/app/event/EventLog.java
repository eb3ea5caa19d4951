/*
 * Realm-stored event log record with an id, tag, source, details, timestamp, attempt count and
 * integer type, read and written through the x0_2 accessors implemented below. The constructor
 * gives every field a value, so none is left null after construction.
 */
package app.event;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.x0_2;

import java.util.Date;
import java.util.UUID;

public class EventLog extends RealmObject implements x0_2 {
    public String details;
    public String id;
    public String source;
    public String tag;
    public Date timestamp;
    public int attempts;
    public int type;

    public EventLog() {
        // For a Realm proxy the object context is injected first, before the default setters below
        // run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each new record gets a random UUID string as its id, an empty tag, source and details,
        // the current time, zero attempts and INFO's raw value as its type.
        String uuid = UUID.randomUUID().toString();
        d(uuid);
        f("");
        p("");
        l("");
        c(new Date());
        D(0);
        i(EventLogType.INFO.getRaw());
    }

    @Override
    public void D(int i) {
        this.attempts = i;
    }

    @Override
    public int H() {
        return this.attempts;
    }

    @Override
    public Date a() {
        return this.timestamp;
    }

    @Override
    public String b() {
        return this.id;
    }

    @Override
    public void c(Date date) {
        this.timestamp = date;
    }

    @Override
    public void d(String str) {
        this.id = str;
    }

    @Override
    public String e() {
        return this.tag;
    }

    @Override
    public void f(String str) {
        this.tag = str;
    }

    @Override
    public String g() {
        return this.source;
    }

    @Override
    public String h() {
        return this.details;
    }

    @Override
    public void i(int i) {
        this.type = i;
    }

    @Override
    public void l(String str) {
        this.details = str;
    }

    @Override
    public int n() {
        return this.type;
    }

    @Override
    public void p(String str) {
        this.source = str;
    }
}
