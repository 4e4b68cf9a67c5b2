package data;

import network.Storage;

/**
 * Holds the SDK storage that its state is kept in.
 */
public class ConfigStore {
    /**
     * Package-private, so only code in package data can read it.
     */
    final Storage storage;

    public ConfigStore(Storage storage) {
        this.storage = storage;
    }
}
