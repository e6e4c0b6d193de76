package com.flurry.sdk.marketing;

import android.content.Context;

/**
 * Marketing core module, started as soon as it is created
 */
public final class c extends i {

    c(Context context) {
        q.b = context.getApplicationContext();
        init(context);
    }
}
