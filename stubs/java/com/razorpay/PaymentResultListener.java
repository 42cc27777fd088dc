// Stand-in for Razorpay's checkout (a payment service, not rebuilt here): how a checkout answers.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String response);
}
