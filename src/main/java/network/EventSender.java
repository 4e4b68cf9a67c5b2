/*
 * send appends the request's events to one cached pending list and then posts. post builds the
 * body and hands the HTTP outcome to failed, which reports it and re-posts while the EventInfo's
 * attempt count allows. Nothing here calls complete, so events stay pending until a caller passes
 * the delivered EventInfo back.
 */
package network;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.AppEvent;
import network.http.HttpCallback;
import network.http.HttpClient;
import network.http.HttpRequest;
import network.http.HttpResult;
import request.EventInfo;
import request.EventRequest;
import util.CacheManager;

/**
 * Posts event batches as JSON to baseUrl/events. Events wait in the cache under
 * "TR Event Requests Key" until their post succeeds; a failed post is tried again, up to 3 times,
 * and the request's listener hears of each outcome.
 */
public class EventSender {
    static final String PENDING_KEY = "TR Event Requests Key";
    static final int MAX_ATTEMPTS = 3;

    private final String baseUrl;

    public EventSender(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void send(EventRequest request) {
        EventInfo info = new EventInfo(request);
        // One class-wide lock, since every sender shares the same cache key; without it, two
        // load-change-save runs could overwrite each other's events.
        synchronized (EventSender.class) {
            List<AppEvent> pending = pending();
            pending.addAll(request.events);
            CacheManager.save(PENDING_KEY, pending);
        }
        post(info);
    }

    /** The request was delivered: its events no longer wait. */
    public void complete(EventInfo info) {
        synchronized (EventSender.class) {
            List<AppEvent> pending = pending();
            for (AppEvent event : info.request.events) {
                // Removes one equal occurrence per event, so an event sent twice needs two
                // completions to leave.
                pending.remove(event);
            }
            CacheManager.save(PENDING_KEY, pending.isEmpty() ? null : pending);
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<AppEvent> pending() {
        // The stored list's element type is not checked; when nothing is stored, a fresh empty
        // list is returned.
        ArrayList<AppEvent> pending = CacheManager.load(PENDING_KEY, ArrayList.class);
        return pending != null ? pending : new ArrayList<>();
    }

    private void post(final EventInfo info) {
        // Counted before the body is built, so the first post runs as attempt 1.
        info.attempts++;
        final EventRequest request = info.request;
        JSONObject body = new JSONObject();
        try {
            JSONArray events = new JSONArray();
            for (AppEvent event : request.events) {
                events.put(new JSONObject(event.toMap()));
            }
            body.put("name", request.name);
            body.put("events", events);
        } catch (Exception e) {
            // A body that cannot be built is reported once and not retried.
            request.listener.onFailure(info, e);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        HttpClient.execute(new HttpRequest("POST", baseUrl + "/events", headers, null, body.toString()), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                if (!result.isSuccess()) {
                    failed(info, result.getError());
                    return;
                }
                try {
                    String answer = result.getBody();
                    // An absent or empty body becomes an empty JSON object; a body that is not
                    // JSON, or a listener that throws, goes to failed.
                    request.listener.onSuccess(info, new JSONObject(answer == null || answer.isEmpty() ? "{}" : answer));
                } catch (Exception e) {
                    failed(info, e);
                }
            }

            @Override
            public void onError(Exception e) {
                failed(info, e);
            }
        });
    }

    private void failed(EventInfo info, Throwable error) {
        info.request.listener.onFailure(info, error);
        // Attempts 1 and 2 fail and re-post; after attempt 3 fails, the listener has heard three
        // failures and posting stops.
        if (info.attempts < MAX_ATTEMPTS) {
            post(info);
        }
    }
}
