package com.flurry.sdk.marketing;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Flurry message parsing
 */
public final class r {

    /**
     * Data keys of a Flurry message: all of Flurry's data keys have the prefix
     */
    static final String a = "fl.";
    static final String b = "fl.title";
    static final String c = "fl.body";

    private r() {
    }

    /**
     * @param remoteMessage received FCM message
     * @return Flurry message, or null if the message is not Flurry's
     */
    public static FlurryMessage a(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        HashMap<String, String> flurryData = new HashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().startsWith(a)) {
                flurryData.put(entry.getKey(), entry.getValue());
            }
        }
        if (flurryData.isEmpty()) {
            return null;
        }
        return new FlurryMessage(data.get(b), data.get(c), flurryData);
    }
}
