/*
 * Lets the user pick a payment method from a radio group and then start it with a pay button. The
 * chosen method is kept in paymentType as the user changes the selection. The click handler reads
 * it to start either a Google Pay screen, a UPI screen or an in-app Razorpay checkout. Razorpay
 * reports its result back to this activity through the success and error callbacks.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.helper.payment.gpay.GPayCheckoutActivity;
import in.gov.ixvivex.kisanapp.helper.payment.upi.UPIPaymentActivity;

import org.json.JSONObject;

public class PaymentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PaymentResultListener {
    private static final String TAG = PaymentActivity.class.getSimpleName();
    private static final int PAYTM = 1;
    private static final int GPAY = 2;
    private static final int AMAZON = 3;
    private static final int UPI = 4;
    private static final int RAZOR = 5;
    RadioGroup rgPayment;
    Button btnPay;
    /**
     * Holds -1 until a radio button is checked; no case in onClick matches -1, so pressing pay
     * before choosing does nothing.
     */
    private int paymentType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // Preloading the checkout resources up front makes the later Razorpay open faster.
        Checkout.preload(getApplicationContext());
        initView();
    }

    private void initView() {
        rgPayment.setOnCheckedChangeListener(this);
        // The activity itself is the click listener, so presses arrive in the onClick override
        // below.
        btnPay.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps each radio button id to its type constant; an unlisted id leaves the previous
        // choice in place.
        switch (checkedId) {
            case R.id.rb_paytm:
                paymentType = PAYTM;
                break;
            case R.id.rb_goole_pay:
                paymentType = GPAY;
                break;
            case R.id.rb_amazon:
                paymentType = AMAZON;
                break;
            case R.id.rb_upi:
                paymentType = UPI;
                break;
            case R.id.rb_razor_pay:
                paymentType = RAZOR;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.equals(btnPay)) {
            // Only GPAY, UPI and RAZOR start a flow; any other stored value, such as PAYTM or
            // AMAZON, is ignored.
            switch (paymentType) {
                case GPAY:
                    startActivity(new Intent(this, GPayCheckoutActivity.class));
                    break;
                case UPI:
                    startActivity(new Intent(this, UPIPaymentActivity.class));
                    break;
                case RAZOR:
                    makePaymentByRazorPay();
                    break;
            }
        }
    }

    private void makePaymentByRazorPay() {
        Checkout checkout = new Checkout();
        checkout.setKeyID("RAZORPAY_KEY_ID_PLACEHOLDER");
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Demo Merchant");
            options.put("description", "Mobile App Developer");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            // Razorpay reads the amount in the currency's smallest unit, so "100" with INR is one
            // rupee.
            options.put("amount", "100");

            JSONObject prefill = new JSONObject();
            prefill.put("email", "payer@mail.example");
            prefill.put("contact", "0000000000");

            options.put("prefill", prefill);
            // The outcome arrives later in onPaymentSuccess or onPaymentError, because this
            // activity implements PaymentResultListener.
            checkout.open(PaymentActivity.this, options);
        } catch (Exception e) {
            // JSON building and checkout launch failures land here and are shown to the user
            // instead of crashing.
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        try {
            // The try/catch keeps a failing toast from escaping the payment callback; the problem
            // is only logged.
            Toast.makeText(this, "Payment Successful: " + paymentId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            // Shows Razorpay's error code together with its response text.
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }
}
