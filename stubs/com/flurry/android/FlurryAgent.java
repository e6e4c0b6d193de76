// Stand-in for Flurry's analytics (Flurry's core SDK, not served here): logs each event with its parameters.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        Log.i("FlurryAgent", "Event " + eventName + " " + parameters);
    }
}
