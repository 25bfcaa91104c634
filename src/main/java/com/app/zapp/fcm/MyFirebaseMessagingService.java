/*
 * Receives Firebase Cloud Messaging token updates and messages for the app. A new token is saved
 * both in the "OAUTH_PREF" preferences and in a static FrontEngine field. For each message,
 * onMessageReceived clears the per-message fields and fills them from the notification body and
 * the data map. It then picks a branch from the integer module_code, may write flags to the same
 * preferences, hands the data map to FrontEngine's broadcast, and finally calls sendNotification.
 * sendNotification reads those fields, so it has to run after they are filled for the current
 * message.
 */
package com.app.zapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.app.zapp.R;
import com.app.zapp.ui.SplashActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields hold the values of the message being handled: they are reset at the start of
     * each message, and sendNotification copies every one of them into the launch intent.
     */
    public String invoice_query_id = "", invoice_type = "", message_id = "", amount_received = "",
            merchant_query_id = "",query_id="", status = "", message = "", module_type = "",
            module_code = "", notification_category = "",promo_code = "",item_query_id="";
    public int action = 0;
    /**
     * Set again at the start of every message; the preference writes and broadcasts below reach
     * the service through get().
     */
    public WeakReference<MyFirebaseMessagingService> contextWeakReference;

    /**
     * commit() writes synchronously, so the token is stored on disk before the static FrontEngine
     * copy is updated; both end up holding the latest token.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        // Get updated InstanceID token.
        getSharedPreferences("OAUTH_PREF",MODE_PRIVATE).edit().putString("REG_TOKEN", refreshedToken).commit();

        System.out.println("Refreshed token: " +  refreshedToken);
        FrontEngine.NOT_REG_TOKEN = refreshedToken;

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        contextWeakReference = new WeakReference<>(this);
        // One service instance can handle many messages, so without this reset a key missing from
        // the current message would keep the value left by the previous one and leak into the
        // intent extras.
        invoice_query_id = invoice_type = message_id = amount_received = merchant_query_id = query_id =
                status = message = module_type = module_code = notification_category = promo_code = item_query_id = "";
        action = 0;

        Log.d("onMessageReceived","onMessageReceived");
        Log.i("onMessageReceived",remoteMessage.getData().toString());

        Map<String, String> dataMap = remoteMessage.getData();

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // The notification body only seeds message; a "message" key in the data map replaces it
        // further down.
        if (notification != null && notification.getBody() != null) {
            message = notification.getBody();
        }


        if (message == null) {
            message = "";
        }

        if (dataMap.containsKey("invoice_query_id"))
            invoice_query_id = dataMap.getOrDefault("invoice_query_id", null);

        if (dataMap.containsKey("invoice_type"))
            invoice_type = dataMap.getOrDefault("invoice_type", null);

        if (dataMap.containsKey("message_id"))
            message_id = dataMap.getOrDefault("message_id", null);

        if (dataMap.containsKey("amount_received"))
            amount_received = dataMap.getOrDefault("amount_received", null);

        if (dataMap.containsKey("query_id"))
            query_id = dataMap.getOrDefault("query_id", null);

        if (dataMap.containsKey("merchant_query_id"))
            merchant_query_id = dataMap.getOrDefault("merchant_query_id", null);

        if (dataMap.containsKey("status"))
            status = dataMap.getOrDefault("status", null);

        if (dataMap.containsKey("message")) {
            message = dataMap.getOrDefault("message", null);
        } else if (!TextUtils.isEmpty(message)) {
            // Copies the notification body into the data map so the broadcast below carries a
            // message even when the sender put the text only in the notification payload.
            dataMap.put("message", message);
        }

        if (dataMap.containsKey("module_type"))
            module_type = dataMap.getOrDefault("module_type", null);

        if (dataMap.containsKey("promo_code"))
            promo_code = dataMap.getOrDefault("promo_code", null);


        if (dataMap.containsKey("item_query_id"))
            item_query_id = dataMap.getOrDefault("item_query_id", null);

        if (dataMap.containsKey("module_code")) {
            module_code = dataMap.getOrDefault("module_code", null);
            // Throws NumberFormatException when module_code is not an integer, and nothing here
            // catches it. The value is held in action only for the current message.
            action = Integer.parseInt(module_code);
        }

        if (dataMap.containsKey("notification_category"))
            notification_category = dataMap.getOrDefault("notification_category", null);


        // An action of 0 means this message carries no module_code. That path sets
        // FORCE_LOGOUT_GP and stores query_id before broadcasting.
        if (action != 0) {
            // Example: module_code "9021" gives action 9021, which broadcasts and notifies without
            // touching preferences. Module_code "5" falls to default, which also stores query_id.
            // Module_code "0" parses to 0 and takes the else branch, like a message with no
            // module_code.
            switch (action) {
                case 9003:
                    FrontEngine.getInstance().notificationSendBroadCast(contextWeakReference.get(), dataMap);
                    sendNotification(notification, dataMap);
                    break;
                case 9018:
                case 9021:
                case 9022: {
                    Log.d("notification","FrontEngine.getInstance().notificationSendBroadCast");
                    FrontEngine.getInstance().notificationSendBroadCast(contextWeakReference.get(), dataMap);
                    sendNotification(notification, dataMap);
                    break;
                }
                case 9014:
                case 9016:
                case 9015:
                    Log.d("notification","FrontEngine.getInstance().notificationSendBroadCast");
                    FrontEngine.getInstance().notificationSendBroadCast(contextWeakReference.get(), dataMap);
                    sendNotification(notification, dataMap);
                    break;
                default: {
                    Log.d("notification","FrontEngine.getInstance().notificationSendBroadCast");
                    // Only the default case stores query_id. commit() finishes before the
                    // broadcast, so code reacting to it can already read the new value.
                    contextWeakReference.get().getSharedPreferences("OAUTH_PREF",MODE_PRIVATE).edit().putString("query_id", query_id).commit();
                    FrontEngine.getInstance().notificationSendBroadCast(contextWeakReference.get(), dataMap);
                    sendNotification(notification, dataMap);
                    break;
                }

            }
        } else {
            Log.d("notification","FrontEngine.getInstance().notificationSendBroadCast");
            // Both writes are committed before the broadcast and the notification, so the logout
            // flag and query_id are in place when either is handled.
            contextWeakReference.get().getSharedPreferences("OAUTH_PREF",MODE_PRIVATE).edit().putBoolean("FORCE_LOGOUT_GP", true).commit();
            contextWeakReference.get().getSharedPreferences("OAUTH_PREF",MODE_PRIVATE).edit().putString("query_id", query_id).commit();
            FrontEngine.getInstance().notificationSendBroadCast(contextWeakReference.get(), dataMap);
            sendNotification(notification, dataMap);
        }
    }

    /**
     * Accepts a null notification: for a data-only message the title is left empty and the body
     * falls back to the message value.
     */
    public void sendNotification(RemoteMessage.Notification notification, Map<String, String> dataMap) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The notification opens SplashActivity, and every field filled for this message goes
        // along as a string extra, including empty strings for keys that were absent.
        Intent intent = new Intent(this, SplashActivity.class);
        Log.d("sendNotification","sendNotification");
        intent.putExtra("invoice_query_id", invoice_query_id);
        intent.putExtra("invoice_type", invoice_type);
        intent.putExtra("message_id", message_id);
        intent.putExtra("amount_received", amount_received);
        intent.putExtra("query_id", query_id);
        intent.putExtra("merchant_query_id", merchant_query_id);
        intent.putExtra("status", status);
        intent.putExtra("message", message);
        intent.putExtra("module_type", module_type);
        intent.putExtra("promo_code", promo_code);
        intent.putExtra("item_query_id", item_query_id);
        intent.putExtra("module_code", module_code);
        intent.putExtra("notification_category", notification_category);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT means all messages share one PendingIntent,
            // and each new message overwrites its extras. FLAG_IMMUTABLE is added only from API
            // 23, where the flag exists.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        int count = 0;
        // noti_count becomes the number shown on the notification. Example: "3" gives 3; a missing
        // key leaves 0. A value that is not an integer throws from parseInt.
        if (dataMap.containsKey("noti_count") && dataMap.get("noti_count") != null) {
            count = Integer.parseInt(dataMap.get("noti_count"));
        }
        // Create the notification
        final String CHANNEL_ID = "channel_id";
        // With a notification payload, its own title and body are used as they are, even when the
        // data map supplied a different "message".
        String title = notification != null ? notification.getTitle() : null;
        String body = notification != null ? notification.getBody() : message;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID )
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo(title)
                .setLargeIcon(icon)
                .setNumber(count)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher);

        try {
            // The picture is downloaded and decoded in this call before anything is posted. If an
            // IOException occurs, the notification is still posted, only without the big-picture
            // style.
            String imgUrl = dataMap.get("picture_url");
            if (imgUrl != null && !"".equals(imgUrl)) {
                URLConnection connection = new URL(imgUrl).openConnection();
                Bitmap bm = BitmapFactory.decodeStream(connection.getInputStream());

                NotificationCompat.BigPictureStyle bigPictureStyle =
                        new NotificationCompat.BigPictureStyle()
                                .bigPicture(bm);
                bigPictureStyle.setSummaryText(body);
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder's CHANNEL_ID must match this channel for the notification to show on API 26
        // and above. The channel is recreated on every call; creating one whose ID already exists
        // keeps its existing lights and vibration settings.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            final String CHANNEL_NAME = "channel_name";
            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, importance);
            // Configure the notification channel.
            mChannel.setDescription("channel description");
            mChannel.setShowBadge(true);
            // Always true here, because setShowBadge(true) was called just before, so lights, red
            // colour and the vibration pattern are always set on a new channel.
            if (mChannel.canShowBadge()){
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            }
            notificationManager.createNotificationChannel(mChannel);

    }
        // The fixed ID 0 makes each new notification replace the one already shown, so at most one
        // notification from this service is visible at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
