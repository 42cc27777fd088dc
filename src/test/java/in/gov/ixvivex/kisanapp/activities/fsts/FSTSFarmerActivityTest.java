/*
 * Tests the FSTS farmer list screen. It fetches a scheme item's farmers from StandInServer using
 * the saved FSTS login and the scheme item in its intent. It shows the farmers not yet geo-tagged
 * and replaces the cached farmers with that result. The tests also cover the phase taken from
 * settings, the alerts for an empty list, an unknown vendor and a failed call, the offline
 * fall-back to cached farmers, search, the menu, and the case with no login. setUp logs in as
 * vendor V-77; helpers write the login JSON, insert cached farmers, and read the shown rows, the
 * cache and the latest alert.
 */
package in.gov.ixvivex.kisanapp.activities.fsts;

import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.TestUtil;
import in.gov.ixvivex.kisanapp.app.App;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSFarmerDto;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSFarmerDtoDao;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSGeoTagDto;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSGeoTagDtoDao;
import in.gov.ixvivex.kisanapp.model.greendao.FSTSSchemeItemDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Host;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FSTSFarmerActivityTest {
    /**
     * The greenDAO table of cached farmers, which each test's helpers and assertions share.
     */
    private FSTSFarmerDtoDao cache;

    @Before
    public void setUp() {
        Host.start();
        App app = (App) RuntimeEnvironment.getApplication();
        cache = app.getDaoSession().getFSTSFarmerDtoDao();
        login("V-77");
    }

    private static void login(String vendor) {
        // These JSON fields come back in the logged request: block_Id as BlockId=340, district_Id
        // as DistrictId=12, userType as UserType=5, userId as UserId=9 and oldVendorId as
        // VendorId.
        MethodUtills.getSettings(RuntimeEnvironment.getApplication()).edit().putString(MethodUtills.KEY_FSTS_LOGIN,
                "{\"oldVendorId\":\"" + vendor + "\",\"district_Id\":12,\"block_Id\":340,\"userType\":5,\"userId\":9}").commit();
    }

    private void cached(long applicationId, String name, String registration, long scheme, long item) {
        // A null key lets greenDAO assign one, so rows can be inserted without choosing ids.
        cache.insert(new FSTSFarmerDto(null, applicationId, name, registration, scheme, item));
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen.
     */
    private static ActivityController<FSTSFarmerActivity> screen(long scheme, long item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FSTSFarmerActivity.class)
                .putExtra("FSTSSchemeItemDto", new FSTSSchemeItemDto(scheme, item));
        return Robolectric.buildActivity(FSTSFarmerActivity.class, intent).setup();
    }

    private static FSTSFarmerActivity open(long scheme, long item) {
        return screen(scheme, item).get();
    }

    private static List<String> shown(FSTSFarmerActivity activity) {
        return TestUtil.shown(activity.findViewById(R.id.recyclerView), R.id.tv_farmer_name, R.id.tv_registration_no);
    }

    /**
     * Gives the message of the latest dialog only if it is a showing AlertDialog, else null.
     * Callers wrap it in String.valueOf so that null becomes text they can test.
     */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    private List<String> cachedNames() {
        List<String> names = new ArrayList<>();
        for (FSTSFarmerDto farmer : cache.loadAll()) names.add(farmer.getFarmerName());
        return names;
    }

    @Test
    public void listShowsTheSchemesFarmersLessTheGeoTaggedAndReplacesTheCache() {
        // A stale farmer for the same scheme item, which the fetch must remove from the cache.
        cached(4000, "Old Farmer", "REG-001", 3, 31);
        FSTSGeoTagDtoDao geoTags = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getFSTSGeoTagDtoDao();
        // A geo-tag on application 5002. Comparing the lists below shows it hides Suresh Yadav
        // from both the screen and the cache.
        geoTags.insert(new FSTSGeoTagDto(null, 5002));
        ActivityController<FSTSFarmerActivity> screen = screen(3, 31);
        FSTSFarmerActivity activity = screen.get();
        // Waits until the stale row has left the cache, then checks the list and the cache
        // together.
        waitFor(() -> !cachedNames().contains("Old Farmer"));
        assertEquals(List.of("Ramesh Patel REG-101", "Mahesh Verma REG-203"), shown(activity));
        assertEquals(List.of("Ramesh Patel", "Mahesh Verma"), cachedNames());
        // PhaseId is 0 when no phase is saved, and FarmerId is sent empty.
        assertEquals("fsts/GetFSTSFarmerListBoth {BlockId=340, DistrictId=12, FarmerId=, PhaseId=0, SchemeId=3,"
                + " SchemeItemId=31, UserId=9, UserType=5, VendorId=V-77}", StandInServer.requests.get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_result_not_found).getVisibility());

        // Once the tag is removed, pausing and resuming fetches again, and both the list and the
        // cache then hold all three farmers.
        geoTags.deleteAll();
        screen.pause().resume();
        waitFor(() -> shown(activity).size() == 3);
        assertEquals(List.of("Ramesh Patel", "Suresh Yadav", "Mahesh Verma"), cachedNames());
    }

    @Test
    public void withNoPhasePickedTheSavedPhaseIsAsked() {
        // A PHASE_ID saved in settings replaces the default 0 in the request.
        MethodUtills.getSettings(RuntimeEnvironment.getApplication()).edit().putString("PHASE_ID", "5").commit();
        open(3, 31);
        waitFor(() -> "No farmer found".equals(alert()));
        assertTrue(StandInServer.requests.get(0).contains(" PhaseId=5,"));
    }

    @Test
    public void emptyListFalseStatusAndFailedCallSayWhy() {
        // Item 99 gets an empty list and vendor V-00 a false status; each is expected to raise its
        // own alert.
        open(3, 99);
        waitFor(() -> "No farmer found".equals(alert()));
        login("V-00");
        open(3, 31);
        waitFor(() -> "Vendor not found".equals(alert()));
        login("V-77");
        cached(5001, "Ramesh Patel", "REG-101", 3, 31);
        // After the failure alert, the list falls back to the cached farmer of this scheme item.
        StandInServer.trouble = -1;
        FSTSFarmerActivity failed = open(3, 31);
        waitFor(() -> String.valueOf(alert()).startsWith("Server Error : "));
        assertEquals(List.of("Ramesh Patel REG-101"), shown(failed));
    }

    @Test
    public void offlineShowsTheSchemesCachedFarmers() {
        cached(5001, "Ramesh Patel", "REG-101", 3, 31);
        cached(5005, "Dinesh Joshi", "REG-105", 4, 41);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, only the cached farmer of scheme 3 item 31 shows. Dinesh Joshi
        // of scheme 4 is left out, and no request is logged.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(List.of("Ramesh Patel REG-101"), shown(open(3, 31)));
        assertTrue(StandInServer.requests.isEmpty());
    }

    @Test
    public void searchMatchesNameOrRegistrationOfTheSchemesCachedFarmersByItem() {
        FSTSFarmerActivity activity = open(3, 31);
        // Waits until the fetch has cached the three farmers, then adds two more straight into the
        // cache.
        waitFor(() -> cache.count() == 3);
        cached(5004, "Ganesh Rao", "REG-104", 3, 30);
        cached(5005, "Dinesh Joshi", "REG-105", 4, 41);
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // esh finds Ganesh Rao of item 30 first and then the three item 31 farmers, but not Dinesh
        // Joshi of scheme 4. So search covers the scheme's cached farmers across its items.
        search.setQuery("esh", false);
        assertEquals(List.of("Ganesh Rao REG-104", "Ramesh Patel REG-101", "Suresh Yadav REG-102",
                "Mahesh Verma REG-203"), shown(activity));
        // REG-2 matches on registration number, picking Mahesh Verma's REG-203.
        search.setQuery("REG-2", false);
        assertEquals(List.of("Mahesh Verma REG-203"), shown(activity));
        // No match empties the list and shows tv_result_not_found.
        search.setQuery("nobody", false);
        assertTrue(shown(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_result_not_found).getVisibility());
    }

    @Test
    public void uploadMenuOpensUploadAndUpCloses() {
        FSTSFarmerActivity activity = open(3, 31);
        shadowOf(activity).clickMenuItem(R.id.item_upload);
        assertEquals(FSTSUploadActivity.class.getName(), nextScreen(activity));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutALoginNothingIsAsked() {
        // Clearing settings removes the FSTS login; even after the looper is idled, no request has
        // been logged.
        MethodUtills.getSettings(RuntimeEnvironment.getApplication()).edit().clear().commit();
        open(3, 31);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInServer.requests.isEmpty());
    }
}
