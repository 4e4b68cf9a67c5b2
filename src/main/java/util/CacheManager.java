package util;

import core.App;

/**
 * Keeps objects across restarts in the SDK's storage, by key. Saving null removes the key.
 */
public final class CacheManager {
    private CacheManager() {
    }

    public static void save(String key, Object value) {
        App.getInstance().services.storage.save(key, value);
    }

    /** The object saved under the key, or null when there is none or it is of another type. */
    public static <T> T load(String key, Class<T> type) {
        Object value = App.getInstance().services.storage.load(key);
        // isInstance is false for null, so a missing key and a value of another type both give
        // null instead of a ClassCastException.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
