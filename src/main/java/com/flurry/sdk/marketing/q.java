/*
 * Gathers the static messaging work: it records the integration mode and FCM token through the
 * key-value stores eg and m, builds and posts the system notification for a FlurryMessage, logs
 * push events through FlurryAgent, and moves a FlurryMessage in and out of an Intent. The
 * notification path reads its channel, icon and color through p. The app context in b is set only
 * when the core module c is created, so it is null before then.
 */
package com.flurry.sdk.marketing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.db;
import com.flurry.sdk.eg;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

/**
 * Messaging behind {@link p}
 */
public final class q {

    private static final String TAG = q.class.getCanonicalName();
    /**
     * The first two keys name the stored integration mode and token; the message key names the
     * Intent extra that carries a FlurryMessage to the launched activity.
     */
    private static final String AUTO_INTEGRATION_KEY = "marketingAutoIntegration";
    private static final String TOKEN_KEY = "marketingToken";
    private static final String FLURRY_MESSAGE_KEY = "com.flurry.android.marketing.FLURRY_MESSAGE";
    private static final String DEFAULT_CHANNEL_ID = "flurry";

    /**
     * App context, set when the marketing core module is created
     */
    static Context b;

    private q() {
    }

    /**
     * Stores the token only when one is given, so a null token leaves any previously stored token
     * in place.
     */
    static void a(boolean autoIntegration, String token) {
        eg.a().a(AUTO_INTEGRATION_KEY, autoIntegration);
        if (token != null) {
            a(token);
        }
    }

    static void a() {
        // Storing null under the mode key clears the recorded integration mode.
        eg.a().a(AUTO_INTEGRATION_KEY, null);
    }

    static void a(Context context, FlurryMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = p.d();
        // On Android 8 and later, when no channel id is set, the notification goes to a "flurry"
        // channel created here first; older versions have no channels and ignore channelId.
        if (channelId == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = DEFAULT_CHANNEL_ID;
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launcher activity gets a bare MAIN intent limited to its own package.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        a(intent, message);
        // The message id is the request code, so distinct messages get distinct PendingIntents,
        // while FLAG_UPDATE_CURRENT refreshes the extras when the same message arrives again.
        PendingIntent contentIntent = PendingIntent.getActivity(context, message.notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setContentTitle(message.title)
                .setContentText(message.body)
                .setSmallIcon(p.b() != -1 ? p.b() : context.getApplicationInfo().icon)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (p.c() != -1) {
            builder.setColor(p.c());
        }
        db.a(Log.DEBUG, TAG, "Show notification " + message.notificationId);
        // Reusing the message id as the notification id means a repeat of the same Flurry data
        // replaces the earlier notification instead of adding one.
        manager.notify(message.notificationId, builder.build());
    }

    static void a(String event, HashMap<String, String> flurryData) {
        FlurryAgent.logEvent(event, flurryData);
    }

    static void a(String token) {
        m.a(TOKEN_KEY, token);
    }

    static boolean a(RemoteMessage remoteMessage) {
        // True when at least one data key starts with "fl.", since r returns null only when there
        // is none.
        return r.a(remoteMessage) != null;
    }

    static void a(Intent intent, FlurryMessage message) {
        intent.putExtra(FLURRY_MESSAGE_KEY, message);
    }

    static FlurryMessage a(Intent intent) {
        return (FlurryMessage) intent.getSerializableExtra(FLURRY_MESSAGE_KEY);
    }
}
