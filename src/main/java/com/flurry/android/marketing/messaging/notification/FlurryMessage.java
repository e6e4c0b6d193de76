package com.flurry.android.marketing.messaging.notification;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Flurry push message
 */
public final class FlurryMessage implements Serializable {

    /**
     * Derived from the Flurry data, so every parse of one message gives the same id
     */
    public final int notificationId;
    public final String title;
    public final String body;
    private final HashMap<String, String> flurryData;

    public FlurryMessage(String title, String body, HashMap<String, String> flurryData) {
        this.title = title;
        this.body = body;
        this.flurryData = flurryData;
        this.notificationId = flurryData.hashCode();
    }

    public HashMap<String, String> getFlurryData() {
        return flurryData;
    }
}
