/*
 * Sends analytics events through the given EventSender, one event per EventRequest, with a fresh
 * FailureCounter as the listener for each request. It keeps a single crash event in CacheManager
 * under the key "crash" so that sendCachedCrash can send it later.
 */
package app.analytics;

import util.CacheManager;
import app.util.Logger;

import network.EventSender;

import request.EventRequest;

import core.App;

import java.util.ArrayList;
import java.util.List;

public class EventCache {
    private final EventSender dispatcher;

    public EventCache(EventSender dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void cacheCrash(AppEvent event) {
        if (event == null || event.getType() == 0) {
            CacheManager.save("crash", event);
        } else {
            Logger.warn("Trying to cache a non crash event");
        }
    }

    private AppEvent loadCrash() {
        return CacheManager.load("crash", AppEvent.class);
    }

    // Too many pending requests: drop them and report a cache clean instead
    public void enqueue(AppEvent event) {
        List<AppEvent> events = CacheManager.load("TR Event Requests Key", ArrayList.class);
        if (events != null && events.size() > 20) {
            CacheManager.save("TR Event Requests Key", null);
            event = new EventBuilder("clean_cache", App.getInstance().getContext()).build();
        }
        send(event);
    }

    public void sendCachedCrash() {
        AppEvent event = loadCrash();
        if (event != null) {
            send(event);
            // The cached crash is cleared as soon as send returns, without waiting for the
            // listener to report success.
            CacheManager.save("crash", null);
        }
    }

    public void send(AppEvent event) {
        List<AppEvent> events = new ArrayList<>();
        // A null event is dropped without sending anything.
        if (event != null) {
            events.add(event);
            EventRequest request = new EventRequest(
                    "Events",
                    events,
                    new FailureCounter()
            );
            dispatcher.send(request);
        }
    }
}
