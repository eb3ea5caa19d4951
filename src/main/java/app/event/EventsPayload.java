/*
 * Holds a list of strings that Gson reads and writes under the JSON key "events", empty by
 * default.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class EventsPayload {
    @SerializedName("events")
    private List<String> events = new ArrayList();

    public final List<String> getEvents() {
        return this.events;
    }

    public final void setEvents(List<String> list) {
        this.events = list;
    }
}
