// Stand-in for Flurry's core SDK (not served here): a module that Flurry starts and stops.
package com.flurry.sdk;

import android.content.Context;

public interface df {

    void init(Context context) throws dd;

    void destroy();
}
