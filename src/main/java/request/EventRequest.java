package request;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AppEvent;
import network.EventListener;

/**
 * A batch of events to post under a name, with the listener told how the post ends.
 */
public class EventRequest {
    public final String name;
    public final List<AppEvent> events;
    public final EventListener listener;

    public EventRequest(String name, List<AppEvent> events, EventListener listener) {
        this.name = name;
        // Copied, so later changes to the caller's list do not alter the batch in flight.
        this.events = new ArrayList<>(events);
        this.listener = listener;
    }
}
