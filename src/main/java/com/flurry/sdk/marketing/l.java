package com.flurry.sdk.marketing;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.flurry.android.marketing.messaging.FCM.FlurryInstanceIDListenerService;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.db;
import com.flurry.sdk.eo;

public final class l {

    private static final String TAG = l.class.getCanonicalName();

    private l() {
    }

    /**
     * Check whether notifications are enabled for the application.
     * Always true below API 24
     *
     * @param context any Android app component
     * @return status of notification allowance
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean a(@NonNull Context context) {
        // Before API 24 there is no way to query this, so notifications are reported as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // If no notification service is available, notifications are treated as allowed rather
        // than blocked.
        return mNotificationManager == null || mNotificationManager.areNotificationsEnabled();
    }

    /**
     * Enable or disable parts of app that are responsible to listen for FCM updates,
     * like tokens refresh or notifications
     *
     * @param context app context
     * @param enabled change services state
     */

    public static void a(@NonNull Context context, boolean enabled) {

        db.a(Log.INFO, TAG, "Enabled FCM service: " + enabled);
        // Both listener services are always switched together, so token and message handling are
        // never left in mixed states.
        int newFlag = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, FlurryInstanceIDListenerService.class),
                newFlag, PackageManager.DONT_KILL_APP);
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, FlurryMessageListenerService.class),
                newFlag, PackageManager.DONT_KILL_APP);
    }

    /**
     * Posts the task to the configured handler, or to the main thread if none is set
     * @param runnable task to run
     */
    public static void a(@NonNull eo runnable) {
        // The handler is read on each call, so changing k.handler affects only later posts.
        Handler handler = k.a().handler;
        if (handler != null) {
            handler.post(runnable);
        } else {
            new Handler(Looper.getMainLooper())
                    .post(runnable);
        }
    }
}
