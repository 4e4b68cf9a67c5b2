package logging;

import network.EventSender;

/**
 * Sends the SDK's log events through its logging client.
 */
public class EventLogger {
    /**
     * Package-private. The logging client is kept as given.
     */
    final EventSender loggingClient;

    public EventLogger(EventSender loggingClient) {
        this.loggingClient = loggingClient;
    }
}
