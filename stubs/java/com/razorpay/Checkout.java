// Stand-in for Razorpay's checkout (a payment service, not rebuilt here): open() keeps the options
// and answers unpaid through the activity's PaymentResultListener. Only a test's own call to
// answerPaidForTest makes the next checkout answer paid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    private static JSONObject lastOptions;
    private static String paidForTest;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        lastOptions = options;
        String paymentId = paidForTest;
        paidForTest = null;
        PaymentResultListener listener = (PaymentResultListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) listener.onPaymentSuccess(paymentId);
            else listener.onPaymentError(0, "Payment not completed (no payment service here)");
        });
    }

    /** The options of the last checkout opened. */
    public static JSONObject getLastOptions() {
        return lastOptions;
    }

    /** For a test's own call only: the next checkout answers paid with this payment id. */
    public static void answerPaidForTest(String paymentId) {
        paidForTest = paymentId;
    }
}
