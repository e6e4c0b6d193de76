package com.flurry.sdk.marketing;

import androidx.annotation.NonNull;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.sdk.db;
import com.flurry.sdk.eo;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for FCM notification callbacks managing
 */
public final class b extends j<RemoteMessage> {

    private static final String TAG = b.class.getCanonicalName();
    private static b instance = null;

    private b() {
    }

    /**
     * @return singleton instance
     */
    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    @Override
    final JSONObject a(RemoteMessage remoteMessage) {
        // A parse failure is logged as an error and gives null instead of throwing.
        try {
            return n.a(remoteMessage.getData());
        } catch (JSONException ex) {
            db.b(TAG, "Can not parse FCM message");
            return null;
        }
    }

    /**
     * Report each received Flurry message, before the filters
     */
    final void d(@NonNull RemoteMessage remoteMessage) {
        // Messages with no fl.-prefixed data key give null and are not reported.
        FlurryMessage message = r.a(remoteMessage);
        if (message != null) {
            p.a(message);
        }
    }

    /**
     * Trigger the callback of a matched filter
     */
    final void a(@NonNull final d<RemoteMessage> filter, @NonNull final RemoteMessage remoteMessage) {
        // The filter callback is wrapped as an eo task and handed to l rather than called here.
        l.a(new eo() {
            @Override
            public final void a() {
                filter.a(remoteMessage);
            }
        });
    }

    /**
     * Message was not taken by any filter: pass it to the app listener, else show it
     */
    final void b(@NonNull RemoteMessage remoteMessage) {
        // Messages that are not Flurry's are dropped: neither the listener nor a notification sees
        // them.
        FlurryMessage message = r.a(remoteMessage);
        if (message == null) {
            return;
        }
        FlurryMessagingListener listener = p.a();
        // With no listener, or one that returns false, the message is shown as a notification.
        if (listener == null || !listener.onNotificationReceived(message)) {
            p.a(q.b, message);
        }
    }

    /**
     * Token was created or updated
     */
    final void c(@NonNull String token) {
        // Only stores the token; the app listener is told separately through e.
        q.a(token);
    }

    /**
     * Tell the app listener about created or updated token
     */
    final void e(@NonNull String token) {
        FlurryMessagingListener listener = p.a();
        // With no listener registered, the app is not told about the token.
        if (listener != null) {
            listener.onTokenRefresh(token);
        }
    }
}
