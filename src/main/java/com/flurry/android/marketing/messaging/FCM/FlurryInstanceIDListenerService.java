package com.flurry.android.marketing.messaging.FCM;

import com.flurry.sdk.marketing.k;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Gets each refreshed FCM token, for Flurry's FCM auto integration
 */
public final class FlurryInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            k.a(token);
        }
    }
}
