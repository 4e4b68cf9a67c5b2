package network;

import org.json.JSONObject;

import request.EventInfo;

/**
 * Told how a sent event request ended: the server's JSON answer, or the failure.
 */
public interface EventListener {
    /**
     * Called once per failed attempt, so it may come before a later onSuccess for the same
     * request.
     */
    void onFailure(EventInfo eventData, Throwable throwable);

    void onSuccess(EventInfo eventData, JSONObject answer);
}
