/*
 * Adapts the j filter and callback registry to messages delivered as Intents. a(Object) casts each
 * message to an Intent and turns its extras into JSON, so that filters added through a(d) can be
 * matched against it. The registration overrides only pass through to j, and they are final so
 * subclasses cannot change them.
 */
package com.flurry.sdk.marketing;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.flurry.sdk.db;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class g extends j {

    private static final String TAG = g.class.getCanonicalName();

    @Override
    final JSONObject a(Object obj) {
        // A message that is not an Intent fails here with a ClassCastException.
        return a((Intent) obj);
    }

    @Override
    public final void a(@NonNull String tag, @NonNull f listener) {
        super.a(tag, listener);
    }

    @Override
    public final void b(@NonNull String tag) {
        super.b(tag);
    }

    @Override
    public final String a(@NonNull final d filter) {
        return super.a(filter);
    }

    @Override
    public final void a(@NonNull final String filterId) {
        super.a(filterId);
    }

    private static JSONObject a(final Intent intent) {
        Bundle bundle = intent.getExtras();
        // Callers get null rather than an exception, both when there are no extras and when n.a
        // cannot build the JSON.
        if (bundle == null) {
            db.e(TAG, "ADM message doesn't contain extra");
            return null;
        }
        try {
            return n.a(bundle);
        } catch (JSONException e) {
            db.b(TAG, "Can not parse ADM message");
            return null;
        }
    }
}
