package com.flurry.android.marketing.messaging;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * App's listener of Flurry messaging
 */
public interface FlurryMessagingListener {

    /**
     * @param message received Flurry message that no filter took
     * @return true if the app handled it, false to show it as a notification
     */
    boolean onNotificationReceived(FlurryMessage message);

    /**
     * @param token created or updated FCM token
     */
    void onTokenRefresh(String token);
}
