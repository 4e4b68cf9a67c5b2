package core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import app.analytics.EventCache;
import app.di.ServiceContainer;
import app.sink.Sink;
import app.util.DevSettings;

/**
 * The survey SDK's process-wide state: the context, its services, and the event dispatcher and
 * analytics sink that reports go through. init must run before anything reads it.
 */
public class App {
    /**
     * Volatile, so getInstance, which takes no lock, sees the instance that init published.
     */
    private static volatile App instance;

    private final Context context;
    private final Map<String, Object> sessionInfo = new HashMap<>();
    public final ServiceContainer services = new ServiceContainer();
    public final Component component = new Component();

    private App(Context context) {
        // The application context is kept when there is one, so this process-wide instance holds
        // no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sessionInfo.put("session_id", UUID.randomUUID().toString());
        // Unix seconds, e.g. 1500 ms after the epoch is stored as 1.
        sessionInfo.put("started_at", System.currentTimeMillis() / 1000);
    }

    /** Sets the SDK up once for the process; later calls return the same instance. */
    public static synchronized App init(Context context) {
        if (instance == null) {
            instance = new App(context);
            instance.services.initialize(instance.context);
        }
        return instance;
    }

    public static App getInstance() {
        if (instance == null) {
            throw new IllegalStateException("App.init has not run");
        }
        return instance;
    }

    public static App get() {
        return getInstance();
    }

    public Context getContext() {
        return context;
    }

    /** The device the user is on. */
    public Map<String, Object> getUserInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("device_model", Build.MODEL);
        info.put("os_version", Build.VERSION.RELEASE);
        return info;
    }

    /** This process's session: its id and start time (unix seconds). */
    public Map<String, Object> getSessionInfo() {
        // A copy, so callers cannot change the session's own values.
        return new HashMap<>(sessionInfo);
    }

    /** The host app: package and version. */
    public Map<String, Object> getAppInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("package", context.getPackageName());
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("version", packageInfo.versionName);
        } catch (Exception ignored) {
            // An unknown version is left out.
        }
        return info;
    }

    /** What reports go through: the event cache that sends events, and the tracking sink. */
    public class Component {
        private EventCache eventCache;
        private Sink sink;

        /**
         * The event cache is built on the first get, so services.reporter is read only then.
         */
        public final Supplier<EventCache> dispatcher = () -> {
            // Inside a lambda, this is the Component, the same lock getSink takes. Each of
            // eventCache and sink is built at most once.
            synchronized (this) {
                if (eventCache == null) {
                    eventCache = new EventCache(services.reporter.getEventSender());
                }
                return eventCache;
            }
        };

        public final Analytics analytics = new Analytics();

        public class Analytics {
            public Sink getSink() {
                synchronized (Component.this) {
                    if (sink == null) {
                        DevSettings settings = DevSettings.getInstance();
                        // The URL is fixed at the first call. Later DevSettings changes do not
                        // reach this sink.
                        sink = new Sink(settings.getProtocol() + "://" + settings.getHost());
                    }
                    return sink;
                }
            }
        }
    }
}
