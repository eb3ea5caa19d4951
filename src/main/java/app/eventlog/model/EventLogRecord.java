/*
 * Holds one stored event-log entry as public fields, each read and written through the
 * single-letter accessors required by f1_2. The constructor gives every new record a random UUID
 * as its eventId, the current time, and INFO level. It also sets category, message, source,
 * screen, path, event, module and label to empty strings. The other fields, such as appVersion,
 * osVersion, serverUrl, connectionType, stackTrace and properties, start as null until a caller
 * sets them.
 */
package app.eventlog.model;

import com.fenlanor.platform.generated.core.EventLogType;

import io.realm.f1_2;
import io.realm.o0_2;

import java.util.Date;
import java.util.UUID;

import realmsupport.ObjectProxy;

import kotlin.jvm.internal.Intrinsics;

public class EventLogRecord extends o0_2 implements f1_2 {
    public String category;
    public String event;
    public String eventId;
    public String label;
    public int level;
    public String message;
    public String module;
    public String path;
    public String screen;
    public String source;
    public Date timestamp;
    public String appVersion;
    public String osVersion;
    public String serverUrl;
    public String connectionType;
    public String stackTrace;
    public String properties;

    public EventLogRecord() {
        // When the instance is an ObjectProxy, injectContext is called before any of the setters
        // below run.
        if (this instanceof ObjectProxy) {
            ((ObjectProxy) this).injectContext();
        }
        // A fresh random UUID gives each new record its own eventId, with no counter or store
        // lookup needed.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        d(uuid);
        y("");
        f("");
        p("");
        F("");
        J("");
        E("");
        B("");
        l("");
        // The timestamp is when the object was built, not when it is saved; callers can replace it
        // through c.
        c(new Date());
        // The level is stored as the raw integer of EventLogType.INFO, not as the enum, and n
        // returns that integer.
        i(EventLogType.INFO.getRaw());
    }

    @Override
    public void B(String str) {
        this.module = str;
    }

    @Override
    public void E(String str) {
        this.event = str;
    }

    @Override
    public void F(String str) {
        this.screen = str;
    }

    @Override
    public void J(String str) {
        this.path = str;
    }

    @Override
    public String K() {
        return this.category;
    }

    @Override
    public String N() {
        return this.path;
    }

    @Override
    public Date a() {
        return this.timestamp;
    }

    @Override
    public String b() {
        return this.eventId;
    }

    @Override
    public void c(Date date) {
        this.timestamp = date;
    }

    @Override
    public void d(String str) {
        this.eventId = str;
    }

    @Override
    public String e() {
        return this.message;
    }

    @Override
    public void f(String str) {
        this.message = str;
    }

    @Override
    public String g() {
        return this.source;
    }

    @Override
    public String h() {
        return this.label;
    }

    @Override
    public void i(int level) {
        this.level = level;
    }

    @Override
    public void l(String str) {
        this.label = str;
    }

    @Override
    public int n() {
        return this.level;
    }

    @Override
    public void p(String str) {
        this.source = str;
    }

    @Override
    public String t() {
        return this.event;
    }

    @Override
    public String u() {
        return this.screen;
    }

    @Override
    public String x() {
        return this.module;
    }

    @Override
    public void y(String str) {
        this.category = str;
    }
}
