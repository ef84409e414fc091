// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): the real
// library reaches Google's servers at run time, which these machines must not contact. Messages
// reach it only when something calls onMessageReceived (the tests do).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
