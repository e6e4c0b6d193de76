/*
 * Robolectric tests of the answers the plugin sends to Unity, read back as log lines under the tag
 * "Unity" in the form Object.Method(argument). They cover the install referrer before and after
 * setContext, and MolPayHandler pay, query and pay-without-amount calls in test and live mode.
 * They also cover the failures caused by a refused permission and by a refused request. A MolPay
 * answer is a list of "||"-separated fields, and the tests index into it.
 */
package com.zentelio.skeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zentelio.skeleton.androidnativelibrary.InstallReferrerReceiver;
import com.zentelio.skeleton.mol.points.MolPayActivity;
import com.zentelio.skeleton.mol.points.MolPayHandler;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {

    /**
     * Nine empty fields: a failure answer carries the result code followed by nothing but
     * separators.
     */
    private static final String EMPTY_FIELDS = "||||||||||||||||||";

    @Before
    public void setUp() {
        // Requests start their activities from this activity, and each test pulls the started
        // intent from it.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void referrerReachesUnityOnlyAfterSetContext() {
        // This first call comes before both the broadcast and setContext and is answered with an
        // empty argument; the second call, after both, carries the referrer.
        InstallReferrerReceiver.getReferrerString("Obj", "Method");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ad"));
        shadowOf(Looper.getMainLooper()).idle();
        InstallReferrerReceiver.setContext(UnityPlayer.currentActivity);
        InstallReferrerReceiver.getReferrerString("Obj", "Method");

        assertEquals(List.of("Obj.Method()", "Obj.Method(utm_source=ad)"), unityMessages());
    }

    @Test
    public void payIsAnsweredUnpaidAndRecordedForQuery() {
        grantPhoneState();
        MolPayHandler.initTest("secret", "app");
        MolPayHandler.pay("ref-1", "500", "MYR", "cust-1", "gems");
        startMolPayActivity();
        MolPayHandler.paymentQuery("ref-1");
        startMolPayActivity();
        MolPayHandler.paymentQuery("ref-unknown");
        startMolPayActivity();

        List<String> messages = unityMessages();
        assertEquals(3, messages.size());
        // Split on "||": field 0 holds the method and result code, 1 the status, 3 the reference,
        // 5 the currency, 6 the amount, and 9 the customer plus the closing parenthesis.
        String[] paid = messages.get(0).split("\\|\\|");
        assertTrue(messages.get(0), messages.get(0).startsWith("_MolPay.OnEvent(pay::0||UNPAID||"));
        assertEquals(List.of("ref-1", "MYR", "500"), List.of(paid[3], paid[5], paid[6]));
        assertEquals("cust-1)", paid[9]);
        // The query for ref-1 must return exactly the pay answer under the query's name, showing
        // that the payment was recorded.
        assertEquals(messages.get(0).replace("(pay::", "(paymentQuery::"), messages.get(1));
        assertTrue(messages.get(2), messages.get(2).startsWith("_MolPay.OnEvent(paymentQuery::0||NOT_FOUND||"));
        // In test mode the activity is expected to log its bundle.
        assertTrue(ShadowLog.getLogsForTag("MolPayActivity").stream().anyMatch(l -> l.msg.startsWith("LogBundle:")));
    }

    @Test
    public void payWithOutAmountInLiveModeLogsNoBundle() {
        grantPhoneState();
        MolPayHandler.init("secret", "app");
        MolPayHandler.payWithOutAmount("ref-2", "cust-2", "gems", "1.5", "gems");
        startMolPayActivity();

        String message = unityMessages().get(0);
        assertTrue(message, message.startsWith("_MolPay.OnEvent(payWithOutAmount::0||UNPAID||no payment was made||ref-2||"));
        // The field before the customer is expected to read 0.0 for this call.
        assertTrue(message, message.endsWith("||0.0||cust-2)"));
        assertTrue(ShadowLog.getLogsForTag("MolPayActivity").stream().noneMatch(l -> l.msg.startsWith("LogBundle:")));
    }

    @Test
    public void refusedPermissionAndRefusedRequestSendEmptyFailures() {
        MolPayHandler.initTest("secret", "app");
        MolPayHandler.paymentQuery("ref-3");
        // No permission was granted, so the activity asks for READ_PHONE_STATE; denying it must
        // finish the activity.
        MolPayActivity activity = startMolPayActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());

        grantPhoneState();
        // With the permission now granted, an empty first argument to initTest is expected to give
        // the same empty failure answer to pay.
        MolPayHandler.initTest("", "app");
        MolPayHandler.pay("ref-4", "100", "MYR", "cust-4", "gems");
        startMolPayActivity();

        assertEquals(List.of("_MolPay.OnEvent(paymentQuery::0" + EMPTY_FIELDS + ")",
                "_MolPay.OnEvent(pay::0" + EMPTY_FIELDS + ")"), unityMessages());
    }

    private static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Android starts the activity that MolPayHandler asked for */
    private static MolPayActivity startMolPayActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        return Robolectric.buildActivity(MolPayActivity.class, intent).setup().get();
    }

    /**
     * Each entry is one message sent to Unity, in the order sent.
     */
    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).toList();
    }
}
