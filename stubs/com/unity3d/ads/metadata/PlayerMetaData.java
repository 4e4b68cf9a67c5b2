// Stand-in for the Unity Ads SDK's PlayerMetaData: player values set on an instance take effect on commit(); only the members this app calls.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlayerMetaData {

    /** The committed player values, shared by the process. */
    private static final Map<String, Object> COMMITTED = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public PlayerMetaData(Context context) {
    }

    /** The server-side id of the player, sent with rewarded completions. */
    public void setServerId(String serverId) {
        values.put("server_id", serverId);
    }

    public void commit() {
        synchronized (COMMITTED) {
            COMMITTED.putAll(values);
        }
    }
}
