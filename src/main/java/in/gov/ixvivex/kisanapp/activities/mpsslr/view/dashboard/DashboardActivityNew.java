/*
 * Runs a map screen with four modes picked from a bottom bar: measuring (a tapped point, a tapped
 * line, a tapped polygon, or a polygon walked with live location), searching a khasra through a
 * district, tehsil, GP and village cascade, tapping the map to identify the khasra there, and
 * switching the base map type. Button handlers call DashboardContract presenter methods, and the
 * presenter answers through the show* callbacks, which fill parallel name and code lists, draw
 * parcel outlines and fill the info panel. What a map tap does depends on shared int flags
 * (measurementsFlags, mapClickFlag, liveFlag, searchFlagClick), and setInitialState clears the
 * search cascade from a given level down. Every googleMap.clear() is followed by
 * initializeWMSLayersToGoogleMap, because clear() also removes the khasra tile overlay. Location
 * comes from a Play Services client built once the map is ready and permission is granted, and
 * onResume re-checks network and location settings before moving the camera.
 */
package in.gov.ixvivex.kisanapp.activities.mpsslr.view.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.SphericalUtil;
import com.valrerio.seemank.core.KhasraDetail;
import com.valrerio.seemank.core.SeemankKhasra;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.AttributeList;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.DistrictRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GPRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.GetDistrictModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraInfoRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraNumDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraNumDetails;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.KhasraOwnerDetails;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.MapClickRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.NewKhasraDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.RSP;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsilRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.TehsliDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageDataModel;
import in.gov.ixvivex.kisanapp.activities.mpsslr.data.model.VillageRequest;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.Constants;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.KeyboardUtils;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.LocationUtils;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.NetworkUtils;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.PermissionUtils;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.ProgressLoading;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.maputils.TileProviderFactory;
import in.gov.ixvivex.kisanapp.activities.mpsslr.utils.maputils.WMSProvider;
import in.gov.ixvivex.kisanapp.activities.soil_fertility.model.SoilDataResponse;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives callbacks from four sources. The presenter calls the show* methods through
 * DashboardContract.View; the map reports readiness, marker clicks and camera moves; the Play
 * Services client reports its connection state; and the fused provider delivers positions to
 * onLocationChanged. All of them read and write the same fields (googleMap, mLocation, the flag
 * ints and the cascade lists), so a change to how one handler resets those fields also changes
 * what the others see on their next call.
 */
public class DashboardActivityNew extends BaseActivity implements DashboardContract.View, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener {
    /**
     * Created in init after the bottom navigation is set up. Every network action on this screen
     * goes through it, and its answers come back through the show* methods below.
     */
    private DashboardContract.Presenter presenter;

    /**
     * Null until onMapReady stores the map handed over by the fragment; reCenterUser and
     * enableMyLocation check it for null before use.
     */
    private GoogleMap googleMap;
    private MeowBottomNavigation bottomNavigation;
    private TextView bottomMeasureTextView, bottomSearchTextView, bottomClickTextView, bottomMapTypeTextView;
    private LinearLayout searchViewLayout, liveMeasurementLayout, mapInfoDialogueLayout, khasraInfoDialogueLayout, pointDetailLayout, lineDetailLayout, polygonDetailLayout, spatial_features, live_spatial_features_layout, calculate_live_area_btn_layout, lineTypeLayout, pointTypeLayout, polygonTypeLayout, linearTopMaps, kgis_topo_map, kgis_satelite_map, esri_topo_map, esri_satelite_map;
    private RelativeLayout applySearchLayout, parentRelativeLayout;
    private Button gpButton, tehsilButton, districtButton, villageButton, stopMeasureButton, startMeasureButton;
    private TextView pointXYTextView, pointLatLngTextView, lineMeterTextView, lineKMTextView, lineFeetTextView, lineMileTextView, sqMeterTextView, acresTextView, hectaresTextView, squareFeetTextView;
    private ImageView line, point, polygone, dialog_start_cancel;
    /**
     * Mode state read by the tap listener and the panels. measurementsFlags is 1 for point, 2 for
     * line and 3 for drawn polygon, and 0 or 77 when no tap measurement is active. liveFlag is 1
     * while walked points are collected, and mapClickFlag is 1 when a tap asks the server what
     * lies there. searchFlagClick is 1 in search mode and decides whether closing the info panel
     * reopens the search form. resumeInternetFlag and checkResumeStatusFlag steer onResume.
     */
    private int liveFlag = 0, measurementsFlags = 0, mapClickFlag = 0, mapClickKhasraFlag = 0, searchFlagClick = 0, khasraGetInfoFlag = 0, disFlag = 0, tehFlag = 0, gpFlag = 0, vlFlag = 0, localeSet = 0, resumeInternetFlag = 0, checkResumeStatusFlag = 0;
    /**
     * Selected codes, not display names; an empty string means nothing is chosen at that level.
     * setInitialState clears the levels below a new choice, but none of its branches clears
     * selectedDistrict.
     */
    private String selectedDistrict = "", selectedTehsil = "", selectedGP = "", selectedVillage = "", selectedKhasraNumber = "", selectedKhasraID = "";
    /**
     * Names and codes are kept in parallel lists. Entry i of a name list and entry i of its code
     * list come from the same JSON row, and the list dialogs turn a clicked name position into a
     * code by that index.
     */
    ArrayList<String> districtNameList = new ArrayList<>();
    ArrayList<String> districtCodeList = new ArrayList<>();
    ArrayList<String> tehsilNameList = new ArrayList<>();
    ArrayList<String> tehsilCodeList = new ArrayList<>();
    ArrayList<String> gpNameList = new ArrayList<>();
    ArrayList<String> gpCodeList = new ArrayList<>();
    ArrayList<String> villageNameList = new ArrayList<>();
    ArrayList<String> villageCodeList = new ArrayList<>();
    /**
     * Khasra numbers offered by the autocomplete; the apply handler accepts a typed number only if
     * it appears in this list.
     */
    ArrayList<String> khasraNumList = new ArrayList<>();
    ArrayList<String> khasraMainNumList = new ArrayList<>();
    /**
     * Parallel to khasraNumList: the id at index i belongs to the number at index i, and the apply
     * handler looks up the id this way.
     */
    ArrayList<String> khasraIDList = new ArrayList<>();
    /**
     * Holds the chosen UI language under key "lang" in "MyPREFERENCES"; the editor stays open for
     * the whole activity and is committed after each write.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    private AttributeList mapClickModelObject;
    KhasraNumDataModel khasraDataModel;
    GetDistrictModel districtModel;
    TehsliDataModel tehsliDataModel;
    VillageDataModel villageDataModel;
    NewKhasraDataModel newKhasraDataModel;
    GPDataModel gpDataModel;
    JSONArray districtList, tehsilList, gpList, villageList, khasraList, khasraInfoArray;
    SupportMapFragment mapFragment;
    KhasraInfoDataModel khasraInfoDataModel;
    private AutoCompleteTextView bhu_code_autocomplete;
    /**
     * Stroke width in pixels that stylePolygon gives every parcel outline drawn from server
     * geometry.
     */
    private static final int POLYGON_STROKE_WIDTH_PX = 15;
    private static final int PATTERN_DASH_LENGTH_PX = 20;
    private int requestCode = 2;
    /**
     * Khasra detail values shown in the info panel rows. Each search or map-click query first
     * empties them, the area and owner callbacks fill them as answers arrive, and
     * showMPBhuKhandRows copies whatever is present into the views. A value not yet received
     * therefore shows blank, and an empty loanFlag shows "N".
     */
    private String areaDetails = "", remarkDetails = "", isCourt = "", ownerName = "", lagaanToPay = "", cessToPay = "", landOwnershipType = "", landUseType = "",loanFlag="";

    private String[] reqPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private GoogleApiClient mGoogleApiClient;
    String lang = "";
    private Locale myLocale;
    private Marker myLocationMaker;
    /**
     * Latest position from the fused provider. It stays null until the first onLocationChanged,
     * and reCenterUser does nothing while it is null.
     */
    private Location mLocation = null;
    /**
     * True until the camera has zoomed to the user once. onLocationChanged and onResume each clear
     * it when they perform that first zoom, so later positions do not pull the camera back.
     */
    private boolean requiredOnce = true;

    /**
     * Last point appended to the walked outline.
     */
    private LatLng universalLatLng = null;
    /**
     * Walked outline. onLocationChanged appends one vertex per position while liveFlag is 1, and
     * the stop button turns the list into an area; the measuring-type buttons replace it with a
     * new empty list.
     */
    ArrayList<LatLng> liveCollectionData = new ArrayList<>();

    //    Objects for Measurements Points, Line and Polygon.
    ArrayList<LatLng> tapPoints = new ArrayList<>();
    /**
     * Vertices of the tapped polygon in tap order; computeArea and the drawn outline follow this
     * order, so the shape follows the sequence of taps.
     */
    ArrayList<LatLng> tapPolygonPoints = new ArrayList<>();
    /**
     * Recent taps in line mode, kept as Location objects so distanceTo can be used; the tap
     * listener trims the list so it holds at most three entries after each tap.
     */
    ArrayList<Location> locationObjectList = new ArrayList<>();
    /**
     * Running line length in metres; only the line button resets it to zero.
     */
    double meterDistanceLine = 0d;
    /**
     * Orange marker for the current position, replaced on every location update.
     */
    Marker youAreHereMarker = null;
    Marker tapClickMarker = null;

