/*
 * Robolectric tests that check the forgot-MPIN reset screen by using the MPIN entry screen to see
 * which MPIN is stored. The reset helper fills the OTP and new-MPIN fields on a fresh activity and
 * taps reset. enterMpin, borrowed from MPinActivityTest, shows which MPIN the entry screen accepts
 * before and after a reset. Tests that need a stored MPIN first enter "4321", because the entry
 * screen saves the first MPIN it is given.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.mpin;

import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.mpin.MPinActivityTest.enterMpin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.tabs.KrishiDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ForgotMpinActivityTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Returns the activity so a caller can check the toast and whether the screen finished, which
     * happens only on a successful reset.
     */
    private ForgotMpinActivity reset(String otp, String mpin) {
        ForgotMpinActivity activity = Robolectric.buildActivity(ForgotMpinActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etOtp)).setText(otp);
        ((EditText) activity.findViewById(R.id.setMpin)).setText(mpin);
        activity.findViewById(R.id.btnResetMpin).performClick();
        return activity;
    }

    @Test
    public void forgotTextOpensTheResetScreen() {
        MPinActivity activity = Robolectric.buildActivity(MPinActivity.class).setup().get();
        activity.findViewById(R.id.tvForgotMpin).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotMpinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongOtpSaysInvalidAndKeepsTheOldMpin() {
        // The first entry stores "4321". Entering it again after the refused reset still reaches
        // the dashboard, which shows the wrong OTP left the stored MPIN unchanged.
        assertEquals(KrishiDashboardActivity.class.getName(), nextScreen(enterMpin("4321")));
        ForgotMpinActivity activity = reset("000000", "9999");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(KrishiDashboardActivity.class.getName(), nextScreen(enterMpin("4321")));
    }

    @Test
    public void rightOtpSavesTheNewMpinThatTheMpinScreenThenAcceptsAfterALockout() {
        assertEquals(KrishiDashboardActivity.class.getName(), nextScreen(enterMpin("4321")));
        // Three wrong entries bring the entry screen to its lockout; the rest of the test shows
        // that a reset still works from that state.
        for (int i = 0; i < 3; i++) enterMpin("1111");
        ForgotMpinActivity activity = reset("123456", "9876");
        assertEquals("MPIN Reset Successful!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A null next screen means nothing was started, so the old MPIN is now refused; the
        // following line shows the new one opens the dashboard.
        assertNull(nextScreen(enterMpin("4321")));
        assertEquals(KrishiDashboardActivity.class.getName(), nextScreen(enterMpin("9876")));
    }

    @Test
    public void incompleteNewMpinIsRefused() {
        // A correct OTP does not help when the new MPIN has only two digits: the reset is refused
        // and the screen stays open.
        ForgotMpinActivity activity = reset("123456", "98");
        assertEquals("Enter complete MPIN", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
