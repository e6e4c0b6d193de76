/*
 * Runs one MOL payment operation chosen by the "pay-type" extra and reports the outcome to Unity.
 * Each operation first makes sure READ_PHONE_STATE is granted; if not, it requests the permission
 * and resumes from onRequestPermissionsResult using a request code that names the operation. The
 * internal method reads its inputs from bundleInfo, builds a request Bundle, and hands it to
 * MOLPayment. The listener then sends the result to Unity and closes the activity. An exception
 * from the SDK call or a denied permission sends a "0" result with empty fields and also finishes.
 */
package com.zentelio.skeleton.mol.points;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mol.payment.MOLPayment;
import com.mol.payment.PaymentListener;
import com.unity3d.player.UnityPlayer;

import java.util.Set;

public class MolPayActivity extends Activity {

    /**
     * These codes link a pending permission request to the operation it resumes, so each must be
     * distinct.
     */
    private static final int MOLPAY_PERMISSIONS_REQUEST = 1001;
    private static final int MOLPAY_WITHOUT_AMOUNT_PERMISSIONS_REQUEST = 1002;
    private static final int MOLQUERY_PERMISSIONS_REQUEST = 1003;


    /**
     * Holds the launch extras so the internal methods can still read them when they run later from
     * the permission callback.
     */
    Bundle bundleInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are loaded only if bundleInfo is still empty, so an existing value is kept.
        if(bundleInfo == null) {
            bundleInfo = getIntent().getExtras();
        }

        Log.d("MolPayActivity", "PayType: " + bundleInfo.getString("pay-type"));

