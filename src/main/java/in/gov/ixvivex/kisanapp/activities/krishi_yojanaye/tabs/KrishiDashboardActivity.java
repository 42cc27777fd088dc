package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.tabs;

import in.gov.ixvivex.kisanapp.helper.PlainActivity;

/**
 * Declares a screen that adds nothing to PlainActivity and takes all its behaviour from it.
 */
public class KrishiDashboardActivity extends PlainActivity {
}
