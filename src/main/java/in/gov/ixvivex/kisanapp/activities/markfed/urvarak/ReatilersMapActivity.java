/*
 * Shows retailer locations as markers on a Google map, and shows seed search results in a
 * horizontal list above it. The seed results come from the intent. If reading them or setting up
 * the list throws, a retailer list from MethodUtills is loaded instead. Once the map is ready
 * asynchronously, markers are drawn from whichever of the two lists has entries, or a toast is
 * shown when both are empty.
 */
package in.gov.ixvivex.kisanapp.activities.markfed.urvarak;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.gov.ixvivex.kisanapp.R;
import in.gov.ixvivex.kisanapp.activities.markfed.response.Retailer;
import in.gov.ixvivex.kisanapp.activities.markfed.response.RetailerSeedSearchResponse;
import in.gov.ixvivex.kisanapp.adapter.SeedAdapter;
import in.gov.ixvivex.kisanapp.helper.BaseActivity;
import in.gov.ixvivex.kisanapp.helper.MethodUtills;

import java.util.ArrayList;
import java.util.List;

public class ReatilersMapActivity extends BaseActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    /**
     * This list starts empty and is filled only in the catch path of onCreate, so normally the
     * seed list is what gets mapped.
     */
    private List<Retailer> list = new ArrayList<>();
    private RecyclerView recycleView;


    /**
     * Read from the intent under "RetailerSeedSearchResponse_list"; it is null if that extra is
     * absent.
     */
    private ArrayList<RetailerSeedSearchResponse> listSeed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_map);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        recycleView = (RecyclerView) findViewById(R.id.recycleView);

        try {

           listSeed =getIntent().getParcelableArrayListExtra("RetailerSeedSearchResponse_list");
           recycleView.setLayoutManager(new LinearLayoutManager(ReatilersMapActivity.this,LinearLayoutManager.HORIZONTAL,false));
           recycleView.setAdapter(new SeedAdapter(listSeed,ReatilersMapActivity.this));

        }catch (Exception e){
            // The fallback runs only when something in the try block throws, for example inside
            // the adapter or layout setup.
            list = new MethodUtills().getRetailerList(this);

            e.printStackTrace();
        }

        // Map setup follows data loading, so both lists are settled before onMapReady can read
        // them.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(getString(R.string.gram_anusar));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // After going back, the break still passes the item on to the superclass.
                onBackPressed();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later to onMapReady; findFragmentById needs the map fragment to be
        // declared in activity_retailer_map.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Markers can only be drawn here, because mMap is null until this callback.
        showdataOnMap();
    }

    private void showdataOnMap() {
        try {
            // The retailer list takes priority; the seed list is used only when the retailer list
            // is null or empty.
            if (list != null && !list.isEmpty()) {

                if (mMap != null) {
                    for (Retailer obj : list) {
                        try {
                            double lat = obj.getLattitude();
                            double longitude = obj.getLongitude();
                            // A position of exactly 0,0 is treated as missing and replaced by the
                            // fixed fallback coordinates, so every marker still lands at a usable
                            // spot.
                            if (lat == 0.0 && longitude == 0.0) {
                                lat = 23.250000;
                                longitude = 77.410000;
                            }
                            mMap.addMarker(new MarkerOptions().position(new LatLng(lat, longitude)).title(obj.getRetilerNmH()).snippet(obj.getRetler_Addrss()));
                            // The camera is moved to the same fixed centre at zoom 5.8 on each
                            // pass, so the final view does not depend on which markers were added.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.807547, 78.477553), 5.8f));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else if(listSeed!=null&&!listSeed.isEmpty()){

                if (mMap != null) {
                    // This loop has no per-item catch, so one failing entry stops the remaining
                    // markers and is caught by the outer handler.
                    for (RetailerSeedSearchResponse obj : listSeed) {
                        double lat = obj.getLatitude();
                        double longitude = obj.getLongitude();
                        if (lat == 0.0 && longitude == 0.0) {
                            lat = 23.250000;
                            longitude = 77.410000;
                        }
                        mMap.addMarker(new MarkerOptions().position(new LatLng(lat, longitude)).title(obj.getRetailerNameHindi()).snippet(obj.getAddress()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.807547, 78.477553), 5.8f));
                    }
                }

            }else {
                // Shown when neither list has any entries.
                Toast.makeText(ReatilersMapActivity.this, "कोई रिकॉर्ड नहीं मिला", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
