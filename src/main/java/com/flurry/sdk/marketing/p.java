package com.flurry.sdk.marketing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.db;
import com.google.firebase.messaging.RemoteMessage;

/**
 * This class is responsible for handling Flurry specific messaging related API.
 */
public class p {

    private static String TAG = p.class.getCanonicalName();
    private static String notificationChannelId;
    private static FlurryMessagingListener flurryMessagingListener;
    /**
     * Only a(FlurryMarketingOptions) sets this, and nothing in this class resets it.
     */
    private static boolean initialized = false;
    /**
     * -1 means no icon or accent color has been configured.
     */
    private static int notificationIconResourceId = -1;
    private static int notificationIconAccentColor = -1;

    private p(){}

    /**
     * This function should be called before the other messaging functions can
     * be used.
     * @param flurryMarketingOptions Options to initialize Flurry with.
     */
    public synchronized static void a(FlurryMarketingOptions flurryMarketingOptions) {
        // The flag is set before any option is read.
        initialized = true;
        String token = null;
        // A token is taken from the options only for manual integration; with auto integration,
        // null is passed on.
        if (!flurryMarketingOptions.isAutoIntegration()) {
            token = flurryMarketingOptions.getToken();
        }
        flurryMessagingListener = flurryMarketingOptions.getFlurryMessagingListener();
        // A null or empty channel id leaves the previous value, initially null, in place.
        if (!TextUtils.isEmpty(flurryMarketingOptions.getNotificationChannelId())) {
            notificationChannelId = flurryMarketingOptions.getNotificationChannelId();
        }
        // Icon values are copied exactly as the options return them, including -1.
        notificationIconResourceId = flurryMarketingOptions.getDefaultNotificationIconResourceId();
        notificationIconAccentColor = flurryMarketingOptions.getDefaultNotificationIconAccentColor();
        q.a(flurryMarketingOptions.isAutoIntegration(), token);
    }

    /**
     * Every public action below calls this guard. Before init it logs an error and the caller does
     * nothing or returns false or null.
     */
    private static boolean isInitialized() {
        if (!initialized) {
            db.b(TAG, "Flurry Marketing must be initialized to use messaging! Make sure you've initialized Flurry with the Marketing module in the app application class.");
            return false;
        }
        return true;
    }

    /**
     * Get the messaging listener, if present as configured in MarketingOptions.
     * @return Messaging listener, or {@code null} if none is set.
     */
    public static FlurryMessagingListener a() {
        // This getter and the other plain getters skip the guard, so before init they return null
        // or -1.
        return flurryMessagingListener;
    }

    /**
     * Get the notification icon resource id, as constructed with MarketingOptions.
     * @return the notification icon id, or -1 if none constructed.
     */
    public static int b() {
        return notificationIconResourceId;
    }

    /**
     * Get the notification icon accent color, as constructed with MarketingOptions.
     * @return the notification icon accent color, or -1 if none constructed.
     */
    public static int c() {
        return notificationIconAccentColor;
    }

    /**
     * Display a notification to the user, as specified by the {@link FlurryMessage}.
     *
     * @param context Context from which to display the notification.
     * @param message Message which specifies the information to display.
     */
    public static void a(Context context, FlurryMessage message) {
        if (!isInitialized()) {
            return;
        }
        q.a(context, message);
    }

    /**
     * Call with the {@link FlurryMessage} message as soon as it is received on the device.
     * @param message Message received.
     */
    public static void a(FlurryMessage message) {
        if (!isInitialized()) {
            return;
        }
        db.a(Log.DEBUG, TAG, "Flurry notification received, with notification id - " + message.notificationId);
        // Received, opened and canceled messages are reported under separate event names, each
        // carrying the message's Flurry data.
        q.a("Flurry.PushReceived", message.getFlurryData());
    }

    /**
     * Call with the {@link FlurryMessage} message when the associated notification for this has been
     * clicked, or if a notification hasn't been posted from this message to the notification
     * manager (not dismissed) and the app is opened from the app launcher.
     * @param message Message received.
     */
    public static void b(FlurryMessage message) {
        if (!isInitialized()) {
            return;
        }
        db.a(Log.DEBUG, TAG, "Flurry notification clicked, with notification id - " + message.notificationId);
        q.a("Flurry.PushOpened", message.getFlurryData());
    }

    /**
     * Call when a notification associated with this message has been dismissed by the user.
     * @param message Message received.
     */
    public static void c(FlurryMessage message) {
        if (!isInitialized()) {
            return;
        }
        db.a(Log.DEBUG, TAG, "Flurry notification cancelled, with notification id - " + message.notificationId);
        q.a("Flurry.PushCanceled", message.getFlurryData());
    }

    /**
     *
     * Call with the FCM / ADM token from the application when it is created or updated
     *
     * @param token generated or updated FCM / ADM token
     */
    public static void a(String token) {
        if (!isInitialized()) {
            return;
        }
        q.a(token);
    }

    /**
     * Allows to identify Flurry {@link RemoteMessage} in general messages delivered to your app.
     *
     * @param remoteMessage Notification object.
     * @return true if this notification is intended for Flurry SDK.
     */
    public static boolean a(RemoteMessage remoteMessage) {
        // Before init every message is reported as not belonging to Flurry.
        if (!isInitialized()) {
            return false;
        }
        return q.a(remoteMessage);
    }

    /**
     * Extracts the Flurry message from general Firebase {@link RemoteMessage}.
     *
     * @param remoteMessage Notification object.
     * @return FlurryMessage object or null
     */
    public static FlurryMessage b(RemoteMessage remoteMessage) {
        if (!isInitialized()) {
            return null;
        }
        return r.a(remoteMessage);
    }

    /**
     * Allows to embed {@link com.flurry.android.marketing.messaging.notification.FlurryMessage} into {@link Intent}.
     *
     * @param intent Intent to store the Flurry message as payload.
     * @param flurryMessage Flurry push notification to store.
     */
    public static void a(Intent intent, FlurryMessage flurryMessage) {
        if (!isInitialized()) {
            return;
        }
        q.a(intent, flurryMessage);
    }

    /**
     * Retrieves Flurry push notification data from the {@link Intent}
     *
     * @param intent Intent to retrieve Flurry push notification from.
     * @return Flurry push notification data.
     */
    public static FlurryMessage a(Intent intent) {
        // Returns null both before init and, depending on q.a, for intents without a stored
        // message.
        if (!isInitialized()) {
            return null;
        }
        return q.a(intent);
    }

    /**
     * Retrieves default notification channel id defined in {@link FlurryMarketingOptions}.
     *
     * @return Notification channel id defined in {@link FlurryMarketingOptions}.
     */
    public static String d() {
        return notificationChannelId;
    }

}
