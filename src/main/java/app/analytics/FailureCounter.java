/*
 * Listens for the outcome of an EventRequest. Each failure increments a per-instance counter. A
 * success clears the "events_cache_key" cache entry, resets the counter and tells the app
 * reporter's event sender that the request is complete.
 */
package app.analytics;

import util.CacheManager;

import core.App;

import network.EventListener;

import request.EventInfo;
import request.EventRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FailureCounter implements EventListener {
    /**
     * Held per instance, so each request built with a new FailureCounter starts counting from
     * zero.
     */
    private int failureCount = 0;

    public void reset() {
        CacheManager.save("events_cache_key", null);
        failureCount = 0;
    }

    public void recordFailure() {
        failureCount++;
        // The third failure sends one fail_send_event with this same counter as listener; its own
        // failures count on past 3 and send nothing more.
        if (failureCount == 3) {
            AppEvent event = new EventBuilder("fail_send_event", App.getInstance().getContext()).build();
            List<AppEvent> events = new ArrayList<>();
            events.add(event);
            EventRequest request = new EventRequest(
                    "Events",
                    events,
                    this
            );
            App.getInstance().services.reporter.getEventSender().send(request);
        }
    }

    @Override
    public void onFailure(EventInfo eventData, Throwable throwable) {
        recordFailure();
    }

    @Override
    public void onSuccess(EventInfo eventData, JSONObject answer) {
        reset();
        App.getInstance().services.reporter.getEventSender().complete(eventData);
    }
}
