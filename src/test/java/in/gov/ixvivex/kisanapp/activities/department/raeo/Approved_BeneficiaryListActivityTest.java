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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.department.dto.inspection.DemoPlotDataRaeo;
import in.gov.ixvivex.kisanapp.database.DeptUserDb;

import java.util.ArrayList;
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

    private static void pickVillage(Approved_BeneficiaryListActivity activity, int position) {
        activity.findViewById(R.id.villageTv).performClick();
        assertEquals(List.of("Rampur", "Sitapur"), popupItems());
        pickFromPopup(position);
    }

    private static List<DemoPlotDataRaeo> reports() {
        return new ArrayList<>(List.of(new Gson().fromJson("[{\"VillageCode\":480101,\"FarmerName\":\"Ram Das\"},"
                + "{\"VillageCode\":480102,\"FarmerName\":\"Ram Lal\"},{\"VillageCode\":480101,\"FarmerName\":\"Shyam\"}]",
                DemoPlotDataRaeo[].class)));
    }

    private static List<String> found(Approved_BeneficiaryListActivity activity) {
        List<String> names = new ArrayList<>();
        for (DemoPlotDataRaeo data : activity.approvedDataListFilter) names.add(data.getFarmerName());
        return names;
    }

    @Test
    public void openAsksTheCmsServiceWithTheTitleAndUp() {
        Approved_BeneficiaryListActivity activity = open();
        assertEquals("अनुमोदित रिपोर्ट", activity.getSupportActionBar().getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & 4) != 0);
        waitFor(() -> !StandInServer.requests.isEmpty());
        assertEquals("cms/GetVillageDetails {KisanId=, PlotId=, VillCode=}", StandInServer.requests.get(0));
    }

    @Test
    public void openWithNoBodyOfflineOrAFailedCallSaysSo() {
        StandInServer.trouble = 500;
        open();
        waitFor(() -> "कोई परिणाम नहीं मिला".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertEquals("कृपया इंटरनेट कनेक्शन जाँचें", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(connected);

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
    public void searchRules() {
        Approved_BeneficiaryListActivity both = open();
        both.approvedDataList = reports();
        pickVillage(both, 0);
        ((TextView) both.findViewById(R.id.Auto_searchable)).setText("Ram");
        both.onSearchClicked(null);
        assertEquals(List.of("Ram Das"), found(both));
        assertEquals(View.GONE, both.findViewById(R.id.txt_NoRecord).getVisibility());

        Approved_BeneficiaryListActivity village = open();
        village.approvedDataList = reports();
        pickVillage(village, 0);
        village.onSearchClicked(null);
        assertEquals(List.of("Ram Das", "Shyam"), found(village));

        Approved_BeneficiaryListActivity name = open();
        name.approvedDataList = reports();
        ((TextView) name.findViewById(R.id.Auto_searchable)).setText("Ram");
        name.onSearchClicked(null);
        assertEquals(List.of("Ram Das", "Ram Lal"), found(name));

        Approved_BeneficiaryListActivity neither = open();
        neither.approvedDataList = reports();
        neither.onSearchClicked(null);
        assertEquals("गांव या कृषक चुने !", ShadowToast.getTextOfLatestToast());
        assertTrue(found(neither).isEmpty());
    }

    @Test
    public void searchOverNoReportsShowsTheNoRecordText() {
        Approved_BeneficiaryListActivity activity = open();
        activity.onSearchClicked(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_NoRecord).getVisibility());
    }

    @Test
    public void clearEmptiesBothFieldsAndHidesTheNoRecordText() {
        Approved_BeneficiaryListActivity activity = open();
        pickVillage(activity, 0);
        ((TextView) activity.findViewById(R.id.Auto_searchable)).setText("Ram");
        activity.onSearchClicked(null);
        activity.onFilterClearClicked(null);
        assertEquals("", ((TextView) activity.findViewById(R.id.villageTv)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.Auto_searchable)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_NoRecord).getVisibility());
    }
}
