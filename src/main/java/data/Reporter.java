package data;

import android.content.Context;

import app.util.DevSettings;
import network.EventSender;

/**
 * Where the SDK reports to: the event sender for the survey host (DevSettings' protocol and host).
 */
public class Reporter {
    private final EventSender eventSender;

    public Reporter(Context context) {
        DevSettings settings = DevSettings.getInstance();
        // The base URL is fixed when the Reporter is built. Later DevSettings changes do not reach
        // it.
        eventSender = new EventSender(settings.getProtocol() + "://" + settings.getHost());
    }

    public EventSender getEventSender() {
        return eventSender;
    }
}
