package app.event;

import java.util.ArrayList;
import java.util.List;

import za.b_2;

public final class EventsPayload {
    @b_2("events")
    private List<String> events = new ArrayList();

    public final List<String> getEvents() {
        return this.events;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public final void setEvents(List<String> list) {
        this.events = list;
    }
}
