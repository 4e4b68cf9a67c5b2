package data;

import app.util.DevSettings;
import network.EventSender;
import network.Storage;

/**
 * The SDK's clients: the survey host's base URL for requests, and the event sender for logs.
 */
public class ServiceProvider {
    private final Storage storage;

    public ServiceProvider(Storage storage) {
        this.storage = storage;
    }

    public String getClient() {
        // Read on each call, so a DevSettings change shows on the next call.
        DevSettings settings = DevSettings.getInstance();
        return settings.getProtocol() + "://" + settings.getHost();
    }

    /**
     * Each call builds a new sender.
     */
    public EventSender getLoggingClient() {
        return new EventSender(getClient());
    }
}
