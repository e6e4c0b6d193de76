package com.flurry.sdk.marketing;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.flurry.sdk.db;
import com.flurry.sdk.df;
import com.flurry.sdk.em;

public abstract class i implements df {

    private static final String a = i.class.getCanonicalName();
    static boolean b;
    private static boolean c = false;

    private static boolean d = false;

    @Override
    public synchronized void init(Context context) {
        if (context == null) {
            db.b(a, "context can not be null");
            return;
        }
        if (d) {
            db.e(a, "Ignore redundant Flurry initialization");
            return;
        }

        em.a("marketingCore", "11.5.0");
        db.a(Log.INFO, a, "Init FCM");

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

        db.a(Log.INFO, a, "Init ADM");
        k.b(c);

        k.c(l.a(context));

        d = true;
    }

    @Override
    public synchronized void destroy() {
        d = false;
    }
}
