// Stand-in for Flurry's core SDK (not served here): its settings, kept in memory.
package com.flurry.sdk;

import java.util.HashMap;
import java.util.Map;

public final class eg {

    private static final eg instance = new eg();
    private final Map<String, Object> settings = new HashMap<>();

    public static eg a() {
        return instance;
    }

    public synchronized void a(String key, Object value) {
        settings.put(key, value);
    }

    public synchronized Object a(String key) {
        return settings.get(key);
    }
}