        // A String switch, so a missing "pay-type" extra throws NullPointerException, and any
        // unlisted value matches no case and starts nothing.
        switch(bundleInfo.getString("pay-type")) {
            case "payWithOutAmount":
                payWithOutAmount();
                break;
            case "pay":
                pay();
                break;
            case "paymentQuery":
                paymentQuery();
                break;
        }

    }

    private void payWithOutAmount() {
        // A true result means a permission request is pending, so the operation waits for
        // onRequestPermissionsResult instead of running now.
        if(needPermission(MOLPAY_WITHOUT_AMOUNT_PERMISSIONS_REQUEST)) {
            return;
        }

        payWithOutAmountInternal();
    }

    private void payWithOutAmountInternal() {
        Log.d("MolPayActivity", "Start: payWithOutAmount()");

        String secretKey = bundleInfo.getString("secret-key");
        String applicationCode = bundleInfo.getString("application-code");
        String referenceId = bundleInfo.getString("reference-id");
        String customerId = bundleInfo.getString("customer-id");
        String virtualCurrencyName = bundleInfo.getString("virtual-currency-name");
        // The rate arrives as text and is parsed, so "0.5" becomes 0.5f. This happens before the
        // try block, so a parse error is not turned into a Unity failure message.
        float virtualCurrencyRate = Float.parseFloat(bundleInfo.getString("virtual-currency-rate"));
        String description = bundleInfo.getString("description");

        MOLPayment molpayment = new MOLPayment(this, secretKey, applicationCode);

        Bundle request = new Bundle();
        request.putString("referenceId", referenceId);
        request.putString("customerId", customerId);
        request.putString("virtualCurrencyName", virtualCurrencyName);
        request.putFloat("virtualCurrencyRate", virtualCurrencyRate);
        request.putString("description", description);

        try {
            // Reports back asynchronously through onBack, which sends the Unity message and
            // finishes the activity.
            molpayment.pay(this, request, new PaymentListener() {
                    @Override
                    public void onBack(int request, Bundle results) {
                        String result = results.getString("result");
                        String resultInfo = results.getString("resultInfo");
                        String referenceId = results.getString("referenceId");
                        String paymentId = results.getString("paymentId");
                        String currencyCode = results.getString("currencyCode");
                        String amount = results.getString("amount");
                        String paymentStatusDate = results.getString("paymentStatusDate");
                        // This path reads virtualCurrencyAmount as a double and converts it to
                        // text, for example 12.5 becomes "12.5". The other two operations read the
                        // same key as a String.
                        String virtualCurrencyAmount = Double.toString(results.getDouble("virtualCurrencyAmount"));
                        String customerId = results.getString("customerId");


                        // Only the result code "A10000" sets the success flag "1". The order of
                        // the ten values after the event name is the field order the Unity side
                        // receives.
                        SendToUnity("payWithOutAmount", "A10000".equals(result) ? "1" : "0", result, resultInfo, referenceId, paymentId, currencyCode, amount,paymentStatusDate, virtualCurrencyAmount, customerId);
                        Log.d("MolPayActivity", "End: payWithOutAmount()");
                        LogBundle(results);
                        finish();
                    }
                });
        } catch(Exception e) {
            // Sends the same ten-slot layout as a success: flag "0" followed by nine empty
            // strings, so the receiver can split both the same way.
            SendToUnity("payWithOutAmount", "0", "", "", "", "", "", "", "", "", "");
            Log.d("MolPayActivity", "End: payWithOutAmount()" + e.getMessage());
            finish();
        }
    }

    private void pay() {
        if(needPermission(MOLPAY_PERMISSIONS_REQUEST)) {
            return;
        }

        payInternal();
    }

    private void payInternal() {

        String secretKey = bundleInfo.getString("secret-key");
        String applicationCode = bundleInfo.getString("application-code");
        String referenceId = bundleInfo.getString("reference-id");
        int amount = bundleInfo.getInt("amount");
        String currencyCode = bundleInfo.getString("currency-code");
        String customerId = bundleInfo.getString("customer-id");
        String description = bundleInfo.getString("description");

        // The application code is logged only while MolPayHandler.isTestMode is set.
        if(MolPayHandler.isTestMode) {
            Log.d("MolPayActivity", "Start: pay(), appCode: " + applicationCode);
        }

        MOLPayment molpayment = new MOLPayment(this, secretKey, applicationCode);

        Bundle request = new Bundle();
        request.putString("referenceId", referenceId);
        request.putLong("amount", amount);
        request.putString("currencyCode", currencyCode);
        request.putString("customerId", customerId);
        request.putString("description", description);

        try {
            molpayment.pay(this, request, new PaymentListener() {
                    @Override
                    public void onBack(int request, Bundle results) {
                        String result = results.getString("result");
                        String resultInfo = results.getString("resultInfo");
                        String referenceId = results.getString("referenceId");
                        String paymentId = results.getString("paymentId");
                        String currencyCode = results.getString("currencyCode");
                        String amount = results.getString("amount");
                        String paymentStatusDate = results.getString("paymentStatusDate");
                        String virtualCurrencyAmount = results.getString("virtualCurrencyAmount");
                        String customerId = results.getString("customerId");

                        // Uses the same success rule and field order as payWithOutAmount, so Unity
                        // parses every event alike.
                        SendToUnity("pay", "A10000".equals(result) ? "1" : "0", result, resultInfo, referenceId, paymentId, currencyCode, amount, paymentStatusDate, virtualCurrencyAmount, customerId);
                        Log.d("MolPayActivity", "End: pay()");
                        LogBundle(results);
                        finish();
                    }
                });
        } catch(Exception e) {
            SendToUnity("pay", "0", "", "", "", "", "", "", "", "", "");
            Log.d("MolPayActivity", "End: pay()\n" + e.getMessage());
            finish();
        }
    }

    private void paymentQuery() {
        if(needPermission(MOLQUERY_PERMISSIONS_REQUEST)) {
            return;
        }

        paymentQueryInternal();
    }

    private void paymentQueryInternal() {
        Log.d("MolPayActivity", "Start: paymentQuery()");

        String secretKey = bundleInfo.getString("secret-key");
        String applicationCode = bundleInfo.getString("application-code");
        String referenceId = bundleInfo.getString("reference-id");

        MOLPayment molpayment = new MOLPayment(this, secretKey, applicationCode);

        Bundle request = new Bundle();
        // A query needs only the reference id to look up an earlier payment.
        request.putString("referenceId", referenceId);

        try {
            molpayment.paymentQuery(this, request, new PaymentListener() {
                    @Override
                    public void onBack(int request, Bundle results) {
                        String result = results.getString("result");
                        String resultInfo = results.getString("resultInfo");
                        String referenceId = results.getString("referenceId");
                        String paymentId = results.getString("paymentId");
                        String currencyCode = results.getString("currencyCode");
                        String amount = results.getString("amount");
                        String paymentStatusDate = results.getString("paymentStatusDate");
                        String virtualCurrencyAmount = results.getString("virtualCurrencyAmount");
                        String customerId = results.getString("customerId");

                        SendToUnity("paymentQuery", "A10000".equals(result) ? "1" : "0", result, resultInfo, referenceId, paymentId, currencyCode, amount,paymentStatusDate, virtualCurrencyAmount, customerId);
                        Log.d("MolPayActivity", "End: paymentQuery()");
                        LogBundle(results);
                        finish();
                    }
                }, false);
        } catch(Exception e) {
            SendToUnity("paymentQuery", "0", "", "", "", "", "", "", "", "", "");
            Log.d("MolPayActivity", "End: paymentQuery()" + e.getMessage());
            finish();
        }
    }

    /**
     * Returns false when READ_PHONE_STATE is already granted. Otherwise it starts the system
     * request under requestCode and returns true, and the caller stops.
     */
    private boolean needPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, requestCode);

            return true;
        }

        return false;
    }

    /**
     * Empty grant arrays, from a cancelled request, fall into the denial branch along with an
     * explicit refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
         // If request is cancelled, the result arrays are empty.


         if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // On a grant the matching internal method runs, and its listener or exception handler
            // finishes the activity.
            switch(requestCode) {
                case MOLPAY_PERMISSIONS_REQUEST:
                    payInternal();
                    break;
                case MOLPAY_WITHOUT_AMOUNT_PERMISSIONS_REQUEST:
                    payWithOutAmountInternal();
                    break;
                case MOLQUERY_PERMISSIONS_REQUEST:
                    paymentQueryInternal();
                    break;
            }

         }
         else {
            // permission denied: report the failed request to Unity

            switch(requestCode) {
                // Each denial sends the failure message under the same event name a real attempt
                // would use, so Unity always gets exactly one reply.
                case MOLPAY_PERMISSIONS_REQUEST:
                    SendToUnity("pay", "0", "", "", "", "", "", "", "", "", "");
                    break;
                case MOLPAY_WITHOUT_AMOUNT_PERMISSIONS_REQUEST:
                    SendToUnity("payWithOutAmount", "0", "", "", "", "", "", "", "", "", "");
                    break;
                case MOLQUERY_PERMISSIONS_REQUEST:
                    SendToUnity("paymentQuery", "0", "", "", "", "", "", "", "", "", "");
                    break;
            }
            // Runs for every denial, including an unrecognised request code, so the activity never
            // stays open after a refusal.
            finish();
         }
     }

    /**
     * Joins the values with "||" and adds the event name before "::". For example, a success
     * becomes "pay::1||A10000||…". The string goes to the Unity object "_MolPay", method
     * "OnEvent".
     */
    private void SendToUnity(String eventName, String... values) {
        String params = TextUtils.join("||", values);
        UnityPlayer.UnitySendMessage("_MolPay", "OnEvent", eventName + "::" + params);
    }

    private void LogBundle(Bundle bundle) {

        // Bundle logging only happens while MolPayHandler.isTestMode is set.
        if(!MolPayHandler.isTestMode){
            return;
        }

        StringBuilder s= new StringBuilder();
        if (bundle != null) {

            Set<String> keys = bundle.keySet();
            // Writes each entry as "key:value" followed by CRLF, using bundle.get so values of any
            // type are printed through their string form.
            for (String key : keys) {
                s.append(key);
                s.append(":");
                s.append(bundle.get(key));
                s.append("\r\n");
            }

            Log.d("MolPayActivity", "LogBundle: " + s.toString());
        } else {
            Log.d("MolPayActivity", "LogBundle: Empty");
        }

    }
}
