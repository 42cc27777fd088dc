/*
 * Robolectric tests that drive DashboardActivityNew through its views and map, against the local
 * HTTPS server that Host.start() brings up before each test with freshly loaded data and with the
 * location providers switched on. open, click and pick idle the main looper after acting, so
 * posted work has run before anything is read. loading() and waitFor let a test hold until server
 * answers have reached the screen. pick, chooseVillage and search build on one another to walk the
 * district, tehsil, GP, village and khasra cascade, and the search tests start from them.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.view.dashboard;

import static in.gov.ixvivex.kisanapp.TestUtil.map;
import static in.gov.ixvivex.kisanapp.TestUtil.nextScreen;
import static in.gov.ixvivex.kisanapp.TestUtil.tap;
import static in.gov.ixvivex.kisanapp.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.maps.android.SphericalUtil;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Host;
import standin.StandInServer;

/**
 * Every test runs on a 400 by 1200 dp screen, and the map size that follows from it decides how
 * the map taps below turn into screen points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class DashboardActivityNewTest {
    /**
     * Two points on the same latitude, 0.002 degrees of longitude apart, which is about 205 m at
     * 23.25° N; the tests expect a tap on the first to find khasra 101 and a tap on the second to
     * find khasra 102.
     */
    private static final LatLng PARCEL_101 = new LatLng(23.251, 77.401), PARCEL_102 = new LatLng(23.251, 77.403);
    /**
     * Kept so a test can go offline with setActiveNetworkInfo(null); each test gets a fresh
     * application, so this lasts only for that test.
     */
    private ConnectivityManager connectivity;
    private NetworkInfo connected;

    @Before
    public void setUp() {
        // Registers the in-memory AndroidKeyStore provider, then reloads the server's data, clears
        // its request log and sets it to answer normally, so no test sees another test's changes.
        Host.start();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers report enabled, so any check on whether location is switched on passes
        // without a device.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        connected = connectivity.getActiveNetworkInfo();
    }

    private static DashboardActivityNew open() {
        // setup() takes the activity through create, start and resume; idling then runs whatever
        // those steps posted to the main looper.
        DashboardActivityNew activity = Robolectric.buildActivity(DashboardActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(DashboardActivityNew activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets work posted by the click finish before the caller reads any
        // view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(DashboardActivityNew activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(DashboardActivityNew activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Gives the message of the newest dialog only if it is a showing AlertDialog, else null, so a
     * comparison with an expected string fails when no alert is up or when some other dialog came
     * last.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /**
     * Any showing dialog that is not an AlertDialog counts as a loading dialog; only the newest
     * dialog is looked at.
     */
    private static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && !(dialog instanceof AlertDialog) && dialog.isShowing();
    }

    /**
     * Builds a fix with only latitude and longitude set, which the tests hand straight to
     * onLocationChanged rather than through LocationManager.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /** Opens a cascade button's list once its level has loaded, checks it and picks an item. */
    private static void pick(DashboardActivityNew activity, int button, List<String> expected, int position) {
        // The level's items come from the server, so the button is clicked only once the loading
        // dialog of the level above has gone.
        waitFor(() -> !loading());
        click(activity, button);
        // The item list lives in the newest dialog, which is the one the click just opened.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        List<String> items = new ArrayList<>();
        // Collects String.valueOf of each adapter item in adapter order, so the assertion checks
        // the order as well as the names.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        assertEquals(expected, items);
        // The position doubles as the row id; idling lets the choice start loading the next level.
        list.performItemClick(list, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseVillage(DashboardActivityNew activity) {
        // Opens the search panel, then takes the first entry at every level: Bhopal, Huzur, Phanda
        // Kalan, Rampur.
        click(activity, R.id.bottomSearchTextView);
        pick(activity, R.id.districtButton, List.of("Bhopal", "Sehore"), 0);
        pick(activity, R.id.tehsilButton, List.of("Huzur", "Berasia"), 0);
        pick(activity, R.id.gpButton, List.of("Phanda Kalan", "Khajuri"), 0);
        pick(activity, R.id.villageButton, List.of("Rampur", "Sitapur"), 0);
        // Choosing the village fills the khasra number box; waiting for its three suggestions
        // means the village's list has arrived before any number is typed.
        waitFor(() -> ((AutoCompleteTextView) activity.findViewById(R.id.bhu_code_autocomplete)).getAdapter().getCount() == 3);
    }

    /** Searches once and waits for the panel with the owner and cess rows that MPBhuKhand gives. */
    private static void search(DashboardActivityNew activity, String number, String owner, String cess) {
        ((AutoCompleteTextView) activity.findViewById(R.id.bhu_code_autocomplete)).setText(number);
        // Requiring the owner and cess values as well as the visible panel makes the wait end only
        // once this number's answer is on screen, not on an earlier panel.
        click(activity, R.id.applySearchLayout);
        waitFor(() -> shows(activity, R.id.khasraInfoDialogueLayout) && owner.equals(text(activity, R.id.owner_name))
                && cess.equals(text(activity, R.id.tv_cessToPay)));
    }

    @Test
    public void opensInTheSavedLanguageWithTheDisclaimerAndTheKhasraLayer() throws Exception {
        DashboardActivityNew activity = open();
        // The first open saves Hindi as the language, and labels such as the measure tab come out
        // in Hindi.
        assertEquals("hi", activity.getSharedPreferences("MyPREFERENCES", 0).getString("lang", null));
        assertEquals("मापें", text(activity, R.id.bottomMeasureTextView));
        // The disclaimer alert is already up straight after opening.
        assertEquals(activity.getString(R.string.farmer_seemank_disclamair), dialogText());
        GoogleMap map = map(activity, R.id.map);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        // The khasra layer is the last tile overlay; the URL of any one tile, here tile (1, 1) at
        // zoom 1, shows the WMS base address and the layer name.
        List<TileOverlay> overlays = map.getDrawn(TileOverlay.class);
        String tile = ((UrlTileProvider) overlays.get(overlays.size() - 1).getTileProvider()).getTileUrl(1, 1, 1).toString();
        assertTrue(tile, tile.startsWith(Constants.GEOSERVER_WMS_URL1 + "?") && tile.contains("layers=MPSSDI:MPKhasra"));
        assertTrue(activity.getSupportActionBar().getCustomView().findViewById(R.id.locationIcon) != null);

        // Menu item4 shows the disclaimer again, and item3 opens the help screen.
        shadowOf(activity).clickMenuItem(R.id.item4);
        assertEquals(activity.getString(R.string.farmer_seemank_disclamair), dialogText());
        shadowOf(activity).clickMenuItem(R.id.item3);
        assertEquals(BhuNakshaHelpActivity.class.getName(), nextScreen(activity));
        // item1 finishes this screen and starts a new dashboard whose labels are English, so item1
        // has switched the saved language from hi to en.
        shadowOf(activity).clickMenuItem(R.id.item1);
        assertTrue(activity.isFinishing());
        assertEquals(DashboardActivityNew.class.getName(), nextScreen(activity));
        assertEquals("Measure", text(open(), R.id.bottomMeasureTextView));

        // With no active network, item2 shows only the internet error, and the saved language
        // stays at en from the switch above, because preferences last for the whole test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DashboardActivityNew offline = open();
        shadowOf(offline).clickMenuItem(R.id.item2);
        assertEquals(offline.getString(R.string.internet_error), dialogText());
        assertEquals("en", offline.getSharedPreferences("MyPREFERENCES", 0).getString("lang", null));
    }

    @Test
    public void helpShowsTheGisServersHelpPage() {
        BhuNakshaHelpActivity help = Robolectric.buildActivity(BhuNakshaHelpActivity.class).setup().get();
        // Only the URL the WebView was asked to load is checked, since Robolectric's WebView
        // fetches nothing.
        assertEquals(Constants.BASE_URL + "help", shadowOf((android.webkit.WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(help.getString(R.string.title_help), help.getSupportActionBar().getTitle());
    }

    @Test
    public void bottomMenuSwitchesModesAndOfflineKeepsTheMode() {
        DashboardActivityNew activity = open();
        // The bottom bar's children by index: 0 shows spatial_features, 1 shows searchViewLayout,
        // 2 hides both panels, and 3 shows linearTopMaps; these clicks change visibility without
        // any idling.
        ViewGroup icons = activity.findViewById(R.id.bottomNavigation);
        icons.getChildAt(3).performClick();
        assertTrue(shows(activity, R.id.linearTopMaps));
        icons.getChildAt(0).performClick();
        assertTrue(shows(activity, R.id.spatial_features) && !shows(activity, R.id.linearTopMaps));
        icons.getChildAt(1).performClick();
        assertTrue(shows(activity, R.id.searchViewLayout) && !shows(activity, R.id.spatial_features));
        icons.getChildAt(2).performClick();
        assertTrue(!shows(activity, R.id.searchViewLayout) && !shows(activity, R.id.linearTopMaps));
        // The map-type text view reopens the same panel as child 3.
        click(activity, R.id.bottomMapTypeTextView);
        assertTrue(shows(activity, R.id.linearTopMaps));

        // Offline, choosing child 0 only raises the internet error: the map-type panel stays open
        // and spatial_features stays hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        icons.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.internet_error), dialogText());
        assertTrue(shows(activity, R.id.linearTopMaps) && !shows(activity, R.id.spatial_features));
    }

    @Test
    public void measuresPointLineAndPolygon() {
        DashboardActivityNew activity = open();
        GoogleMap map = map(activity, R.id.map);
        // The camera is fixed first so each tapped LatLng falls on the visible map.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(PARCEL_101, 15));
        click(activity, R.id.bottomMeasureTextView);
        click(activity, R.id.point);
        tap(activity, R.id.map, PARCEL_101);
        List<Marker> markers = map.getDrawn(Marker.class);
        assertEquals(1, markers.size());
        // The text is checked against the marker's position rather than the tapped LatLng, because
        // turning the tap into pixels and back can shift it slightly.
        LatLng point = markers.get(0).getPosition();
        assertEquals(String.format("%.5f,%.5f", point.latitude, point.longitude), text(activity, R.id.pointLatLngTextView));
        // Point mode adds no tile overlay; the single overlay is the khasra layer.
        assertEquals(1, map.getDrawn(TileOverlay.class).size());

        click(activity, R.id.line);
        tap(activity, R.id.map, PARCEL_101);
        tap(activity, R.id.map, PARCEL_102);
        tap(activity, R.id.map, new LatLng(23.2525, 77.403));
        markers = map.getDrawn(Marker.class);
        // The expected length sums distanceBetween over every drawn marker, so it matches only if
        // entering line mode removed the point's marker. The three taps give about 205 m plus 167
        // m, near 371 m and 0.37 km.
        double length = 0;
        float[] metres = new float[1];
        for (int i = 1; i < markers.size(); i++) {
            Location.distanceBetween(markers.get(i - 1).getPosition().latitude, markers.get(i - 1).getPosition().longitude,
                    markers.get(i).getPosition().latitude, markers.get(i).getPosition().longitude, metres);
            length += metres[0];
        }
        assertTrue(shows(activity, R.id.lineDetailLayout));
        assertEquals(String.format("%.2f", length), text(activity, R.id.lineMeterTextView));
        assertEquals(String.format("%.2f", length * 0.001), text(activity, R.id.lineKMTextView));

        // Polygon mode draws nothing until a third vertex; these three corners make a right
        // triangle of about 0.5 × 205 × 167 ≈ 17,100 m².
        click(activity, R.id.polygone);
        tap(activity, R.id.map, PARCEL_101);
        tap(activity, R.id.map, PARCEL_102);
        assertTrue(map.getDrawn(Polygon.class).isEmpty());
        tap(activity, R.id.map, new LatLng(23.2525, 77.403));
        List<Polygon> polygons = map.getDrawn(Polygon.class);
        assertEquals(1, polygons.size());
        double area = SphericalUtil.computeArea(polygons.get(0).getPoints());
        assertEquals(String.format("%.2f", area), text(activity, R.id.sqMeterTextView));
        // 0.00024710538 turns square metres into acres and 10.7639 turns them into square feet, so
        // 17,100 m² shows about 4.23 and 184,000.
        assertEquals(String.format("%.2f", area * 0.00024710538), text(activity, R.id.sq_kmTextView));
        assertEquals(String.format("%.2f", area * 10.7639), text(activity, R.id.sq_milesTextView));
    }

    @Test
    public void liveWalkStopDrawsTheWalkedAreaOnlyOnceItEnclosesOne() {
        DashboardActivityNew activity = open();
        GoogleMap map = map(activity, R.id.map);
        click(activity, R.id.bottomMeasureTextView);
        click(activity, R.id.liveMeasurementLayout);
        assertTrue(shows(activity, R.id.live_spatial_features_layout));
        // Starting the walk shows the start_walking toast and the calculate button.
        click(activity, R.id.startMeasureButton);
        assertEquals(activity.getString(R.string.start_walking), ShadowToast.getTextOfLatestToast());
        assertTrue(shows(activity, R.id.calculate_live_area_btn_layout));
        String cannot = activity.getString(R.string.area_cant_calculate);
        click(activity, R.id.stopMeasureButton);
        assertEquals(cannot, ShadowToast.getTextOfLatestToast());
        // Stopping with no fix, one fix and two fixes must each give area_cant_calculate;
        // resetting the toasts before each later stop proves that a new toast came each time.
        activity.onLocationChanged(fix(23.2500, 77.4000));
        ShadowToast.reset();
        click(activity, R.id.stopMeasureButton);
        assertEquals(cannot, ShadowToast.getTextOfLatestToast());
        activity.onLocationChanged(fix(23.2500, 77.4010));
        ShadowToast.reset();
        click(activity, R.id.stopMeasureButton);
        assertEquals(cannot, ShadowToast.getTextOfLatestToast());
        assertTrue(map.getDrawn(Polygon.class).isEmpty());
        // The third fix closes a triangle of about 102 m by 111 m, roughly 5,700 m², and stop now
        // draws it.
        activity.onLocationChanged(fix(23.2510, 77.4010));
        click(activity, R.id.stopMeasureButton);
        Polygon walked = map.getDrawn(Polygon.class).get(0);
        assertEquals(3, walked.getPoints().size());
        assertEquals(String.format("%.2f", SphericalUtil.computeArea(walked.getPoints())), text(activity, R.id.sqMeterTextView));
        // A fix after stop leaves the drawn ring at three points, so the walk has ended.
        activity.onLocationChanged(fix(23.2520, 77.4020));
        assertEquals(3, walked.getPoints().size());

        // Reopening live measurement and cancelling its start dialog hides the live and polygon
        // panels; a later map tap then adds at most one marker, so no measurement resumes.
        click(activity, R.id.liveMeasurementLayout);
        click(activity, R.id.dialog_start_cancel);
        assertTrue(!shows(activity, R.id.live_spatial_features_layout) && !shows(activity, R.id.polygonDetailLayout));
        tap(activity, R.id.map, PARCEL_101);
        assertTrue(map.getDrawn(Marker.class).size() <= 1);
    }

    @Test
    public void searchCascadeDrawsTheParcelAndShowsItsRecord() {
        DashboardActivityNew activity = open();
        chooseVillage(activity);
        // Applying with no number gives enter_all_value, and 999, which is not in the village's
        // list, gives enter_valid_khasra_num.
        click(activity, R.id.applySearchLayout);
        assertEquals(activity.getString(R.string.enter_all_value), ShadowToast.getTextOfLatestToast());
        ((AutoCompleteTextView) activity.findViewById(R.id.bhu_code_autocomplete)).setText("999");
        click(activity, R.id.applySearchLayout);
        assertEquals(activity.getString(R.string.enter_valid_khasra_num), ShadowToast.getTextOfLatestToast());

        search(activity, "101", "Ram K Das", "3.10");
        // The parcel is the first polygon drawn; its ring holds five points and its stroke uses
        // bottomBarCountColor.
        Polygon parcel = map(activity, R.id.map).getDrawn(Polygon.class).get(0);
        assertEquals(5, parcel.getPoints().size());
        assertEquals(activity.getColor(R.color.bottomBarCountColor), parcel.getStrokeColor());
        assertEquals("101", text(activity, R.id.drawKhasraNoTextView));
        // Owners are listed one per line, each followed by a newline, while owner_name held Ram K
        // Das.
        assertEquals("Ram Das\nSita Devi\n", text(activity, R.id.drawDivisionTextView));
        assertEquals("0.812 हेक्टेयर", text(activity, R.id.drawDistrictTextView));
        assertEquals("Rampur", text(activity, R.id.drawVillageTextView));
        assertEquals("1.622", text(activity, R.id.area_details));
        assertEquals("बंटवारा प्रस्तावित", text(activity, R.id.remark));
        assertEquals("N", text(activity, R.id.drawIsCourtTextView));
        assertEquals("12.50", text(activity, R.id.tv_lagaanToPay));
        assertEquals("भूमिस्वामी", text(activity, R.id.landOwnershipType));
        assertEquals("कृषि", text(activity, R.id.landUseType));
        assertEquals("Y", text(activity, R.id.loanFlag));
        assertTrue(!shows(activity, R.id.searchViewLayout) && !shows(activity, R.id.khasraNoteTextView));

        // In map-click mode, tapping parcel 102 fills the panel with 102 but leaves owner_name and
        // cess empty, so the values from 101's search are cleared rather than kept.
        click(activity, R.id.bottomClickTextView);
        map(activity, R.id.map).moveCamera(CameraUpdateFactory.newLatLngZoom(PARCEL_101, 16));
        tap(activity, R.id.map, PARCEL_102);
        waitFor(() -> "102".equals(text(activity, R.id.drawKhasraNoTextView)));
        assertEquals("", text(activity, R.id.owner_name) + text(activity, R.id.tv_cessToPay));
    }

    @Test
    public void recordOfRightsBranches() {
        DashboardActivityNew activity = open();
        chooseVillage(activity);
        search(activity, "101/2", "Mohan Lal", "0.40");
        assertEquals("101/2", text(activity, R.id.drawKhasraNoTextView));
        assertEquals("Mohan Lal", text(activity, R.id.drawDivisionTextView));
        assertEquals("0.200 हेक्टेयर", text(activity, R.id.drawDistrictTextView));
        assertTrue(text(activity, R.id.khasraNoteTextView).contains("101/2") && shows(activity, R.id.khasraNoteTextView));
        assertEquals("N", text(activity, R.id.loanFlag));

        // Closing the panel brings the search panel back, so a second search needs no new cascade.
        click(activity, R.id.khasra_popup_image_cancel);
        assertTrue(shows(activity, R.id.searchViewLayout));
        // The empty owner passed here makes the wait match a blank owner_name, while the owner
        // line still shows Gita Bai.
        search(activity, "103", "", "0.60");
        assertEquals("Gita Bai", text(activity, R.id.drawDivisionTextView));
        assertEquals(activity.getString(R.string.data_not_available), text(activity, R.id.drawVillageTextView));
        assertTrue(text(activity, R.id.khasraNoteTextView).endsWith(activity.getString(R.string.no_khasra_available)));
    }

    @Test
    public void choosingAnotherDistrictResetsTheLevelsBelowIt() {
        DashboardActivityNew activity = open();
        chooseVillage(activity);
        // Choosing Sehore, the second district, puts the lower buttons back to their titles and
        // empties the khasra suggestions.
        pick(activity, R.id.districtButton, List.of("Bhopal", "Sehore"), 1);
        assertEquals("Sehore", text(activity, R.id.districtButton));
        assertEquals(activity.getString(R.string.tehsil_title), text(activity, R.id.tehsilButton));
        assertEquals(activity.getString(R.string.gp_title), text(activity, R.id.gpButton));
        assertEquals(activity.getString(R.string.village_title), text(activity, R.id.villageButton));
        assertEquals(0, ((AutoCompleteTextView) activity.findViewById(R.id.bhu_code_autocomplete)).getAdapter().getCount());
        pick(activity, R.id.tehsilButton, List.of("Ashta"), 0);
        // With no GP chosen, the village button must open no new list: the newest dialog is still
        // the one from before, or it is closed.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading());
        click(activity, R.id.villageButton);
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mapClickShowsTheParcelUnderTheTapOnly() {
        DashboardActivityNew activity = open();
        GoogleMap map = map(activity, R.id.map);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(PARCEL_101, 16));
        click(activity, R.id.bottomClickTextView);
        // This point lies 0.002 degrees of latitude, about 222 m, north of PARCEL_101 and inside
        // no parcel, so after the lookup there is no panel and no polygon.
        tap(activity, R.id.map, new LatLng(23.2530, 77.4010));
        waitFor(() -> !loading());
        assertTrue(!shows(activity, R.id.khasraInfoDialogueLayout) && map.getDrawn(Polygon.class).isEmpty());

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(PARCEL_101, 16));
        tap(activity, R.id.map, PARCEL_101);
        waitFor(() -> shows(activity, R.id.khasraInfoDialogueLayout));
        assertEquals("101", text(activity, R.id.drawKhasraNoTextView));
        assertEquals("Ram Das\nSita Devi\n", text(activity, R.id.drawDivisionTextView));
        // The found parcel gets one marker and one five-point ring.
        assertEquals(1, map.getDrawn(Marker.class).size());
        assertEquals(5, map.getDrawn(Polygon.class).get(0).getPoints().size());

        tap(activity, R.id.map, PARCEL_102);
        waitFor(() -> "102".equals(text(activity, R.id.drawKhasraNoTextView)));
        // Parcel 102 has no owners to show, so its owner line reads data_not_available.
        assertEquals(activity.getString(R.string.data_not_available), text(activity, R.id.drawDivisionTextView));
    }

    @Test
    public void mapTypeTilesSwitchTheBaseMap() {
        DashboardActivityNew activity = open();
        GoogleMap map = map(activity, R.id.map);
        click(activity, R.id.bottomMapTypeTextView);
        // The overlay count is taken once the panel is open, so the final check shows that
        // switching the base map neither adds nor removes tile overlays.
        int overlays = map.getDrawn(TileOverlay.class).size();
        // Each row pairs a tile button with the map type it must set; both satellite buttons give
        // MAP_TYPE_SATELLITE.
        int[][] tiles = {{R.id.kgis_topo_map, GoogleMap.MAP_TYPE_TERRAIN}, {R.id.esri_satelite_map, GoogleMap.MAP_TYPE_SATELLITE},
                {R.id.kgis_satelite_map, GoogleMap.MAP_TYPE_SATELLITE}, {R.id.esri_topo_map, GoogleMap.MAP_TYPE_NORMAL}};
        for (int[] tile : tiles) {
            click(activity, tile[0]);
            assertEquals(tile[1], map.getMapType());
        }
        assertEquals(overlays, map.getDrawn(TileOverlay.class).size());
    }

    /**
     * True while any GoogleApiClient in the process is connected or connecting.
     */
    private static boolean locating() {
        for (GoogleApiClient client : GoogleApiClient.getAllClients())
            if (client.isConnected() || client.isConnecting()) return true;
        return false;
    }

    @Test
    public void withLocationGrantedTheLocationClientConnectsUntilTheScreenIsDestroyed() {
        // Fine location is granted before setup so the screen builds its location client; a second
        // of idling lets the connection begin.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<DashboardActivityNew> screen = Robolectric.buildActivity(DashboardActivityNew.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(locating());
        // Going through pause, stop and destroy must leave no client connected or connecting.
        screen.pause().stop().destroy();
        assertTrue(!locating());
    }

    @Test
    public void locationIconClearsThePanelsStopsTheWalkAndRecentres() {
        DashboardActivityNew activity = open();
        GoogleMap map = map(activity, R.id.map);
        // The first fix places a marker of hue 30 titled you_are_here and zooms the camera to 16.
        activity.onLocationChanged(fix(23.26, 77.41));
        Marker you = map.getDrawn(Marker.class).get(0);
        assertEquals(activity.getString(R.string.you_are_here), you.getTitle());
        assertEquals(30f, you.getHue(), 0);
        assertEquals(16f, map.getCameraPosition().zoom, 0);
        click(activity, R.id.bottomMeasureTextView);
        click(activity, R.id.liveMeasurementLayout);
        click(activity, R.id.startMeasureButton);
        // The camera is moved away so that the icon's return to the last fix can be seen.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(PARCEL_101, 10));
        activity.getSupportActionBar().getCustomView().findViewById(R.id.locationIcon).performClick();
        assertTrue(!shows(activity, R.id.calculate_live_area_btn_layout) && !shows(activity, R.id.khasraInfoDialogueLayout));
        assertEquals(new LatLng(23.26, 77.41), map.getCameraPosition().target);
        // Four fixes zigzag north: (23.260, 77.410), (23.261, 77.411), (23.262, 77.410) and
        // (23.263, 77.411). Because the icon has stopped the walk, stop draws no polygon from
        // them.
        for (int i = 0; i < 4; i++) activity.onLocationChanged(fix(23.26 + i * 0.001, 77.41 + (i % 2) * 0.001));
        click(activity, R.id.stopMeasureButton);
        assertTrue(map.getDrawn(Polygon.class).isEmpty());
    }
}
