// Stand-in for the Firebase Cloud Messaging SDK's RemoteMessage: the app reads nothing from a message; it is made from the extras of the intent that delivers it.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {

    final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
