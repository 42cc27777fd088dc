/*
 * Lets the user outline an area on a satellite map by tapping points, then returns those points to
 * the calling screen as the activity result. onCreate requests the map asynchronously and wires
 * the Clear and Save buttons. onMapReady stores the map, shows and centres on the device location
 * when fine-location permission is granted, and installs the tap handler. Each tap appends to
 * polygonPoints, redraws the red outline and drops a red marker, so clear and save both work from
 * that one list. Clearing calls into mMap, which is set only once onMapReady has run.
 */
package in.gov.ixvivex.kisanapp.activities.fsts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DrawPolygonOnMapActivity extends BaseActivity implements OnMapReadyCallback {

    public static final int REQUEST_DRAW_POLYGON = 1101;

    private GoogleMap mMap;
    /**
     * Tapped vertices in tap order; consecutive entries form the outline's edges, and on save the
     * list also gets a closing copy of the first point.
     */
    private final List<LatLng> polygonPoints = new ArrayList<>();
    /**
     * The single outline on the map; it is removed and rebuilt on every redraw rather than edited.
     */
    private Polyline polyline;

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Kept so that a repeated location lookup replaces the blue marker instead of stacking
     * another.
     */
    private Marker currentLocationMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_polygon_map);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        findViewById(R.id.btnClear).setOnClickListener(v -> clearPolygon());
        findViewById(R.id.btnSave).setOnClickListener(v -> saveAndReturnPolygon());

    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        enableMyLocation();           // नीली डॉट वाली लोकेशन ऑन करें
        moveToCurrentLocation();      // पहली बार लोकेशन पर ज़ूम करें
        // नक्शे पर क्लिक करने पर पॉइंट जोड़ें
        mMap.setOnMapClickListener(latLng -> {
            polygonPoints.add(latLng);
            redrawPolyline();

            // लाल मार्कर लगाएं प्रत्येक पॉइंट पर
            mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        });
    }


    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);           // नीली लोकेशन डॉट दिखाता है
        }
    }

    /**
     * Centres the camera at zoom 18 on the last known location and puts a blue marker there.
     * Without permission it returns at once, and a null last location leaves the map where it is.
     */
    @SuppressLint("MissingPermission")
    private void moveToCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            if (location != null) {
                LatLng currentPos = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentPos, 18f));

                if (currentLocationMarker != null) currentLocationMarker.remove();

                currentLocationMarker = mMap.addMarker(new MarkerOptions()
                        .position(currentPos)
                        .title("आप यहाँ हैं")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            }
        });
    }

    /**
     * Rebuilds the outline from polygonPoints. With three or more points it appends the first
     * point again so the line visibly closes: taps A, B, C draw A-B-C-A, while one or two points
     * draw an open line. Geodesic segments follow the earth's curvature.
     */
    private void redrawPolyline() {
        if (polyline != null) {
            polyline.remove();
        }

        // After a clear the old line has been removed and nothing new is drawn.
        if (polygonPoints.isEmpty()) return;

        PolylineOptions options = new PolylineOptions()
                .addAll(polygonPoints)
                .color(Color.RED)
                .width(10f)
                .geodesic(true);

        if (polygonPoints.size() >= 3) {
            options.add(polygonPoints.get(0));
        }

        polyline = mMap.addPolyline(options);
    }

    private void clearPolygon() {
        if (polyline != null) polyline.remove();
        polygonPoints.clear();
        // Removes every marker and shape, including the blue location marker, so the location
        // lookup that follows puts it back.
        mMap.clear();
        moveToCurrentLocation();
        Toast.makeText(this, "पॉलीगॉन साफ़ कर दिया", Toast.LENGTH_SHORT).show();
    }

    /**
     * Accepts only three or more points. It appends the first point when the last one differs, so
     * the list comes back closed: four taps give five entries. Each point becomes a [latitude,
     * longitude] list under "polygon_points" with RESULT_OK, and the toast subtracts the closing
     * copy to report 4.
     */
    private void saveAndReturnPolygon() {
        if (polygonPoints.size() < 3) {
            Toast.makeText(this, "कम से कम 3 पॉइंट्स चुनें", Toast.LENGTH_LONG).show();
            return;
        }

        // पहले पॉइंट पर वापस जुड़कर क्लोज़ करें (यदि पहले से न जुड़ा हो तो जोड़ें)
        if (!polygonPoints.get(polygonPoints.size() - 1).equals(polygonPoints.get(0))) {
            polygonPoints.add(polygonPoints.get(0));
        }

        // LIST OF LIST में कन्वर्ट करें
        ArrayList<List<Double>> polygonData = new ArrayList<>();
        for (LatLng latLng : polygonPoints) {
            List<Double> point = new ArrayList<>();
            point.add(latLng.latitude);
            point.add(latLng.longitude);
            polygonData.add(point);
        }

        Intent intent = new Intent();
        intent.putExtra("polygon_points", polygonData);
        setResult(RESULT_OK, intent);
        finish();

        Toast.makeText(this, "पॉलीगॉन सेव हो गया (" + (polygonPoints.size() - 1) + " पॉइंट्स)", Toast.LENGTH_SHORT).show();
    }
}
