package com.flurry.android.marketing.messaging.notification;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Flurry push message
 */
public final class FlurryMessage implements Serializable {

    private static final AtomicInteger nextNotificationId = new AtomicInteger(1);

    public final int notificationId = nextNotificationId.getAndIncrement();
    public final String title;
    public final String body;
    private final HashMap<String, String> flurryData;

    public FlurryMessage(String title, String body, HashMap<String, String> flurryData) {
        this.title = title;
        this.body = body;
        this.flurryData = flurryData;
    }

    public HashMap<String, String> getFlurryData() {
        return flurryData;
    }
}
