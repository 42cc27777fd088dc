/*
 * Payment screen with no behaviour beyond PlainActivity's title and extras display.
 */
package in.gov.ixvivex.kisanapp.helper.payment.upi;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

public class UPIPaymentActivity extends PlainActivity {
}
