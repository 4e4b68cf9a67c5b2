package data;

import network.Storage;

/**
 * Holds the SDK storage that its state is kept in.
 */
public class Session {
    /**
     * Package-private, so only code in package data can read it.
     */
    final Storage storage;

    public Session(Storage storage) {
        this.storage = storage;
    }
}
