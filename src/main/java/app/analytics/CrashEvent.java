/*
 * Crash report event: it keeps its own copy of the app info and a device line fixed at
 * construction, and adds both to the map the parent fills.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * A crash event: the host app's info and the device it crashed on.
 */
public class CrashEvent extends AppEvent {
    private final HashMap<String, Object> appInfo;
    private final String device;

    public CrashEvent(String name, Map<String, Object> appInfo, Context context) {
        super(name);
        this.appInfo = new HashMap<>(appInfo);
        this.device = Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    @Override
    protected Map<String, Object> fillMap(Map<String, Object> map) {
        // The parent fills first, so any "app" or "device" key it set is overwritten here.
        map = super.fillMap(map);
        map.put("app", appInfo);
        map.put("device", device);
        return map;
    }
}
