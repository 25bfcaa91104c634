package com.app.zapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.app.zapp.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does what Firebase Messaging does for the app, which can't be had here: hands a push message, or
 * a new registration token, to the app's MyFirebaseMessagingService, on a worker thread as FCM
 * does. "title" and "body" make the message's notification part; every other key is its data.
 */
public final class MessagingHost {
    /**
     * KEY is a run without spaces or "="; VALUE is quoted (group 3, no quotes inside) or runs to
     * the next space and may be empty. title="Order ready" id=42 gives title → Order ready and id
     * → 42.
     */
    private static final Pattern KEY_VALUE = Pattern.compile("([^\\s=]+)=(\"([^\"]*)\"|\\S*)");

    private MessagingHost() {
    }

    public static void push(Map<String, String> keys) {
        Bundle bundle = new Bundle();
        // The "gcm.n." prefix marks a field as the notification part that RemoteMessage reads;
        // "title" is stored as "gcm.n.title".
        keys.forEach((k, v) -> bundle.putString(k.equals("title") || k.equals("body") ? "gcm.n." + k : k, v));
        // A new service for each message, created through Robolectric, so onCreate has run.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        run(() -> service.onMessageReceived(new RemoteMessage(bundle)));
    }

    public static void newToken(String token) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        run(() -> service.onNewToken(token));
    }

    /** The keys of a launcher line: KEY=VALUE ..., a value with spaces in double quotes. */
    public static Map<String, String> keys(String text) {
        // Keeps the line's order; a repeated key keeps its last value.
        Map<String, String> keys = new LinkedHashMap<>();
        Matcher m = KEY_VALUE.matcher(text);
        while (m.find()) {
            keys.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        }
        return keys;
    }

    /** The notifications that the app shows in the status bar. */
    public static List<Notification> notifications() {
        return shadowOf((NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** "title | text" of the last notification shown, or null. */
    public static String lastNotification() {
        List<Notification> all = notifications();
        if (all.isEmpty()) {
            return null;
        }
        Bundle extras = all.get(all.size() - 1).extras;
        // A missing title or text prints as "null".
        return extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static void run(Runnable work) {
        RuntimeException[] failed = new RuntimeException[1];
        // The join waits for the work, so the launcher prints the notification after it; a
        // RuntimeException is thrown again on the caller's thread, where run reports it.
        Thread worker = new Thread(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                failed[0] = e;
            }
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // Interrupted, the flag is restored and the method goes on without waiting for the
            // work.
            Thread.currentThread().interrupt();
        }
        if (failed[0] != null) {
            throw failed[0];
        }
    }
}
