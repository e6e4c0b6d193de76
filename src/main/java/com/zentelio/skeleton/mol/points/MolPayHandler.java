/*
 * Forwards payment requests from Unity to MolPayActivity. Each entry point packs the stored
 * credentials and its own request fields into a bundle under a "pay-type" tag, then starts the
 * activity on the UI thread. init or initTest must run first to set the shared static credentials
 * and the SDK test-mode flag; otherwise the bundle carries null keys. A call made while Unity has
 * no current activity is dropped without any callback.
 */
package com.zentelio.skeleton.mol.points;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mol.payment.MOLPayment;
import com.unity3d.player.UnityPlayer;

public class MolPayHandler {

    // credentials handed to MolPayActivity
    private static String secretKey;
    private static String applicationCode;

    // enables SDK test mode and extra logging
    public static boolean isTestMode;

    /**
     * Sets the production credentials and turns SDK test mode off. A later call to either init
     * method replaces all three values.
     */
    public static void init(String secKey, String appCode) {
        secretKey = secKey;
        applicationCode = appCode;

        MOLPayment.setTestMode(false);
        isTestMode = false;
    }

    public static void initTest(String secKey, String appCode) {
        secretKey = secKey;
        applicationCode = appCode;

        MOLPayment.setTestMode(true);
        isTestMode = true;
    }

    public static void pay(final String referenceId, final String amount, final String currencyCode, final String customerId, final String description) {

        Activity ctx = UnityPlayer.currentActivity;
        if(ctx == null) return;

        // The credentials are read when the runnable runs on the UI thread, not when pay is
        // called, so an init made in between takes effect.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bundle bundleInfo = new Bundle();
                bundleInfo.putString("pay-type", "pay");
                bundleInfo.putString("secret-key", secretKey);
                bundleInfo.putString("application-code", applicationCode);
                bundleInfo.putString("reference-id", referenceId);
                // amount must be a decimal integer string: "150" becomes int 150, while "1.50" or
                // null throws NumberFormatException inside the runnable on the UI thread.
                bundleInfo.putInt("amount", Integer.valueOf(amount));
                bundleInfo.putString("currency-code", currencyCode);
                bundleInfo.putString("customer-id", customerId);
                bundleInfo.putString("description", description);

                Intent intent = new Intent(UnityPlayer.currentActivity, MolPayActivity.class);
                intent.putExtras(bundleInfo);
                UnityPlayer.currentActivity.startActivity(intent);
            }
        };
        ctx.runOnUiThread(r);

    }

    /**
     * Sends the virtual currency name and rate as strings under the "payWithOutAmount" tag, with
     * no amount field; unlike pay's amount, the rate is not parsed here.
     */
    public static void payWithOutAmount(final String referenceId, final String customerId, final String virtualCurrencyName, final String virtualCurrencyRate, final String description) {

        Activity ctx = UnityPlayer.currentActivity;
        if(ctx == null) return;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bundle bundleInfo = new Bundle();
                bundleInfo.putString("pay-type", "payWithOutAmount");
                bundleInfo.putString("secret-key", secretKey);
                bundleInfo.putString("application-code", applicationCode);
                bundleInfo.putString("reference-id", referenceId);
                bundleInfo.putString("customer-id", customerId);
                bundleInfo.putString("virtual-currency-name", virtualCurrencyName);
                bundleInfo.putString("virtual-currency-rate", virtualCurrencyRate);
                bundleInfo.putString("description", description);

                Intent intent = new Intent(UnityPlayer.currentActivity, MolPayActivity.class);
                intent.putExtras(bundleInfo);
                UnityPlayer.currentActivity.startActivity(intent);
            }
        };
        ctx.runOnUiThread(r);
    }

    /**
     * Sends only the credentials and the reference id under the "paymentQuery" tag; no amount,
     * customer or description fields are added.
     */
    public static void paymentQuery(final String referenceId) {

        Activity ctx = UnityPlayer.currentActivity;
        if(ctx == null) return;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bundle bundleInfo = new Bundle();
                bundleInfo.putString("pay-type", "paymentQuery");
                bundleInfo.putString("secret-key", secretKey);
                bundleInfo.putString("application-code", applicationCode);
                bundleInfo.putString("reference-id", referenceId);

                Intent intent = new Intent(UnityPlayer.currentActivity, MolPayActivity.class);
                intent.putExtras(bundleInfo);
                UnityPlayer.currentActivity.startActivity(intent);
            }
        };
        ctx.runOnUiThread(r);
    }
}
