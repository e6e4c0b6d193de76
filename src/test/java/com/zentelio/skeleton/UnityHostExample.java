/*
 * Runs the plugin end to end under Robolectric and prints the results instead of asserting them.
 * It delivers an install-referrer broadcast and reads the referrer back into Unity, and it sends
 * three MolPayHandler requests, each followed by starting the activity that request asked for. It
 * then starts the marketing module, registers one filter, and hands one Flurry message to the FCM
 * listener service. Every Log call, including each message sent to Unity, goes to standard output.
 */
package com.zentelio.skeleton;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.marketing.b;
import com.flurry.sdk.marketing.d;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayer;
import com.zentelio.skeleton.androidnativelibrary.InstallReferrerReceiver;
import com.zentelio.skeleton.mol.points.MolPayActivity;
import com.zentelio.skeleton.mol.points.MolPayHandler;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part (and that of Flurry's core and Firebase) under Robolectric, which stands in for
 * Android, and prints each log line, UnitySendMessage among them (tag "Unity").
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Sends every Log line to standard output, so the whole run can be read from the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The plugin starts its activities from UnityPlayer.currentActivity, so that field must
        // hold a running activity before any request.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

        // Play installs the app and sends its referrer
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=example&utm_medium=banner"));
        // Delivers the queued broadcast to the receiver before the referrer is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The context must be set before getReferrerString, or Unity receives an empty argument,
        // as UnityPluginTest shows.
        InstallReferrerReceiver.setContext(UnityPlayer.currentActivity);
        InstallReferrerReceiver.getReferrerString("ReferrerHandler", "OnReferrer");

        // MOL Points in test mode; the user grants READ_PHONE_STATE
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MolPayHandler.initTest("example-secret-key", "example-application-code");
        MolPayHandler.pay("ref-1", "500", "MYR", "cust-1", "500 gems");
        startMolPayActivity();
        // Each request is paired with its own startMolPayActivity call, because every request
        // starts one activity.
        MolPayHandler.payWithOutAmount("ref-2", "cust-1", "gems", "1.5", "gems at any amount");
        startMolPayActivity();
        MolPayHandler.paymentQuery("ref-1");
        startMolPayActivity();

        // Flurry's core starts the marketing module; FCM delivers one Flurry message
        FirebaseApp.initializeApp(app);
        new FlurryMarketingModule(new FlurryMarketingOptions(true, null, null, null, -1, -1)).init(app);
        // Fires when the JSON in the "offer" value has kind equal to "gems", which the message
        // below satisfies.
        b.a().a(new d<RemoteMessage>(Arrays.asList("offer", "kind"), "gems") {
            @Override
            public void a(RemoteMessage message) {
                System.out.println("Filter offer.kind=gems got: " + message.getData());
            }
        });
        Bundle data = new Bundle();
        data.putString("fl.campaign", "winter");
        data.putString("fl.title", "Winter offer");
        data.putString("fl.body", "Double gems today");
        data.putString("offer", "{\"kind\":\"gems\",\"amount\":200}");
        Robolectric.buildService(FlurryMessageListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        // The filter callback is posted to the main thread, so the looper is drained for its line
        // to print.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Android starts the activity that MolPayHandler asked for */
    private static void startMolPayActivity() {
        // Draining the looper records the startActivity request. Its intent is then used to build
        // MolPayActivity and run it through setup, which drives it to resumed.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        Robolectric.buildActivity(MolPayActivity.class, intent).setup();
    }
}
