/*
 * A screen class that adds nothing to PlainActivity.
 */
package in.gov.ixvivex.kisanapp.activities.schemes.revenueapp;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

public class RevenueAppKhasraDetailActivity extends PlainActivity {
}
