// Stand-in for Flurry's core SDK (not served here): the registry of module versions, which it logs.
package com.flurry.sdk;

import android.util.Log;

public final class em {

    private em() {
    }

    public static void a(String moduleName, String version) {
        db.a(Log.INFO, "FlurryModules", "Registered module " + moduleName + " " + version);
    }
}
