/*
 * Realm-stored script event whose data and events are kept as JSON strings and exposed as
 * DataPayload and EventsPayload objects. getData and getEvents parse the stored string through
 * CommonUtils on each call, and setData and setEvents serialize a payload back into it. Because
 * only the string is held, edits to a returned payload are stored only after it is passed back to
 * a setter. Other fields are reached through the z0_2 accessors or plain getters and setters.
 */
package app.event;

import app.util.CommonUtils;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.z0_2;

import java.util.Date;
import java.util.UUID;

public class ScriptEvent extends RealmObject implements z0_2 {
    public int attempts;
    public String dataJson;
    public String eventsJson;
    public Date finishedAt;
    public String id;
    public String label;
    public String meta;
    public Date startedAt;
    public String source;
    /**
     * serverId, programKey, content, version, created and updated are not set by the constructor,
     * so they stay null or 0 until their setters run.
     */
    public String serverId;
    public String programKey;
    public String content;
    public long version;
    public Date created;
    public Date updated;

    public ScriptEvent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // New events get a random UUID id, empty label, source and meta, "{}" and "[]" as a valid
        // empty JSON object and array, and the current time as both start and finish time, since c
        // sets finishedAt.
        String uuid = UUID.randomUUID().toString();
        d(uuid);
        L("");
        A("");
        q("");
        r("{}");
        I("[]");
        M(new Date());
        c(new Date());
    }

    @Override
    public void A(String str) {
        this.source = str;
    }

    @Override
    public String C() {
        return this.label;
    }

    @Override
    public void I(String str) {
        this.eventsJson = str;
    }

    @Override
    public void L(String str) {
        this.label = str;
    }

    @Override
    public void M(Date date) {
        this.startedAt = date;
    }

    @Override
    public int P() {
        return this.attempts;
    }

    @Override
    public String Q() {
        return this.dataJson;
    }

    @Override
    public String R() {
        return this.eventsJson;
    }

    public final DataPayload getData() {
        return (DataPayload) CommonUtils.createTextWrapper(Q()).fromJson(DataPayload.class);
    }

    public final EventsPayload getEvents() {
        return (EventsPayload) CommonUtils.createTextWrapper(R()).fromJson(EventsPayload.class);
    }

    public final void setData(DataPayload value) {
        r(CommonUtils.wrapValue(value).toJsonString());
    }

    public final void setEvents(EventsPayload value) {
        I(CommonUtils.wrapValue(value).toJsonString());
    }

    public final void setMeta(String str) {
        q(str);
    }

    @Override
    public Date a() {
        return this.finishedAt;
    }

    @Override
    public void d(String str) {
        this.id = str;
    }

    @Override
    public String b() {
        return this.id;
    }

    @Override
    public void c(Date date) {
        this.finishedAt = date;
    }

    @Override
    public void q(String str) {
        this.meta = str;
    }

    @Override
    public void r(String str) {
        this.dataJson = str;
    }

    @Override
    public String s() {
        return this.source;
    }

    @Override
    public String v() {
        return this.meta;
    }

    @Override
    public Date w() {
        return this.startedAt;
    }

    @Override
    public void z(int i) {
        this.attempts = i;
    }

    /**
     * The name is the label field, read through C.
     */
    public final String getName() {
        return C();
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final void setServerId(String str) {
        this.serverId = str;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final void setProgramKey(String str) {
        this.programKey = str;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final long getVersion() {
        return this.version;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    /**
     * created and updated have setters only; no getter in this class reads them back.
     */
    public final void setCreated(Date date) {
        this.created = date;
    }

    public final void setUpdated(Date date) {
        this.updated = date;
    }
}
