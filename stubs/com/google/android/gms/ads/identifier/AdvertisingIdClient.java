// Stand-in for Google Play services' AdvertisingIdClient: hands out one random advertising id per process, kept in memory; only the members this app calls.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public final class AdvertisingIdClient {

    private static final String ID = UUID.randomUUID().toString();

    private AdvertisingIdClient() {}

    /**
     * Unlike the library, never blocks or throws.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(ID);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        /** The advertising id, the same for every call in this process. */
        public String getId() {
            return id;
        }
    }
}
