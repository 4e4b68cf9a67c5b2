package com.ixritec.common.network.tools

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Stub service: incoming messages and new tokens are ignored.
 */
class FcmDefaultService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {}
    /**
     * The token is dropped here, so nothing in this service keeps it.
     */
    override fun onNewToken(token: String) {}
}
