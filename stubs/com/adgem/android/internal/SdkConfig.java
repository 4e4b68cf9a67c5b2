// Stand-in for the AdGem SDK's SdkConfig: the app id and logging switch, read from the application's manifest meta-data; only the members this app reads.
package com.adgem.android.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class SdkConfig {
    private static SdkConfig instance;

    public final int appId;
    public final boolean loggingEnabled;

    private SdkConfig(int appId, boolean loggingEnabled) {
        this.appId = appId;
        this.loggingEnabled = loggingEnabled;
    }

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null) {
            Bundle meta = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                meta = info.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                // No meta-data: defaults below.
            }
            instance = meta == null
                    ? new SdkConfig(0, false)
                    : new SdkConfig(meta.getInt("com.adgem.appId", 0), meta.getBoolean("com.adgem.logging", false));
        }
        return instance;
    }
}
