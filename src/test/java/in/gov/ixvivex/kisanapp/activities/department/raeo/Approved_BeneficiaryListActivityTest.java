/*
 * Drives the approved-report list screen under Robolectric against StandInServer. The tests check
 * the first report request, the village picker, search and clear, and the toasts for an empty
 * reply, no network and a failed call. Each test first seeds two villages into DeptUserDb, so the
 * picker has rows to offer. Helpers open the screen, pick a village through the popup, read the
 * rows, and wait for the three reports the first request returns. Tests call onSearchClicked and
 * onFilterClearClicked directly with a null view.
 */
package in.gov.ixvivex.kisanapp.activities.department.raeo;

import static in.gov.ixvivex.kisanapp.TestUtil.pickFromPopup;
import static in.gov.ixvivex.kisanapp.TestUtil.popupItems;
import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.TestUtil;
import in.gov.ixvivex.kisanapp.database.DeptUserDb;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Approved_BeneficiaryListActivityTest {

    /**
     * Sitapur is inserted before Rampur, the reverse of the order pickVillage expects, so that
     * check shows the picker orders its list rather than echoing insert order; sorting by name or
     * by code both put Rampur first here.
     */
    @Before
    public void setUp() {
        Host.start();
        for (String[] village : new String[][]{{"480102", "Sitapur"}, {"480101", "Rampur"}}) {
            ContentValues row = new ContentValues();
            row.put("villagecode", village[0]);
            row.put("villagename", village[1]);
            DeptUserDb.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                    .insert(DeptUserDb.TABLE_VILLAGE, null, row);
        }
    }

    private static Approved_BeneficiaryListActivity open() {
        return Robolectric.buildActivity(Approved_BeneficiaryListActivity.class).setup().get();
    }

    /**
     * Opens the popup from villageTv and picks by position in that ordered list, so 0 is Rampur
     * and 1 is Sitapur.
     */
    private static void pickVillage(Approved_BeneficiaryListActivity activity, int position) {
        activity.findViewById(R.id.villageTv).performClick();
        assertEquals(List.of("Rampur", "Sitapur"), popupItems());
        pickFromPopup(position);
    }

    /**
     * Gives one string per row, built from the row's text1 and text2 views, as in Ram Das Rampur.
     */
    private static List<String> shown(Approved_BeneficiaryListActivity activity) {
        return TestUtil.shown(activity.findViewById(R.id.listview_beneficiary), android.R.id.text1, android.R.id.text2);
    }

    /**
     * Returns only once the adapter holds the three reports, so tests that filter start from the
     * full list.
     */
    private static Approved_BeneficiaryListActivity openWithReports() {
        Approved_BeneficiaryListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.listview_beneficiary);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void openListsTheCmsServicesReportsWithTheTitleAndUp() {
        Approved_BeneficiaryListActivity activity = openWithReports();
        assertEquals("अनुमोदित रिपोर्ट", activity.getSupportActionBar().getTitle());
        // 4 is ActionBar.DISPLAY_HOME_AS_UP, so this checks that the up arrow is shown.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & 4) != 0);
        // The first logged request sends all three filters empty.
        assertEquals("cms/GetVillageDetails {KisanId=, PlotId=, VillCode=}", StandInServer.requests.get(0));
        assertEquals(List.of("Ram Das Rampur", "Ram Lal Sitapur", "Shyam Rampur"), shown(activity));
    }

    @Test
    public void openWithNoBodyOfflineOrAFailedCallSaysSo() {
        // With trouble at 500 the screen is expected to toast its no-result message, not an error.
        StandInServer.trouble = 500;
        Approved_BeneficiaryListActivity noBody = open();
        waitFor(() -> "कोई परिणाम नहीं मिला".equals(ShadowToast.getTextOfLatestToast()));
        // Searching with no reports loaded and no filter shows txt_NoRecord, not the prompt toast
        // that the search test ends with.
        noBody.onSearchClicked(null);
        assertEquals(View.VISIBLE, noBody.findViewById(R.id.txt_NoRecord).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network the toast appears at once, before any request, so no wait is
        // needed. The saved network is put back so the next open can reach StandInServer again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertEquals("कृपया इंटरनेट कनेक्शन जाँचें", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(connected);

        // With trouble at -1 only the prefix of the toast is checked.
        StandInServer.trouble = -1;
        open();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Server Error : "));
    }

    @Test
    public void villagePickerListsTheSavedVillagesByNameAndShowsThePick() {
        Approved_BeneficiaryListActivity activity = open();
        pickVillage(activity, 1);
        assertEquals("Sitapur", ((TextView) activity.findViewById(R.id.villageTv)).getText().toString());
    }

    @Test
    public void searchShowsEachRulesMatchesOnceAndClearShowsAllAgain() {
        Approved_BeneficiaryListActivity activity = openWithReports();
        TextView name = activity.findViewById(R.id.Auto_searchable);
        // The village alone leaves the two Rampur rows; adding the name Ram then narrows them to
        // the one row that matches both.
        pickVillage(activity, 0);
        activity.onSearchClicked(null);
        assertEquals(List.of("Ram Das Rampur", "Shyam Rampur"), shown(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_NoRecord).getVisibility());
        name.setText("Ram");
        activity.onSearchClicked(null);
        assertEquals(List.of("Ram Das Rampur"), shown(activity));

        // Clearing empties both inputs, sets txt_NoRecord to INVISIBLE rather than GONE, and
        // brings back all three reports.
        activity.onFilterClearClicked(null);
        assertEquals("", ((TextView) activity.findViewById(R.id.villageTv)).getText().toString());
        assertEquals("", name.getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_NoRecord).getVisibility());
        assertEquals(List.of("Ram Das Rampur", "Ram Lal Sitapur", "Shyam Rampur"), shown(activity));
        // The name alone matches Ram Das and Ram Lal across both villages and leaves Shyam out.
        name.setText("Ram");
        activity.onSearchClicked(null);
        assertEquals(List.of("Ram Das Rampur", "Ram Lal Sitapur"), shown(activity));

        // With neither a village nor a name, the search only toasts a prompt.
        name.setText("");
        activity.onSearchClicked(null);
        assertEquals("गांव या कृषक चुने !", ShadowToast.getTextOfLatestToast());
    }
}
