// Stand-in for the Firebase Cloud Messaging SDK's FirebaseMessagingService: a plain Service with the hooks the app overrides; no messages arrive, since there is no FCM connection.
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

    /** Called for each incoming message. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }
}
