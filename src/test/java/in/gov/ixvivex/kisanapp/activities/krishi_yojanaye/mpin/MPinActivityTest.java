/*
 * Robolectric tests for the MPIN entry screen. The first four-digit MPIN entered is saved and
 * opens the dashboard, and later entries are compared with it. A third wrong entry locks the
 * screen so that even the right MPIN opens nothing, and the lockout also applies to a newly built
 * screen. The static helpers here are also used by ForgotMpinActivityTest.
 */
package in.gov.ixvivex.kisanapp.activities.krishi_yojanaye.mpin;

import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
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
public class MPinActivityTest {
    private static final String DASHBOARD = KrishiDashboardActivity.class.getName();

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Builds a new activity on every call, so each call is a separate visit to the screen.
     */
    static MPinActivity enterMpin(String mpin) {
        MPinActivity activity = Robolectric.buildActivity(MPinActivity.class).setup().get();
        enter(activity, mpin);
        return activity;
    }

    /**
     * Works on an existing activity so a test can make several attempts on one screen.
     */
    static void enter(MPinActivity activity, String mpin) {
        ((EditText) activity.findViewById(R.id.mpinview)).setText(mpin);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void firstMpinIsSavedAndTheSameMpinOpensTheDashboardLater() {
        assertEquals(DASHBOARD, nextScreen(enterMpin("4321")));
        assertEquals(DASHBOARD, nextScreen(enterMpin("4321")));
    }

    @Test
    public void wrongMpinSaysSoAndTheThirdLocksEvenTheRightMpinOut() {
        assertEquals(DASHBOARD, nextScreen(enterMpin("4321")));
        // "1111" differs from the stored "4321", so no screen opens and the wrong-MPIN toast is
        // shown.
        MPinActivity activity = enterMpin("1111");
        assertNull(nextScreen(activity));
        assertEquals("MPIN गलत हैं, 4 अंको का सही MPIN डालें", ShadowToast.getTextOfLatestToast());
        enter(activity, "2222");
        enter(activity, "3333");
        // This is the third wrong entry ("1111", "2222", "3333"), which is the point where the
        // lockout message appears.
        assertEquals("Too many failed attempts!", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(activity));
        enter(activity, "4321");
        assertNull(nextScreen(activity));
        // A fresh screen is still locked, so the failure count outlives the activity that recorded
        // it.
        assertNull(nextScreen(enterMpin("4321")));
        assertEquals("Too many failed attempts!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerThanFourDigitsAreRefusedAndNothingIsSaved() {
        Activity activity = enterMpin("12");
        assertEquals("4 अंको का सही MPIN डालें", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(activity));
        // Because the two-digit entry saved nothing, "5678" is treated as the first MPIN and is
        // accepted.
        assertEquals(DASHBOARD, nextScreen(enterMpin("5678")));
    }
}
