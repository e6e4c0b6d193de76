// Stand-in for Flurry's core SDK (not served here): its log, onto android.util.Log.
package com.flurry.sdk;

import android.util.Log;

public final class db {

    private db() {
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void a(String tag, String message) {
        a(Log.DEBUG, tag, message);
    }

    public static void b(String tag, String message) {
        a(Log.ERROR, tag, message);
    }

    public static void e(String tag, String message) {
        a(Log.WARN, tag, message);
    }
}
