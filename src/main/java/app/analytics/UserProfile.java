package app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * A log-type event ("log", "clean_cache", "fail_send_event") carrying the user's and the session's
 * info, with a level and a code.
 */
public class UserProfile extends AppEvent {
    private final HashMap<String, Object> userInfo;
    private final HashMap<String, Object> sessionInfo;
    private final int level;
    private final int code;

    public UserProfile(String name, Map<String, Object> userInfo, Map<String, Object> sessionInfo, int level, int code) {
        super(name);
        // Both maps are copied, so later changes to the caller's maps do not reach the event;
        // nested values are shared.
        this.userInfo = new HashMap<>(userInfo);
        this.sessionInfo = new HashMap<>(sessionInfo);
        this.level = level;
        this.code = code;
    }

    @Override
    protected Map<String, Object> fillMap(Map<String, Object> map) {
        // The base fields go in first, so the keys below overwrite any base entries with the same
        // names.
        map = super.fillMap(map);
        map.put("user", userInfo);
        map.put("session", sessionInfo);
        // level and code are stored boxed as Integer.
        map.put("level", level);
        map.put("code", code);
        return map;
    }
}
