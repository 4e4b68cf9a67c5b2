package data;

import network.Storage;

/**
 * The user's session, kept in storage and fetched from the survey host.
 */
public class SessionRepository {
    /**
     * Package-private, so only code in package data can read it.
     */
    final String client;
    final Storage storage;

    public SessionRepository(String client, Storage storage) {
        this.client = client;
        this.storage = storage;
    }
}
