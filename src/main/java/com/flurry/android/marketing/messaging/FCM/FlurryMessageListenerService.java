package com.flurry.android.marketing.messaging.FCM;

import com.flurry.sdk.marketing.k;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Gets each received FCM message, for Flurry's FCM auto integration
 */
public final class FlurryMessageListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        k.a().a(remoteMessage);
    }
}
