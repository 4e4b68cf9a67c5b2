/*
 * Provides host and protocol values for network use, letting a debuggable build override the
 * defaults from a development.conf properties file in the app's assets. The file is read once,
 * when the singleton is built. If opening it fails, the properties stay null and every getter
 * falls back to its default. Each getter re-checks the debuggable flag at call time, so
 * non-debuggable builds get the defaults.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

import core.App;

public final class DevSettings {

    private static final DevSettings INSTANCE = new DevSettings();

    private Properties properties;

    private DevSettings() {
        try {
            Context context = App.get().getContext();
            // Needs App's context to be ready when this class initialises, because INSTANCE is
            // created eagerly.
            InputStream inputStream = context.getAssets().open("development.conf");
            properties = new Properties();
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DevSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the package's ApplicationInfo; any lookup failure reports false.
     */
    public boolean isDebuggable() {
        Context context = App.get().getContext();
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(), 0);

            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getHost() {
        String defaultHost = "www.survey-host.example";

        if (isDebuggable()) {
            if (properties != null) {
                String host = properties.getProperty("host");
                if (!TextUtils.isEmpty(host)) {
                    return host;
                }
            }
        }

        return defaultHost;
    }

    public String getProtocol() {
        String defaultProtocol = "https";

        if (isDebuggable()) {
            if (properties != null) {
                String protocol = properties.getProperty("protocol");
                if (!TextUtils.isEmpty(protocol)) {
                    return protocol;
                }
            }
        }

        return defaultProtocol;
    }
}
