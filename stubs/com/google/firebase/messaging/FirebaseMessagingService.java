// Stand-in for the Firebase Cloud Messaging SDK's FirebaseMessagingService: a plain Service with the hooks the app overrides; with no FCM connection, messages and tokens arrive only as the intents that start it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Not a bound service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * As the SDK does with each intent that starts the service: a new token goes to onNewToken,
     * anything else is a message for onMessageReceived; then the service stops itself.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    /** Called for each incoming message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }
}
