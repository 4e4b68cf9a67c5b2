/*
 * Builds an AppEvent from a name. The name given at construction picks the concrete event class.
 * An optional message, set directly or taken from a throwable's stack trace, is copied onto the
 * event at build time. The one-argument constructor takes its context from the App singleton.
 */
package app.analytics;

import app.util.Logger;

import core.App;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class EventBuilder {
    private String message;
    private final String eventName;
    private final Context context;

    public EventBuilder(String eventName, Context context) {
        this.eventName = eventName;
        this.context = context;
    }

    public EventBuilder(String eventName) {
        this.eventName = eventName;
        context = App.getInstance().getContext();
    }

    public EventBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AppEvent build() {
        AppEvent event = null;

        // clean_cache, fail_send_event and log all produce a UserProfile from the app's user and
        // session info. web_failed_load and unrecognised names return null; unrecognised names
        // also log an error.
        switch (eventName) {
            case "clean_cache":
            case "fail_send_event":
            case "log":
                event = new UserProfile(
                        eventName,
                        App.getInstance().getUserInfo(),
                        App.getInstance().getSessionInfo(),
                        0,
                        0
                );
                break;

            case "crash":
                event = new CrashEvent(
                        eventName,
                        App.getInstance().getAppInfo(),
                        context
                );
                break;
            case "web_failed_load":
                break;
            default:
                Logger.error("Unknown event type!");
        }
        // The message is applied only when non-empty, so setMessage("") leaves the built event's
        // message null.
        if (event != null && message != null && message.length() > 0)
            event.setMessage(message);
        return event;
    }

    /**
     * Replaces any earlier message with the full printed stack trace. A null error throws
     * NullPointerException.
     */
    public EventBuilder setThrowable(Throwable error) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        error.printStackTrace(pw);
        message = sw.toString();
        return this;
    }
}
