// Stand-in for the Firebase Cloud Messaging SDK's RemoteMessage: the app reads nothing from a message, so it has no members.
package com.google.firebase.messaging;

public final class RemoteMessage {
}
