// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (its work needs Google Play
// services, not had here): a plain Service; a test delivers a push by calling onMessageReceived
// with a RemoteMessage, or a new token through onNewToken. It does not bind.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
