/*
 * Reports network connection changes to registered listeners, with one instance obtained through a
 * context-keyed holder. One broadcast receiver is registered on the application context when the
 * first listener is added. It is unregistered when the last listener is removed. For each
 * connectivity broadcast it reads the current state of the broadcast's network type and calls
 * every listener once. isConnected instead asks for the active network directly.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adgem.android.internal.InstanceHolder;

import java.util.ArrayList;
import java.util.List;

public final class ConnectivityMonitor {
    private static final InstanceHolder<ConnectivityMonitor, Context> instanceHolder
            = new InstanceHolder<>(ConnectivityMonitor::new);

    public static ConnectivityMonitor getInstance(Context context) {
        return instanceHolder.get(context);
    }

    private final List<ConnectivityListener> listeners = new ArrayList<>();
    private final ConnectivityReceiver receiver = new ConnectivityReceiver();

    private final Context context;
    private final ConnectivityManager connectivityManager;

    private ConnectivityMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static List<ConnectivityListener> getListeners(ConnectivityMonitor monitor) {
        return monitor.listeners;
    }

    static ConnectivityManager getConnectivityManager(ConnectivityMonitor monitor) {
        return monitor.connectivityManager;
    }

    public void removeListener(ConnectivityListener listener) {
        // Unregisters only when a listener was actually removed and the list is now empty. The
        // list allows duplicates, so a listener added twice needs two removals.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }

    public boolean isConnected() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void addListener(ConnectivityListener listener) {
        // Registering before the add, only while the list is empty, pairs with the unregister in
        // removeListener so the receiver is registered exactly once.
        if (listeners.isEmpty()) {
            context.registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        listeners.add(listener);
    }

    public interface ConnectivityListener {
        void onDisconnected();

        void onConnected();
    }

    private final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final NetworkInfo networkInfo = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            NetworkInfo activeNetworkInfo = networkInfo;
            if (activeNetworkInfo != null) {
                // The connection state is taken from the ConnectivityManager for the same network
                // type, not from the NetworkInfo carried in the extra.
                activeNetworkInfo = getConnectivityManager(ConnectivityMonitor.this)
                        .getNetworkInfo(activeNetworkInfo.getType());
            }
            // A broadcast without network info counts as a disconnect.
            final boolean isConnected =
                    activeNetworkInfo != null && activeNetworkInfo.isConnected();
            // Every listener gets the same connected or disconnected call for each broadcast; a
            // copy is walked, so a listener may add or remove listeners from its call.
            for (final ConnectivityListener listener
                    : new ArrayList<>(getListeners(ConnectivityMonitor.this))) {
                if (isConnected) {
                    listener.onConnected();
                } else {
                    listener.onDisconnected();
                }
            }
        }
    }
}
