/*
 * Static token helpers built on eg storage and Firebase. a(String, String) stores a token under
 * the given key. a() reads the stored auto-integration flag, and a null result makes k.a default
 * to true. b() returns the current Firebase token, or null while Firebase is not initialized.
 */
package com.flurry.sdk.marketing;

import androidx.annotation.NonNull;

import com.flurry.sdk.db;
import com.flurry.sdk.eg;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Class for token related things
 */
public final class m {

    private static final String TAG = m.class.getCanonicalName();

    private m() {
    }

    public static void a(@NonNull String storageKey, @NonNull String token) {
        db.a(TAG, "Token set: " + storageKey);
        eg.a().a(storageKey, token);
    }

    public static Boolean a() {
        return (Boolean) eg.a().a("marketingAutoIntegration");
    }

    public static String b() {
        try {
            // The call is made only to detect an uninitialized Firebase through its exception; its
            // result is discarded.
            FirebaseApp.getInstance();
        } catch (Exception e) {
            // prior to initialization of firebase, exception will be thrown
            db.e(TAG, "Firebase is not ready");
            return null;
        }
        return FirebaseInstanceId.getInstance().getToken();
    }
}
