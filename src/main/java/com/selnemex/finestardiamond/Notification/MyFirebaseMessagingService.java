/*
 * Turns each incoming push data message into a system notification. onMessageReceived passes the
 * payload map and its "alert" text to handleDataMessage. That method stores the customer id,
 * notification id and a flag in Global_Class static fields, sets the launcher badge count, and
 * posts a notification on channel "CH1" that opens SplashScreenActivity when tapped. Any exception
 * along the way is logged, and no notification is posted.
 */
package com.selnemex.finestardiamond.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selnemex.finestardiamond.Activity.SplashScreenActivity;
import com.selnemex.finestardiamond.Global.Global_Class;
import com.selnemex.finestardiamond.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Rebuilt for each message, so it only holds the intent for the latest notification.
     */
    Intent resultIntent;
    int MESSAGE_NOTIFICATION_ID = 1;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {
            try {
                Log.i("NOTIFICATION : ", "" + remoteMessage.getData());
                Map<String, String> params = remoteMessage.getData();
                // The "alert" value becomes both the collapsed text and the single inbox line of
                // the notification.
                handleDataMessage(params, params.get("alert"));
            } catch (Exception e) {
                Log.i("Exception", "" + e.toString());
            }
        }
    }

    private void handleDataMessage(Map<String, String> params, String message) {
        try {
            String Counter, StoneNoList, PageName, badge, title;
            Counter = params.get("Counter");
            StoneNoList = params.get("StoneNoList");
            PageName = params.get("ScreenNo");
            // These global values are written before any step that can throw, so they stay set
            // even when no notification appears.
            Global_Class.Customer_ID = params.get("Customer_Id");
            badge = params.get("badge");
            title = params.get("title");
            Global_Class.Notification_ID = params.get("Notification_id");
            Global_Class.Notification_Flag = true;

            // A missing ScreenNo key gives null, and the NullPointerException is caught below, so
            // no notification is shown. An empty one opens the app without a screen.
            resultIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            if (!PageName.equals("")) {
                resultIntent.putExtra("ScreenNo", PageName);
            }

            // badge must be a decimal integer string: "3" shows 3 on the launcher icon. A missing
            // or non-numeric badge throws here, so nothing is posted.
            ShortcutBadger.applyCount(getApplicationContext(), Integer.parseInt(badge));
            // play notification sound
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
            // PendingIntent. The newest ScreenNo extra replaces the older ones, so tapping an
            // older notification opens the latest screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.addLine(message);

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from API 26. Creating the same id again on later messages is
            // allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel("CH1", "FSD Notification", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CH1")
                    .setSmallIcon(R.mipmap.ic_launcher_mask)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(inboxStyle)
                    .setContentIntent(pendingIntent)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true);
            // The id is parsed from Notification_id, so a repeated id such as "7" replaces the
            // earlier notification. A non-numeric id throws after the badge has already been
            // applied.
            notificationManager.notify(Integer.parseInt(Global_Class.Notification_ID), notificationBuilder.build());

        } catch (Exception e) {
            // Failures are only logged, and the message is dropped without a retry.
            Log.i("Exception", "" + e.toString());
        }
    }
}
