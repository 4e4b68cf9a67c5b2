package request;

/**
 * One request in flight: what is sent, and how many times it has been tried.
 */
public class EventInfo {
    public final EventRequest request;
    /**
     * Starts at 0, before any try.
     */
    public int attempts;

    public EventInfo(EventRequest request) {
        this.request = request;
    }
}