    /**
     * Re-centres on the user when the result holds exactly one grant. The request code is not
     * checked, so any result with a single grant leads here, and location setup itself is not
     * restarted from this method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reCenterUser();
        }
    }

    @Override
    public void showDistrict(GetDistrictModel getDistrictModel) {
        // Appends each row's dist_nm_e and dist_cd to the name and code lists in matching order.
        // The lists are not cleared here, so callers empty them before asking, as
        // bottomSearchFunctionality and setInitialState(-1) do. A row missing either key throws,
        // which ends the loop with the rows read so far kept. Nothing opens here: the district
        // dialog shows the list the next time the district button is pressed.
        districtModel = getDistrictModel;
        if (districtModel != null) {
            try {
                districtList = new JSONArray(districtModel.getAttributeList());
                for (int i = 0; i < districtList.length(); i++) {
                    JSONObject jsonObject = districtList.getJSONObject(i);
                    districtNameList.add(jsonObject.getString("dist_nm_e"));
                    districtCodeList.add(jsonObject.getString("dist_cd"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showTehsil(TehsliDataModel _tehsliDataModel) {
        // Same parsing as showDistrict, using keys teh_nm_e and teh_cd. openDistrictDialog calls
        // setInitialState(1) before it requests tehsils, and that call is what empties these lists
        // beforehand.
        tehsliDataModel = _tehsliDataModel;
        if (tehsliDataModel != null) {
            try {
                tehsilList = new JSONArray(tehsliDataModel.getAttributeList());
                for (int i = 0; i < tehsilList.length(); i++) {
                    JSONObject jsonObject = tehsilList.getJSONObject(i);
                    tehsilNameList.add(jsonObject.getString("teh_nm_e"));
                    tehsilCodeList.add(jsonObject.getString("teh_cd"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showGP(GPDataModel _gpDataModel) {
        // Reads gp_nm_e for the name and lgd_gp_cd for the code; openTehsilDialog empties these
        // lists through setInitialState(2) before the request.
        gpDataModel = _gpDataModel;
        if (gpDataModel != null) {
            try {
                gpList = new JSONArray(gpDataModel.getAttributeList());
                for (int i = 0; i < gpList.length(); i++) {
                    JSONObject jsonObject = gpList.getJSONObject(i);
                    gpNameList.add(jsonObject.getString("gp_nm_e"));
                    gpCodeList.add(jsonObject.getString("lgd_gp_cd"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showVillage(VillageDataModel _villageDataModel) {
        // Reads vil_nm_e and lgdcd. The lgdcd code becomes selectedVillage, which both the
        // khasra-number and the khasra-info requests use as the village key. openGpDialog empties
        // these lists through setInitialState(3) first.
        villageDataModel = _villageDataModel;
        if (villageDataModel != null) {
            try {
                villageList = new JSONArray(villageDataModel.getAttributeList());
                for (int i = 0; i < villageList.length(); i++) {
                    JSONObject jsonObject = villageList.getJSONObject(i);
                    villageNameList.add(jsonObject.getString("vil_nm_e"));
                    villageCodeList.add(jsonObject.getString("lgdcd"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the locale as set, then pushes a new Locale into this activity's Resources so later
     * getString calls and inflation use it. Views already on screen keep their text, which is why
     * onCreate calls this before setContentView and the menu handler restarts the activity after
     * calling it.
     */
    public void setLocale(String lang) {
        localeSet = 1;
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        onConfigurationChanged(conf);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item1 and item2 store "en" or "hi", and item3 opens BhuNakshaHelpActivity. Each of these
        // three first requires a network connection and otherwise shows the retry dialog, while
        // item4 shows the disclaimer without any network check.
        switch (item.getItemId()) {
            case R.id.item1:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    showInternetErrorDialog(getResources().getString(R.string.internet_error));
                } else {
                    setLocale("en");
                    editor.putString("lang", "en");
                    editor.commit();
                    // Restarting with the same intent rebuilds the screen, so all inflated text is
                    // read again in the new language, and onCreate then applies the stored value.
                    // All map, search and measurement state of this instance is lost.
                    Intent refresh = getIntent();
                    finish();
                    startActivity(refresh);
                }
                return true;

            case R.id.item2:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    showInternetErrorDialog(getResources().getString(R.string.internet_error));
                } else {
                    setLocale("hi");
                    editor.putString("lang", "hi");
                    editor.commit();
                    Intent refresh = getIntent();
                    finish();
                    startActivity(refresh);
                }
                return true;

