/*
 * Checkout screen with no behaviour beyond PlainActivity's title and extras display.
 */
package in.gov.ixvivex.kisanapp.helper.payment.gpay;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

public class GPayCheckoutActivity extends PlainActivity {
}
