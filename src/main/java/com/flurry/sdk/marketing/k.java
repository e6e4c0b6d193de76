package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.flurry.sdk.db;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for processing registered callbacks and filters on FCM message received
 */
public final class k {

    private static final String TAG = k.class.getCanonicalName();
    private static k instance = null;

    /**
     * Read by l.a(eo) on every post; leaving it null sends tasks to the main thread.
     */
    public Handler handler;

    private k() {
    }

    /**
     * @return singleton instance
     */
    public static synchronized k a() {
        if (instance == null) {
            instance = new k();
        }
        return instance;
    }

    /**
     * Process callbacks and filters for received notification
     *
     * @param remoteMessage received FCM message
     */
    public final synchronized void a(@NonNull RemoteMessage remoteMessage) {
        b dispatcher = b.a();
        dispatcher.d(remoteMessage);
        JSONObject messageJson = dispatcher.a(remoteMessage);

        boolean handled = false;

        // An unparseable message skips filtering and goes straight to the fallback below.
        if (messageJson != null) {
            // The loop does not stop at the first match, so every matching filter receives the
            // message. handled is true if any of them matched.
            for (Map.Entry<String, d<RemoteMessage>> filterEntry : dispatcher.b.entrySet()) {
                final d<RemoteMessage> filter = filterEntry.getValue();
                if (dispatcher.a(messageJson, filter, 0)) {
                  db.a(Log.INFO, j.a, "Notification filter matched");
                    dispatcher.a(filter, remoteMessage);
                    handled = true;
                }
            }
        }
        // The fallback runs only when no filter claimed the message.
        if (!handled) {
            dispatcher.b(remoteMessage);
        }
    }

    /**
     * Handle token when it is created or updated
     *
     * @param token generated or updated FCM token
     */
    public static void a(@NonNull String token) {
        b dispatcher = b.a();
        // The same token is handed to both handlers, in this order.
        dispatcher.c(token);
        b.a().e(token);
    }

    /**
     * When FCM integration was automatic / manual
     *
     * @param isFcmIntegrationAuto true for auto integration, false for manual integration
     */
    static void a(boolean isFcmIntegrationAuto) {
        db.a(Log.INFO, TAG, "Notify app FCM integration type: " + (isFcmIntegrationAuto ? "auto" : "manual"));
        b dispatcher = b.a();
        dispatcher.a(isFcmIntegrationAuto);
    }

    /**
     * When ADM integration was automatic / manual
     *
     * @param isAdmIntegrationAuto true for auto integration, false for manual integration
     */
    static void b(boolean isAdmIntegrationAuto) {
        db.a(Log.INFO, TAG, "Notify app ADM integration type: " + (isAdmIntegrationAuto ? "auto" : "manual"));
        a dispatcher = a.a();
        dispatcher.a(isAdmIntegrationAuto);
    }

    /**
     * When notification status became available
     *
     * @param isNotificationAllowed true if notification is allowed for app
     */
    static void c(boolean isNotificationAllowed) {
        db.a(Log.INFO, TAG, "Notify app notification status: " + (isNotificationAllowed ? "allowed" : "not allowed"));
        b.a().b(isNotificationAllowed);
        a.a().b(isNotificationAllowed);
    }

    /**
     * @param ctx app context
     * @return whether auto integration should be enabled
     */
    static boolean a(Context ctx) {
        try {
            boolean autoIntegrationEnabled;
            // A missing asset yields null. A malformed file throws JSONException, which the catch
            // below turns into auto integration.
            JSONObject flurryNotificationConfig = n.a("flurryNotificationConfig.json", ctx);
            if (flurryNotificationConfig == null) {
                // flurryNotificationConfig was NOT provided, use the stored setting.
                Boolean storedAutoIntegration = m.a();
                // With no config file and no stored setting, auto integration defaults to true.
                if (storedAutoIntegration == null) {
                    db.a(Log.ERROR, TAG, "Illegal argument: marketingAutoIntegrationType setting is not found");
                    storedAutoIntegration = true; //default settings for fcm_auto_integration;
                }
                autoIntegrationEnabled = storedAutoIntegration;
            } else {
                // flurryNotificationConfig was provided, use those settings!
                JSONObject flurryNotificationSettings = flurryNotificationConfig.getJSONObject("FlurryNotificationSettings");
                JSONObject fcmSettings = flurryNotificationSettings.getJSONObject("FCM");
                autoIntegrationEnabled = fcmSettings.getBoolean("autoIntegration");
            }
            return autoIntegrationEnabled;
        } catch (JSONException ex) {
            db.e(TAG, "flurryNotificationConfig.json is illegal, enable FCM auto integration by default");
            return true;
        }
    }
}
