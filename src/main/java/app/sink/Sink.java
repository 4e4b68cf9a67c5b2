/*
 * Sends tracking events to baseUrl/tracking and keeps each unsent one in the cache. push first
 * appends the event to the cached list, then posts it as JSON. Only a successful response removes
 * it from the list again. A failure, or an unsuccessful response, leaves it cached.
 */
package app.sink;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.tracking.TrackingEvent;
import network.http.HttpCallback;
import network.http.HttpClient;
import network.http.HttpRequest;
import network.http.HttpResult;
import util.CacheManager;

/**
 * Takes tracking events: each waits in the cache under "TR Requests Key" until it is posted as
 * JSON to baseUrl/tracking.
 */
public class Sink {
    /**
     * Static, so every Sink shares one cached list.
     */
    static final String PENDING_KEY = "TR Requests Key";

    private final String baseUrl;

    public Sink(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void push(final TrackingEvent event) {
        // The lock on Sink.class, not on the instance, keeps load, add and save from interleaving
        // with another push or removal on any Sink over the same shared key.
        synchronized (Sink.class) {
            ArrayList<TrackingEvent> pending = pending();
            pending.add(event);
            CacheManager.save(PENDING_KEY, pending);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        JSONObject body = new JSONObject();
        try {
            body.put("type", event.type).put("venue", event.venue).put("offer_id", event.offerId)
                    .put("campaign_id", event.campaignId).put("timestamp", event.timestamp);
        } catch (Exception ignored) {
            // Plain values always fit.
        }
        // The request starts outside the lock, so the network call never holds it.
        HttpClient.execute(new HttpRequest("POST", baseUrl + "/tracking", headers, null, body.toString()), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                // A response that arrives but is not successful is treated like an error: the
                // event stays cached.
                if (result.isSuccess()) {
                    // Reloads the list rather than reusing the one from push, so events added
                    // meanwhile are kept.
                    synchronized (Sink.class) {
                        ArrayList<TrackingEvent> pending = pending();
                        pending.remove(event);
                        // Once the last pending event is removed, null is saved instead of an
                        // empty list.
                        CacheManager.save(PENDING_KEY, pending.isEmpty() ? null : pending);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // The event stays in the cache.
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<TrackingEvent> pending() {
        ArrayList<TrackingEvent> pending = CacheManager.load(PENDING_KEY, ArrayList.class);
        // A missing cache entry reads as an empty list.
        return pending != null ? pending : new ArrayList<>();
    }
}
