/*
 * Sets up the marketing module once until destroy clears the shared flag. init first decides
 * whether FCM integration is automatic and tells the registered callbacks. When it is automatic,
 * it forwards the current Firebase token. It then enables or disables the FCM listener services in
 * the background and reports the ADM integration type and the notification status.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.flurry.sdk.db;
import com.flurry.sdk.df;
import com.flurry.sdk.em;

public abstract class i implements df {

    private static final String TAG = i.class.getCanonicalName();
    static boolean b;
    private static boolean admIntegrationAuto = false;

    private static boolean initialized = false;

    @Override
    public synchronized void init(Context context) {
        if (context == null) {
            db.b(TAG, "context can not be null");
            return;
        }
        if (initialized) {
            db.e(TAG, "Ignore redundant Flurry initialization");
            return;
        }

        em.a("marketingCore", "11.5.0");
        db.a(Log.INFO, TAG, "Init FCM");

        // k.a takes the autoIntegration value from flurryNotificationConfig.json, or else the
        // stored setting. It returns true when the setting is missing or the JSON is malformed.
        b = k.a(context);
        k.a(b);

        if (b) {
            // Pass the current FCM token on at start-up
            String token = m.b();
            if (token != null) {
                k.a(token);
            }
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                l.a(context, b);
            }
        });

        db.a(Log.INFO, TAG, "Init ADM");
        // admIntegrationAuto is never set to true here, so ADM is always reported as manual.
        k.b(admIntegrationAuto);

        k.c(l.a(context));

        // The flag is set only after every step succeeds, so an early return lets a later call try
        // again.
        initialized = true;
    }

    @Override
    public synchronized void destroy() {
        initialized = false;
    }
}
