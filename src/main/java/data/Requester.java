package data;

/**
 * Makes the SDK's requests against the survey host's base URL.
 */
public class Requester {
    /**
     * Package-private, so only code in package data can read it.
     */
    final String client;

    public Requester(String client) {
        this.client = client;
    }
}