            case R.id.item3:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    showInternetErrorDialog(getResources().getString(R.string.internet_error));
                } else {
                    switchActivity(this, BhuNakshaHelpActivity.class, false);
                }
                return true;

            case R.id.item4:
                showDisclaimerDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the language menu whose items onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.language_menu, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the network first and, only when a network is present, the location state from
        // LocationUtils. Each alert path sets checkResumeStatusFlag, so the next resume that finds
        // everything in order re-centres the camera as the user returns from the alert or the
        // settings screen.
        if (NetworkUtils.isNetworkConnected(this)) {
            int isGPS = LocationUtils.get_location_data(this);
            if (isGPS == 0) {
                checkResumeStatusFlag = 1;
                // GPS disabled
                LocationUtils.showGPSDisabledAlertToUser(this);
            } else if (isGPS == 1) {
                checkResumeStatusFlag = 1;
                // High Accuracy issue // opens high accuracy
                LocationUtils.showHighAccuracyAlertToUser(this);
            } else if (isGPS == -1) {
                // All things are done alright
                if (checkResumeStatusFlag == 1) {
                    checkResumeStatusFlag = 0;
                    reCenterUser();
                } else {
                    // At First time go here
                    if (requiredOnce && mLocation != null && googleMap != null) {
                        requiredOnce = false;
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 16.0f));
                    }
                    if (requiredOnce) {
                        // Each extra getMapAsync runs onMapReady again. That adds one more khasra
                        // tile overlay and, after the delay, calls enableMyLocation, which
                        // disconnects and rebuilds the location client.
                        mapFragment.getMapAsync(this::onMapReady);
                    }
                }
            }
        } else {
//            No Internet Connection.
            checkResumeStatusFlag = 1;
            // resumeInternetFlag stays 1 while the resume dialog is open, so another resume during
            // that time does not stack a second dialog.
            if (resumeInternetFlag == 0) {
                showInternetErrorDialogResume(getResources().getString(R.string.internet_error));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting the client stops the location updates it delivers to this activity.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }

    @Override
    public void onCameraMoveStarted(int i) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs once the client is connected. It asks for positions about once a second at balanced
        // power accuracy and delivers them to onLocationChanged. Without fine location permission,
        // or without a connected client, no updates are requested on this connection.
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void showDisclaimerDialog() {
        // Non-cancelable, so the disclaimer stays until OK is pressed. onCreate shows it on every
        // start, including the restart after a language change.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt_info))
                .setMessage(getString(R.string.farmer_seemank_disclamair))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Each fix replaces the orange "you are here" marker. The first fix also zooms to the user,
     * and during a live walk the fix is added as a polygon vertex.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Stored first, so reCenterUser and onResume can use the latest position even when the
        // rest of this method changes.
        mLocation = location;
        if (youAreHereMarker != null)
            youAreHereMarker.remove();
        // A googleMap.clear() elsewhere also removes the orange marker; it reappears with the next
        // update, roughly a second later at the rate set in onConnected.
        youAreHereMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).position(new LatLng(location.getLatitude(), location.getLongitude())).title(getString(R.string.you_are_here)));
        youAreHereMarker.showInfoWindow();

        String latitudeString = "" + location.getLatitude();
        String longitudeString = "" + location.getLongitude();
        Log.d("latitudeString", latitudeString);
        Log.d("longitudeString", longitudeString);

        if (googleMap != null && requiredOnce) {
            requiredOnce = false;
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
        }

        // Walk points are appended as they arrive, with no filtering by accuracy or distance, so
        // standing still adds repeated, nearly identical vertices.
        if (liveFlag == 1) {
            Log.d("accuracy111", "accuracy");
            universalLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            liveCollectionData.add(universalLatLng);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e("------resp", "onMapReady: ");
        this.googleMap = googleMap;

        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        initializeWMSLayersToGoogleMap(this.googleMap);
        // enableMyLocation runs half a second later on this thread's looper; it either asks for
        // permission or builds the location client.
        new Handler().postDelayed(
                this::enableMyLocation, 500);
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Point mode shows the tapped coordinate to five decimals, so 23.2599 and 77.4126
                // become "23.25990,77.41260". clear() removes every overlay and marker, including
                // the tile layer, so the layer is added back and the tapped point is marked again
                // afterwards.
                if (measurementsFlags == 1) {
                    LatLng ll = new LatLng(latLng.latitude,
                            latLng.longitude);
                    if (tapClickMarker != null) {
                        tapClickMarker.remove();// remove the old location before adding a new one.
                    }
                    tapClickMarker = googleMap.addMarker(new MarkerOptions()
                            .position(ll));
                    String str = String
                            .format("%.5f", latLng.latitude);
                    String str_y = String
                            .format("%.5f", latLng.longitude);
                    pointDetailLayout.setVisibility(View.VISIBLE);
                    pointLatLngTextView.setText(str + "," + str_y);
                    googleMap.clear();
                    initializeWMSLayersToGoogleMap(googleMap);
                    googleMap.addMarker(new MarkerOptions().position(ll));
                } else if (measurementsFlags == 2) {
                    // Keeps a sliding window. With three points already stored, the oldest is
                    // dropped before the new one is added, so the list never grows past three and
                    // only the last two are measured. Taps A, B, C, D give [A], [A,B], [A,B,C],
                    // then [B,C,D].
                    if (locationObjectList.size() > 2) {
                        locationObjectList.remove(0);
                    }
                    Location locationA = new Location("");
                    locationA.setLatitude(latLng.latitude);
                    locationA.setLongitude(latLng.longitude);
                    locationObjectList.add(locationA);
                    if (locationObjectList.size() > 1) {
                        lineDetailLayout.setVisibility(View.VISIBLE);
                        // Adds the distance between the previous tap and the new one to the
                        // running total. Taps 1000 m and then 500 m apart make the total 1500,
                        // shown as 1500.00 m, 1.50 km, 4921.26 ft and 0.93 mi by the factors
                        // below.
                        meterDistanceLine += locationObjectList.get(locationObjectList.size() - 2).distanceTo(locationObjectList.get(locationObjectList.size() - 1));
                        lineMeterTextView.setText("" + String.format("%.2f", meterDistanceLine));
                        lineKMTextView.setText("" + String.format("%.2f", meterDistanceLine * 0.001));
                        lineFeetTextView.setText("" + String.format("%.2f", meterDistanceLine * 3.28084));
                        lineMileTextView.setText("" + String.format("%.2f", meterDistanceLine * 0.000621371));
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(Color.RED);
                    polylineOptions.width(5);
                    // Each tap draws a new polyline through all the taps so far, on top of the
                    // earlier ones; line mode clears nothing.
                    tapPoints.add(latLng);
                    polylineOptions.addAll(tapPoints);
                    googleMap.addPolyline(polylineOptions);
                    googleMap.addMarker(markerOptions);
                } else if (measurementsFlags == 3) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    googleMap.addMarker(markerOptions);
                    tapPolygonPoints.add(latLng);
                    if (tapPolygonPoints.size() > 2) {
                        googleMap.clear();
                        initializeWMSLayersToGoogleMap(googleMap);
                        countPolygonPoints();
                    } else {
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(Color.RED);
                        polylineOptions.width(5);
                        polylineOptions.addAll(tapPolygonPoints);
                        googleMap.addPolyline(polylineOptions);
                    }
                } else if (mapClickFlag == 1) {
                    googleMap.clear();
                    initializeWMSLayersToGoogleMap(googleMap);

                    LatLng ll = new LatLng(latLng.latitude, latLng.longitude);

                    googleMap.addMarker(new MarkerOptions().position(ll));

                    mapInfoDialogueLayout.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                        // Coordinates are sent in Java's default double-to-string form, so 23.2599
                        // is sent as "23.2599".
                        presenter.getMapClickInformation(new MapClickRequest(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude)), getString(R.string.getting_user_please_wait));
                    } else {
                        showInternetErrorDialog(getResources().getString(R.string.internet_error));
                    }
                }
            }
        });
    }

    /**
     * Draws the tapped polygon and fills the area panel; with fewer than three vertices it does
     * nothing. computeArea returns square metres, which are converted with fixed factors, so a
     * 5000 m² triangle shows 5000.00, 1.24 acres, 0.50 ha and 53819.50 sq ft.
     */
    public void countPolygonPoints() {
        if (tapPolygonPoints.size() >= 3) {
            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(tapPolygonPoints);
            polygonOptions.strokeColor(Color.RED);
            polygonOptions.strokeWidth(7);
            googleMap.addPolygon(polygonOptions);
            Double area = SphericalUtil.computeArea(tapPolygonPoints);
            Double acres = area * 0.00024710538;
            Double hectares = area * .0001;
            Double squareFeet = area * 10.7639;

            polygonDetailLayout.setVisibility(View.VISIBLE);
            sqMeterTextView.setText(String.format("%.2f", area));
            acresTextView.setText(String.format("%.2f", acres));
            hectaresTextView.setText(String.format("%.2f", hectares));
            squareFeetTextView.setText(String.format("%.2f", squareFeet));
        }
    }

    /**
     * Same drawing and unit conversion as countPolygonPoints, but with no vertex-count check; the
     * stop button calls it only after the area has passed its checks.
     */
    public void createPolygonForLive(ArrayList<LatLng> liveArrayList) {
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(liveArrayList);
        polygonOptions.strokeColor(Color.RED);
        polygonOptions.strokeWidth(7);
        googleMap.addPolygon(polygonOptions);
        Double area = SphericalUtil.computeArea(liveArrayList);
        Double acres = area * 0.00024710538;
        Double hectares = area * .0001;
        Double squareFeet = area * 10.7639;

        polygonDetailLayout.setVisibility(View.VISIBLE);
        sqMeterTextView.setText(String.format("%.2f", area));
        acresTextView.setText(String.format("%.2f", acres));
        hectaresTextView.setText(String.format("%.2f", hectares));
        squareFeetTextView.setText(String.format("%.2f", squareFeet));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale must be applied before setContentView, so the layout is inflated with strings
        // in the stored language; the first run stores "hi" as the default. init then wires the
        // views, and the disclaimer opens last, over the finished screen.
        super.onCreate(savedInstanceState);
        //        Shared Preference for storing language.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        if (sharedpreferences.contains("lang")) {
            lang = sharedpreferences.getString("lang", "");
            setLocale(lang);
        } else {
            setLocale("hi");
            editor.putString("lang", "hi");
            editor.commit();
        }
        setContentView(R.layout.activity_dashboard_new);
        init();
        showDisclaimerDialog();

    }

    private void init() {
        // Map loading is asynchronous: onMapReady arrives after init returns, and only then is
        // googleMap set.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        ActionBar mActionBar = getSupportActionBar();
        View mCustomView = getLayoutInflater().inflate(R.layout.actionbar_titletext_layout, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.actionbar_textview);
        mActionBar.setCustomView(mCustomView, params);

        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setIcon(R.color.colorAccent);
        mActionBar.setHomeButtonEnabled(false);

        ImageView locationIcon = mCustomView.findViewById(R.id.locationIcon);
        // Location icon: resets search and live state to a plain view, adds the tile layer again
        // without clearing the map, and re-centres on the last position. If no position has zoomed
        // the camera yet, the map is requested again so onMapReady can retry location setup.
        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInitialState(-1);
                initializeWMSLayersToGoogleMap(googleMap);
                selectedKhasraID = "";
                khasraGetInfoFlag = -1;
                liveFlag = 0;
                searchFlagClick = 0;
                mapInfoDialogueLayout.setVisibility(View.GONE);
                khasraInfoDialogueLayout.setVisibility(View.GONE);
                calculate_live_area_btn_layout.setVisibility(View.GONE);
                reCenterUser();
                if (requiredOnce)
                    mapFragment.getMapAsync(DashboardActivityNew.this::onMapReady);
            }
        });

        // Order here is bottom bar, then progress loader, then presenter; the tap handlers wired
        // below call the presenter when pressed.
        setBottomNavigationOptions();
        ProgressLoading.init(this);
        presenter = new DashboardPresenter(this, null, this);

        districtButton = (Button) findViewById(R.id.districtButton);
        districtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Districts are fetched only when the list is empty; otherwise the cached list
                // opens at once. After a fetch the dialog does not open by itself, so a second
                // press is needed.
                if (districtNameList.size() > 0) {
                    openDistrictDialog(parentRelativeLayout, districtNameList);
                } else {
                    if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                        presenter.getDistrict(new DistrictRequest("getdistrict"), getString(R.string.getting_user_please_wait));
                    } else {
                        showInternetErrorDialog(getResources().getString(R.string.internet_error));
                    }
                }
            }
        });
        tehsilButton = (Button) findViewById(R.id.tehsilButton);
        tehsilButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded by the district list rather than the tehsil list, so once districts are
                // loaded it opens even if tehsils have not arrived, showing an empty dialog. The
                // GP and village buttons follow the same pattern, each checking the level above.
                if (districtNameList.size() > 0) {
                    openTehsilDialog(parentRelativeLayout, tehsilNameList);
                }
            }
        });
        gpButton = (Button) findViewById(R.id.gpButton);
        gpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tehsilNameList.size() > 0) {
                    openGpDialog(parentRelativeLayout, gpNameList);
                }
            }
        });

        villageButton = (Button) findViewById(R.id.villageButton);
        villageButton.setOnClickListener(view -> {
            if (gpNameList.size() > 0) {
                openVillageDialog(parentRelativeLayout, villageNameList);
            }
        });
        applySearchLayout = (RelativeLayout) findViewById(R.id.applySearchLayout);
        // Search apply requires a district, a village and a typed khasra number; tehsil and GP are
        // not checked. The typed number must be one of those loaded for the chosen village.
        applySearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(DashboardActivityNew.this);
                selectedKhasraNumber = bhu_code_autocomplete.getText().toString();
                if (selectedDistrict.equals("") || selectedVillage.equals("") || selectedKhasraNumber.equals("")) {
                    Toast.makeText(DashboardActivityNew.this, R.string.enter_all_value, Toast.LENGTH_LONG).show();
                } else {
                    if (khasraNumList.contains(selectedKhasraNumber)) {
                        if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                            int position = -1;
                            // The loop does not stop at the first match, so when numbers repeat
                            // the last one's id is used: for ["12", "12/1", "12"] and input "12",
                            // position ends at 2.
                            for (int i = 0; i < khasraNumList.size(); i++) {
                                if (selectedKhasraNumber.equals(khasraNumList.get(i))) {
                                    position = i;
                                }
                            }
                            if (position == -1) {
                                selectedKhasraID = "";
                            } else {
                                selectedKhasraID = khasraIDList.get(position);
                            }

                            if ((selectedVillage != null && !selectedVillage.equals("")) && (selectedKhasraNumber != null && !selectedKhasraNumber.equals(""))) {
                                googleMap.clear();
                                initializeWMSLayersToGoogleMap(googleMap);
                                // Two requests go out. getKhasraInfo draws the parcel and opens
                                // the panel; getKhasraAreaMPBhuKhand brings the area, remarks,
                                // dues and owner, shown as they arrive. The last khasra's are
                                // emptied first.
                                areaDetails = remarkDetails = isCourt = ownerName = lagaanToPay = cessToPay = landOwnershipType = landUseType = loanFlag = "";
                                presenter.getKhasraInfo(new KhasraInfoRequest("getKhasraInfo", "", selectedVillage, selectedKhasraNumber, selectedKhasraID), getString(R.string.getting_user_please_wait));
                                presenter.getKhasraAreaMPBhuKhand(selectedDistrict, selectedTehsil, selectedVillage, selectedKhasraID, getString(R.string.getting_user_please_wait));
                                Log.d("getKhasraOwner", selectedDistrict + "@" + selectedTehsil + "@" + selectedKhasraID);
                            } else {
                                showInfoDialog(getResources().getString(R.string.api_error));
                            }
                        } else {
                            showInternetErrorDialog(getResources().getString(R.string.internet_error));
                        }
                    } else {
                        Toast.makeText(DashboardActivityNew.this, R.string.enter_valid_khasra_num, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Cleared at startup. The views below are looked up after the handlers above are attached,
        // which works because those handlers read them only when clicked.
        selectedKhasraID = "";
        bhu_code_autocomplete = (AutoCompleteTextView) findViewById(R.id.bhu_code_autocomplete);
        parentRelativeLayout = (RelativeLayout) findViewById(R.id.parentRelativeLayout);
        searchViewLayout = (LinearLayout) findViewById(R.id.searchViewLayout);
        calculate_live_area_btn_layout = (LinearLayout) findViewById(R.id.calculate_live_area_btn_layout);
        mapInfoDialogueLayout = (LinearLayout) findViewById(R.id.mapInfoDialogueLayout);
        khasraInfoDialogueLayout = (LinearLayout) findViewById(R.id.khasraInfoDialogueLayout);
        live_spatial_features_layout = (LinearLayout) findViewById(R.id.live_spatial_features_layout);
        liveMeasurementLayout = (LinearLayout) findViewById(R.id.liveMeasurementLayout);
        pointTypeLayout = (LinearLayout) findViewById(R.id.pointTypeLayout);
        lineTypeLayout = (LinearLayout) findViewById(R.id.lineTypeLayout);
        polygonTypeLayout = (LinearLayout) findViewById(R.id.polygonTypeLayout);

        pointXYTextView = (TextView) findViewById(R.id.pointXYTextView);
        pointLatLngTextView = (TextView) findViewById(R.id.pointLatLngTextView);
        lineMeterTextView = (TextView) findViewById(R.id.lineMeterTextView);
        lineKMTextView = (TextView) findViewById(R.id.lineKMTextView);
        lineFeetTextView = (TextView) findViewById(R.id.lineFeetTextView);
        lineMileTextView = (TextView) findViewById(R.id.lineMileTextView);
        sqMeterTextView = (TextView) findViewById(R.id.sqMeterTextView);
        // The acre value goes to the view with id sq_kmTextView, hectares to sq_foot and square
        // feet to sq_milesTextView; the area code writes through these field names, not the ids.
        acresTextView = (TextView) findViewById(R.id.sq_kmTextView);
        hectaresTextView = (TextView) findViewById(R.id.sq_foot);
        squareFeetTextView = (TextView) findViewById(R.id.sq_milesTextView);
        spatial_features = (LinearLayout) findViewById(R.id.spatial_features);
        pointDetailLayout = (LinearLayout) findViewById(R.id.pointDetailLayout);
        lineDetailLayout = (LinearLayout) findViewById(R.id.lineDetailLayout);
        polygonDetailLayout = (LinearLayout) findViewById(R.id.polygonDetailLayout);
        linearTopMaps = (LinearLayout) findViewById(R.id.linearTopMaps);

        kgis_topo_map = (LinearLayout) findViewById(R.id.kgis_topo_map);
        kgis_topo_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Base-map buttons only change the map type: kgis_topo_map picks terrain,
                // esri_topo_map picks normal, and both satellite buttons pick satellite. The
                // khasra tile overlay stays on top in every type.
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            }
        });
        kgis_satelite_map = (LinearLayout) findViewById(R.id.kgis_satelite_map);
        kgis_satelite_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });
        esri_topo_map = (LinearLayout) findViewById(R.id.esri_topo_map);
        esri_topo_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });
        esri_satelite_map = (LinearLayout) findViewById(R.id.esri_satelite_map);
        esri_satelite_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });
        startMeasureButton = (Button) findViewById(R.id.startMeasureButton);
        startMeasureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts collecting walked points, so onLocationChanged adds one vertex per update
                // from now on. Points from an earlier walk remain unless a measuring-type button
                // has replaced the list.
                liveFlag = 1;
                Toast.makeText(DashboardActivityNew.this, getString(R.string.start_walking), Toast.LENGTH_LONG).show();
                live_spatial_features_layout.setVisibility(View.GONE);
                calculate_live_area_btn_layout.setVisibility(View.VISIBLE);
            }
        });
        dialog_start_cancel = (ImageView) findViewById(R.id.dialog_start_cancel);
        dialog_start_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the live panel, stops collection and sets measurementsFlags to 77 so taps
                // no longer measure. Collected points and drawn shapes stay until another mode
                // clears them.
                liveFlag = 0;
                live_spatial_features_layout.setVisibility(View.GONE);
                liveFlag = 0;
                mapClickFlag = 0;
                liveMeasurementLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                pointTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                lineTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                polygonTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                measurementsFlags = 77;
                pointDetailLayout.setVisibility(View.GONE);
                lineDetailLayout.setVisibility(View.GONE);
                polygonDetailLayout.setVisibility(View.GONE);
            }
        });
        stopMeasureButton = (Button) findViewById(R.id.stopMeasureButton);
        stopMeasureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Decides whether the walk is finished. With no points it only shows a
                    // message; with one point it shows a message and leaves liveFlag at 1 so
                    // walking continues. With two or more points it computes the area and stops
                    // only when the area exceeds 1 m², otherwise collection continues.
                    if (liveCollectionData.size() > 0) {
                        if (liveCollectionData.size() > 1) {
                            Log.i("TAG", "computeArea " + SphericalUtil.computeArea(liveCollectionData));
                            Double area = SphericalUtil.computeArea(liveCollectionData);
                            Double acres = area * 0.00024710538;
                            Double hectares = area * .0001;
                            Double squareFeet = area * 10.7639;
                            // All four values rounding to "0.00" means the outline encloses no
                            // usable area; two points or a straight walk give 0, so collection
                            // continues. An area of 0.5 m² shows as non-zero here but fails the
                            // next test, so it also continues.
                            if (String.format("%.2f", area).equals("0.00") && String.format("%.2f", acres).equals("0.00")
                                    && String.format("%.2f", hectares).equals("0.00") && String.format("%.2f", squareFeet).equals("0.00")) {
                                liveFlag = 1;
                                Toast.makeText(DashboardActivityNew.this, R.string.area_cant_calculate, Toast.LENGTH_LONG).show();
                            } else if (area > 1.0) {
                                liveFlag = 0;
                                LatLng ll = new LatLng(liveCollectionData.get(
                                        liveCollectionData.size() - 1).latitude,
                                        liveCollectionData.get(
                                                liveCollectionData.size() - 1).longitude);
                                // Jumps to the last walked point, then animates to zoom 25.
                                googleMap.moveCamera(CameraUpdateFactory
                                        .newLatLng(ll));
                                CameraUpdate zoom = CameraUpdateFactory.zoomTo(25);
                                googleMap.animateCamera(zoom);
                                polygonDetailLayout.setVisibility(View.VISIBLE);
                                sqMeterTextView.setText(String.format("%.2f", area));
                                acresTextView.setText(String.format("%.2f", acres));
                                hectaresTextView.setText(String.format("%.2f", hectares));
                                squareFeetTextView.setText(String.format("%.2f", squareFeet));
                                // createPolygonForLive writes the same four values again and draws
                                // the walked outline.
                                createPolygonForLive(liveCollectionData);
                            } else {
                                liveFlag = 1;
                                Toast.makeText(DashboardActivityNew.this, R.string.area_cant_calculate, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            liveFlag = 1;
                            Toast.makeText(DashboardActivityNew.this, R.string.area_cant_calculate, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(DashboardActivityNew.this, R.string.area_cant_calculate, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.getCause();
                }
            }
        });

        // Live-measure entry: resets all measurement data, stops tap measuring by setting 77,
        // clears the map and adds the tile layer back, then shows the start/cancel panel.
        // Collection begins only when start is pressed.
        liveMeasurementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapPoints = new ArrayList<>();
                tapPolygonPoints = new ArrayList<>();
                liveFlag = 0;
                mapClickFlag = 0;
                liveCollectionData = new ArrayList<>();
                liveMeasurementLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                pointTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                lineTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                polygonTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                measurementsFlags = 77;
                calculate_live_area_btn_layout.setVisibility(View.GONE);
                pointDetailLayout.setVisibility(View.GONE);
                lineDetailLayout.setVisibility(View.GONE);
                polygonDetailLayout.setVisibility(View.GONE);
                live_spatial_features_layout.setVisibility(View.VISIBLE);
                googleMap.clear();
                initializeWMSLayersToGoogleMap(googleMap);
            }
        });
        point = (ImageView) findViewById(R.id.point);
        // Point entry: empties the shared tap lists and the live outline, and sets
        // measurementsFlags to 1. The line, polygon and live entries follow the same reset and
        // differ in the flag value and the highlighted tab.
        point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapPoints = new ArrayList<>();
                tapPolygonPoints = new ArrayList<>();
                liveFlag = 0;
                liveCollectionData = new ArrayList<>();
                mapClickFlag = 0;
                liveMeasurementLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                pointTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                lineTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                polygonTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                measurementsFlags = 1;
                live_spatial_features_layout.setVisibility(View.GONE);
                calculate_live_area_btn_layout.setVisibility(View.GONE);
                pointDetailLayout.setVisibility(View.GONE);
                lineDetailLayout.setVisibility(View.GONE);
                polygonDetailLayout.setVisibility(View.GONE);
                googleMap.clear();
                initializeWMSLayersToGoogleMap(googleMap);
            }
        });
        line = (ImageView) findViewById(R.id.line);
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Line needs its own reset of meterDistanceLine and locationObjectList, because
                // none of the other buttons touch them.
                meterDistanceLine = 0;
                locationObjectList = new ArrayList<>();
                tapPoints = new ArrayList<>();
                tapPolygonPoints = new ArrayList<>();
                liveFlag = 0;
                liveCollectionData = new ArrayList<>();
                mapClickFlag = 0;
                liveMeasurementLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                pointTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                lineTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                polygonTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                measurementsFlags = 2;
                calculate_live_area_btn_layout.setVisibility(View.GONE);
                live_spatial_features_layout.setVisibility(View.GONE);
                pointDetailLayout.setVisibility(View.GONE);
                lineDetailLayout.setVisibility(View.GONE);
                polygonDetailLayout.setVisibility(View.GONE);
                googleMap.clear();
                initializeWMSLayersToGoogleMap(googleMap);
            }
        });
        polygone = (ImageView) findViewById(R.id.polygone);
        polygone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapPoints = new ArrayList<>();
                tapPolygonPoints = new ArrayList<>();
                liveFlag = 0;
                liveCollectionData = new ArrayList<>();
                mapClickFlag = 0;
                liveMeasurementLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                pointTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                lineTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                polygonTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                measurementsFlags = 3;
                calculate_live_area_btn_layout.setVisibility(View.GONE);
                live_spatial_features_layout.setVisibility(View.GONE);
                pointDetailLayout.setVisibility(View.GONE);
                lineDetailLayout.setVisibility(View.GONE);
                polygonDetailLayout.setVisibility(View.GONE);
                googleMap.clear();
                initializeWMSLayersToGoogleMap(googleMap);
            }
        });

        // Picking a suggestion copies it into selectedKhasraNumber; the apply handler reads the
        // text field again in any case.
        bhu_code_autocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedKhasraNumber = bhu_code_autocomplete.getText().toString();
            }
        });
    }

    /**
     * Zooms to level 16 on the last position; does nothing until both the map and a position
     * exist.
     */
    private void reCenterUser() {
        if (googleMap != null && mLocation != null)
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 16.0f));
    }

    /**
     * Adds a tile overlay that draws the MPSSDI:MPKhasra layer from GEOSERVER_WMS_URL1 over the
     * base map. Each call adds another overlay and googleMap.clear() removes them all, so every
     * clear in this class is followed by a call here.
     */
    public void initializeWMSLayersToGoogleMap(GoogleMap googleMap) {
        Log.e("-------resp", "initializeWMSLayersToGoogleMap: ");
        Log.d("GEOSERVER_WMS_URL1", "" + Constants.GEOSERVER_WMS_URL1);
        WMSProvider MPKhasra = new WMSProvider().url(Constants.GEOSERVER_WMS_URL1).layers("MPSSDI:MPKhasra");
        googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(TileProviderFactory.getTileProvider(MPKhasra)));
    }

    /**
     * Four tabs with ids 1 to 4 select measure, search, map click and map type. A tab press needs
     * a network, otherwise only the retry dialog shows; with a network it empties the tapped point
     * lists before switching.
     */
    private void setBottomNavigationOptions() {
        bottomNavigation = (MeowBottomNavigation) findViewById(R.id.bottomNavigation);
        bottomNavigation.add(new MeowBottomNavigation.Model(1, R.drawable.measur_bg));
        bottomNavigation.add(new MeowBottomNavigation.Model(2, R.drawable.map_search_outline));
        bottomNavigation.add(new MeowBottomNavigation.Model(3, R.drawable.map_click));
        bottomNavigation.add(new MeowBottomNavigation.Model(4, R.drawable.ic_map));
        bottomNavigation.setOnClickMenuListener(new Function1<MeowBottomNavigation.Model, Unit>() {
            @Override
            public Unit invoke(MeowBottomNavigation.Model model) {
                Log.d("_id", "" + model.getId());
                if (!NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                    showInternetErrorDialog(getResources().getString(R.string.internet_error));
                } else {
                    tapPoints = new ArrayList<>();
                    tapPolygonPoints = new ArrayList<>();
                    if (model.getId() == 1) {
                        bottomMeasureFunctionality();
                    } else if (model.getId() == 2) {
                        bottomSearchFunctionality();
                    } else if (model.getId() == 3) {
                        bottomMapClickFunctionality();
                    } else if (model.getId() == 4) {
                        bottomMapTypeFunctionality();
                    }
                }
                return null;
            }
        });
        bottomNavigation.setOnShowListener(new Function1<MeowBottomNavigation.Model, Unit>() {
            @Override
            public Unit invoke(MeowBottomNavigation.Model model) {
                Log.d("_id", "" + model.getId());
                return null;
            }
        });

        // The text labels under the bar highlight their tab with show(id, true), then call the
        // same mode method directly.
        bottomMeasureTextView = (TextView) findViewById(R.id.bottomMeasureTextView);
        bottomMeasureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomNavigation.show(1, true);
                bottomMeasureFunctionality();
            }
        });
        bottomSearchTextView = (TextView) findViewById(R.id.bottomSearchTextView);
        bottomSearchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomNavigation.show(2, true);
                bottomSearchFunctionality();
            }
        });
        bottomClickTextView = (TextView) findViewById(R.id.bottomClickTextView);
        bottomClickTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomNavigation.show(3, true);
                bottomMapClickFunctionality();
            }
        });
        bottomMapTypeTextView = (TextView) findViewById(R.id.bottomMapTypeTextView);
        bottomMapTypeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomNavigation.show(4, true);
                bottomMapTypeFunctionality();
            }
        });
    }

    /**
     * Measure mode: resets the search cascade, turns off tap-identify and live collection, and
     * shows the point/line/polygon/live chooser with no type highlighted. measurementsFlags 0
     * means taps do nothing until a type is chosen.
     */
    private void bottomMeasureFunctionality() {
        setInitialState(-1);
        mapClickFlag = 0;
        mapClickKhasraFlag = 0;
        selectedKhasraID = "";
        khasraGetInfoFlag = -1;
        liveMeasurementLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        pointTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        lineTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        polygonTypeLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        searchFlagClick = 0;
        measurementsFlags = 0;
        liveFlag = 0;
        spatial_features.setVisibility(View.VISIBLE);
        calculate_live_area_btn_layout.setVisibility(View.GONE);
        live_spatial_features_layout.setVisibility(View.GONE);
        mapInfoDialogueLayout.setVisibility(View.GONE);
        khasraInfoDialogueLayout.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.GONE);
        pointDetailLayout.setVisibility(View.GONE);
        linearTopMaps.setVisibility(View.GONE);
        lineDetailLayout.setVisibility(View.GONE);
        polygonDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Search mode: empties the whole cascade and requests districts at once, and showDistrict then
     * fills the list the district button opens. searchFlagClick marks search mode, so the info
     * panel's close button returns to the search form.
     */
    private void bottomSearchFunctionality() {
        if (khasraInfoDialogueLayout.getVisibility() == View.VISIBLE) {
            khasraInfoDialogueLayout.setVisibility(View.GONE);
        }
        setInitialState(-1);
        liveFlag = 0;
        mapClickKhasraFlag = 1;
        selectedKhasraID = "";
        khasraGetInfoFlag = 0;
        searchFlagClick = 1;
        districtList = new JSONArray();
        districtNameList = new ArrayList<>();
        districtCodeList = new ArrayList<>();
        mapClickFlag = 0;
        measurementsFlags = 0;
        if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
            presenter.getDistrict(new DistrictRequest("getdistrict"), getString(R.string.getting_user_please_wait));
        } else {
            showInternetErrorDialog(getResources().getString(R.string.internet_error));
        }
        searchViewLayout.setVisibility(View.VISIBLE);
        calculate_live_area_btn_layout.setVisibility(View.GONE);
        live_spatial_features_layout.setVisibility(View.GONE);
        mapInfoDialogueLayout.setVisibility(View.GONE);
        pointDetailLayout.setVisibility(View.GONE);
        linearTopMaps.setVisibility(View.GONE);
        spatial_features.setVisibility(View.GONE);
        lineDetailLayout.setVisibility(View.GONE);
        polygonDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Map-click mode keeps the search cascade once a district has been chosen, because
     * setInitialState runs only while selectedDistrict is empty. It sets mapClickFlag so the tap
     * listener asks the server about the tapped khasra.
     */
    private void bottomMapClickFunctionality() {
        if (selectedDistrict.equals("")) {
            setInitialState(-1);
        }
        selectedKhasraID = "";
        khasraGetInfoFlag = 1;
        liveFlag = 0;
        mapClickFlag = 1;
        measurementsFlags = 0;
        searchFlagClick = 0;
        mapClickKhasraFlag = 0;
        calculate_live_area_btn_layout.setVisibility(View.GONE);
        live_spatial_features_layout.setVisibility(View.GONE);
        khasraInfoDialogueLayout.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.GONE);
        pointDetailLayout.setVisibility(View.GONE);
        linearTopMaps.setVisibility(View.GONE);
        spatial_features.setVisibility(View.GONE);
        lineDetailLayout.setVisibility(View.GONE);
        polygonDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Map-type mode: resets search and measurement state and shows only the base-map chooser.
     */
    private void bottomMapTypeFunctionality() {
        setInitialState(-1);
        selectedKhasraID = "";
        khasraGetInfoFlag = -1;
        liveFlag = 0;
        mapClickFlag = 0;
        measurementsFlags = 0;
        searchFlagClick = 0;
        mapClickKhasraFlag = 0;
        calculate_live_area_btn_layout.setVisibility(View.GONE);
        live_spatial_features_layout.setVisibility(View.GONE);
        khasraInfoDialogueLayout.setVisibility(View.GONE);
        mapInfoDialogueLayout.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.GONE);
        pointDetailLayout.setVisibility(View.GONE);
        lineDetailLayout.setVisibility(View.GONE);
        polygonDetailLayout.setVisibility(View.GONE);
        linearTopMaps.setVisibility(View.VISIBLE);
        spatial_features.setVisibility(View.GONE);
        pointDetailLayout.setVisibility(View.GONE);
        lineDetailLayout.setVisibility(View.GONE);
        polygonDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Shown with the app name as its title. The positive button closes the shown dialog on its
     * own; the callback's create().dismiss() acts on a separate instance built from the same
     * builder.
     */
    @Override
    public void showAPIError() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(getString(R.string.api_error))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        builder.create().dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Plain message dialog that stays until OK is pressed.
     */
    private void showInfoDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Retry only closes the dialog and re-centres the camera. The failed action is not repeated,
     * so the user has to start it again.
     */
    private void showInternetErrorDialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        reCenterUser();
                    }
                });
        builder.create().show();
    }

    /**
     * Resume variant: Retry clears resumeInternetFlag and runs onResume's checks again directly,
     * so the dialog reappears while the network is still down.
     */
    private void showInternetErrorDialogResume(String message) {
        resumeInternetFlag = 1;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        resumeInternetFlag = 0;
                        onResume();
                    }
                });
        builder.create().show();
    }

    /**
     * Without fine location permission, asks for it with request code 102;
     * onRequestPermissionsResult then only re-centres, and setup resumes when onMapReady runs
     * again. With permission and a map, builds the location client and turns on the my-location
     * layer, whose button onMapReady hid.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission(this, 102, android.Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else if (googleMap != null) {
            buildGoogleApiClient();
            googleMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Disconnects the previous client, creates and connects the Play Services client, then asks
     * whether the device location settings meet a high-accuracy request. Any exception during
     * setup is swallowed.
     */
    protected synchronized void buildGoogleApiClient() {
        try {
            // Disconnecting first leaves one client delivering updates, since this can run again
            // each time onMapReady schedules enableMyLocation.
            if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(DashboardActivityNew.this)
                    .addOnConnectionFailedListener(DashboardActivityNew.this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
            // This request serves only for checking device settings; the updates actually
            // requested in onConnected use a 1 s interval and balanced power.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);

            // The check runs on the new client right after connect() and answers through the
            // callback below.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(settingsResult -> {

                final Status status = settingsResult.getStatus();
                switch (status.getStatusCode()) {
                    // When settings fall short, the system dialog to change them starts with
                    // request code 102; every other status code falls through the switch and needs
                    // nothing here.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(DashboardActivityNew.this, 102);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                }
            });
        } catch (Exception e) {
            e.getCause();
        }
    }

    /**
     * Resets the search form from a given level down, and every call empties the autocomplete. -1
     * starts at district, 1 at tehsil, 2 at GP, 3 at village, and 4 clears only khasra data. Each
     * level clears its button label, JSON list, name and code lists and selection, so a new choice
     * keeps no data from the levels below it; any other value clears only the autocomplete.
     */
    private void setInitialState(int whichState) {
        ArrayList<String> khasraNumberPass = new ArrayList<>();
        ArrayAdapter<String> khasraAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, R.layout.item_view_autocomplete, khasraNumberPass);
        khasraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bhu_code_autocomplete.setAdapter(khasraAdapter);
        bhu_code_autocomplete.setText("");
        bhu_code_autocomplete.setHint(getResources().getString(R.string.enterSurveyNo));
        // Resets district lists and the district label, but selectedDistrict keeps its value.
        if (whichState == -1) {
            bhu_code_autocomplete.setText("");
            khasraList = new JSONArray();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            districtButton.setText(R.string.district_title);
            tehsilButton.setText(R.string.tehsil_title);
            gpButton.setText(R.string.gp_title);
            villageButton.setText(R.string.village_title);
            districtList = new JSONArray();
            districtNameList = new ArrayList<>();
            districtCodeList = new ArrayList<>();
            tehsilList = new JSONArray();
            tehsilNameList = new ArrayList<>();
            tehsilCodeList = new ArrayList<>();
            gpList = new JSONArray();
            gpNameList = new ArrayList<>();
            gpCodeList = new ArrayList<>();
            villageList = new JSONArray();
            villageNameList = new ArrayList<>();
            villageCodeList = new ArrayList<>();
            khasraList = new JSONArray();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraInfoArray = new JSONArray();

            selectedTehsil = "";
            selectedGP = "";
            selectedVillage = "";
            selectedKhasraNumber = "";
            selectedKhasraID = "";
            tehFlag = 0;
            gpFlag = 0;
            vlFlag = 0;
        } else if (whichState == 1) {
            tehsilButton.setText(R.string.tehsil_title);
            gpButton.setText(R.string.gp_title);
            villageButton.setText(R.string.village_title);
            tehsilList = new JSONArray();
            tehsilNameList = new ArrayList<>();
            tehsilCodeList = new ArrayList<>();
            gpList = new JSONArray();
            gpNameList = new ArrayList<>();
            gpCodeList = new ArrayList<>();
            villageList = new JSONArray();
            villageNameList = new ArrayList<>();
            villageCodeList = new ArrayList<>();
            khasraList = new JSONArray();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraInfoArray = new JSONArray();

            selectedTehsil = "";
            selectedGP = "";
            selectedVillage = "";
            selectedKhasraNumber = "";
            selectedKhasraID = "";
            tehFlag = 0;
            gpFlag = 0;
            vlFlag = 0;
        } else if (whichState == 2) {
            gpButton.setText(R.string.gp_title);
            villageButton.setText(R.string.village_title);
            gpList = new JSONArray();
            gpNameList = new ArrayList<>();
            gpCodeList = new ArrayList<>();
            villageList = new JSONArray();
            villageNameList = new ArrayList<>();
            villageCodeList = new ArrayList<>();
            khasraList = new JSONArray();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraInfoArray = new JSONArray();

            selectedGP = "";
            selectedVillage = "";
            selectedKhasraNumber = "";
            selectedKhasraID = "";
            gpFlag = 0;
            vlFlag = 0;
        } else if (whichState == 3) {
            villageButton.setText(R.string.village_title);
            villageList = new JSONArray();
            villageNameList = new ArrayList<>();
            villageCodeList = new ArrayList<>();
            khasraList = new JSONArray();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraInfoArray = new JSONArray();

            selectedVillage = "";
            selectedKhasraNumber = "";
            selectedKhasraID = "";
            vlFlag = 0;
        } else if (whichState == 4) {
            khasraList = new JSONArray();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraInfoArray = new JSONArray();

            selectedKhasraNumber = "";
            selectedKhasraID = "";
        }
    }

    /**
     * Shows district names in a list dialog. On a pick it stores the code at the same index,
     * clears tehsil and everything below, and requests tehsils for that code. The tehsil, GP and
     * village dialogs repeat this pattern one level down each time.
     */
    public void openDistrictDialog(View viewParent, ArrayList<String> disLists) {
        View districtView = getLayoutInflater().inflate(R.layout.item_dialog_list, null);
        ListView dialogListView = (ListView) districtView.findViewById(R.id.listView);
        TextView dialogTitle = districtView.findViewById(R.id.dialogTitleTextView);
        dialogTitle.setText(R.string.district_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivityNew.this);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, android.R.layout.simple_list_item_1, disLists);
        dialogListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        builder.setView(districtView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes both lists, so showDistrict must have filled them
                // in step.
                if (districtCodeList != null && districtCodeList.get(position) != "") {
                    districtButton.setText(disLists.get(position));
                    setInitialState(1);
                    alertDialog.dismiss();
                    selectedDistrict = districtCodeList.get(position);
                    if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                        if (districtCodeList.get(position) != null && !districtCodeList.get(position).equals("")) {
                            TehsilRequest tehsilRequest = new TehsilRequest("getTehsil", districtCodeList.get(position));
                            presenter.getTehsil(tehsilRequest, getString(R.string.getting_user_please_wait));
                        } else {
                            showInfoDialog(getResources().getString(R.string.api_error));
                        }
                    } else {
                        showInternetErrorDialog(getResources().getString(R.string.internet_error));
                    }
                }
            }
        });
    }

    /**
     * A tehsil pick sends the district and tehsil codes to ask for GPs; showGP receives the
     * answer.
     */
    public void openTehsilDialog(View parentView, ArrayList<String> tehLists) {
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_list, null);
        ListView dialogListView = (ListView) dialogView.findViewById(R.id.listView);
        TextView dialogTitle = dialogView.findViewById(R.id.dialogTitleTextView);
        dialogTitle.setText(R.string.tehsil_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivityNew.this);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, android.R.layout.simple_list_item_1,
                tehLists);
        dialogListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tehsilCodeList != null && tehsilCodeList.get(position) != "") {
                    tehsilButton.setText(tehLists.get(position));
                    selectedTehsil = tehsilCodeList.get(position);
                    setInitialState(2);
                    alertDialog.dismiss();
                    if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                        if (selectedDistrict != null && !selectedDistrict.equals("") && selectedTehsil != null && !selectedTehsil.equals("")) {
                            GPRequest gpRequest = new GPRequest("getGPTeh", selectedDistrict, selectedTehsil);
                            presenter.getGP(gpRequest, getString(R.string.getting_user_please_wait));
                        } else {
                            showInfoDialog(getResources().getString(R.string.api_error));
                        }
                    } else {
                        showInternetErrorDialog(getResources().getString(R.string.internet_error));
                    }
                }
            }
        });
    }

    /**
     * A GP pick sends the district, tehsil and GP codes to ask for villages; showVillage receives
     * the answer.
     */
    public void openGpDialog(View parentView, ArrayList<String> gpLists) {

        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_list, null);
        ListView dialogListView = (ListView) dialogView.findViewById(R.id.listView);
        TextView dialogTitle = dialogView.findViewById(R.id.dialogTitleTextView);
        dialogTitle.setText(R.string.gp_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivityNew.this);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, android.R.layout.simple_list_item_1,
                gpLists);
        dialogListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gpCodeList != null && gpCodeList.get(position) != "") {
                    gpButton.setText(gpLists.get(position));
                    selectedGP = gpCodeList.get(position);
                    setInitialState(3);
                    alertDialog.dismiss();
                    if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                        if (selectedDistrict != null && !selectedDistrict.equals("") && selectedTehsil != null && !selectedTehsil.equals("") && selectedGP != null && !selectedGP.equals("")) {
                            VillageRequest villageRequest = new VillageRequest("getBhucodeVillage", selectedDistrict, selectedTehsil, selectedGP);
                            presenter.getVillage(villageRequest, getString(R.string.getting_user_please_wait));
                        } else {
                            showInfoDialog(getResources().getString(R.string.api_error));
                        }
                    } else {
                        showInternetErrorDialog(getResources().getString(R.string.internet_error));
                    }
                }
            }
        });

    }

    /**
     * A village pick asks for that village's khasra numbers by its code, and the answer fills the
     * autocomplete.
     */
    public void openVillageDialog(View parentView, ArrayList<String> villLists) {
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_list, null);
        ListView dialogListView = (ListView) dialogView.findViewById(R.id.listView);
        TextView dialogTitle = dialogView.findViewById(R.id.dialogTitleTextView);
        dialogTitle.setText(R.string.village_title);
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivityNew.this);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, android.R.layout.simple_list_item_1,
                villLists);
        dialogListView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (villageCodeList != null && villageCodeList.get(position) != "") {
                    villageButton.setText(villLists.get(position));
                    selectedVillage = villageCodeList.get(position);
                    setInitialState(4);
                    alertDialog.dismiss();
                    if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                        if (selectedVillage != null && !selectedVillage.equals("")) {
                            presenter.getKhasraNumNewMPBhuKhand(selectedVillage, getString(R.string.getting_user_please_wait));
                        } else {
                            showInfoDialog(getResources().getString(R.string.api_error));
                        }
                    } else {
                        showInternetErrorDialog(getResources().getString(R.string.internet_error));
                    }
                }
            }
        });
    }

    @Override
    public void showKhasraNumNew(NewKhasraDataModel newKhasraDataModel) {
        this.newKhasraDataModel = newKhasraDataModel;
        try {
            RSP[] response = newKhasraDataModel.getResponse();
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraIDList = new ArrayList<>();
            for (int i = 0; i < response.length; i++) {
                khasraNumList.add(response[i].getKhasranum());
                khasraMainNumList.add(response[i].getKhasranum());
                khasraIDList.add(response[i].getKhasraid());
            }
            ArrayAdapter<String> khasraAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, R.layout.item_view_autocomplete, khasraNumList);
            khasraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bhu_code_autocomplete.setAdapter(khasraAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showKhasraNumNewMpBhuKhand(KhasraNumDetails khasraNumDetails) {
        try {
            khasraNumList = new ArrayList<>();
            khasraMainNumList = new ArrayList<>();
            khasraIDList = new ArrayList<>();
            for (int i = 0; i < khasraNumDetails.getKhasraDetails().size(); i++) {
                khasraNumList.add(((SeemankKhasra) khasraNumDetails.getKhasraDetails().get(i)).getKhasraNo());
                khasraMainNumList.add(((SeemankKhasra) khasraNumDetails.getKhasraDetails().get(i)).getKhasraNo());
                khasraIDList.add(((SeemankKhasra) khasraNumDetails.getKhasraDetails().get(i)).getKhasraId());
            }
            ArrayAdapter<String> khasraAdapter = new ArrayAdapter<String>(DashboardActivityNew.this, R.layout.item_view_autocomplete, khasraNumList);
            khasraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bhu_code_autocomplete.setAdapter(khasraAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showKhasraAreaMPBhuKhand(KhasraDetail khasraAreaDetails) {
        Log.d("khasraDetailsArea", khasraAreaDetails.getSurveyArea());
        areaDetails = khasraAreaDetails.getSurveyArea();
        remarkDetails = khasraAreaDetails.getRemarks();
        isCourt = khasraAreaDetails.getIsCourt();
        lagaanToPay=khasraAreaDetails.getLagaanToPay();
        cessToPay = khasraAreaDetails.getCessToPay();
        landOwnershipType = khasraAreaDetails.getLandOwnershipType();
        landUseType = khasraAreaDetails.getLandUseType();
        loanFlag=khasraAreaDetails.getLoanFlag();
        showMPBhuKhandRows();
    }

    @Override
    public void showKhasraOwnerMPBhuKhand(KhasraOwnerDetails khasraOwnerDetails) {
        Log.d("khasraOwnerDetails", "" + khasraOwnerDetails.getOwnerDetails().getCaste());
        // Joins the names with one space after the first name only: "A", "B", "C" gives "A BC",
        // and "A", "", "C" gives "A C".
        ownerName = khasraOwnerDetails.getOwnerDetails().getFirstName() + " " + khasraOwnerDetails.getOwnerDetails().getMiddleName() + khasraOwnerDetails.getOwnerDetails().getLastName();
        showMPBhuKhandRows();
    }

    @Override
    public void showKhasraInfo(KhasraInfoDataModel khasraInfoDataModel) {
        try {
            khasraInfoDialogueLayout.setVisibility(View.GONE);
            this.khasraInfoDataModel = khasraInfoDataModel;
            khasraInfoArray = new JSONArray(khasraInfoDataModel.getAttributeList());

            if (khasraInfoArray.length() > 0) {

                // The first element carries its GeoJSON feature as a string, so that string is
                // parsed a second time.
                JSONObject jsonObject = new JSONObject(khasraInfoArray.getJSONObject(0).getString("feature"));
                showKhasraInfoDialog(jsonObject, khasraInfoDataModel);

                JSONObject geometry = jsonObject.getJSONObject("geometry");
                // coordinates[0][0] is the outer ring of the first polygon in a MultiPolygon, so
                // other polygons and holes are not drawn.
                JSONArray coordinates = geometry.getJSONArray("coordinates").getJSONArray(0).getJSONArray(0);
                int len = coordinates.length();

                ArrayList<LatLng> polygonPoints = new ArrayList<>();

                for (int j = 0; j < len; j++) {
                    try {
                        JSONArray coordinate = coordinates.getJSONArray(j);
                        Double longValue, latValue;

                        // GeoJSON stores coordinates as [longitude, latitude]
                        longValue = (Double) coordinate.get(0);
                        latValue = (Double) coordinate.get(1);
                        LatLng latlng = new LatLng(latValue, longValue);
                        polygonPoints.add(latlng);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                PolygonOptions polygonOptions = new PolygonOptions();
                for (LatLng latLng : polygonPoints) {
                    // Adds the vertices one at a time in ring order, which gives the same outline
                    // as adding the whole list.
                    polygonOptions.addAll(Collections.singleton(latLng));
                }

                // Style the polygon.
                stylePolygon(googleMap.addPolygon(polygonOptions));
                // get(3) needs at least four positions; GeoJSON closes each ring on its first
                // point, so even a triangle has four. The bounds move below then replaces this
                // centring, fitting the whole parcel with 200 px padding.
                googleMap.moveCamera(CameraUpdateFactory
                        .newLatLng(polygonPoints.get(
                                3)));

                LatLngBounds polygonLatLngBounds = getPolygonLatLngBounds(polygonPoints);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(polygonLatLngBounds, 200));
            }
            else if (khasraInfoDataModel.getROR() != null && !khasraInfoDataModel.getROR().equals("")) {
                showKhasraInfoDialog(khasraInfoDataModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the khasra style: a 15 px stroke in bottomBarCountColor with a bg_khasra_color fill.
     */
    private void stylePolygon(Polygon polygon) {
        int strokeColor = getResources().getColor(R.color.bottomBarCountColor);

        polygon.setStrokeWidth(POLYGON_STROKE_WIDTH_PX);
        polygon.setStrokeColor(strokeColor);
        polygon.setFillColor(getResources().getColor(R.color.bg_khasra_color));
    }

    @Override
    public void somethingWentWrong() {

    }

    @Override
    public void somethingWentWrong(String message) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Fills the khasra panel from the feature's properties and the ROR JSON. The note line appears
     * only in search mode with status "false", naming both the typed number and the returned
     * khasranum. The khasra number shown is the typed one in search mode and the returned
     * khasranum otherwise.
     */
    private void showKhasraInfoDialog(JSONObject jsonObject, KhasraInfoDataModel _khasraInfoDataModel) {
        try {
            String status = "";
            // status comes from the first row of khasraInfoArray, which showKhasraInfo parsed from
            // the same model just before this call.
            if (new JSONArray(_khasraInfoDataModel.getAttributeList()).length() > 0) {
                status = khasraInfoArray.getJSONObject(0).getString("status");
            }
            TextView drawKhasraNoTextView = (TextView) findViewById(R.id.drawKhasraNoTextView);
            TextView ownersTextView = (TextView) findViewById(R.id.drawDivisionTextView);
            TextView areaTextView = (TextView) findViewById(R.id.drawDistrictTextView);
            TextView drawVillageTextView = (TextView) findViewById(R.id.drawVillageTextView);
            TextView khasra_note_text_view = (TextView) findViewById(R.id.khasraNoteTextView);
            ImageView khasraPopupImageCancel = (ImageView) findViewById(R.id.khasra_popup_image_cancel);
            // Closing the panel returns to the search form only in search mode.
            khasraPopupImageCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    khasra_note_text_view.setVisibility(View.GONE);
                    khasraInfoDialogueLayout.setVisibility(View.GONE);
                    if (searchFlagClick != 0) {
                        searchViewLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchViewLayout.setVisibility(View.GONE);
                    }
                }
            });
            if (jsonObject != null && jsonObject.getJSONObject("properties") != null) {
                searchViewLayout.setVisibility(View.GONE);
                khasraInfoDialogueLayout.setVisibility(View.VISIBLE);
                jsonObject = jsonObject.getJSONObject("properties");
                if (status.equals("false")) {
                    if (selectedKhasraNumber != null & !selectedKhasraNumber.equals("") && searchFlagClick == 1) {
                        khasra_note_text_view.setText(getString(R.string.note_text) + " " + getString(R.string.khasra_status_false_part1) + " " + selectedKhasraNumber + " " + getString(R.string.khasra_status_false_part2) + " " + jsonObject.getString("khasranum") + " " + getString(R.string.khasra_status_false_part3));
                        khasra_note_text_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    khasra_note_text_view.setVisibility(View.GONE);
                }

                if (jsonObject.getString("vil_nm_e").equals("") || jsonObject.getString("vil_nm_e") == null) {
                    drawVillageTextView.setText(R.string.data_not_available);
                } else {
                    drawVillageTextView.setText(jsonObject.getString("vil_nm_e"));
                }
                if (selectedKhasraNumber != null & !selectedKhasraNumber.equals("") && searchFlagClick == 1 && status.equals("false")) {
                    drawKhasraNoTextView.setText(selectedKhasraNumber);
                } else if (selectedKhasraNumber != null & !selectedKhasraNumber.equals("") && searchFlagClick == 1 && status.equals("true")) {
                    drawKhasraNoTextView.setText(selectedKhasraNumber);
                } else {
                    drawKhasraNoTextView.setText(jsonObject.getString("khasranum"));
                }

                // ROR is parsed as a JSON object holding a status string and a Response array of
                // rows with landownername and khasraarea. A status containing FAILED shows the
                // not-available text for owner and area.
                JSONObject rorObject = new JSONObject(_khasraInfoDataModel.getROR());
                Log.d("abc", "" + rorObject.toString());
                if (!rorObject.getString("status").contains("FAILED")) {
                    JSONArray rorRows = rorObject.getJSONArray("Response");
                    // With several rows, owner names are joined one per line, so two rows give
                    // "A\nB\n". Each row overwrites the area text, so the last row's area is
                    // shown, followed by the hector_title_text label.
                    if (rorRows.length() > 1) {
                        String names = "";
                        for (int i = 0; i < rorRows.length(); i++) {
                            JSONObject object = rorRows.getJSONObject(i);
                            if (!rorObject.getString("status").contains("FAILED")) {
                                if (!object.getString("landownername").equals("") && object.getString("landownername") != null) {
                                    names += object.getString("landownername") + "\n";
                                } else {
                                    ownersTextView.setText(R.string.data_not_available);
                                }
                                if (!object.getString("khasraarea").equals("") && object.getString("khasraarea") != null) {
                                    areaTextView.setText(object.getString("khasraarea") + " " + getString(R.string.hector_title_text));
                                } else {
                                    areaTextView.setText(R.string.data_not_available);
                                }
                            } else {
                                khasraInfoDialogueLayout.setVisibility(View.GONE);
                                ownersTextView.setText(R.string.data_not_available);
                                areaTextView.setText(R.string.data_not_available);
                                drawVillageTextView.setText(R.string.data_not_available);
                            }
                        }
                        if (names.equals("")) {
                            ownersTextView.setText(R.string.data_not_available);
                        } else {
                            ownersTextView.setText(names);
                        }
                    } else if (rorRows.length() == 1) {
                        // One row: owner and area are set directly. With zero rows neither branch
                        // runs, and the owner and area views keep the text from the previous
                        // khasra.
                        JSONObject object = rorRows.getJSONObject(0);
                        if (!rorObject.getString("status").contains("FAILED")) {
                            if (!object.getString("landownername").equals("") && object.getString("landownername") != null) {
                                ownersTextView.setText(object.getString("landownername"));
                            } else {
                                ownersTextView.setText(R.string.data_not_available);
                            }
                            if (!object.getString("khasraarea").equals("") && object.getString("khasraarea") != null) {
                                areaTextView.setText(object.getString("khasraarea") + " " + getString(R.string.hector_title_text));
                            } else {
                                areaTextView.setText(R.string.data_not_available);
                            }
                        } else {
                            khasraInfoDialogueLayout.setVisibility(View.GONE);
                            ownersTextView.setText(R.string.data_not_available);
                            areaTextView.setText(R.string.data_not_available);
                            drawVillageTextView.setText(R.string.data_not_available);
                        }
                    }
                } else {
                    ownersTextView.setText(R.string.data_not_available);
                    areaTextView.setText(R.string.data_not_available);
                }

            } else {
                Toast.makeText(this, R.string.data_not_available, Toast.LENGTH_LONG).show();
            }

            // Repaints the detail rows from the stored fields; right after a search they stay
            // empty until the area and owner answers arrive.
            showMPBhuKhandRows();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The panel's rows from the MPBhuKhand fields that came for its khasra. */
    private void showMPBhuKhandRows() {
            TextView owner_name = (TextView) findViewById(R.id.owner_name);
            TextView area_details = (TextView) findViewById(R.id.area_details);
            TextView remark = (TextView) findViewById(R.id.remark);
            TextView courtTextView = findViewById(R.id.drawIsCourtTextView);
            TextView lagaanToPayTextView = findViewById(R.id.tv_lagaanToPay);
            TextView cessTextView = findViewById(R.id.tv_cessToPay);
            TextView ownershipType = (TextView) findViewById(R.id.landOwnershipType);
            TextView landUseTypeTextView = (TextView) findViewById(R.id.landUseType);
            TextView loanFlagTextView = findViewById(R.id.loanFlag);

            owner_name.setText(ownerName);
            area_details.setText(areaDetails);
            remark.setText(remarkDetails);
            landUseTypeTextView.setText(landUseType);
            ownershipType.setText(landOwnershipType);
            courtTextView.setText(isCourt);
            lagaanToPayTextView.setText(lagaanToPay);
            cessTextView.setText(cessToPay);
            // Only "1" (in any case) shows Y; every other value, including the empty string set
            // before each query, shows N.
            if(loanFlag.equalsIgnoreCase("1")){
                loanFlagTextView.setText("Y");
            }else {
                loanFlagTextView.setText("N");
            }
    }

    /**
     * Used when the info answer has no geometry but has ROR text. It shows the panel with the
     * no-khasra note, the typed number in search mode, and owners and area read from ROR as in the
     * other overload. The village shows as not available.
     */
    private void showKhasraInfoDialog(KhasraInfoDataModel _khasraInfoDataModel) {
        try {
            searchViewLayout.setVisibility(View.GONE);
            khasraInfoDialogueLayout.setVisibility(View.VISIBLE);

            TextView drawKhasraNoTextView = (TextView) findViewById(R.id.drawKhasraNoTextView);
            TextView ownersTextView = (TextView) findViewById(R.id.drawDivisionTextView);
            TextView areaTextView = (TextView) findViewById(R.id.drawDistrictTextView);
            TextView drawVillageTextView = (TextView) findViewById(R.id.drawVillageTextView);
            drawVillageTextView.setText(R.string.data_not_available);
            TextView khasra_note_text_view = (TextView) findViewById(R.id.khasraNoteTextView);
            khasra_note_text_view.setText(getString(R.string.note_text) + " " + getString(R.string.no_khasra_available));
            khasra_note_text_view.setVisibility(View.VISIBLE);

            ImageView khasraPopupImageCancel = (ImageView) findViewById(R.id.khasra_popup_image_cancel);
            khasraPopupImageCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    khasra_note_text_view.setVisibility(View.GONE);
                    khasraInfoDialogueLayout.setVisibility(View.GONE);
                    if (searchFlagClick != 0) {
                        searchViewLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchViewLayout.setVisibility(View.GONE);
                    }
                }
            });
            if (selectedKhasraNumber != null & !selectedKhasraNumber.equals("") && searchFlagClick == 1) {
                drawKhasraNoTextView.setText(selectedKhasraNumber);
            } else {
                drawKhasraNoTextView.setText(R.string.data_not_available);
            }

            JSONObject rorObject = new JSONObject(_khasraInfoDataModel.getROR());
            Log.d("abc", "" + rorObject.toString());
            // Same ROR reading as the other overload, except that a FAILED status here also resets
            // the village text.
            if (!rorObject.getString("status").contains("FAILED")) {
                JSONArray rorRows = rorObject.getJSONArray("Response");
                if (rorRows.length() > 1) {
                    String names = "";
                    for (int i = 0; i < rorRows.length(); i++) {
                        JSONObject object = rorRows.getJSONObject(i);
                        if (!rorObject.getString("status").contains("FAILED")) {
                            if (!object.getString("landownername").equals("") && object.getString("landownername") != null) {
                                names += object.getString("landownername") + "\n";
                            } else {
                                ownersTextView.setText(R.string.data_not_available);
                            }
                            if (!object.getString("khasraarea").equals("") && object.getString("khasraarea") != null) {
                                areaTextView.setText(object.getString("khasraarea") + " " + getString(R.string.hector_title_text));
                            } else {
                                areaTextView.setText(R.string.data_not_available);
                            }
                        } else {
                            khasraInfoDialogueLayout.setVisibility(View.GONE);
                            ownersTextView.setText(R.string.data_not_available);
                            areaTextView.setText(R.string.data_not_available);
                            drawVillageTextView.setText(R.string.data_not_available);
                        }
                    }
                    if (names.equals("")) {
                        ownersTextView.setText(R.string.data_not_available);
                    } else {
                        ownersTextView.setText(names);
                    }
                } else if (rorRows.length() == 1) {
                    JSONObject object = rorRows.getJSONObject(0);
                    if (!rorObject.getString("status").contains("FAILED")) {
                        if (!object.getString("landownername").equals("") && object.getString("landownername") != null) {
                            ownersTextView.setText(object.getString("landownername"));
                        } else {
                            ownersTextView.setText(R.string.data_not_available);
                        }
                        if (!object.getString("khasraarea").equals("") && object.getString("khasraarea") != null) {
                            areaTextView.setText(object.getString("khasraarea") + " " + getString(R.string.hector_title_text));
                        } else {
                            areaTextView.setText(R.string.data_not_available);
                        }
                    } else {
                        khasraInfoDialogueLayout.setVisibility(View.GONE);
                        ownersTextView.setText(R.string.data_not_available);
                        areaTextView.setText(R.string.data_not_available);
                        drawVillageTextView.setText(R.string.data_not_available);
                    }
                }
            } else {
                ownersTextView.setText(R.string.data_not_available);
                areaTextView.setText(R.string.data_not_available);
                drawVillageTextView.setText(R.string.data_not_available);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMapClickInformation(MapClickModel mapClickModel) {
        try {
            ImageView imageView_cancel = (ImageView) findViewById(R.id.popup_image_cancel);
            imageView_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mapInfoDialogueLayout.setVisibility(View.GONE);

                }
            });
            if (mapClickModel != null) {
                // Only the first attribute row is used.
                mapClickModelObject = mapClickModel.getAttributeList()[0];
                if (mapClickModel.getAttributeList() != null) {
                    mapInfoDialogueLayout.setVisibility(View.GONE);
                    TextView khasraNumberTextView = (TextView) findViewById(R.id.khasraNumberTextView);
                    TextView districtDialogTextView = (TextView) findViewById(R.id.districtDialogTextView);
                    TextView villageDialogTextView = (TextView) findViewById(R.id.villageDialogTextView);
                    TextView gpDialogTextView = (TextView) findViewById(R.id.gpDialogTextView);
                    if (mapClickModelObject.getKhasra_number() != null && !mapClickModelObject.getKhasra_number().equals("")) {
                        khasraNumberTextView.setText("" + mapClickModelObject.getKhasra_number());
                    } else {
                        khasraNumberTextView.setText(R.string.data_not_available);
                    }
                    if (mapClickModelObject.getDistrict_id() != null && !mapClickModelObject.getDistrict_id().equals("")) {
                        districtDialogTextView.setText("" + mapClickModelObject.getDistrict_nm());
                    } else {
                        districtDialogTextView.setText(R.string.data_not_available);
                    }
                    if (mapClickModelObject.getVillage_id() != null && !mapClickModelObject.getVillage_id().equals("")) {
                        villageDialogTextView.setText("" + mapClickModelObject.getVillage_nm());
                    } else {
                        villageDialogTextView.setText(R.string.data_not_available);
                    }
                    if (mapClickModelObject.getGp_id() != null && !mapClickModelObject.getGp_id().equals("")) {
                        gpDialogTextView.setText("" + mapClickModelObject.getGp_nm());
                    } else {
                        gpDialogTextView.setText(R.string.data_not_available);
                    }

                    showClickKhasra(mapClickModelObject);
                } else {
                    Toast.makeText(this, R.string.data_not_available, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.data_not_available, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showClickKhasra(AttributeList _mapClickModelObject) {
        // Parses the row's khasra_geom GeoJSON as showKhasraInfo does, draws the parcel, centres
        // on its fourth position and zooms to 15. It then requests khasra info using the row's
        // village_lgdcd and khasra_number with an empty id, and that answer opens the detail panel
        // through showKhasraInfo.
        try {
            JSONObject _jsonObject = new JSONObject(_mapClickModelObject.getKhasra_geom());
            JSONObject geometry = _jsonObject.getJSONObject("geometry");
            JSONArray coordinates = geometry.getJSONArray("coordinates").getJSONArray(0).getJSONArray(0);
            int len = coordinates.length();

            if (coordinates.length() > 0) {
                ArrayList<LatLng> polygonPoints = new ArrayList<>();

                for (int j = 0; j < len; j++) {
                    try {
                        JSONArray coordinate = coordinates.getJSONArray(j);
                        Double longValue, latValue;
                        longValue = (Double) coordinate.get(0);
                        latValue = (Double) coordinate.get(1);
                        LatLng latlng = new LatLng(latValue, longValue);
                        polygonPoints.add(latlng);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                PolygonOptions polygonOptions = new PolygonOptions();
                for (LatLng latLng : polygonPoints) {
                    polygonOptions.addAll(Collections.singleton(latLng));
                }
                stylePolygon(googleMap.addPolygon(polygonOptions));
                // Here the camera keeps zoom 15 instead of fitting the parcel bounds, so a large
                // parcel can extend past the screen edges.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(polygonPoints.get(3)));
                CameraUpdate zoom=
                        CameraUpdateFactory.zoomTo(15);
                googleMap.animateCamera(zoom);
            }

            if (NetworkUtils.isNetworkConnected(DashboardActivityNew.this)) {
                selectedKhasraID = "";
                Log.d("selectedKhasraID", "" + _mapClickModelObject.getVillage_id());
                // Without a village id the detail request is skipped, and a dialog says no khasra
                // info is available.
                if (_mapClickModelObject.getVillage_id() != null && !_mapClickModelObject.getVillage_id().equals("")) {
                    // MPBhuKhand is not asked here, so the panel's rows from it stay empty.
                    areaDetails = remarkDetails = isCourt = ownerName = lagaanToPay = cessToPay = landOwnershipType = landUseType = loanFlag = "";
                    presenter.getKhasraInfo(new KhasraInfoRequest("getKhasraInfo", "", _mapClickModelObject.getVillage_lgdcd(), _mapClickModelObject.getKhasra_number(), selectedKhasraID), getString(R.string.getting_user_please_wait));
                } else {
                    khasraInfoDialogueLayout.setVisibility(View.GONE);
                    showInfoDialog(getResources().getString(R.string.no_khasra_info_available));
                }
            } else {
                showInternetErrorDialog(getResources().getString(R.string.internet_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    This function converts LatLng coordinates parameter to LatLngBounds object type
    private static LatLngBounds getPolygonLatLngBounds(final List<LatLng> polygonPointsList) {
        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : polygonPointsList)
            builder.include(point);
        // build() needs at least one included point; with an empty list the library throws.
        return builder.build();
    }

    @Override
    public void showEror(String message) {

    }

    @Override
    public void showSoilInformation(SoilDataResponse soilDataResponse) {

    }
}
