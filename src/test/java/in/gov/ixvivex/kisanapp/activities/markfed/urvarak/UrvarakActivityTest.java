/*
 * Robolectric tests for the fertiliser and seed search screen and the dashboard that opens it. The
 * category and the cart live in static fields that outlive an activity, so setUp resets both. Text
 * typed or spoken into the search box fills the list fragment shown in framLay. Tapping a row
 * opens product detail (fertiliser) or the retailers map (seeds), and back clears the list. The
 * filter panel loads districts and blocks from the server and passes the chosen filter to
 * whichever list fragment is shown. waitFor is used wherever results arrive asynchronously.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import static in.gov.ixvivex.kisanapp.TestUtil.nextIntent;
import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static in.gov.ixvivex.kisanapp.TestUtil.pickFromPopup;
import static in.gov.ixvivex.kisanapp.TestUtil.popupItems;
import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Product;
import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.ProductListFragment;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.ProductSearchFragment;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.RetailerListFragment;
import in.gov.ixvivex.kisanapp.activities.markfed.urvarak.fragments.SeedsFragment;
import in.gov.ixvivex.kisanapp.database.MyDatabase;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;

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
public class UrvarakActivityTest {

    @Before
    public void setUp() {
        Host.start();
        // Tests change these statics, so each test starts from the fertiliser category and an
        // empty cart.
        KisanUrvarakDashBoardActivity.categoryStr = "उर्वरक";
        CartActivity.cartProductList = new ArrayList<>();
    }

    private static UrvarakActivity open() {
        UrvarakActivity activity = Robolectric.buildActivity(UrvarakActivity.class).setup().get();
        // Idling lets work posted during setup, such as adding the first fragment, finish before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListFragment shownFragment(UrvarakActivity activity) {
        return (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.framLay);
    }

    /**
     * Idles first so pending adapter updates land, then turns each adapter item into its string
     * form.
     */
    private static List<String> listed(UrvarakActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = shownFragment(activity).getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        return items;
    }

    /**
     * Only the text is set, with no button tapped: the change in the box starts the search. The
     * helper waits until the shown list reaches the expected size.
     */
    private static void search(UrvarakActivity activity, String text, int expected) {
        ((TextView) activity.findViewById(R.id.searchET)).setText(text);
        waitFor(() -> shownFragment(activity).getListView().getAdapter().getCount() == expected);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardOffersBothCategoriesAndOpensUrvarak() {
        KisanUrvarakDashBoardActivity dashboard = Robolectric.buildActivity(KisanUrvarakDashBoardActivity.class).setup().get();
        // Each button sets the static category before opening the search screen, and that category
        // decides which fragment the screen shows.
        dashboard.findViewById(R.id.btn_seed).performClick();
        assertEquals("बीज", KisanUrvarakDashBoardActivity.categoryStr);
        assertEquals(UrvarakActivity.class.getName(), nextScreen(dashboard));
        dashboard.findViewById(R.id.btn_fertiliser).performClick();
        assertEquals("उर्वरक", KisanUrvarakDashBoardActivity.categoryStr);
        assertEquals(UrvarakActivity.class.getName(), nextScreen(dashboard));
    }

    @Test
    public void opensWithTheCategoryItsFragmentTheVillageTheDistrictsAndTheCartBadge() {
        // A registration row plus the verified and registered flags give the screen a village to
        // show in the "गांव" label.
        ContentValues user = new ContentValues();
        user.put("user_mobile", "9876543210");
        user.put("village_name", "Rampur");
        new MyDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(MyDatabase.TABLE_REGISTRATION, null, user);
        MethodUtills.getSettings(RuntimeEnvironment.getApplication()).edit().putBoolean(MethodUtills.KEY_OTP_VERIFIED, true)
                .putBoolean(MethodUtills.KEY_REGISTERED, true).commit();
        // The badge shows the cart list's size, so two null entries make it read "2".
        CartActivity.cartProductList.add(null);
        CartActivity.cartProductList.add(null);
        UrvarakActivity activity = open();
        assertEquals("उर्वरक", activity.getSupportActionBar().getTitle());
        assertTrue(shownFragment(activity) instanceof ProductSearchFragment);
        assertEquals("गांव : Rampur", text(activity, R.id.selectArea));
        assertEquals("2", activity.textCartItemCount.getText().toString());
        // Districts load asynchronously into a static list on RetailerListFragment; index 1 is
        // "सीहोर". They are also saved for MethodUtills.getDistrictList, which the next wait
        // checks.
        waitFor(() -> RetailerListFragment.districtList != null);
        assertEquals("सीहोर", RetailerListFragment.districtList.get(1).getDistName_H());
        waitFor(() -> new MethodUtills().getDistrictList(activity) != null);

        KisanUrvarakDashBoardActivity.categoryStr = "बीज";
        // Clearing the request log shows that opening in the seed category sends no request at
        // all.
        StandInServer.requests.clear();
        UrvarakActivity seeds = open();
        assertEquals("बीज", seeds.getSupportActionBar().getTitle());
        assertTrue(shownFragment(seeds) instanceof SeedsFragment);
        assertTrue(StandInServer.requests.isEmpty());
    }

    @Test
    public void fertiliserSearchListsProductsOpensOneAndBackClearsThem() {
        UrvarakActivity activity = open();
        // "यूरि" matches one product, listed as name with its pack size.
        search(activity, "यूरि", 1);
        assertEquals(List.of("यूरिया (45 kg)"), listed(activity));
        assertTrue(ProductSearchFragment.isProductShow);
        ListView list = shownFragment(activity).getListView();
        // Tapping row 0 opens product detail with the whole Product as the "ProductResult" extra.
        list.performItemClick(list, 0, 0);
        Intent intent = nextIntent(activity);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, ((Product) intent.getParcelableExtra("ProductResult")).getPID());
        // Back with results showing clears the list and the flag instead of closing the screen.
        activity.onBackPressed();
        assertTrue(listed(activity).isEmpty());
        assertFalse(ProductSearchFragment.isProductShow);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void seedSearchListsStockOpensTheRetailersMapAndBackClearsIt() {
        KisanUrvarakDashBoardActivity.categoryStr = "बीज";
        UrvarakActivity activity = open();
        // "गेहूं" gives two stock rows.
        search(activity, "गेहूं", 2);
        assertTrue(SeedsFragment.isProductShowSeed);
        ListView list = shownFragment(activity).getListView();
        // Tapping row 1 still sends both rows to the map, so the whole result list is passed
        // rather than the tapped row.
        list.performItemClick(list, 1, 1);
        Intent intent = nextIntent(activity);
        assertEquals(ReatilersMapActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<RetailerSeedSearchResponse> sent = intent.getParcelableArrayListExtra("RetailerSeedSearchResponse_list");
        assertEquals(2, sent.size());
        activity.onBackPressed();
        assertTrue(listed(activity).isEmpty());
        assertFalse(SeedsFragment.isProductShowSeed);
    }

    @Test
    public void voiceSearchAsksForHindiAndFillsTheBoxWithTheTrimmedFirstResult() {
        UrvarakActivity activity = open();
        activity.findViewById(R.id.speak).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("hi-IN", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Only the first result is used. It loses its "|" and "." characters and is placed in the
        // box, which starts a search that returns one product.
        ArrayList<String> heard = new ArrayList<>(List.of("यूरि|या.", "other"));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("यूरिया", text(activity, R.id.searchET));
        waitFor(() -> listed(activity).size() == 1);
        // A second voice result replaces the box text instead of adding to it.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of("डीएपी"))));
        assertEquals("डीएपी", text(activity, R.id.searchET));
    }

    @Test
    public void filterPanelPicksDistrictAndBlockAndHandsTheFilterOn() {
        UrvarakActivity activity = open();
        // The district list must be loaded before the panel is used, because the district popup is
        // built from it.
        waitFor(() -> RetailerListFragment.districtList != null);
        shadowOf(activity).clickMenuItem(R.id.itemFilter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterView).getVisibility());
        // Choosing a block before a district is refused with a toast.
        activity.findViewById(R.id.selectBlock).performClick();
        assertEquals("Please select district ", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.selectDistrict).performClick();
        assertEquals(List.of("भोपाल", "सीहोर"), popupItems());
        pickFromPopup(0);
        assertEquals("भोपाल", text(activity, R.id.selectDistrict));
        // Picking a district loads its blocks asynchronously, so the block popup can only open
        // once blocklist is set.
        waitFor(() -> activity.blocklist != null);
        activity.findViewById(R.id.selectBlock).performClick();
        assertEquals(List.of("फंदा", "बैरसिया"), popupItems());
        pickFromPopup(1);
        assertEquals("बैरसिया", text(activity, R.id.selectBlock));

        RetailerListFragment retailers = new RetailerListFragment();
        // Applying the filter acts on the fragment currently shown, so a retailer list is swapped
        // in first.
        activity.switchFragment(retailers, "retailers", false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onClickApplyFilter(null);
        assertEquals(View.GONE, activity.findViewById(R.id.filterView).getVisibility());
        waitFor(() -> listed(activity).size() == 1);
        // One retailer is found in the chosen block, shown as its name and block on two lines. The
        // filtered list is also saved for getRetailerList.
        assertEquals("किसान बीज भंडार\nबैरसिया", listed(activity).get(0));
        assertEquals(1, new MethodUtills().getRetailerList(activity).size());

        activity.switchFragment(new ProductListFragment(), "products", false);
        // The product list starts with three items. Choosing the organic category and all
        // fertiliser types leaves one.
        waitFor(() -> listed(activity).size() == 3);
        activity.findViewById(R.id.catOrganicAll).performClick();
        activity.findViewById(R.id.typeFertilizerAll).performClick();
        activity.onClickApplyFilter(null);
        assertEquals(List.of("वर्मी कम्पोस्ट (25 kg)"), listed(activity));
    }

    @Test
    public void closeAndCancelCloseTheFilterPanel() {
        UrvarakActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.itemFilter);
        // The cross button and the cancel handler both hide the panel.
        activity.onClickCrossFilter(null);
        assertEquals(View.GONE, activity.findViewById(R.id.filterView).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.itemFilter);
        activity.onClicktodo(null);
        assertEquals(View.GONE, activity.findViewById(R.id.filterView).getVisibility());
    }

    @Test
    public void menusOpenNotificationsAndTheFarmersCartAndUpGoesBack() {
        UrvarakActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.miNoti);
        assertEquals(NotificationActivity.class.getName(), nextScreen(activity));
        // Blanked here so the next assert shows that the cart menu is what sets it to "Farmer".
        CartActivity.fromFormerOrRetailer = "";
        shadowOf(activity).clickMenuItem(R.id.itemCart);
        assertEquals(CartActivity.class.getName(), nextScreen(activity));
        assertEquals("Farmer", CartActivity.fromFormerOrRetailer);
        // Only the cart screen was started by the cart menu, so nothing further is waiting.
        assertNull(nextScreen(activity));
        // The home (up) button finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
