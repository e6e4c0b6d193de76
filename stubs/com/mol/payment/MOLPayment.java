// Stand-in for MOL Points' MOLPayment (MOL's billing service, not served here). It never pays: each payment
// is answered unpaid, and recorded by referenceId for paymentQuery in this process.
package com.mol.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class MOLPayment {

    private static final int PAY = 1;
    private static final int QUERY = 2;

    private static boolean testMode;
    private static final Map<String, Bundle> payments = new HashMap<>();

    private final String secretKey;
    private final String applicationCode;

    public MOLPayment(Context context, String secretKey, String applicationCode) {
        this.secretKey = secretKey;
        this.applicationCode = applicationCode;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public void pay(Activity activity, Bundle request, PaymentListener listener) {
        String referenceId = check(request);
        Bundle results = new Bundle();
        results.putString("result", "UNPAID");
        results.putString("resultInfo", (testMode ? "test mode: " : "") + "no payment was made");
        results.putString("referenceId", referenceId);
        results.putString("paymentId", UUID.randomUUID().toString());
        results.putString("currencyCode", request.getString("currencyCode"));
        if (request.containsKey("amount")) {
            results.putString("amount", Long.toString(request.getLong("amount")));
        }
        results.putString("paymentStatusDate",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        results.putString("customerId", request.getString("customerId"));
        synchronized (payments) {
            payments.put(referenceId, results);
        }
        listener.onBack(PAY, new Bundle(results));
    }

    public void paymentQuery(Activity activity, Bundle request, PaymentListener listener, boolean showDialog) {
        String referenceId = check(request);
        Bundle results;
        synchronized (payments) {
            results = payments.get(referenceId);
        }
        if (results == null) {
            results = new Bundle();
            results.putString("result", "NOT_FOUND");
            results.putString("resultInfo", "no payment with this referenceId");
            results.putString("referenceId", referenceId);
        }
        listener.onBack(QUERY, new Bundle(results));
    }

    private String check(Bundle request) {
        String referenceId = request.getString("referenceId");
        if (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(applicationCode) || TextUtils.isEmpty(referenceId)) {
            throw new IllegalArgumentException("secret key, application code and referenceId are required");
        }
        return referenceId;
    }
}
